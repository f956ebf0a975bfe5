/*
 * A web view built from layout that enables JavaScript, installs a plain WebViewClient and exposes
 * a gameSDK object that page scripts can call under the name gameSDK.
 */
package com.branetec.mox.bt.yxmc;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
        addJavascriptInterface(new gameSDK(context), "gameSDK");
    }
}
