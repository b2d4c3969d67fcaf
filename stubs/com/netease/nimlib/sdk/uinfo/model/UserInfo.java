// Stand-in for NetEase NIM's uinfo.model.UserInfo (not in the served 3.2.0 jar). Not part of the app.
package com.netease.nimlib.sdk.uinfo.model;

public interface UserInfo {
    String getAccount();

    String getName();

    String getAvatar();
}
