/*
 * Connects ChoiceSexActivity to its layout. It looks up the two image views and the text view by
 * id and stores them in the activity's fields. Both images get a click listener that forwards to
 * onViewClicked. unbind undoes this in reverse: it clears the fields and listeners, then the base
 * bindings. unbind may run only once.
 */
package com.xx.specialguests.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xx.specialguests.R;
import com.xx.specialguests.base.view.BaseActivity_ViewBinding;

public class ChoiceSexActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChoiceSexActivity target;

  private View imageView7View;
  private View imageView8View;

  @UiThread
  public ChoiceSexActivity_ViewBinding(ChoiceSexActivity target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceSexActivity_ViewBinding(final ChoiceSexActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id makes findRequiredView fail with this description, which names both the field
    // and the click method that need the view.
    view = Utils.findRequiredView(source, R.id.imageView7, "field 'imageView7' and method 'onViewClicked'");
    target.imageView7 = Utils.castView(view, R.id.imageView7, "field 'imageView7'", ImageView.class);
    // The view is kept so unbind can remove the listener set just below.
    imageView7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView8, "field 'imageView8' and method 'onViewClicked'");
    target.imageView8 = Utils.castView(view, R.id.imageView8, "field 'imageView8'", ImageView.class);
    imageView8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
  }

  @Override
  public void unbind() {
    ChoiceSexActivity target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView7 = null;
    target.imageView8 = null;
    target.textView4 = null;

    // Removing the listeners drops their reference to the activity, so the views no longer keep it
    // reachable.
    imageView7View.setOnClickListener(null);
    imageView7View = null;
    imageView8View.setOnClickListener(null);
    imageView8View = null;

    // The base bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
