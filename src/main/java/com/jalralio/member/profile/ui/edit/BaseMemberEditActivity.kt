/*
 * Base activity for the member edit screens that draws content edge-to-edge under a transparent
 * status bar. It also pads a chosen view by the system-bar insets. Subclasses pass their root view
 * to initWindowTheme. onCreate and onDestroy register and release the activity with
 * XmlStringResourceProcessor for its lifetime.
 */
package com.jalralio.member.profile.ui.edit

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.obrovan.i18n.xml.XmlStringResourceProcessor

//抽取状态栏
open class BaseMemberEditActivity : AppCompatActivity() {

    open fun initWindowTheme(view: View) {
        // 全面屏适配
        window.run {
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.WHITE
            // Dark status bar icons are requested on every version. From API 26 (O) the navigation
            // bar icons are darkened too, so they stay visible on the white navigation bar.
            decorView.systemUiVisibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
            } else {
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            }
        }

        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val inset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(
                left = inset.left,
                top = inset.top,
                right = inset.right,
                bottom = inset.bottom
            )
            // The insets are returned as received, not consumed.
            insets
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so it comes ahead of any view creation by the superclass or
        // a subclass.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Runs before super.onDestroy to release what onCreate registered.
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }
}
