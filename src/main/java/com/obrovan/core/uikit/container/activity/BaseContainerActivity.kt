/*
 * Hosts one fragment named by intent extras and styles the window from other extras. onCreate runs
 * the string-resource replacement before super.onCreate, reads four extras into fields, and only
 * then calls initWindowTheme, which depends on those fields. setContentView must run before
 * initialize(), because initialize() places the fragment into Ids.fragmentContainer inside that
 * layout. The fragment is built by reflection from a class name, and any failure leaves the
 * container empty. onDestroy undoes the processor registration done in onCreate.
 */
package com.obrovan.core.uikit.container.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import uikit.Ids
import uikit.Layouts
import uikit.getLogger

@SensorsDataIgnoreTrackAppViewScreen
open class BaseContainerActivity : AppCompatActivity() {

    private val logTag = BaseContainerActivity::class.java.simpleName

    /**
     * window 是否是沉浸式，默认非沉浸式
     */
    private var immersive: Boolean = false
    /**
     * Each of these keeps its value when the extra is missing; -1 read as an ARGB colour is
     * 0xFFFFFFFF, which is opaque white.
     */
    private var lightStatus: Boolean = false
    private var statusColor: Int = -1
    private var windowColor: Int = -1


    /**
     * Builds the status bar look in two steps: first transparency and background drawing, then the
     * light or dark icon bit on top of whatever flags the first step left.
     */
    private fun initWindowTheme() {
        /**
         * transparent status state
         */
        window?.let { w->
            if (immersive) {
                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                // This assignment replaces all earlier visibility flags, so the light-status bit
                // below has to be applied after it.
                w.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                w.statusBarColor = Color.TRANSPARENT
            } else {
                w.addFlags(
                        WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                )
                // With no colour extra this is -1, so the status bar becomes opaque white.
                w.statusBarColor = statusColor
            }

            /**
             * light status
             * based on checked flag to set the status dark or light.
             * Normally with flag means status is dark one
             */
            if (lightStatus) {
                getLogger().d(logTag, "initWindowTheme :: set light status")
                w.decorView.systemUiVisibility = w.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                getLogger().d(logTag, "initWindowTheme :: set dark status")
                // ANDing with the inverted mask clears only the light-status bit and keeps
                // LAYOUT_FULLSCREEN from the immersive branch.
                w.decorView.systemUiVisibility = w.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }

    /**
     * Any layout returned by an override should still contain Ids.fragmentContainer, because
     * initialize() replaces into that id.
     */
    open fun getLayoutId(): Int {
        return  Layouts.containerActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate; it is paired with removeContext in onDestroy.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        immersive = intent.getBooleanExtra("container_immersive", false)
        lightStatus = intent.getBooleanExtra("container_light_status", false)
        statusColor = intent.getIntExtra("container_status_color", -1)
        windowColor = intent.getIntExtra("container_window_color", -1)
        getLogger().i(logTag, "onCreate :: windowImmersive  = $immersive")
        getLogger().i(logTag, "onCreate :: lightStatus      = $lightStatus")
        // %8x prints hex padded to eight characters, so the default -1 logs as #ffffffff.
        getLogger().i(logTag, String.format("onCreate :: statusColor      = #%8x", statusColor))
        getLogger().i(logTag, String.format("onCreate :: windowColor      = #%8x", windowColor))
        initWindowTheme()
        setContentView(getLayoutId())
        initialize()
    }

    private fun initialize() {
        // The check is on the exact class, so a subclass of TranslucentContainerActivity skips the
        // background step.
        if (this::class.java == TranslucentContainerActivity::class.java) {
            val decorView = window.decorView
            val drawable = ColorDrawable().apply {
                color = windowColor
            }
            decorView.background = drawable
            // Making the decor clickable and focusable lets it take touches on areas the content
            // does not cover.
            decorView.isClickable = true
            decorView.isFocusable = true
            getLogger().d(logTag, String.format("initialize :: setting decor view background color to 0x%8x", windowColor))
        } else {
            getLogger().d(logTag, "initialize :: skipped set decor view background color")
        }

        val containerFragmentClass = intent.getStringExtra("container_fragment_class")
        var containerFragment: Fragment? = null
        if (!containerFragmentClass.isNullOrBlank()) {
            try {
                // A bad name throws ClassNotFoundException, which the catch below prints before
                // moving on.
                val fragmentClass = Class.forName(containerFragmentClass)
                // Only public constructors are searched; with no public no-arg one, find returns
                // null and no fragment is created.
                val emptyConstructorMethod = fragmentClass.constructors.find {
                    it.parameterTypes.isEmpty()
                }
                // as? turns a class that is not a Fragment into null instead of throwing.
                containerFragment = (emptyConstructorMethod?.newInstance() as? Fragment)?.also {
                    // Arguments are null when the bundle extra is absent.
                    it.arguments = intent.getBundleExtra("container_fragment_arguments")
                }
            }  catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // With a null fragment, the activity shows the bare layout and gives no error.
        containerFragment?.let {
            supportFragmentManager
                .beginTransaction()
                .replace(Ids.fragmentContainer, it)
                .commit()
        }
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }
}
