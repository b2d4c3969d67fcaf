/*
 * Provides a base Activity for setting pages that builds a ViewBinding from the subclass and
 * installs its root as the content view. If the layout has no background, the root gets a default
 * page background. The window then gets a transparent status bar, a white navigation bar and dark
 * system-bar icons, with content drawn under the bars. Padding from the inset listener keeps
 * content clear of the bars. Subclass hooks run in a fixed order after setup.
 */
package com.pelvinix.setting

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import resources.SettingBackgrounds

abstract class BaseSettingActivity<T : ViewBinding> : AppCompatActivity() {

    /**
     * Lazy, so createBinding runs on first access, which onCreate makes after super.onCreate;
     * binding returns this same instance.
     */
    val viewBinding: T by lazy { createBinding() }

    val binding: T
        get() = viewBinding

    abstract fun createBinding(): T

    open fun onBeforeCreate() {}
    open fun onInitViews() {}
    open fun onInitData() {}
    open fun onBindListeners() {}
    open fun initViewModel() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before the binding exists; reading binding here would
        // call createBinding early.
        onBeforeCreate()
        super.onCreate(savedInstanceState)

        val root = viewBinding.root
        if (root.background == null) {
            root.setBackgroundResource(SettingBackgrounds.page)
        }
        setContentView(root)

        // Runs after setContentView, so the inset listener is attached to the root that is already
        // shown.
        configureWindow()
        // Hooks run in this order: views, data, listeners, view model; all default to doing
        // nothing.
        onInitViews()
        onInitData()
        onBindListeners()
        initViewModel()
    }

    private fun configureWindow() {
        // 取消全屏标志
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.WHITE // 底部 Home 区域设为纯白

        val decorView = window.decorView
        // 状态栏使用深色图标，内容延伸到状态栏下方
        decorView.systemUiVisibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8.0+ 导航栏也使用深色图标
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                    // LAYOUT_FULLSCREEN lets content extend under the status bar, which is why the
                    // inset padding below is needed.
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        } else {
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        // 根布局按系统栏 Inset 设置内边距
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Overwrites any padding the root layout declared.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            // Returning the insets unconsumed lets child views still receive them.
            insets
        }
    }
}
