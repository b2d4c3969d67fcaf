package com.jalralio.feature.login.base.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import app.statusbar.applyWindowStyle
import resources.Drawables

/**
 * Subclasses supply the view binding through createBinding(); onCreate sets its root as the
 * content view.
 */
abstract class BaseLoginActivity<T : ViewBinding> : AppCompatActivity() {

    /**
     * createBinding() runs only on the first read of binding, which onCreate does after
     * super.onCreate, unless a subclass reads binding earlier.
     */
    private val lazyBinding = lazy { createBinding() }

    abstract fun createBinding(): T

    val binding: T get() = lazyBinding.value

    // Set ShouldApplyBackground true if you want to apply the background drawable
    open fun shouldApplyBackground(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        applyWindowStyle()
        // Runs after the window style is applied but before super.onCreate, so subclass setup here
        // precedes any restored state.
        onPreCreate()
        super.onCreate(savedInstanceState)

        if (shouldApplyBackground()) {
            window.setBackgroundDrawable(ContextCompat.getDrawable(this, Drawables.background))
        }

        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            applyWindowInsets(view, insets)
        }


        // Fixed order: the intent first, then views, data and the view model's observers, then
        // listeners, so listeners attach to already populated views.
        initIntent()
        initViews()
        initData()
        initViewModel()
        initListeners()
    }

    // Hook for subclasses if they need logic before super.onCreate
    open fun onPreCreate() {}

    open fun initIntent() {}
    open fun initViews() {}
    open fun initData() {}
    open fun initViewModel() {}
    open fun initListeners() {}

    /**
     * Replaces the root's own padding with the system bar insets. Returning the insets unconsumed
     * lets child views still receive them.
     */
    private fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {

        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
        return insets
    }

}
