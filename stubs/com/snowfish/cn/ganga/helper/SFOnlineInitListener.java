// Stand-in for the channel SDK; see README.md.
package com.snowfish.cn.ganga.helper;

public interface SFOnlineInitListener {
    void onResponse(String result, String msg);
}
