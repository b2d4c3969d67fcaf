// Stand-in for NetEase NIM's StatusCode (the served 3.2.0 jar lacks DATA_UPGRADE). Not part of the app.
package com.netease.nimlib.sdk;

public enum StatusCode {
    INVALID, UNLOGIN, NET_BROKEN, CONNECTING, LOGINING, SYNCING, LOGINED, KICKOUT, KICK_BY_OTHER_CLIENT, FORBIDDEN,
    VER_ERROR, PWD_ERROR, DATA_UPGRADE;

    public final int getValue() {
        return ordinal();
    }

    public static StatusCode typeOfValue(int value) {
        return value >= 0 && value < values().length ? values()[value] : INVALID;
    }
}
