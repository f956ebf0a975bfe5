// Stand-in for the channel SDK; see README.md.
package com.snowfish.cn.ganga.helper;

public class SFOnlineUser {
    private final int guest;

    SFOnlineUser(int guest) {
        this.guest = guest;
    }

    public long getId() {
        return guest;
    }

    public String getChannelId() {
        return "stand-in";
    }

    public String getChannelUserId() {
        return "guest" + guest;
    }

    public String getUserName() {
        return "Guest " + guest;
    }
}
