package com.xx.specialguests.ui.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xx.specialguests.config.ExtraDataKey;
import com.xx.specialguests.config.HandlerConstant;
import com.xx.specialguests.ui.person.WebViewActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

public class CommonUtils {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int dip2px(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * City and height, e.g. "北京 · 170cm". An empty city or a height of 0 is left out.
     */
    public static String getFirstLine(String city, int stature) {
        return join(isSet(city) ? city : null, stature > 0 ? stature + "cm" : null);
    }

    /**
     * Age, sign and job, e.g. "25岁 · 白羊座 · 设计师". An age of 0, or a null, empty or "0" string,
     * is left out.
     */
    public static String getSecondLine(int age, String seat, String vocation) {
        return join(age > 0 ? age + "岁" : null, isSet(seat) ? seat : null,
                isSet(vocation) ? vocation : null);
    }

    private static boolean isSet(String s) {
        return !TextUtils.isEmpty(s) && !"0".equals(s);
    }

    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part == null) continue;
            if (sb.length() > 0) sb.append(" · ");
            sb.append(part);
        }
        return sb.toString();
    }

    /**
     * Rounds to 5 decimals, as plain text without trailing zeros: 116.3971283 gives "116.39713",
     * 0 gives "0".
     */
    public static String floatTo5(double value) {
        return BigDecimal.valueOf(value).setScale(5, RoundingMode.HALF_UP).stripTrailingZeros()
                .toPlainString();
    }

    public static void copyContentToClipborad(Context context, String content, boolean showTip) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", content));
        if (showTip) {
            Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the system message page for newId.
     */
    public static void jumpRouterWEB(int newId, Context context) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(ExtraDataKey.INTENT_KEY_WEB_NEW_ID, newId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Runs the Alipay payment off the main thread, then sends what=1001 with the result map.
     */
    public static void sendAliPayInfo(final Activity activity, final String orderInfo, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                handler.sendMessage(handler.obtainMessage(HandlerConstant.HANDLER_ALI_PAY_RESULT, result));
            }
        }).start();
    }

    /**
     * Hands the order to WeChat; the result comes back through WXPayEntryActivity.
     */
    public static void sendWeixinPayInfo(Activity activity, PayReq req) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId);
        api.registerApp(req.appId);
        api.sendReq(req);
    }
}
