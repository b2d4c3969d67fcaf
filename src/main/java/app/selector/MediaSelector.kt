/*
 * Singleton entry point for picking media. initialize keeps a weak reference to the application
 * context, initializes MediaSelectUtil with it, and lets the caller adjust the shared Config. Each
 * select call forwards its options to MediaLauncherImpl: picking from an activity or fragment, or
 * opening the camera with crop options.
 */
package app.selector

import app.crop.PickerOptions
import app.log4.LogFacade
import app.media.picker.MediaLauncher
import app.media.picker.MediaLauncherImpl

import android.app.Activity
import android.content.Context

import androidx.fragment.app.Fragment

import com.luck.picture.lib.MediaSelectUtil

import java.lang.ref.WeakReference

/**
 * Media Selector
 */

object MediaSelector {
    private val tag = MediaSelector::class.java.simpleName
    val logger = LogFacade.forTag("core:uikit:selector")
    /**
     * Only this object can replace the instance, but callers can still change its var fields.
     */
    var config: Config = Config()
        private set
    private var contextRef: WeakReference<Context>? = null

    private val delegate: MediaLauncher = MediaLauncherImpl

    fun initialize(context: Context, onConfig: ((Config) -> Unit)? = null) {
        logger.i(tag, "initialize ::")
        // Stores the application context, never the passed Activity, and only weakly.
        contextRef = WeakReference(context.applicationContext)
        MediaSelectUtil.initialize(context.applicationContext)
        // The callback gets the live Config instance, so its changes persist for later calls.
        onConfig?.invoke(config)
    }

    fun selectFromActivity(activity: Activity, request: PickerOptions) {
        delegate.pickFromActivity(activity, request)
    }

    /**
     * Accepts any host object and opens the camera instead of the picker.
     */
    fun selectFromObject(activity: Any, request: PickerOptions.CropPickerOptions) {
        delegate.openCamera(activity, request)
    }

    fun selectFromFragment(fragment: Fragment, request: PickerOptions) {
        delegate.pickFromFragment(fragment, request)
    }

    /**
     * Defaults are debug off and cacheDir "service/media".
     */
    data class Config(
            var debug: Boolean = false,
            var cacheDir: String? = "service/media"
    )
}
