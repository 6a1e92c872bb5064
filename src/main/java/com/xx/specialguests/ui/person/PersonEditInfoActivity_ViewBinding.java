/*
 * Binds PersonEditInfoActivity's annotated fields to views in the given root and routes clicks on
 * five views to its handlers. The submit button goes to the no-argument onViewClicked, and the
 * birthday, height, job and account rows go to onViewClicked(View), which switches on the view id.
 * The constructor looks up each id, checks its type and assigns the target field, failing through
 * Utils when a required view is absent or of another type. unbind clears those fields and detaches
 * the five listeners, and a second call throws.
 */
package com.xx.specialguests.ui.person;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xx.specialguests.R;
import com.xx.specialguests.base.view.BaseActivity_ViewBinding;

public class PersonEditInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * target is set to null on unbind, which is how a repeated unbind is detected.
     */
    private PersonEditInfoActivity target;
    /**
     * The clickable views are kept so unbind can remove their listeners after the target's fields
     * are cleared.
     */
    private View submitClickView;
    private View accountClickView;
    private View birthdayClickView;
    private View heightClickView;
    private View jobClickView;

    @UiThread
    public PersonEditInfoActivity_ViewBinding(PersonEditInfoActivity activity) {
        // Binding against the window's decor view searches the whole activity layout for the ids.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public PersonEditInfoActivity_ViewBinding(final PersonEditInfoActivity target, View source) {
        // The base binding handles the parent class's fields before this class's own fields are
        // assigned.
        super(target, source);
        this.target = target;
        target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
        target.txtSex = Utils.findRequiredViewAsType(source, R.id.txt_sex, "field 'txtSex'", TextView.class);
        target.edWechat = Utils.findRequiredViewAsType(source, R.id.ed_wechat, "field 'edWechat'", EditText.class);
        // The lookup and the cast are separate steps so the same View can be kept and given a
        // click listener. The description string names both the field and the handler for error
        // messages.
        View clickView = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(clickView, R.id.submit, "field 'submit'", Button.class);
        this.submitClickView = clickView;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap
        // triggers at most one submit.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.txtZh = Utils.findRequiredViewAsType(source, R.id.txt_zh, "field 'txtZh'", TextView.class);
        target.userBirthday = Utils.findRequiredViewAsType(source, R.id.user_birthday, "field 'userBirthday'", TextView.class);
        clickView = Utils.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday' and method 'onViewClicked'");
        target.llBirthday = Utils.castView(clickView, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
        this.birthdayClickView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The row clicks pass the view itself, so onViewClicked(View) can choose its
                // action by view id.
                target.onViewClicked(v);
            }
        });
        target.userHeight = Utils.findRequiredViewAsType(source, R.id.user_height, "field 'userHeight'", TextView.class);
        clickView = Utils.findRequiredView(source, R.id.ll_height, "field 'llHeight' and method 'onViewClicked'");
        target.llHeight = Utils.castView(clickView, R.id.ll_height, "field 'llHeight'", LinearLayout.class);
        this.heightClickView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.userJob = Utils.findRequiredViewAsType(source, R.id.user_job, "field 'userJob'", TextView.class);
        clickView = Utils.findRequiredView(source, R.id.ll_job, "field 'llJob' and method 'onViewClicked'");
        target.llJob = Utils.castView(clickView, R.id.ll_job, "field 'llJob'", LinearLayout.class);
        this.jobClickView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
        // The account row gets its own local variable but follows the same lookup, cast, store and
        // listen steps as the other rows.
        View accountView = Utils.findRequiredView(source, R.id.account, "field 'account' and method 'onViewClicked'");
        target.account = Utils.castView(accountView, R.id.account, "field 'account'", LinearLayout.class);
        this.accountClickView = accountView;
        accountView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.birthGo = Utils.findRequiredViewAsType(source, R.id.birth_go, "field 'birthGo'", ImageView.class);
        target.jobGo = Utils.findRequiredViewAsType(source, R.id.job_go, "field 'jobGo'", ImageView.class);
        target.heightGo = Utils.findRequiredViewAsType(source, R.id.height_go, "field 'heightGo'", ImageView.class);
    }

    @Override
    public void unbind() {
        PersonEditInfoActivity target = this.target;
        // A null target means unbind has already run.
        if (target != null) {
            this.target = null;
            target.edName = null;
            target.txtSex = null;
            target.edWechat = null;
            target.submit = null;
            target.txtZh = null;
            target.userBirthday = null;
            target.llBirthday = null;
            target.userHeight = null;
            target.llHeight = null;
            target.userJob = null;
            target.llJob = null;
            target.linearLayout = null;
            target.account = null;
            target.birthGo = null;
            target.jobGo = null;
            target.heightGo = null;
            // Removing each listener drops the anonymous classes that hold target, so the views
            // stop referencing the activity.
            this.submitClickView.setOnClickListener(null);
            this.submitClickView = null;
            this.birthdayClickView.setOnClickListener(null);
            this.birthdayClickView = null;
            this.heightClickView.setOnClickListener(null);
            this.heightClickView = null;
            this.jobClickView.setOnClickListener(null);
            this.jobClickView = null;
            this.accountClickView.setOnClickListener(null);
            this.accountClickView = null;
            // The base class clears its own bindings only after this class has released everything
            // it owns.
            super.unbind();
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
