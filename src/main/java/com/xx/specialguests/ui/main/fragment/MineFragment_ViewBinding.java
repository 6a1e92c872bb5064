/*
 * Connects MineFragment to its layout. The constructor finds each view in source by id, casts it
 * and stores it in the fragment's field. For the eleven clickable views it also installs a
 * DebouncingOnClickListener that forwards to onViewClicked, and keeps its own reference to that
 * view. unbind reverses this: it nulls the fragment's fields, removes each listener and drops the
 * kept views. It can run only once per binder.
 */
package com.xx.specialguests.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xx.specialguests.R;
import com.xx.specialguests.widget.HeaderView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binder for one MineFragment instance, created with the fragment and its root view.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the guard against a second unbind.
   */
  private MineFragment target;

  /**
   * Holds the clickable views separately from the fragment's fields, so unbind can still detach
   * their listeners after those fields are cleared.
   */
  private View profileImageView;
  private View personShareView;
  private View personInfoView;
  private View personPhotoView;
  private View personCollectView;
  private View personUnlockView;
  private View personPayView;
  private View personShareRelView;
  private View personFkView;
  private View personWxView;
  private View personExitView;

  /**
   * findRequiredView throws if an id is missing from source, and castView throws if a view has the
   * wrong type. The quoted strings only name the field and method in those errors.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.userHeader = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'userHeader'", HeaderView.class);
    view = Utils.findRequiredView(source, R.id.profile_image, "field 'profileImage' and method 'onViewClicked'");
    target.profileImage = Utils.castView(view, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    profileImageView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier click
    // is still being handled. onViewClicked adds its own ClickUtils check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // userName, personVip and keyNum are only looked up and cast, with no listener, because they
    // are not in onViewClicked's id list.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.personVip = Utils.findRequiredViewAsType(source, R.id.person_vip, "field 'personVip'", ImageView.class);
    target.keyNum = Utils.findRequiredViewAsType(source, R.id.key_num, "field 'keyNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.person_share, "field 'personShare' and method 'onViewClicked'");
    target.personShare = Utils.castView(view, R.id.person_share, "field 'personShare'", TextView.class);
    personShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_info, "field 'personInfo' and method 'onViewClicked'");
    target.personInfo = Utils.castView(view, R.id.person_info, "field 'personInfo'", RelativeLayout.class);
    personInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_photo, "field 'personPhoto' and method 'onViewClicked'");
    target.personPhoto = Utils.castView(view, R.id.person_photo, "field 'personPhoto'", RelativeLayout.class);
    personPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_collcet, "field 'personCollcet' and method 'onViewClicked'");
    target.personCollcet = Utils.castView(view, R.id.person_collcet, "field 'personCollcet'", RelativeLayout.class);
    personCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_unlock, "field 'personUnlock' and method 'onViewClicked'");
    target.personUnlock = Utils.castView(view, R.id.person_unlock, "field 'personUnlock'", RelativeLayout.class);
    personUnlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_pay, "field 'personPay' and method 'onViewClicked'");
    target.personPay = Utils.castView(view, R.id.person_pay, "field 'personPay'", RelativeLayout.class);
    personPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_share_rel, "field 'personShareRel' and method 'onViewClicked'");
    target.personShareRel = Utils.castView(view, R.id.person_share_rel, "field 'personShareRel'", RelativeLayout.class);
    personShareRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_fk, "field 'personFk' and method 'onViewClicked'");
    target.personFk = Utils.castView(view, R.id.person_fk, "field 'personFk'", RelativeLayout.class);
    personFkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_wx, "field 'personWx' and method 'onViewClicked'");
    target.personWx = Utils.castView(view, R.id.person_wx, "field 'personWx'", RelativeLayout.class);
    personWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tc is bound like the other display-only views and gets no click handler.
    target.tc = Utils.findRequiredViewAsType(source, R.id.tc, "field 'tc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.person_exit, "field 'personExit' and method 'onViewClicked'");
    target.personExit = Utils.castView(view, R.id.person_exit, "field 'personExit'", RelativeLayout.class);
    personExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, so the fragment no longer holds views after the
    // binding ends.
    target.userHeader = null;
    target.profileImage = null;
    target.userName = null;
    target.personVip = null;
    target.keyNum = null;
    target.personShare = null;
    target.personInfo = null;
    target.personPhoto = null;
    target.personCollcet = null;
    target.personUnlock = null;
    target.personPay = null;
    target.personShareRel = null;
    target.personFk = null;
    target.personWx = null;
    target.tc = null;
    target.personExit = null;

    // Removing each listener breaks the path from the view back to onViewClicked, which would
    // otherwise run on a fragment whose view fields are now null.
    profileImageView.setOnClickListener(null);
    profileImageView = null;
    personShareView.setOnClickListener(null);
    personShareView = null;
    personInfoView.setOnClickListener(null);
    personInfoView = null;
    personPhotoView.setOnClickListener(null);
    personPhotoView = null;
    personCollectView.setOnClickListener(null);
    personCollectView = null;
    personUnlockView.setOnClickListener(null);
    personUnlockView = null;
    personPayView.setOnClickListener(null);
    personPayView = null;
    personShareRelView.setOnClickListener(null);
    personShareRelView = null;
    personFkView.setOnClickListener(null);
    personFkView = null;
    personWxView.setOnClickListener(null);
    personWxView = null;
    personExitView.setOnClickListener(null);
    personExitView = null;
  }
}
