/*
 * Shows a paged list of users to a visitor who is not logged in, loaded through UnLoginPresent
 * into a NoLoginAdapter. initAdapter reads an optional "sex" filter from the intent, starts
 * location or asks for the permission, wires the list, and requests page 1 with the longitude and
 * latitude held in UserCache. onLoadMore and onRefresh request the next page or restart from page
 * 1, while dealUnlockData appends a page and emptyDateView handles an empty one. Item tags
 * HOMEMORE and HOMEWX open PopLoginActivity, ITEM_CLICK opens UserPhotoDetailActivity, and
 * dealWeChat offers to copy a WeChat id.
 */
package com.xx.specialguests.ui.login;

import android.Manifest;
import android.content.Intent;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.google.gson.Gson;
import com.xx.specialguests.R;
import com.xx.specialguests.adapter.NoLoginAdapter;
import com.xx.specialguests.base.view.BaseRecyclerViewActivity;
import com.xx.specialguests.cache.LocationManager;
import com.xx.specialguests.cache.UserCache;
import com.xx.specialguests.config.OnEventConstant;
import com.xx.specialguests.config.PermissionCode;
import com.xx.specialguests.modle.HomeUserBean;
import com.xx.specialguests.present.person.UnLoginPresent;
import com.xx.specialguests.ui.photo.UserPhotoDetailActivity;
import com.xx.specialguests.ui.utils.CommonUtils;
import com.xx.specialguests.utils.ClickUtils;
import com.xx.specialguests.widget.EmptyView;
import com.xx.specialguests.widget.GetIdDialog;
import com.xx.specialguests.widget.ToastDialog;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class NoLoginUserActivity extends BaseRecyclerViewActivity<UnLoginPresent> {
    /**
     * Created in initAdapter, which dealUnlockData and onRefresh rely on having run.
     */
    NoLoginAdapter adapter;
    /**
     * Stays -1 when the intent has no "sex" extra; passed unchanged to every getList call.
     */
    int sex = -1;
    /**
     * 1-based page number shared by the request methods and emptyDateView, which uses it to tell
     * an empty first page from an exhausted list.
     */
    private int page = 1;

    public void dealUnlockData(List<HomeUserBean> users) {
        // A null list changes nothing; a non-null list is appended, so pages accumulate until
        // onRefresh clears them.
        if (users != null) {
            adapter.addData(users);
        }
    }

    public void dealWeChat(String weChat, String text) {
        GetIdDialog dialog = new GetIdDialog(context, "微信号：" + weChat, "关闭", "复制");
        dialog.setOnMoreListener(new GetIdDialog.OnCommonListener() {
            @Override
            public void listener(int whichDialog) {
                if (whichDialog == 1) {//复制
                    // With non-empty text, that text appears in a ToastDialog and the copy is made
                    // with a last argument of false; with empty text the copy uses true.
                    if (!text.isEmpty()) {
                        new ToastDialog(context, text).showPopupWindow();
                        CommonUtils.copyContentToClipborad(context, weChat, false);
                    } else {
                        CommonUtils.copyContentToClipborad(context, weChat, true);
                    }
                }
            }
        });
        dialog.showPopupWindow();
    }

    public void emptyDateView() {
        // On page 1 an empty result shows the empty view; on a later page, for example page 3
        // returning nothing, load-more is turned off so the rows already shown stay.
        if (page == 1) {
            mContentLayout.showEmpty();
        } else {
            mRefreshLayout.setEnableLoadmore(false);
        }
    }

    @Override
    public String getBarTitle() {
        return "逛一逛";
    }

    @Override
    protected int getToolbarStyle() {
        return 2;
    }

    @Override

    public void logoutTokenError() {

    }

    @Override
    public void initAdapter() {
        sex = getIntent().getIntExtra("sex", -1);
        // The list request at the end of this method does not wait for location, so it uses
        // whatever coordinates UserCache already holds.
        if (EasyPermissions.hasPermissions(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            LocationManager.getInstance(context).startLocation(true);
        } else {
            // The request code must match the check in onActivityPermissionsGranted, or location
            // never starts after a grant.
            EasyPermissions.requestPermissions(this, "为了推荐附近的用户给您，需要获取您的位置信息", PermissionCode.PERMISSION_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        }

        // Installed before any request so emptyDateView has a view to show.
        mContentLayout.emptyView(new EmptyView(context));
        adapter = new NoLoginAdapter(context);
        mRecyclerView.setAnimation(null);
        mRecyclerView.setAdapter(adapter);
        adapter.setRecItemClick(new RecyclerItemCallback<HomeUserBean, NoLoginAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, HomeUserBean model, int tag, NoLoginAdapter.ViewHolder holder) {
                switch (tag) {
                    // Tags HOMEMORE and HOMEWX both open the login sheet, which slides in from the
                    // bottom. Its finish slides it back out.
                    case OnEventConstant.HOMEMORE:
                        // isClickAllowed returns true when the tap is accepted, so a rejected tap
                        // does nothing.
                        if (ClickUtils.isClickAllowed()) {
                            Intent intent = new Intent(context, PopLoginActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_set);
                        }
                        break;
                    case OnEventConstant.HOMEWX:
                        if (ClickUtils.isClickAllowed()) {
                            Intent intent = new Intent(context, PopLoginActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_set);
                        }
                        break;
                    case OnEventConstant.ITEM_CLICK:
                        if (ClickUtils.isClickAllowed()) {
                            Intent intent = new Intent(context, UserPhotoDetailActivity.class);
                            // The user's img_list travels as a JSON string under
                            // "user_photo_modles".
                            intent.putExtra("user_photo_modles", new Gson().toJson(model.img_list));
                            startActivity(intent);
                        }
                        break;
                    default:
                        break;
                }
            }

        });
        // Only page 1 is requested here; later pages come from onLoadMore.
        getP().getList(page, sex, UserCache.getInstance().getLon(), UserCache.getInstance().getLat());
    }

    @Override
    public void onActivityPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == PermissionCode.PERMISSION_LOCATION) {
            LocationManager.getInstance(context).startLocation(true);
        }
    }

    @Override
    public void onLoadMore() {
        // Raised before the request and never rolled back, so after an empty page 4 the counter
        // stays at 4.
        page++;
        getP().getList(page, sex, UserCache.getInstance().getLon(), UserCache.getInstance().getLat());
    }

    @Override
    public void onRefresh() {
        // The adapter is cleared before the request so the fresh page 1 is not appended after
        // stale rows, and load-more is re-enabled because emptyDateView may have turned it off.
        page = 1;
        adapter.clearData();
        getP().getList(page, sex, UserCache.getInstance().getLon(), UserCache.getInstance().getLat());
        mRefreshLayout.setEnableLoadmore(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        XLog.i("onRequestPermissionsResult:" + requestCode);
        // EasyPermissions dispatches the result to the granted and denied callbacks. Without this,
        // the location request never reaches onActivityPermissionsGranted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public UnLoginPresent newP() {
        return new UnLoginPresent();
    }
}
