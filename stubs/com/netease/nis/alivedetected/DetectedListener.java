// Stand-in for the NetEase liveness-detection SDK (com.netease.nis.alivedetected, not served): the detector's
// callbacks. Not part of the app.
package com.netease.nis.alivedetected;

public interface DetectedListener {
    void onReady(boolean success);

    void onError(int code, String msg);

    void onOverTime();

    void onPassed(String verifyResult, String checkResult);

    void onStateTipChanged(ActionType type, String tip, int process);

    void onActionCommands(ActionType[] actions);
}
