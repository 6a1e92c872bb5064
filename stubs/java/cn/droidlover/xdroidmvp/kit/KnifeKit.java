// Stand-in for XDroidMvp's KnifeKit: ButterKnife binding.
package cn.droidlover.xdroidmvp.kit;

import android.app.Activity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class KnifeKit {

    public static Unbinder bind(Activity target) {
        return ButterKnife.bind(target);
    }
}
