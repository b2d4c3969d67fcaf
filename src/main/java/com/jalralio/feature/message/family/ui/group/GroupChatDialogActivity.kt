/*
 * Variant of GroupChatActivity that shows the same chat in a window anchored to the bottom of the
 * screen. The parent's onCreate sets up the content first. This class then locks portrait
 * orientation except on Android O, applies the enter and exit animations, and gives the window a
 * dialog background. An outside touch finishes the activity, and finish replays the transition so
 * closing animates as well.
 */
package com.jalralio.feature.message.family.ui.group

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import annotations.RuntimeTypeOrder
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import live.evaluate.AttrIds
import live.evaluate.DrawableIds
import app.util2.DisplayUtils

@RuntimeTypeOrder(0)
class GroupChatDialogActivity : GroupChatActivity() {

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        overridePendingTransition(AttrIds.enterAnim, AttrIds.exitAnim)
        // 底部弹出，高度为屏幕的 80%
        window?.apply {
            setGravity(Gravity.BOTTOM)
            attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
            // The window is 80% of the screen height: a 2000 px screen gives a 1600 px window.
            attributes?.height = (DisplayUtils.getScreenHeight() * 0.8).toInt()
            setBackgroundDrawable(getDrawable(DrawableIds.dialogBackground))
        }
        setFinishOnTouchOutside(true)
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(AttrIds.enterAnim, AttrIds.exitAnim)
    }
}
