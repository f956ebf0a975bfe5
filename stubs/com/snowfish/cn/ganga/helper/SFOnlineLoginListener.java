// Stand-in for the channel SDK; see README.md.
package com.snowfish.cn.ganga.helper;

public interface SFOnlineLoginListener {
    void onLoginFailed(String result, Object msg);

    void onLoginSuccess(SFOnlineUser user, Object msg);

    void onLogout(Object msg);
}
