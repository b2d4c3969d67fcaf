/*
 * A transparent, initially hidden screen that asks the system for runtime permissions on behalf of
 * a caller and shows rationale rows meanwhile. start() stores the caller's callback in the
 * companion slot and launches the screen with the permission array as an extra. onCreate hands
 * both to PermissionPresenter, which drives the flow through the PermissionView methods
 * implemented here: requestPermissions, showRationale, canRequest and close. System results return
 * through onRequestPermissionsResult and reach the presenter only for request code 17. Back key
 * presses are consumed.
 */
package com.obrovan.core.permission.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import app.image.ImageLoader
import app.ui.binding4.ItemBinding
import app.ui.binding4.ListItemBinding
import app.permission2.PermissionResultCallback
import app.permission.PermissionConfig
import app.res.primary.PermissionModule
import app.res.primary.LOG
import app.permission4.PermissionPresenter
import app.permission4.PermissionView

class PermissionActivity : AppCompatActivity(), PermissionView {

    private val tag: String = PermissionActivity::class.java.simpleName

    /**
     * Built at construction time, before onCreate, with this activity as its view.
     */
    private val presenter = PermissionPresenter(this, PermissionModule.permissionHandler)

    /**
     * Null until onCreate inflates it, hence the ?. accesses throughout.
     */
    private var binding: ItemBinding? = null

    /**
     * A null array requests nothing, so no result comes back. The code 17 must equal the one
     * checked in onRequestPermissionsResult, or results are ignored.
     */
    override fun requestPermissions(permissions: Array<String>?) {
        if (permissions != null) {
            ActivityCompat.requestPermissions(
                this,
                permissions,
                17
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate. Its counterpart removeContext runs in onDestroy.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)

        super.onCreate(savedInstanceState)

        // Disables the enter animation; close() does the same for the exit.
        overridePendingTransition(0, 0)

        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        window.decorView.let {
            // Lets content draw under the status bar; the insets listener below then pads the
            // container by the top inset.
            it.systemUiVisibility = it.systemUiVisibility or (
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    )
        }

        binding = ItemBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // 先隐藏页面
        binding?.root?.visibility = View.GONE

        // Null when the intent carries no array, for example after start() was called with null;
        // it is passed on unchanged.
        val permissions = intent.getStringArrayExtra("permissions")

        LOG.v(tag, "onCreate :: permissions = ${permissions?.joinToString()}")

        // activityRef comes from start(); it is null when start() was not used.
        presenter.requestPermissions(permissions, activityRef)

        // 添加 WindowInsets 监听
        binding?.container?.let { container ->
            ViewCompat.setOnApplyWindowInsetsListener(container) { _, insets ->
                // 获取顶部安全区域高度（状态栏高度）
                val topInset = insets.toWindowInsets()?.systemWindowInsetTop ?: 0
                LOG.v(tag, "onCreate :: onApplyWindowInsets, top = $topInset")

                // 设置 container 的顶部 padding
                binding?.container?.updatePadding(top = topInset)

                // Consuming the insets stops them reaching child views, so the container padding
                // alone accounts for the status bar. A null platform inset gives a padding of 0.
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    @SuppressLint("ResourceAsColor")
    override fun showRationale(config: List<PermissionConfig?>?) {
        val decorView = window.decorView

        // 延迟200ms显示权限说明
        decorView.postDelayed(
            {
                // Runs 200 ms later on the UI thread; until then the root stays GONE.
                updateViews(config)
            },
            200
        )
    }

    /**
     * Shows the root even for a null or empty list, where only stateLayout is hidden. Null entries
     * produce no row.
     */
    private fun updateViews(config: List<PermissionConfig?>?) {
        binding?.root?.visibility = View.VISIBLE

        if (config?.isNotEmpty() == true) {
            binding?.stateLayout?.visibility = View.VISIBLE

            config.forEach {
                createPermissionView(it)?.let { view ->
                    binding?.stateLayout?.addView(view)
                }
            }
        } else {
            binding?.stateLayout?.visibility = View.GONE
        }
    }

    private fun createPermissionView(permissionConfig: PermissionConfig?): View? {
        return permissionConfig?.let {
            // Inflated detached, with a null parent and attach set to false; addView in
            // updateViews attaches it.
            val binding = ListItemBinding.inflate(layoutInflater, null, false)

            // The avatar appears only when requestCode is set, and that value is what gets handed
            // to ImageLoader.
            if (it.requestCode != null) {
                binding.avatar.visibility = View.VISIBLE
                ImageLoader.load(binding.avatar, it.requestCode)
            } else {
                binding.avatar.visibility = View.GONE
            }
            binding.subtitle.text = it.title()
            binding.title.text = it.desc()

            binding.root
        }
    }

    /**
     * overridePendingTransition comes after finish so the exit runs without animation.
     */
    override fun close() {
        LOG.i(tag, "close::")
        finish()
        overridePendingTransition(0, 0)
    }

    /**
     * shouldShowRequestPermissionRationale is false both before the first request and after "don't
     * ask again", so the presenter gets false in either case.
     */
    override fun canRequest(permission: String): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
    }

    override fun onDestroy() {
        // Clears the shared callback slot once the screen closes, so that a later start() stores a
        // fresh one; a screen recreated on a configuration change keeps it.
        if (isFinishing) activityRef = null
        super.onDestroy()
        XmlStringResourceProcessor.removeContext(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is swallowed, so the user cannot leave mid-request with the back key; every other
        // key keeps its default handling.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 直接拦截back
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Pairs each permission with its grant result. getOrNull logs null when grantResults is
        // shorter, as with the empty arrays from a cancelled request.
        LOG.v(
            tag,
            "onRequestPermissionResult :: requestCode = $requestCode, permissions = ${
                permissions.mapIndexed { index, s -> "$s=${grantResults.getOrNull(index)}" }.joinToString()
            }"
        )
        // Results for any other request code are not forwarded.
        if (requestCode == 17) {
            presenter.onRequestPermissionsResult(permissions, grantResults)
        }
    }

    companion object {
        fun start(context: Context, permissions: Array<String>?, callback: PermissionResultCallback?) {
            // The slot holds the requester's callback until this screen closes: often nothing else
            // holds it. There is one slot, so a second start() replaces the first callback.
            activityRef = callback
            context.startActivity(
                Intent(
                    context,
                    PermissionActivity::class.java
                ).apply {
                    putExtra("permissions", permissions)

                    // Starting an activity from a non-Activity context requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (context !is Activity) {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
            })
        }

        /**
         * Companion-level, so it outlives any one activity instance; onCreate of the next instance
         * reads it.
         */
        private var activityRef: PermissionResultCallback? = null
    }
}
