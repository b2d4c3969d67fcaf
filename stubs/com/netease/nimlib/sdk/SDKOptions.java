// Stand-in for NetEase NIM's SDKOptions (the served 3.2.0 jar lacks the newer fields the app sets). Not part of
// the app; the options are taken and unused.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public class SDKOptions {
    public String appKey;
    public boolean disableAwake;
    public String sdkStorageRootPath;
    public boolean preloadAttach;
    public int thumbnailSize;
    public boolean enableFcs;
    public UserInfoProvider userInfoProvider;
    public boolean asyncInitSDK;
}
