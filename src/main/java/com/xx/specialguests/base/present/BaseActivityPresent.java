/*
 * Supplies the attached activity's bindToLifecycle transformer, so that sendPacket requests follow
 * that activity's lifecycle.
 */
package com.xx.specialguests.base.present;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.xx.specialguests.base.view.BaseActivity;

public class BaseActivityPresent<V extends BaseActivity> extends BasePresent<V> {
    @Override
    public LifecycleTransformer<String> getLifecycle() {
        return getV().bindToLifecycle();
    }
}
