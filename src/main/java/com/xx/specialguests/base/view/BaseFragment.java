/*
 * Base for lazily loaded fragments. It provides a centred ToastView toast and an out() that clears
 * the cached user, opens login and finishes the host activity. showWaitingDialog and
 * logoutTokenError have empty bodies here, so subclasses override them for any behaviour.
 */
package com.xx.specialguests.base.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

import com.xx.specialguests.cache.UserCache;
import com.xx.specialguests.ui.login.LoginActivity;
import com.xx.specialguests.widget.ToastView;

public abstract class BaseFragment<P extends IPresent> extends XLazyFragment<P> {


    private Dialog progressDialog;

    @Override
    public void showWaitingDialog() {

    }

    public void Toast(String message) {
        Toast toast = new ToastView(context, message);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void out(){
        UserCache.getInstance().exitUser(context);
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
        // The host is finished only while the fragment is attached. getContext is cast to
        // Activity, so the host must be an Activity.
        if (getActivity() != null){
            ((Activity) getContext()).finish();
        }

    }

    @Override
    public void logoutTokenError() {

    }


}
