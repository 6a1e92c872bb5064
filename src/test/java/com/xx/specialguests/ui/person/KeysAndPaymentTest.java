/*
 * Robolectric tests cover earning keys by sharing to WeChat and paying for VIP or a key pack. A
 * WeChat answer is played through the SDK's MMessageActV2 channel, and the entry activity is
 * started from the intent that produces. A share counts as sent once
 * WXEntryActivity.OnResultHandler turns non-null, so tests clear that static first. Payments go
 * through OpenVipActivity: order taps next and a pay type and returns the order the server
 * created.
 */
package com.xx.specialguests.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.xx.specialguests.AppTest;
import com.xx.specialguests.R;
import com.xx.specialguests.ui.main.MainActivity;
import com.xx.specialguests.wxapi.WXEntryActivity;
import com.xx.specialguests.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J25 share for keys from Mine and share the app; J26 buy VIP or keys. */
public class KeysAndPaymentTest extends AppTest {

    /**
     * Plays WeChat returning to the app: the SDK's own channel carries the response to the entry.
     * A new response has errCode 0, success.
     */
    private void wechatAnswers(BaseResp resp, Class<? extends Activity> entry) {
        Bundle bundle = new Bundle();
        // The response fills the bundle, and the token entry is added alongside it.
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.targetClassName = entry.getName();
        args.bundle = bundle;
        // The SDK's send must report success, or no intent was started.
        assertTrue(MMessageActV2.send(app(), args));
        Intent intent;
        // Intents started earlier are dropped until the one aimed at the entry class, which the
        // test then starts.
        do {
            intent = nextStarted();
        } while (!entry.getName().equals(intent.getComponent().getClassName()));
        start(intent, entry);
    }

    /** Whether the latest dialog holds the view. */
    private boolean shown(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checks the latest dialog even if it was dismissed.
        return dialog != null && dialog.findViewById(id) != null;
    }

    /** Whether a dialog the app has shown carries this title. */
    private boolean dialogSays(String text) {
        // Every dialog shown so far is checked, so a title still counts after its dialog closed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView title = dialog.findViewById(R.id.title);
            if (title != null && text.equals(title.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    private MainActivity mine(BackendServer.User me) {
        signIn(me);
        MainActivity main = start(MainActivity.class);
        // Tab index 3 holds key_num and the share entries the tests tap.
        main.setFragmentIndicator(3);
        return main;
    }

    @Test
    public void sharedImageEarnsKeysOnceADayAndMineShowsThem() {
        BackendServer.User me = server.addUser("13800000081", "小八", 0);
        MainActivity main = mine(me);
        TextView keys = main.findViewById(R.id.key_num);
        // A new user starts with 5 keys.
        waitUntil(() -> "5".equals(keys.getText().toString()));
        SendMessageToWX.Resp ok = new SendMessageToWX.Resp();

        // The prompt's picture shares the server's image to Moments; WeChat reports success.
        WXEntryActivity.OnResultHandler = null;
        tap(main, R.id.person_share);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.shareApp));
        waitUntil(() -> WXEntryActivity.OnResultHandler != null);
        wechatAnswers(ok, WXEntryActivity.class);
        // A successful share adds 5 keys: 5 becomes 10, on screen and on the server.
        waitUntil(() -> "10".equals(keys.getText().toString()));
        assertEquals(10, me.money);

        // Sharing leaves the prompt in place; once closed, the next tap shares at once.
        tap(main, R.id.person_share);
        Dialog prompt = ShadowDialog.getLatestDialog();
        tap(prompt.findViewById(R.id.close));
        assertFalse(prompt.isShowing());
        WXEntryActivity.OnResultHandler = null;
        tap(main, R.id.person_share);
        // With the prompt closed, the next tap shares at once, and the latest dialog has no
        // shareApp button.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.shareApp));
        waitUntil(() -> WXEntryActivity.OnResultHandler != null);

        // The reward is the server's to give, once a day.
        wechatAnswers(ok, WXEntryActivity.class);
        waitUntil(() -> "今天已经领取过分享奖励了".equals(lastToast()));
        // The server refuses a second reward the same day, so both the balance and the label stay
        // at 10.
        assertEquals(10, me.money);
        assertEquals("10", keys.getText().toString());
    }

    @Test
    public void noKeyDialogsShareFromHomeEarnsKeys() {
        // She has sex 1 and he sex 0, so she is in his feed; with 0 keys her WeChat icon opens the
        // no-key dialog.
        server.addUser("13800000085", "她", 1, "你好");
        BackendServer.User me = server.addUser("13800000086", "他", 0);
        me.money = 0;
        signIn(me);
        MainActivity main = start(MainActivity.class);
        RecyclerView feed = main.findViewById(R.id.recyclerView);
        waitUntil(() -> feed.getChildCount() > 0);
        tap(feed.getChildAt(0).findViewById(R.id.img_id));
        waitUntil(() -> shown(R.id.share));
        WXEntryActivity.OnResultHandler = null;
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.share));
        waitUntil(() -> WXEntryActivity.OnResultHandler != null);

