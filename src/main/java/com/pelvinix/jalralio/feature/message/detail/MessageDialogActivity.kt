/*
 * Shows the message screen as a bottom-anchored window that spans the full width and 60% of the
 * screen height and closes on an outside touch. It reuses all of MessageActivity's setup through
 * super.onCreate, then adjusts the window. The same enter and exit transition plays both on
 * opening and after finish.
 */
package com.pelvinix.jalralio.feature.message.detail

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import live.evaluate.AttrIds
import live.evaluate.DrawableIds
import app.util2.DisplayUtils

class MessageDialogActivity : MessageActivity() {

    override fun finish() {
        super.finish()
        overridePendingTransition(AttrIds.enterAnim, AttrIds.exitAnim)
    }
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // Portrait is locked on every API level except 26.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        overridePendingTransition(AttrIds.enterAnim, AttrIds.exitAnim)
        window?.apply {
            setGravity(Gravity.BOTTOM)
            attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
            // A screen height of 2000 gives a window height of 1200.
            attributes?.height = (DisplayUtils.getScreenHeight() * 0.6).toInt()
        }
        setFinishOnTouchOutside(true)
        showDelayedBackground()
    }
    private fun showDelayedBackground() {
        // The container background is set 50 ms after onCreate, not immediately.
        getBinding().containerLayout.postDelayed({
            getBinding().containerLayout.setBackgroundResource(DrawableIds.containerBackground)
        }, 50)
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }
}
