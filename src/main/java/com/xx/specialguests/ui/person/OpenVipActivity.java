/*
 * Screen for buying either a VIP plan or a pack of keys and for paying with one of two payment
 * methods. Both lists share one selection, held in selectedPayBean and isVipSelected, so tapping a
 * row in one list clears the other list. The presenter loads the plans into dealData and the
 * account header into setVipInfo. The next button opens a payment-type dialog that asks the
 * presenter for a pay code; alipayData and wechatPay then start the Alipay or WeChat payment.
 * Alipay results come back through payHandler and WeChat results through bus events, and both
 * success paths reload the VIP info and open the dialog from showPurchaseSuccess.
 */
package com.xx.specialguests.ui.person;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.event.CommonEvent;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.xx.specialguests.R;
import com.xx.specialguests.adapter.BuyKeyAdapter;
import com.xx.specialguests.adapter.VipAdapter;
import com.xx.specialguests.base.view.BaseActivity;
import com.xx.specialguests.config.EventTag;
import com.xx.specialguests.config.HandlerConstant;
import com.xx.specialguests.modle.PayResult;
import com.xx.specialguests.modle.VipInfo;
import com.xx.specialguests.modle.VipPayBean;
import com.xx.specialguests.modle.WechtPayReq;
import com.xx.specialguests.present.person.OpenVipPresent;
import com.xx.specialguests.ui.utils.CommonUtils;
import com.xx.specialguests.widget.PayTypeDialog;
import com.xx.specialguests.widget.ToastDialog;

import java.util.List;
import java.util.Map;

public class OpenVipActivity extends BaseActivity<OpenVipPresent> {

