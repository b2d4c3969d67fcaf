// Stand-in for NetEase NIM's BroadcastMessage (not in the served 3.2.0 jar). Not part of the app; the app only
// registers observers for it, and the stand-in service sends none.
package com.netease.nimlib.sdk.msg.model;

public class BroadcastMessage {
}
