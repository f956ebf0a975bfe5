/*
 * Exposes payment and role-data calls to the page's JavaScript and forwards each call to the SDK
 * with the context given at construction. Payment results and the order number are only logged;
 * nothing is returned to the page.
 */
package com.branetec.mox.bt.yxmc;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlinePayResultListener;

public class gameSDK {
    private Context context;
    public gameSDK(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void pay(int unitPrice, String itemName, int count, String callbackInfo, String callbackUrl) {
        Log.e(this.getClass().getName(), String.format("unitPrice = %s, itemName = %s, count = %s, callbackInfo = %s, callbackUrl = %s",
                unitPrice, itemName, count, callbackInfo, callbackUrl));

        SFOnlineHelper.pay(context, unitPrice, itemName, count, callbackInfo, callbackUrl, new SFOnlinePayResultListener() {

            @Override
            public void onSuccess(String msg) {
                // Here this is the anonymous listener, so the log tag is its class name, not
                // gameSDK.
                Log.e(this.getClass().getName(), "支付成功" + msg);
            }

            @Override
            public void onFailed(String msg) {
                Log.e(this.getClass().getName(), "支付失败 " + msg);
            }

            @Override
            public void onOderNo(String orderNo) {
                Log.e(this.getClass().getName(), orderNo);
            }
        });
    }

    @JavascriptInterface
    public void setData(String function, String roleId, String roleName, String roleLevel, String zoneId, String zoneName, String balance, String vip, String partyName, String roleCTime, String roleLevelMTime) {
        // Each value is placed as-is after its key, with no quotes added; e.g. roleId 7 and
        // roleName A give {roleId:7, roleName:A, ...}.
        SFOnlineHelper.setData(context, function, String.format( "{roleId:%s, roleName:%s, roleLevel:%s, zoneId:%s, zoneName:%s, balance:%s, vip:%s, partyName:%s, roleCTime:%s, roleLevelMTime:%s}", roleId, roleName, roleLevel, zoneId, zoneName, balance, vip, partyName, roleCTime, roleLevelMTime ));
    }

    @JavascriptInterface
    public void setRoleInfo(String function, String roleId, String roleName, String roleLevel, String zoneId) {
        // Passes the role fields separately instead of packing them into one string as setData
        // does.
        SFOnlineHelper.setRoleData(context, function, roleId, roleName, roleLevel, zoneId);
    }
}
