package common

import android.content.Context
import app.core2.ActivityUtils

/** The application as the WebView file chooser reads it: its context and the SDK level it targets. */
object ApplicationHolder {
    @JvmStatic
    fun getContext(): Context = ActivityUtils.appContext

    @JvmStatic
    fun getTargetSdkVersion(): Int = getContext().applicationInfo.targetSdkVersion
}
