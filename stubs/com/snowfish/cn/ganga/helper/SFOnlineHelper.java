// Stand-in for the channel SDK; see README.md.
package com.snowfish.cn.ganga.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class SFOnlineHelper {
    private static final String TAG = "SFOnlineHelper";
    private static SFOnlineLoginListener loginListener;
    private static int guests;

    private static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static void onCreate(Activity activity, SFOnlineInitListener listener) {
        later(() -> listener.onResponse("success", "stand-in"));
    }

    public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
        loginListener = listener;
    }

    /**
     * Login always succeeds at once with a new numbered guest and shows nothing, unlike the
     * channel SDK, which runs its own login.
     */
    public static void login(Activity activity, String customParams) {
        SFOnlineUser guest = new SFOnlineUser(++guests);
        later(() -> loginListener.onLoginSuccess(guest, customParams));
    }

    public static void exit(Activity activity, SFOnlineExitListener listener) {
        later(listener::onNoExiterProvide);
    }

    /**
     * Payment always fails here, while the channel SDK opens its payment flow.
     */
    public static void pay(Context context, int unitPrice, String itemName, int count, String callbackInfo, String callbackUrl,
                           SFOnlinePayResultListener listener) {
        later(() -> listener.onFailed("unpaid: " + count + " x " + itemName));
    }

    public static void setData(Context context, String key, String value) {
        Log.i(TAG, "setData " + key + " " + value);
    }

    public static void setRoleData(Context context, String function, String roleId, String roleName, String roleLevel, String zoneId) {
        Log.i(TAG, "setRoleData " + function + " " + roleId + " " + roleName + " " + roleLevel + " " + zoneId);
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public static void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }
}
