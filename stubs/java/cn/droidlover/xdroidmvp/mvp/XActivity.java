// Stand-in for XDroidMvp's XActivity: base of every screen.
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.event.CommonEvent;
import cn.droidlover.xdroidmvp.net.NetError;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.subjects.BehaviorSubject;

public abstract class XActivity<P extends IPresent> extends AppCompatActivity implements IView<P> {

    /** This activity, for code that needs a Context. */
    public Activity context;
    /** The waiting dialog; dismissDialog() closes it. */
    protected Dialog waitingDialog;
    /** ButterKnife binding, released in onDestroy. */
    protected Unbinder unbinder;

    private P p;
    private VDelegate vDelegate;
    private final BehaviorSubject<ActivityEvent> lifecycle = BehaviorSubject.create();

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.onNext(ActivityEvent.CREATE);
        context = this;
        beforeSetContentView();
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        bindUI(null);
        bindEvent();
        if (useEventBus()) {
            BusProvider.getBus().register(this);
        }
        initData(savedInstanceState);
    }

    /** Runs before setContentView. */
    protected void beforeSetContentView() {
    }

    protected void e() {
    }

    public P getP() {
        if (p == null) {
            p = newP();
            if (p != null) {
                p.attachV(this);
            }
        }
        return p;
    }

    public P getPresenter() {
        return getP();
    }

    protected VDelegate getvDelegate() {
        if (vDelegate == null) {
            vDelegate = new VDelegate(this);
        }
        return vDelegate;
    }

    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindActivity(lifecycle);
    }

    /**
     * Empty in this stub, so ButterKnife is never bound from onCreate and unbinder stays null
     * unless a screen sets it; the library's XActivity binds the activity through KnifeKit in
     * bindUI.
     */
    public void bindUI(View rootView) {
    }

    public void bindEvent() {
    }

    public int getOptionsMenuId() {
        return 0;
    }

    public boolean useEventBus() {
        return false;
    }

    public void showWaitingDialog() {
    }

    public void dismissDialog() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
    }

    public void showError(NetError error) {
        Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void out() {
        finish();
    }

    public void logoutTokenError() {
    }

    @Override
    public void onMessageEvent(CommonEvent event) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.onNext(ActivityEvent.DESTROY);
        BusProvider.getBus().unregister(this);
        if (p != null) {
            p.detachV();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
