/*
 * Connects LogoutActivity's account text and logout row to views in its window and sends row
 * clicks to onViewClicked; unbind clears these links and can run only once.
 */
package com.xx.specialguests.ui.person;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xx.specialguests.R;
import com.xx.specialguests.base.view.BaseActivity_ViewBinding;

public class LogoutActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LogoutActivity target;

  private View logoutView;

  @UiThread
  public LogoutActivity_ViewBinding(LogoutActivity target) {
    // Lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoutActivity_ViewBinding(final LogoutActivity target, View source) {
    super(target, source);

    this.target = target;

    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    View view;
    // A missing logout view throws here, with the field and method named in the message.
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onViewClicked'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", LinearLayout.class);
    logoutView = view;
    // Debounced, so a quick double tap opens the confirm dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LogoutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.number = null;
    target.logout = null;

    // Clearing the listener stops the row from calling into the activity after unbinding.
    logoutView.setOnClickListener(null);
    logoutView = null;

    super.unbind();
  }
}
