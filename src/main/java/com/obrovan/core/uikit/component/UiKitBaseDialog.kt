/*
 * Base dialog that reports itself to an analytics screen tracker. A subclass marked with PopupType
 * supplies the screen name, which also becomes the popup_type property. After the dialog is shown,
 * show records a dialog-show event.
 */
package com.obrovan.core.uikit.component

import android.content.Context
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatDialog
import com.sensorsdata.analytics.android.autotrack.aop.DialogTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import org.json.JSONException
import org.json.JSONObject

abstract class UiKitBaseDialog constructor(
    baseContext: Context,
    theme: Int = 0
) : AppCompatDialog(baseContext, theme), ScreenAutoTracker {

    /**
     * Runtime retention is required because getScreenName reads this annotation through
     * reflection.
     */
    @Keep
    @Target(AnnotationTarget.CLASS)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class PopupType(val value: String)

    open fun getScreenName(): String {
        /**
         * Only the concrete class's own annotation is looked up; without one, the name is an empty
         * string.
         */
        return javaClass.getAnnotation(PopupType::class.java)?.value.orEmpty()
    }

    override fun getScreenUrl(): String {
        return javaClass.canonicalName.orEmpty()
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject =
        JSONObject().put("popup_type", getScreenName())


    /**
     * 神策插桩需要
     */
    override fun show() {
        super.show()
        // The event is sent only after super.show returns, so it is skipped if showing throws.
        DialogTrackHelper.trackDialogShow(this)
    }
}
