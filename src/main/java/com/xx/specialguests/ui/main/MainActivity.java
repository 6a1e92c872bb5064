package com.xx.specialguests.ui.main;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.BindViews;

import cn.droidlover.xdroidmvp.event.CommonEvent;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.utils.StatusBarUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xx.specialguests.R;
import com.xx.specialguests.adapter.ViewPagerFragmentAdapter;
import com.xx.specialguests.base.view.BaseActivity;
import com.xx.specialguests.cache.LocationManager;
import com.xx.specialguests.config.EventTag;
import com.xx.specialguests.config.PermissionCode;
import com.xx.specialguests.modle.UpdateBean;
import com.xx.specialguests.present.main.MainPresent;
import com.xx.specialguests.ui.main.fragment.HomePageFragment;
import com.xx.specialguests.ui.main.fragment.MessageFragment;
import com.xx.specialguests.ui.main.fragment.MineFragment;
import com.xx.specialguests.ui.main.fragment.PhotoFragment;
import com.xx.specialguests.ui.utils.ShareUtils;
import com.xx.specialguests.ui.utils.download.UpdateBroadcastReceiver;
import com.xx.specialguests.ui.utils.download.UpdateUtil;
import com.xx.specialguests.utils.ICallBack;
import com.xx.specialguests.widget.NaviTabButton;
import com.xx.specialguests.widget.NoScrollViewPager;
import com.xx.specialguests.widget.ToastDialog;
import com.xx.specialguests.widget.UpDateDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity<MainPresent> implements UpdateBroadcastReceiver.DownloadCompleteCallBack {
    protected int getTabCount() {
        return 4;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public MainPresent newP() {
        return new MainPresent();
    }

    ViewPagerFragmentAdapter viewPagerAdapter;
    ArrayList<ViewPagerFragmentAdapter.ViewpageFragment> fragments = new ArrayList<>();
    @BindView(R.id.main_activity_container)
    NoScrollViewPager mMainActivityContainer;
    @BindView(R.id.tt_button)
    LinearLayout ttButton;

    @BindViews({R.id.tabbutton_firstPage,
            R.id.tabbutton_secendPage,
            R.id.tabbutton_thirdPage,
            R.id.tabbutton_myPage})
    NaviTabButton[] mNaviTabButtons;


    private boolean registerSuccess;
    private UpdateBroadcastReceiver updateReceiver;
    private long downloadId;
    private ScheduledThreadPoolExecutor scheduler;
    private IsNewModuleInsertRunnable statusRunnable = null;
    private int currentIndex = 0;


    @Override
    public void initContainerView(Bundle savedInstanceState) {
        getPresenter().getShareView(2);

        mBaseTitleLayout.setVisibility(View.GONE);
        if (EasyPermissions.hasPermissions(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            LocationManager.getInstance(context).startLocation(true);

        } else {
            // 没有获取到权限，请求权限
            EasyPermissions.requestPermissions(this, "为了推荐附近的用户给您，需要获取您的位置信息",
                    PermissionCode.PERMISSION_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        // 初始化导航
        initTabButtons();
        // 初始化fragment
        initFragments();

        getPresenter().updataLocation(LocationManager.getInstance(context).getLongitude(), LocationManager.getInstance(context).getLatitude(),
            LocationManager.getInstance(context).getProvince(), LocationManager.getInstance(context).getCity(), LocationManager.getInstance(context).getCounty());

        //检查APP软件版本更新
        getPresenter().upDateApp();

        registerSuccess = getIntent().getBooleanExtra("isRegister", false);
        if (registerSuccess) {
            new ToastDialog(context, "注册成功").showPopupWindow();
        }

        scheduler = new ScheduledThreadPoolExecutor(
            1,
            new ThreadFactory() {
                private AtomicInteger threadCount = new AtomicInteger(0);

                @Override
                public Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable);
                    thread.setName("check-loop-thread " + threadCount.getAndIncrement());
                    return thread;
                }
            }
        );
        statusRunnable = new IsNewModuleInsertRunnable();
        // 该线程用于请求轮询
        scheduler.scheduleWithFixedDelay(
            statusRunnable,
            1,
            5 * 60,
            TimeUnit.SECONDS);
    }

    @Override
    public void logoutTokenError() {
    }

    /**
     * 初始化导航标签
     */
    private void initTabButtons() {
        mNaviTabButtons[0].setSelectDefaultImg(R.mipmap.tab_main_s);
        mNaviTabButtons[0].setUnselectDefaultImg(R.mipmap.tab_main);
        mNaviTabButtons[0].setTitle("首页");

        mNaviTabButtons[1].setSelectDefaultImg(R.mipmap.photo_s);
        mNaviTabButtons[1].setUnselectDefaultImg(R.mipmap.photo);
        mNaviTabButtons[1].setTitle("约会电台");

        mNaviTabButtons[2].setSelectDefaultImg(R.mipmap.tab_message_s);
        mNaviTabButtons[2].setUnselectDefaultImg(R.mipmap.tab_message);
        mNaviTabButtons[2].setTitle("消息");

        mNaviTabButtons[3].setSelectDefaultImg(R.mipmap.me_s);
        mNaviTabButtons[3].setUnselectDefaultImg(R.mipmap.me);
        mNaviTabButtons[3].setTitle("我");

        for (int i = 0; i < mNaviTabButtons.length; i++) {
            //初始化按钮
            mNaviTabButtons[i].setIndex(i);
        }

        mNaviTabButtons[0].setSelectedButton(false);
        mNaviTabButtons[1].setSelectedButton(false);
        mNaviTabButtons[2].setSelectedButton(false);
        mNaviTabButtons[3].setSelectedButton(false);

    }

    /**
     * 初始化Fragment
     */
    private void initFragments() {
        fragments.clear();
        // 首页
        ViewPagerFragmentAdapter.ViewpageFragment item0 = new ViewPagerFragmentAdapter.ViewpageFragment();
        item0.title = "首页";
        item0.fragment = new HomePageFragment();
        fragments.add(item0);
        // 约会电台
        ViewPagerFragmentAdapter.ViewpageFragment item1 = new ViewPagerFragmentAdapter.ViewpageFragment();
        item1.title = "相册";
        item1.fragment = new PhotoFragment();
        fragments.add(item1);
        // 消息
        ViewPagerFragmentAdapter.ViewpageFragment item2 = new ViewPagerFragmentAdapter.ViewpageFragment();
        item2.title = "消息中心";
        item2.fragment = new MessageFragment();
        fragments.add(item2);
        // 我
        ViewPagerFragmentAdapter.ViewpageFragment item3 = new ViewPagerFragmentAdapter.ViewpageFragment();
        item3.title = "用户中心";
        item3.fragment = new MineFragment();
        fragments.add(item3);


        viewPagerAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), this);
        viewPagerAdapter.setFragment(fragments);

        //设置界面
        mMainActivityContainer.setAdapter(viewPagerAdapter);
        //设置Viewpager预加载界面，防止预加载界面被销毁
        mMainActivityContainer.setOffscreenPageLimit(10);
        //设置viewpager 禁止左右滑动
        mMainActivityContainer.setNoScroll(true);
        setFragmentIndicator(0);
    }

    @Override
    public void showWaitingDialog() {
    }

    @Override
    public String getBarTitle() {
        return "";
    }


    @Override
    protected void onDestroy() {
        // The unread poll and the download receiver end with the screen.
        scheduler.shutdownNow();
        if (updateReceiver != null) {
            unregisterReceiver(updateReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UpdateUtil.INSTALL_REQUESTCODE) {
            if (resultCode == Activity.RESULT_OK) {
                //从未知来源授权回来，继续安装App
                UpdateUtil.installApp(this, downloadId);
            } else {
                Toast.makeText(this, "授权失败，应用未能安装", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * 拦截返回键 回到桌面
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(Intent.ACTION_MAIN);

        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addCategory(Intent.CATEGORY_HOME);
        startActivity(i);
    }

    /**
     * 切换到指定的fragment并更新导航按钮状态
     */
    public void setFragmentIndicator(int index) {
        try {
            mMainActivityContainer.setCurrentItem(index, false);
            applyBrandGradient();
            StatusBarUtil.StatusBarLightMode(MainActivity.this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (null != mNaviTabButtons && mNaviTabButtons.length != 0) {
            /**
             * 所有button为未选择状态
             */
            mNaviTabButtons[0].setSelectedButton(false);
            mNaviTabButtons[1].setSelectedButton(false);
            mNaviTabButtons[3].setSelectedButton(false);
            mNaviTabButtons[2].setSelectedButton(false);
            /**
             * 当前选中的button为选择状态
             */
            mNaviTabButtons[index].setSelectedButton(true);

        }
    }

    /**
     * 设置fragment的返回顶部
     *
     * @param index
     */
    public void setFragmentToTop(int index) {
        if (viewPagerAdapter == null) {
            return;
        }
        if (index > viewPagerAdapter.getCount()) {
        }
    }


    @Override
    public boolean useEventBus() {
        return true;
    }


    @Override
    public void onMessageEvent(CommonEvent event) {
        super.onMessageEvent(event);
        int eventTag = event.getTag();
        if (eventTag == EventTag.TAG_LOACTION_SUCESS) {
            getPresenter().updataLocation(LocationManager.getInstance(context).getLongitude(), LocationManager.getInstance(context).getLatitude(),
                LocationManager.getInstance(context).getProvince(), LocationManager.getInstance(context).getCity(), LocationManager.getInstance(context).getCounty());

        } else if (eventTag == EventTag.TAG_EVENT_TO_PHOTO) {
            setFragmentIndicator(1);
        } else if (eventTag == EventTag.TAG_SETNOREAD_0) {
            mNaviTabButtons[2].setUnreadNotify(0);
            getPresenter().getNewStatus(false);
        }
    }

    @Override
    public void onActivityPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == PermissionCode.PERMISSION_LOCATION) {
            //定位权限已经授权
            LocationManager.getInstance(context).startLocation(true);

        }

    }


    @Override
    public void onActivityPermissionsDenied(int requestCode, List<String> perms) {

        if (requestCode == PermissionCode.PERMISSION_CODE_CAMERA) {
            // (optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
            // This will display a dialog directing them to enable the permission in app settings.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this)
                    .setTitle("权限设置")
                    .setNegativeButton("暂不")
                    .setPositiveButton("去设置")
                    .setRationale("您未允许获取使用摄像头权限，您可在系统设置中开启")
                    .build().show();

            } else {
                getvDelegate().toastShort("你拒绝了本权限，将无法拍摄相片");
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        XLog.i("onRequestPermissionsResult:" + requestCode);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }


    public void dealUpdate(final UpdateBean update) {
        /**
         * 表示有更新
         */
        if (update.number > Kits.Package.getVersionCode(context)) {
            //注册apk下载完成广播
            updateReceiver = new UpdateBroadcastReceiver(this);
            IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            registerReceiver(updateReceiver, intentFilter);
            UpDateDialog dialog = new UpDateDialog(context);
            dialog.init(update.version, update.is_force);
            dialog.setOnMoreListener(new UpDateDialog.OnCommonListener() {
                @Override
                public void listener(int index) {
                    if (index == 1) {
                        UpdateUtil.downloadApk(MainActivity.this, update.url, "tblb");
                    }
                }
            });
            dialog.showPopupWindow();
        }
    }

    @Override
    public void canInstall(long id) {
        downloadId = id;
        //授权成功了，开始安装
        UpdateUtil.installApp(this, downloadId);
    }

    public void setShareImage(String uri) {
        //传递的是图片链接，需要转换获取到bitmap
        Glide.with(this).asBitmap().load(uri).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                ShareUtils.shareImageToTimeline(MainActivity.this, bitmap, new ICallBack() {
                    @Override
                    public void Call(BaseResp resp) {
                        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                            MainActivity.this.showWaitingDialog();
                            MainActivity.this.getPresenter().ShareGetKey();
                        }
                    }
                });
            }
        });
    }

    public void setUserStatus(String unreadCount) {
        try {
            mNaviTabButtons[2].setUnreadNotify(Integer.parseInt(unreadCount));
        } catch (NumberFormatException e) {
            mNaviTabButtons[2].setUnreadNotify(0);
        }
    }

    public void shareGetKey(String message) {
        new ToastDialog(context, message).showPopupWindow();
    }


    public class IsNewModuleInsertRunnable implements Runnable {

        @Override
        public void run() {
            MainActivity.this.getPresenter().getNewStatus(true);
        }
    }

}
