/*
 * Looks up ViewPagerActivity's pager, indicator, next text and two image views in the given root
 * and stores them on the activity. No listeners are attached here, because the activity sets its
 * own in initContainerView. unbind clears the five fields, may run only once, and then releases
 * the base bindings.
 */
package com.xx.specialguests.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.xx.specialguests.R;
import com.xx.specialguests.base.view.BaseActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ViewPagerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ViewPagerActivity target;

  @UiThread
  public ViewPagerActivity_ViewBinding(ViewPagerActivity target) {
    // The window's decor view is the search root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewPagerActivity_ViewBinding(ViewPagerActivity target, View source) {
    super(target, source);

    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", TextView.class);
    // The field named imageView is bound to the jump id, the arrow that advances one page.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.jump, "field 'imageView'", ImageView.class);
    target.in = Utils.findRequiredViewAsType(source, R.id.in, "field 'in'", ImageView.class);
  }

  @Override
  public void unbind() {
    ViewPagerActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.magicIndicator = null;
    target.next = null;
    target.imageView = null;
    target.in = null;

    super.unbind();
  }
}
