/*
 * Robolectric tests that drive the splash screen, MainActivity and the gameSDK page bridge, and
 * read the results back through shadows: started intents, toasts, dialogs, the last loaded URL and
 * the lines the SDK helper logs under its tag. Most tests start from signedIn, which grants the
 * overlay permission and drains the main looper so that the init and login answers the helper
 * posts have already run before anything is asserted.
 */
package com.branetec.mox.bt.yxmc;

import static android.os.Looper.getMainLooper;
import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
import static android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * These are the two window flags MainActivity must set when created and clear when destroyed;
     * tests mask with this value so that any other flags are ignored.
     */
    private static final int FLAGS = FLAG_KEEP_SCREEN_ON | FLAG_SHOW_WHEN_LOCKED;

    /**
     * The permission must be granted before the activity is built, or MainActivity takes the
     * permission-request path and finishes. Idling afterwards runs the callbacks the helper posted
     * to the main looper.
     */
    private static MainActivity signedIn() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return main;
    }

    static WebView web(MainActivity main) {
        // getView() is cast to the platform WebView so that Robolectric's web view shadow can
        // report loaded URLs, the client and the JavaScript interfaces.
        return (WebView) main.<X5WebView>findViewById(R.id.x5WebView).getView();
    }

    private static gameSDK page() {
        // Fetches the object X5WebView registered under the name gameSDK, so tests can call its
        // page-facing methods directly.
        return (gameSDK) shadowOf(web(signedIn())).getJavascriptInterface("gameSDK");
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void launcherSplashStartsMainAndFinishes() {
        // Resolving the launcher intent also checks that the manifest names MySplashActivity as
        // the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.branetec.mox.bt.yxmc");
        MySplashActivity splash = Robolectric.buildActivity(MySplashActivity.class, launch).setup().get();
        assertEquals(MySplashActivity.class.getName(), launch.getComponent().getClassName());
        // One second covers the splash's 1000 ms delay before onSplashStop starts MainActivity.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutOverlayPermissionAsksForItAndFinishes() {
        // The overlay permission is left ungranted here, so the activity must ask for it and
        // finish.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(FLAGS, main.getWindow().getAttributes().flags & FLAGS);
        assertEquals("请打开悬浮窗权限", ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.intent.getAction());
        assertEquals("package:com.branetec.mox.bt.yxmc", asked.intent.getDataString());
        assertEquals(110, asked.requestCode);
        assertTrue(main.isFinishing());
    }

    @Test
    public void withOverlayPermissionSignsInAndLoadsGame() {
        // userId is the guest's channel user id: "guest" plus a counter the helper bumps on every
        // login. That counter is static and these tests never reset it, so any number is accepted,
        // and so is any v value.
        assertTrue(shadowOf(web(signedIn())).getLastLoadedUrl().matches("https://h5game\\.example/main\\.html\\?userId=guest\\d+&v=\\d+"));
    }

    @Test
    public void backAsksBeforeExit() {
        MainActivity main = signedIn();
        // The first press goes through dispatchKeyEvent and the second through onBackPressed, so
        // both paths must open the same confirmation dialog.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(getMainLooper()).idle();
        android.app.Dialog query = ShadowDialog.getLatestDialog();
        assertEquals("提示", ((TextView) query.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("确认要退出吗？", ((TextView) query.findViewById(R.id.tv_content)).getText().toString());
        query.findViewById(R.id.btn_cancel).performClick();
        // Cancel must dismiss the dialog and leave the activity running.
        assertFalse(query.isShowing() || main.isFinishing());
        main.onBackPressed();
        query = ShadowDialog.getLatestDialog();
        query.findViewById(R.id.btn_confirm).performClick();
        assertFalse(query.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void lifecycleReachesSdkAndDestroyClearsFlags() {
        ShadowSettings.setCanDrawOverlays(true);
        // setup() runs through resume, so the first helper line is onResume. Creation leaves no
        // line because the helper's onCreate only posts its answer.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().pause().stop().restart().stop().destroy().get();
        assertEquals(List.of("onResume", "onPause", "onStop", "onRestart", "onStop", "onDestroy"), logs("SFOnlineHelper"));
        assertEquals(0, main.getWindow().getAttributes().flags & FLAGS);
    }

    @Test
    public void webViewRunsJavaScriptAndKeepsPages() {
        WebView web = web(signedIn());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertNotNull(shadowOf(web).getWebViewClient());
    }

    @Test
    public void pagePaysThroughSdkUnpaid() {
        page().pay(600, "gem", 2, "info", "url");
        shadowOf(getMainLooper()).idle();
        // The tag is the name of the first anonymous class in gameSDK, the pay result listener, so
        // adding or moving an anonymous class there changes it. The message joins gameSDK's own
        // prefix to the helper's failure text.
        assertEquals(List.of("支付失败 unpaid: 2 x gem"), logs(gameSDK.class.getName() + "$1"));
    }

    @Test
    public void pageHandsRoleDataToSdk() {
        gameSDK page = page();
        // Drops the lifecycle lines that signedIn left, so only the two data calls are compared.
        ShadowLog.clear();
        page.setData("f", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10");
        page.setRoleInfo("g", "1", "2", "3", "4");
        // setData is expected to pack its ten values into one labelled string under the key f,
        // while setRoleInfo passes its five values through unchanged.
        assertEquals(List.of("setData f {roleId:1, roleName:2, roleLevel:3, zoneId:4, zoneName:5, balance:6, vip:7, partyName:8, roleCTime:9, roleLevelMTime:10}",
                "setRoleData g 1 2 3 4"), logs("SFOnlineHelper"));
    }
}
