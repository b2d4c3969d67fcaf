// Stand-in for the NetEase liveness-detection SDK (com.netease.nis.alivedetected, a device camera service, not
// served): the action kinds its listener reports. Not part of the app.
package com.netease.nis.alivedetected;

public enum ActionType {
    ACTION_STRAIGHT_AHEAD,
    ACTION_TURN_HEAD_TO_RIGHT,
    ACTION_TURN_HEAD_TO_LEFT,
    ACTION_OPEN_MOUTH,
    ACTION_BLINK_EYES,
    ACTION_ERROR
}
