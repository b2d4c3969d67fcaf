/*
 * Base activity for message screens: it passes itself to XmlStringResourceProcessor in onCreate,
 * removes itself in onDestroy, and offers an edge-to-edge window setup.
 */
package com.cynovo.jalralio.feature.message.base

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

open class MessageBaseActivity : AppCompatActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
    }

    public override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }

    open fun initWindowTheme(root: View, applyTopPadding: Boolean = true) {
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                    // The light navigation-bar flag exists only from API 26, so older versions add
                    // nothing.
                    if (Build.VERSION.SDK_INT >= 26) View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR else 0

            // A fully transparent status bar lets content show behind it, while the navigation bar
            // is opaque white.
            statusBarColor = 0x00000000
            navigationBarColor = 0xffffffff.toInt()
        }

        ViewCompat.setOnApplyWindowInsetsListener(root) { v: View, insets: WindowInsetsCompat ->
            val systemWindow = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Example: a 24px status bar and a 48px navigation bar give padding (0,24,0,48), or
            // (0,0,0,48) when applyTopPadding is false; this replaces any padding the root already
            // had.
            v.setPadding(
                systemWindow.left,
                if (applyTopPadding) systemWindow.top else 0,
                systemWindow.right,
                systemWindow.bottom
            )
            // Insets are returned unconsumed so child views still receive them.
            insets
        }
    }
}
