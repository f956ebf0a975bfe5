// Stand-in for the channel SDK; see README.md.
package com.snowfish.cn.ganga.helper;

public interface SFOnlinePayResultListener {
    void onSuccess(String msg);

    void onFailed(String msg);

    void onOderNo(String orderNo);
}
