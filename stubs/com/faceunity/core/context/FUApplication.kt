package com.faceunity.core.context

import android.app.Application
import app.core2.ActivityUtils

/**
 * Stands in for FaceUnity's application holder (the beauty SDK is not served): hands out the app's
 * Application, which is all its callers read (for the cache directory).
 */
object FUApplication {
    @JvmStatic
    fun getApplication(): Application = ActivityUtils.appContext.applicationContext as Application
}
