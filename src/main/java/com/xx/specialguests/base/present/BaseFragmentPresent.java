/*
 * Supplies the attached fragment's bindToLifecycle transformer, so that sendPacket requests follow
 * that fragment's lifecycle.
 */
package com.xx.specialguests.base.present;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.xx.specialguests.base.view.BaseFragment;

public class BaseFragmentPresent<V extends BaseFragment> extends BasePresent<V> {
    @Override
    public LifecycleTransformer<String> getLifecycle() {
        return getV().bindToLifecycle();
    }
}