    VipAdapter vipAdapter;
    LinearLayoutManager vipLayoutManager;
    GridLayoutManager keyLayoutManager;
    BuyKeyAdapter keyAdapter;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.vip)
    ImageView vip;
    @BindView(R.id.vip_date)
    TextView vipDate;
    @BindView(R.id.key_num)
    TextView keyNum;
    @BindView(R.id.vip_recycle)
    RecyclerView vipRecycle;
    @BindView(R.id.key_recycle)
    RecyclerView keyRecycle;
    @BindView(R.id.next)
    TextView next;

    /**
     * Created by initPayHandler during setup, before any payment can start, and handed to
     * sendAliPayInfo so the result returns to handleMessage.
     */
    private Handler payHandler;
    private boolean isVipSelected = false;
    /**
     * Null until a row is tapped or dealData finds a default plan; the next button refuses to go
     * on while it is null.
     */
    private VipPayBean selectedPayBean;

    @Override
    public int getContainerLayoutId() {
        return R.layout.activity_open_vip;
    }

    @Override
    public void initContainerView(Bundle savedInstanceState) {
        vipLayoutManager = new LinearLayoutManager(context);
        vipRecycle.setLayoutManager(vipLayoutManager);
        vipRecycle.setItemAnimator(null);
        vipAdapter = new VipAdapter(context);
        vipRecycle.setAdapter(vipAdapter);

        // Key packs are laid out three per row.
        keyLayoutManager = new GridLayoutManager(context,3);
        keyRecycle.setLayoutManager(keyLayoutManager);
        keyAdapter = new BuyKeyAdapter(context);
        keyRecycle.setAdapter(keyAdapter);

        vipAdapter.setRecItemClick(new RecyclerItemCallback<VipPayBean, VipAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, VipPayBean model, int tag, VipAdapter.ViewHolder holder) {
                selectedPayBean = model;
                isVipSelected = true;
                // Clearing the other adapter with -1 keeps one selection across both lists.
                // isVipSelected decides which message showPurchaseSuccess builds.
                keyAdapter.setDataSelect(-1);
                vipAdapter.setDataSelect(position);
            }
        });

        keyAdapter.setRecItemClick(new RecyclerItemCallback<VipPayBean, BuyKeyAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, VipPayBean model, int tag, BuyKeyAdapter.ViewHolder holder) {
                selectedPayBean = model;
                isVipSelected = false;
                vipAdapter.setDataSelect(-1);
                keyAdapter.setDataSelect(position);
            }
        });

        // The handler is built before the requests go out, so it exists before any Alipay result
        // can be posted to it.
        initPayHandler();
        getP().getAlipayList(1);
        getP().getVipInfo();

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guard that keeps showPurchaseSuccess and getPayCode from using a null plan.
                if (selectedPayBean == null){
                    Toast("您还未选择购买项目");
                    return;
                }
                PayTypeDialog popupDialog = new PayTypeDialog(context);
                popupDialog.setOnMoreListener(new PayTypeDialog.OnMoreListener() {
                    @Override
                    public void listener(int tag) {
                        // Dialog tag 0 requests pay code type 1 and tag 1 requests type 2, and
                        // only tag 1 shows the waiting dialog here; any other tag does nothing.
                        if (tag == 0) {
                            getP().getPayCode(1,selectedPayBean.alipay_id);
                        } else if(tag == 1){
                            showWaitingDialog();
                            getP().getPayCode(2,selectedPayBean.alipay_id);
                        }
                    }
                });
                popupDialog.showPopupWindow();
            }
        });
    }

    protected void initPayHandler() {
        // The no-argument Handler binds to the looper of the thread that creates it, which is the
        // UI thread here, so handleMessage can touch views.
        payHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Runs first, so every message closes the waiting dialog, whatever its what value.
                dismissDialog();
                if (msg.what == HandlerConstant.HANDLER_ALI_PAY_RESULT){
                    // This message carries the result map that PayResult parses. Any other what
                    // only closes the dialog.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    // A status of "9000" goes to the success branch; any other status, including
                    // null, which TextUtils.equals accepts, shows the cancel toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功
                        // On success, a user refresh goes out on the bus, the VIP info is reloaded,
                        // and showPurchaseSuccess opens a dialog that finishes the activity when
                        // dismissed.
                        BusProvider.getBus().post(new CommonEvent(EventTag.TAG_NEED_REFRESH_USER));
                        getP().getVipInfo();
                        showPurchaseSuccess();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        Toast("已取消支付");
                    }
                }
            }
        };
    }

    @Override
    public void onMessageEvent(CommonEvent event) {
        // The base class handling runs before the WeChat tags are checked.
        super.onMessageEvent(event);
        // WeChat's paid event runs the same success path as status 9000, and its error event
        // mirrors the cancel branch.
        if (event.getTag() == EventTag.TAG_WX_PAY_OK){
            dismissDialog();
            BusProvider.getBus().post(new CommonEvent(EventTag.TAG_NEED_REFRESH_USER));
            getP().getVipInfo();
            showPurchaseSuccess();
        } else if (event.getTag() == EventTag.TAG_WX_PAY_ERROR){
            Toast("已取消支付");
            dismissDialog();
        }
    }


    @Override
    public boolean useEventBus() {
        // Returning true is what lets onMessageEvent receive the WeChat payment events.
        return true;
    }

    @Override
    public void logoutTokenError() {

    }

    @Override
    protected int getToolbarStyle() {
        return 2;
    }

    @Override
    public String getBarTitle() {
        return "我要充值";
    }

    /**
     * Fills the header from the loaded info; money is turned into text by string concatenation,
     * and the VIP badge shows only when is_vip is exactly 1.
     */
    public void setVipInfo(VipInfo data){
        title.setText(data.level_name);
        keyNum.setText(data.money+"");
        vipDate.setText("会员到期日："+data.end_time);
        if (data.is_vip == 1){
            vip.setVisibility(View.VISIBLE);
        } else {
            vip.setVisibility(View.GONE);
        }
    }

    public void showPurchaseSuccess(){
        // Depends on selectedPayBean still holding the plan that was paid for; a VIP purchase
        // shows level_name and a key purchase shows number, and both dialogs close the activity
        // when dismissed.
        if (isVipSelected){
            ToastDialog dialog = new ToastDialog(context,"购买成功，已成功升级为"+selectedPayBean.level_name+"VIP");
            dialog.setOnMoreListener(new ToastDialog.OnDisMissListener() {
                @Override
                public void dismiss() {
                    finish();
                }
            });
            dialog.showPopupWindow();
        } else {
            ToastDialog dialog = new ToastDialog(context,"购买成功，已成功获得"+selectedPayBean.number+"个钥匙");
            dialog.setOnMoreListener(new ToastDialog.OnDisMissListener() {
                @Override
                public void dismiss() {
                    finish();
                }
            });
            dialog.showPopupWindow();
        }
    }

    /**
     * vipPlans fills the VIP rows and keyPlans fills the key grid. A row with defaultX == 1 is
     * preselected, and if several are, the last one wins.
     */
    public void dealData(List<VipPayBean> vipPlans,List<VipPayBean> keyPlans) {
        // VIP rows are added before the loop so that setDataSelect(i) points at a row that exists.
        vipAdapter.addData(vipPlans);
        for (int i = 0;i<vipPlans.size();i++) {
            if (vipPlans.get(i).defaultX == 1) {
                selectedPayBean = vipPlans.get(i);
                isVipSelected = true;
                keyAdapter.setDataSelect(-1);
                vipAdapter.setDataSelect(i);
            }
        }
        // Key rows are added after preselection, so setDataSelect(-1) may run while this adapter
        // is still empty.
        keyAdapter.addData(keyPlans);
    }

    public void alipayData(String data){
        // Shows the waiting dialog that handleMessage later dismisses.
        showWaitingDialog();
        CommonUtils.sendAliPayInfo(this,data,payHandler);
    }

    public void wechatPay(String result){
        // Parses the JSON pay order, then copies it field by field into the SDK request: mchId
        // goes to partnerId, orderId to prepayId and apiKey to appId.
        WechtPayReq wechtPayReq = new Gson().fromJson(result,WechtPayReq.class);
        showWaitingDialog();
        PayReq req = new PayReq();
        req.packageValue =wechtPayReq.packageX ;
        req.sign = wechtPayReq.sign;
        req.partnerId = wechtPayReq.mchId;
        req.prepayId = wechtPayReq.orderId;
        req.appId = wechtPayReq.apiKey;
        req.timeStamp = wechtPayReq.timeStamp;
        req.nonceStr = wechtPayReq.nonceStr;
        // No result comes back here; it arrives later as a TAG_WX_PAY_OK or TAG_WX_PAY_ERROR event
        // in onMessageEvent.
        CommonUtils.sendWeixinPayInfo(this,req);
    }

    @Override
    public OpenVipPresent newP() {
        return new OpenVipPresent();
    }
}
