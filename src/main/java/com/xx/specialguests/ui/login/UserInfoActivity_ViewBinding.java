/*
 * Connects UserInfoActivity's annotated fields to views found in a given root, and sends clicks on
 * the avatar, sex row, submit button and birthday row to onViewClicked through debouncing
 * listeners. The constructor must run after the activity's layout is set, because each lookup is
 * required and throws if the id is missing or the view has the wrong type. It keeps its own
 * references to the four clickable views so unbind can detach their listeners after clearing the
 * activity's fields. unbind may run only once.
 */
package com.xx.specialguests.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xx.specialguests.R;
import com.xx.specialguests.base.view.BaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind. Null afterwards marks the binding as cleared.
   */
  private UserInfoActivity target;

  /**
   * Kept apart from the target's fields so listeners can still be removed after those fields are
   * set to null.
   */
  private View circleImageClickView;
  private View sexClickView;
  private View submitClickView;
  private View birthdayClickView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    // The base class binds its own views from the same root before this class binds the user-info
    // views.
    super(target, source);

    this.target = target;

    View view;
    // Each clickable view is found once, cast into its field and given a listener. The description
    // string appears in the exception message if the id or type doesn't match.
    view = Utils.findRequiredView(source, R.id.circleImageView, "field 'circleImageView' and method 'onViewClicked'");
    target.circleImageView = Utils.castView(view, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    circleImageClickView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the main thread runs again
    // after the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userSex = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'userSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onViewClicked'");
    target.llSex = Utils.castView(view, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    sexClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userWx = Utils.findRequiredViewAsType(source, R.id.user_wx, "field 'userWx'", EditText.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
    target.userBirthday = Utils.findRequiredViewAsType(source, R.id.user_birthday, "field 'userBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday' and method 'onViewClicked'");
    target.llBirthday = Utils.castView(view, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
    birthdayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleImageView = null;
    target.userSex = null;
    target.llSex = null;
    target.userWx = null;
    target.linearLayout = null;
    target.submit = null;
    target.userName = null;
    target.userBirthday = null;
    target.llBirthday = null;

    // Listeners are removed through the separate references, since the target's fields were nulled
    // above.
    circleImageClickView.setOnClickListener(null);
    circleImageClickView = null;
    sexClickView.setOnClickListener(null);
    sexClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    birthdayClickView.setOnClickListener(null);
    birthdayClickView = null;

    // Base bindings are released last, after this class's own fields and listeners.
    super.unbind();
  }
}
