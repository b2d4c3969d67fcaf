/*
 * Gives page JavaScript a bridge whose goBack closes the host activity, which is held weakly so
 * the bridge never keeps it alive.
 */
package com.obrovan.core.tallalin.zalvelia.view.js

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import java.lang.ref.WeakReference

@Keep
open class TallaLinWebViewAgentInterface {
    /**
     * Starts empty, so goBack does nothing until init supplies an activity.
     */
    private var activityRef: WeakReference<AppCompatActivity?> = WeakReference<AppCompatActivity?>(null)

    companion object {
        const val MI_WEB_INTERFACE_NAME = "ObroVan"
    }

    private val activity: AppCompatActivity?
        get() = activityRef.get()

    fun init(activity: AppCompatActivity) {
        activityRef = WeakReference(activity)
    }

    @JavascriptInterface
    fun broadCastClient(json: String?) = Unit

    @JavascriptInterface
    open fun quickCallJs(callBackJson: String?) = Unit

    @JavascriptInterface
    fun goBack() {
        // Also does nothing once the activity has been garbage collected.
        activity?.finish()
    }
}
