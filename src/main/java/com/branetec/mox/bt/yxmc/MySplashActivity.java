/*
 * Shows the SDK splash screen on a white background and, when it stops, opens MainActivity and
 * finishes itself so back does not return to the splash.
 */
package com.branetec.mox.bt.yxmc;

import android.content.Intent;
import android.graphics.Color;

import com.snowfish.cn.ganga.helper.SFOnlineSplashActivity;

public class MySplashActivity extends SFOnlineSplashActivity {

    @Override
    public void onSplashStop() {
        //闪屏停止后跳转到的主界面
        startActivity(new Intent(this, MainActivity.class));
        finish(); //切记要把闪屏Activity销毁
    }
    @Override
    public int getBackgroundColor() {
        return Color.WHITE; //闪屏背景色
    }

}