        wechatAnswers(new SendMessageToWX.Resp(), WXEntryActivity.class);
        // The reward takes the balance from 0 to 5, and a dialog reports it.
        waitUntil(() -> me.money == 5 && dialogSays("分享成功，获得5个钥匙"));
    }

    @Test
    public void shareTheAppOffersTheServersLinkToWeChat() {
        MainActivity main = mine(server.addUser("13800000082", "小九", 1));
        tap(main, R.id.person_share_rel);
        waitUntil(() -> shown(R.id.wxhy));
        Dialog share = ShadowDialog.getLatestDialog();
        tap(share.findViewById(R.id.wxhy));
        // Choosing WeChat friends closes the share dialog.
        assertFalse(share.isShowing());
    }

    private OpenVipActivity openVip(BackendServer.User me) {
        signIn(me);
        OpenVipActivity screen = start(OpenVipActivity.class);
        RecyclerView plans = screen.findViewById(R.id.vip_recycle);
        RecyclerView packs = screen.findViewById(R.id.key_recycle);
        TextView level = screen.findViewById(R.id.title);
        // The screen is ready once both lists hold three entries and the level reads 普通用户.
        waitUntil(() -> plans.getAdapter().getItemCount() == 3 && packs.getAdapter().getItemCount() == 3
                && "普通用户".equals(level.getText().toString()));
        return screen;
    }

    /** Next, then the pay type; answers the order the server made. */
    private BackendServer.Order order(OpenVipActivity screen, int payType) {
        int before = server.orders.size();
        tap(screen, R.id.next);
        tap(ShadowDialog.getLatestDialog().findViewById(payType));
        waitUntil(() -> server.orders.size() > before);
        // Takes the value at index before, the order this tap created, given that the server's map
        // keeps insertion order.
        return server.orders.values().toArray(new BackendServer.Order[0])[before];
    }

    @Test
    public void unpaidAlipayOrderEndsInTheCancelMessageWithoutVip() {
        BackendServer.User me = server.addUser("13800000083", "小十", 0);
        OpenVipActivity screen = openVip(me);
        BackendServer.Order order = order(screen, R.id.ali_pay);
        waitUntil(() -> "已取消支付".equals(lastToast()));
        // The unpaid order stays PENDING, and the user gains no VIP.
        assertEquals(2, order.alipay_id);
        assertEquals("PENDING", order.status);
        assertEquals(0, me.is_vip);
        assertEquals(View.GONE, screen.findViewById(R.id.vip).getVisibility());
    }

    @Test
    public void weChatCancelShowsTheMessageAndAPaidOrderShowsVipOnReload() {
        BackendServer.User me = server.addUser("13800000084", "十一", 1);
        OpenVipActivity screen = openVip(me);
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        order(screen, R.id.wx_pay);
        // A cancelled WeChat payment gives the same cancel message as Alipay.
        wechatAnswers(resp, WXPayEntryActivity.class);
        waitUntil(() -> "已取消支付".equals(lastToast()));
        assertEquals(0, me.is_vip);

        BackendServer.Order order = order(screen, R.id.wx_pay);
        // Marking the order paid on the server is what the reload checks, together with the
        // success answer.
        server.markPaid(order.id);
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        wechatAnswers(resp, WXPayEntryActivity.class);
        TextView level = screen.findViewById(R.id.title);
        waitUntil(() -> "黄金".equals(level.getText().toString()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.vip).getVisibility());
        // After the reload the screen shows the gold level, the VIP mark and 105 keys.
        assertEquals("105", ((TextView) screen.findViewById(R.id.key_num)).getText().toString());
        waitUntil(() -> dialogSays("购买成功，已成功升级为黄金VIP"));
    }
}
