/*
 * Shows a paged list of collected profiles and turns each row action into a presenter call or a
 * new screen. initAdapter builds the list and requests page 1. Results come in through
 * dealCollectData or emptyDateView, and onRefresh and onLoadMore request later pages using the
 * currentPage and loadedPage counters. setCollect opens the options dialog handled by
 * CollectMoreListener, and checkWechat either shows a WeChat ID through dealWeChat or asks the
 * presenter to fetch it. NoKey, setShareImage and shareGetKey form a share-for-key path that ends
 * in a toast dialog with the server's message.
 */
package com.xx.specialguests.ui.person;

import android.content.Intent;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xx.specialguests.R;
import com.xx.specialguests.adapter.CollectAdapter;
import com.xx.specialguests.base.view.BaseRecyclerViewActivity;
import com.xx.specialguests.config.ErrorCode;
import com.xx.specialguests.config.OnEventConstant;
import com.xx.specialguests.modle.HomeUserBean;
import com.xx.specialguests.modle.SingletionDLC;
import com.xx.specialguests.present.person.CollectPresent;
import com.xx.specialguests.ui.photo.UserPhotoDetailActivity;
import com.xx.specialguests.ui.utils.CommonUtils;
import com.xx.specialguests.ui.utils.ShareUtils;
import com.xx.specialguests.utils.ClickUtils;
import com.xx.specialguests.utils.ICallBack;
import com.xx.specialguests.utils.ResultDataUtil;
import com.xx.specialguests.widget.EmptyView;
import com.xx.specialguests.widget.GetIdDialog;
import com.xx.specialguests.widget.MoreDialog;
import com.xx.specialguests.widget.NokeyDialog;
import com.xx.specialguests.widget.ToastDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class CollectActivity extends BaseRecyclerViewActivity<CollectPresent> {


    /**
     * Holds the shown rows; every position argument in this class indexes its data source.
     */
    CollectAdapter adapter ;

    /**
     * Page number of the latest request; onRefresh resets it to 1 and onLoadMore sets it to
     * loadedPage + 1.
     */
    private int currentPage = 1;
    /**
     * Last page that reached dealCollectData. Load-more counts from here, so if page 2 loaded and
     * the request for page 3 fails, loadedPage stays 2 and the next load-more asks for page 3
     * again.
     */
    private int loadedPage = 1;






    @Override
    public CollectPresent newP() {
        return new CollectPresent();
    }

    @Override
    protected int getToolbarStyle() {
        return 2;
    }

    @Override
    public String getBarTitle() {
        return "我的收藏";
    }







    @Override
    public void logoutTokenError() {

    }

    @Override
    public void  initAdapter() {
        mContentLayout.setBackgroundColor(getResources().getColor(R.color.f3));
        adapter = new CollectAdapter(context);
        mRecyclerView.setAdapter(adapter);
        // The first request is not a refresh, so dealCollectData appends to the still-empty
        // adapter instead of clearing it.
        getP().getCollectList(currentPage,false);
        //empty
        mContentLayout.emptyView(new EmptyView(context));

        // 点击
        adapter.setRecItemClick(new RecyclerItemCallback<HomeUserBean, CollectAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, HomeUserBean model, int tag, CollectAdapter.ViewHolder holder) {
                // The adapter sends these tag values. Any other tag is ignored, and each action
                // runs only when ClickUtils.isClickAllowed() returns true.
                switch (tag) {
                    case OnEventConstant.HOMEMORE:
                        //收藏
                        if (ClickUtils.isClickAllowed()){
                            getP().isCollect(model,position,0);
                        }

                        break;
                    case OnEventConstant.ITEM_CLICK:
                        if (ClickUtils.isClickAllowed()){
                            Intent intent = new Intent(context, UserPhotoDetailActivity.class);
                            // The detail screen receives the photo list as one JSON string.
                            intent.putExtra("user_photo_modles", new Gson().toJson(model.img_list));
                            startActivity(intent);
                        }

                        break;
                    case OnEventConstant.HOMEWX:
                        if (ClickUtils.isClickAllowed()){
                            // The uid is sent as a string, with the row's position and holder
                            // passed along beside it.
                            getP().checkWechatId(""+model.uid,position,holder);
                        }

                        break;
                    case OnEventConstant.UNLOCKDETAIL:
                        if (ClickUtils.isClickAllowed()){
                            // A copy, since the detail screen's refresh clears its list.
                            SingletionDLC.getmInstance().setCollects(new ArrayList<>(adapter.getDataSource()));
                            Intent detail = new Intent(context, UnLockDetailActivity.class);
                            // The detail screen gets the tapped position, a collect flag and
                            // loadedPage, the last page this list fetched.
                            detail.putExtra("unlock_postion", position);
                            detail.putExtra("is_collect", true);
                            detail.putExtra("page", loadedPage);
                            startActivity(detail);
                        }
                        break;
                }
            }
        });



    }


    /**
     * Merges one page of results. A refresh first empties the adapter, resets both counters to 1
     * and re-enables load-more, which emptyDateView may have switched off. Null data adds nothing
     * but still records currentPage as loaded.
     */
    public void    dealCollectData(List<HomeUserBean> data,boolean refresh){
        if(refresh){
            adapter.clearData();
            currentPage = 1;
            loadedPage = currentPage;
            adapter.notifyDataSetChanged();
            mRefreshLayout.setEnableLoadmore(true);

        }
        if(data!=null){
            adapter.addData(data);
        }
        // Recording the page only here means onLoadMore moves past a page only after that page
        // produced a response.
        loadedPage = currentPage;

    }


    /**
     * Handles a page with no results. On page 1 the whole list is empty, so the empty view shows;
     * on a later page there are no more entries, so load-more is switched off until the next
     * refresh turns it back on.
     */
    public void   emptyDateView(){
        if(currentPage==1){
            mContentLayout.showEmpty();
        }else{
            mRefreshLayout.setEnableLoadmore(false);
        }

    }


    /**
     * Opens the options dialog for one profile; the listener keeps bean, index and position to act
     * on the chosen option. Its constructor takes index before position, which is why the order is
     * swapped here.
     */
    public void  setCollect(final HomeUserBean bean,final int position, final int index){
        MoreDialog dialog = new MoreDialog(context,bean);
        dialog.showPopupWindow();
        dialog.setOnMoreListener(new CollectMoreListener(this, dialog, bean, index, position));
    }


    public void upDatewxIcon(int position, RecyclerView.ViewHolder holder) {
        // Marks the row as unlocked and redraws only that row.
        adapter.getDataSource().get(position).is_unlock =1;
        adapter.notifyItemChanged(position);
    }

    /**
     * Flips is_collect: 1 becomes 0, and any other value becomes 1.
     */
    public void updataItemCollectData(int position) {
        if (adapter.getDataSource().get(position).is_collect==1){
            adapter.getDataSource().get(position).is_collect =0;
        }else{
            adapter.getDataSource().get(position).is_collect =1;
        }
    }



    @Override
    public void onRefresh() {
        // Requests page 1 with refresh true; the old rows stay on screen until dealCollectData
        // clears them as the new data arrives.
        currentPage = 1;
        getP().getCollectList(currentPage,true);
    }

    @Override
    public void onLoadMore() {
        // Counting from loadedPage rather than from the current counter keeps a failed request
        // from skipping a page: with loadedPage 2, every load-more asks for page 3 until page 3
        // loads.
        currentPage = loadedPage;
        currentPage++;
        getP().getCollectList(currentPage,false);

    }

    /**
     * Routes the WeChat-ID check by result code. ErrorCode.S_OK shows the returned data through
     * dealWeChat with no extra message. Codes 1002 and 1003 both ask the presenter for the ID with
     * the same uid, position and holder. Any other code toasts the returned data, and a JSON parse
     * failure is only printed.
     */
    public void checkWechat(String s, final String uid, final int position, final RecyclerView.ViewHolder holder) {
        try {
            if (ResultDataUtil.getResultCode(s)==ErrorCode.S_OK) {
                dealWeChat(ResultDataUtil.getResultData(s),"");
            } else if (ResultDataUtil.getResultCode(s)==1002){
                getP().getWechatId(""+uid,position,holder);
            }else if (ResultDataUtil.getResultCode(s)==1003){
                getP().getWechatId(""+uid,position,holder);
            }
            else{
                Toast(ResultDataUtil.getResultData(s));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    public void NoKey(String message){
        final NokeyDialog dialog = new NokeyDialog(context);
        dialog.initData(message);
        dialog.setOnMoreListener(new NokeyDialog.OnMoreListener() {
            @Override
            public void listener(int tag) {
                // Tag 0 opens OpenVipActivity, tag 1 asks for the share image of type 1, and other
                // tags do nothing.
                switch (tag){
                    case 0:
                        Intent intent = new Intent(context, OpenVipActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        // The waiting dialog covers the share-image request.
                        showWaitingDialog();
                        getP().getShareView(1);
                        break;
                }
            }
        });
        dialog.showPopupWindow();


    }



    /**
     * Shares the image to WeChat Moments; a successful share asks the server for the key reward.
     */
    public void setShareImage(String image) {
        // Glide loads the URL as a Bitmap, and the share starts only once the bitmap is ready; a
        // failed load triggers nothing here.
        Glide.with(this).asBitmap().load(image).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                ShareUtils.shareImageToTimeline(CollectActivity.this, resource, new ICallBack() {
                    @Override
                    public void Call(BaseResp resp) {
                        // Only an ERR_OK response leads to the key request; cancelled or failed
                        // shares end without any message.
                        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                            showWaitingDialog();
                            getP().ShareGetKey();
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows the server's reply to the key request in a toast dialog.
     */
    public void shareGetKey(String msg) {
        new ToastDialog(context, msg).showPopupWindow();
    }

    /**
     * Shows the WeChat ID in a dialog with close and copy buttons, after first showing any
     * non-empty message in its own toast dialog. message must not be null, so callers pass "" to
     * skip the toast, as checkWechat does.
     */
    public void dealWeChat(final String wechat,String message){
        if(!message.isEmpty()){
            new ToastDialog(context,message).showPopupWindow();

        }
        GetIdDialog dialog = new GetIdDialog(context,"微信号："+wechat,"关闭","复制");
        dialog.setOnMoreListener(new GetIdDialog.OnCommonListener() {
            @Override
            public void listener(int tag) {
                switch(tag){
                    case 1:
                        // Tag 1 is the copy button; it copies the bare ID, without the label
                        // prefix shown in the dialog.
                        CommonUtils.copyContentToClipborad(context, wechat,true);
                        break;
                }
            }
        });
        dialog.showPopupWindow();

    }


}
