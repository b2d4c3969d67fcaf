// Stand-in for the NetEase liveness-detection SDK (com.netease.nis.alivedetected, not served): the camera preview
// view the detector draws into; here a plain view with no camera. Not part of the app.
package com.netease.nis.alivedetected;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NISCameraPreview extends View {
    public NISCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
