/*
 * Hosts the game in a web view and ties it to the SDK. onCreate checks overlay permission, then
 * init starts the SDK; its success callback starts login, and a successful login loads the game
 * page with the channel user id. The back key goes through the SDK exit flow, whose callbacks fall
 * back to onBackPressed, which asks for confirmation before the activity really closes. Every
 * lifecycle callback is forwarded to the SDK after the superclass call.
 */
package com.branetec.mox.bt.yxmc;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.snowfish.cn.ganga.helper.SFOnlineExitListener;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineInitListener;
import com.snowfish.cn.ganga.helper.SFOnlineLoginListener;
import com.snowfish.cn.ganga.helper.SFOnlineUser;

public class MainActivity extends AppCompatActivity {

    /**
     * Set in onCreate before init runs, so the login callback can load the game page into it.
     */
    private X5WebView x5WebView;
    /**
     * Built in init and handed to the SDK on every back key; it stays null when init did not run.
     */
    private SFOnlineExitListener exitListener;

    private void init() {
        //初始化SDK
        SFOnlineHelper.onCreate(this, new SFOnlineInitListener() {
            @Override
            public void onResponse(String result, String msg) {
                // Any result other than success or fail is ignored, so neither login nor a message
                // follows.
                if (result
                        .equalsIgnoreCase("success")) {
                    //初始化成功,启动登陆
                    SFOnlineHelper.login(MainActivity.this, "login");
                } else if (result
                        .equalsIgnoreCase("fail")) {
                    //初始化失败，msg 为失败详情
                    Toast.makeText(MainActivity.this, msg, Toast.LENGTH_LONG).show();
                }
            }
        });
        //设置监听器
        SFOnlineHelper.setLoginListener(this, new SFOnlineLoginListener() {

            @Override
            public void onLoginFailed(String result, Object msg) {
                Log.e(getLocalClassName(), "登录失败");
            }

            @Override
            public void onLoginSuccess(SFOnlineUser user, Object msg) {
                Log.e(getLocalClassName(),
                        String.format("登录成功\ngetId=%s\ngetChannelId=%s\ngetChannelUserId=%s\ngetUserName=%s",
                        user.getId(),
                        user.getChannelId(),
                        user.getChannelUserId(),
                        user.getUserName()));

                // The seconds timestamp makes each load a distinct address; e.g. a login at
                // 1700000000123 ms appends v=1700000000.
                x5WebView.loadUrl("https://h5game.example/main.html?userId=" + user.getChannelUserId() + "&v=" + System.currentTimeMillis()/1000);
            }

            @Override
            public void onLogout(Object msg) {
                Log.e(getLocalClassName(), "注销登录");
            }
        });

        //SDK 退出回调，需要时弹出退出确认框
        exitListener = new SFOnlineExitListener() {
            @Override
            public void onNoExiterProvide() {
                onBackPressed();
            }

            @Override
            public void onSDKExit(boolean isCustom) {
                // Only a custom exit falls through to the app's own confirmation; otherwise this
                // callback does nothing.
                if (isCustom)
                    onBackPressed();
            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK)
            return super.onKeyDown(keyCode, event);
        // Returning true consumes the back key, so the default back handling never runs here and
        // leaving goes only through the exit listener.
        SFOnlineHelper.exit(this, exitListener);
        return true;
    }

    @Override
    public void onBackPressed() {
        // A new dialog is built on every call, so its text and confirm action must be set after
        // create and before show.
        Dialog.Query query = new Dialog.Query(this);
        query.create();
        query.tv_title.setText("提示");
        query.tv_content.setText("确认要退出吗？");
        query.btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                query.cancel();
                // Calls the superclass directly, bypassing this override, so confirming finishes
                // the activity instead of opening the dialog again.
                MainActivity.super.onBackPressed();
            }
        });
        query.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on and lets the window show over the lock screen; onDestroy clears the
        // same flags.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON|WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(R.layout.activity_main);

        x5WebView = findViewById(R.id.x5WebView);

        // Overlay permission is checked at runtime only from M on; older versions go straight to
        // init.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Without the permission, the user is sent to the system settings and this activity
            // finishes, so init and login are skipped until it is opened again.
            if (!Settings.canDrawOverlays(this)) {
                Toast.makeText(this, "请打开悬浮窗权限", Toast.LENGTH_LONG).show();
                startActivityForResult(new Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()))
                        , 110);
                finish();
            } else {
                init();
            }
        } else {
            init();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON|WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        SFOnlineHelper.onDestroy(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SFOnlineHelper.onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SFOnlineHelper.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SFOnlineHelper.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SFOnlineHelper.onStop(this);
    }
}
