// Stand-in for the NetEase liveness-detection SDK (com.netease.nis.alivedetected, a device camera service, not
// served): the detector singleton with the members the app calls. There is no camera or face model here: init
// reports ready, and a detection runs until the device (or a test, through getDetectedListener) reports its
// outcome on the listener. Not part of the app.
package com.netease.nis.alivedetected;

import android.content.Context;

public final class AliveDetector {
    private static final AliveDetector INSTANCE = new AliveDetector();

    private DetectedListener listener;

    private AliveDetector() {
    }

    public static AliveDetector getInstance() {
        return INSTANCE;
    }

    public void init(Context context, NISCameraPreview preview, int timeoutSeconds) {
    }

    public void setDetectedListener(DetectedListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onReady(true);
        }
    }

    public DetectedListener getDetectedListener() {
        return listener;
    }

    public void startDetect() {
    }

    public void stopDetect() {
    }

    public void destroy() {
        listener = null;
    }
}
