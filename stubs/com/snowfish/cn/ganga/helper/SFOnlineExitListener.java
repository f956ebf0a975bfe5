// Stand-in for the channel SDK; see README.md.
package com.snowfish.cn.ganga.helper;

public interface SFOnlineExitListener {
    void onNoExiterProvide();

    void onSDKExit(boolean isCustom);
}
