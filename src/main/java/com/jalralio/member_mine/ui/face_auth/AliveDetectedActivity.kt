/*
 * Runs a face liveness check: a detector drives the camera preview and reports back through a
 * listener, which updates tip text and, on a pass, hands the two result strings to the view model.
 * The view model's verifyResult flow, collected in initData, ends the flow by finishing after a
 * short success message or by showing the failure text and a retry button. Detection starts only
 * after camera permission, either from the grant callback when already resumed or from onResume.
 * The cameraGranted flag links those two paths, and onPause stops detection so that onResume can
 * restart it.
 */
package com.jalralio.member_mine.ui.face_auth

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.netease.nis.alivedetected.ActionType
import com.netease.nis.alivedetected.AliveDetector
import com.netease.nis.alivedetected.DetectedListener
import app.core2.ToastUtils
import app.core2.setSafeClickListener
import app.mine.databinding.CameraVerifyBinding
import app.i18n.I18nResources
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import log.Logger as LoggerFactory
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.res.primary.PermissionModule
import upload.LivenessPrompts
import app.res.primary.StringIds
import app.statusbar.applyWindowStyle
import text.isNullOrEmpty
import app.util2.isActivityAlive
import viewmodel.LiveRoomViewModel

/**
 * 活体检测页面
 */
class AliveDetectedActivity : AppCompatActivity() {
    private val TAG = AliveDetectedActivity::class.java.simpleName

    /**
     * viewBinding
     */
    private val viewBinding: CameraVerifyBinding by lazy {
        // Inflated on first access, which happens in setupWindowInsets before setContentView uses
        // the same root.
        CameraVerifyBinding.inflate(layoutInflater)
    }

    /**
     * viewModel
     */
    private val viewModel by viewModel<LiveRoomViewModel>()

    /**
     * 检测器
     */
    private val detector by lazy {
        // Obtained through getInstance and stopped on every pause, but destroyed only in onDestroy
        // when the activity is finishing.
        AliveDetector.getInstance()
    }

    /**
     * 相机权限是否已授予
     */
    private var cameraGranted = false

    /**
     * 设置view
     */
    private fun setupViews() {
        viewBinding.coverImage.setOnClickListener {
            onCloseClick(it)
        }
        viewBinding.firstText.text = I18nResources.getString(this, StringIds.alive_detect_tip)

        // 点击重新认证，重试
        viewBinding.btnReAuth.setSafeClickListener {
            // Retry clears the failure layout and tip before restarting detection.
            resetAndStartDetect()
        }
    }

    /**
     * 关闭
     */
    fun onCloseClick(view: View) {
        finish()
    }

    /**
     * 按系统栏的 WindowInsets 设置内边距
     */
    private fun setupWindowInsets() {
        applyWindowStyle()

        // Pads the root by the system bar insets and returns the insets unchanged, so they are not
        // consumed.
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                systemBars.left, systemBars.top, systemBars.right, systemBars.bottom,
            )
            insets
        }
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        lifecycleScope.launch {
            // Each emission hides the loading indicator that onPassed showed. false shows the
            // failure text and retry button, while true shows success and finishes.
            viewModel.verifyResult().collect {
                viewBinding.loading.hide()
                if (!it) {
                    viewBinding.firstText.text = I18nResources.getString(this@AliveDetectedActivity, StringIds.alive_detect_failed)
                    viewBinding.firstLayout.visibility = View.VISIBLE
                    viewBinding.secondText.visibility = View.GONE
                    viewBinding.btnReAuth.visibility = View.VISIBLE
                } else {
                    viewBinding.firstText.text = I18nResources.getString(this@AliveDetectedActivity, StringIds.alive_detect_success)
                    viewBinding.secondLayout.visibility = View.VISIBLE
                    viewBinding.secondText.visibility = View.GONE
                    // Holds the success text on screen for 1000 ms; the wait suspends inside
                    // lifecycleScope, so destroying the activity first cancels it and the later
                    // finish.
                    delay(1000)
                    finish()
                }
            }
        }
    }

    /**
     * 初始化检测器
     */
    private fun initDetector() {
        detector.init(this, viewBinding.cameraPreview, 1)
        detector.setDetectedListener(object : DetectedListener {
            override fun onReady(success: Boolean) {
                LoggerFactory.logger().d(TAG, "setDetectedListener :: onReady: $success")
                // A successful ready report needs no action; only a failed one shows the error
                // toast, finishes and records the init step.
                if (!success) {
                    showToastAndFinish()
                    Analytics.get().track("/feature/member/alive_detected_fail") {
                        this["step"] = "init"
                        this["isInitSuccess"] = false
                    }
                }
            }

            override fun onError(code: Int, msg: String?) {
                LoggerFactory.logger().d(TAG, "setDetectedListener :: onError: $code, $msg")
                // Any detector error ends the page after the toast, and the code and message, with
                // null sent as an empty string, are tracked.
                showToastAndFinish()
                Analytics.get().track("/feature/member/alive_detected_fail") {
                    this["step"] = "onError"
                    this["code"] = code
                    this["msg"] = msg ?: ""
                }
            }

            override fun onOverTime() {
                LoggerFactory.logger().d(TAG, "setDetectedListener :: onOverTime")
                // On a timeout detection restarts directly, without resetting the tip or layouts.
                detector.startDetect()
            }

            override fun onPassed(verifyResult: String?, checkResult: String?) {
                LoggerFactory.logger().d(TAG, "setDetectedListener :: onPassed: $verifyResult, $checkResult")
                // The loading indicator stays visible until verifyResult emits.
                viewBinding.loading.show()
                // Null results become empty strings, and the order is swapped: checkResult goes
                // first and verifyResult second.
                viewModel.submitDetectResult(checkResult ?: "", verifyResult ?: "")
            }

            override fun onStateTipChanged(type: ActionType?, tip: String?, process: Int) {
                LoggerFactory.logger().d(TAG, "setDetectedListener :: onStateTipChanged: $type, $tip, $process")
                // For an error action the prompt is looked up by the process value; otherwise it
                // is looked up by action type. A missing or empty prompt hides secondText.
                val msg = if (type == ActionType.ACTION_ERROR) {
                    LivenessPrompts.indexPrompts[process]
                } else {
                    LivenessPrompts.actionPrompts[type]
                }
                viewBinding.secondText.visibility = if (msg.isNullOrEmpty()) View.GONE else View.VISIBLE
                viewBinding.secondText.text = msg
            }

            override fun onActionCommands(actions: Array<out ActionType>?) {
            }
        })

        // Permission is requested once, at creation. When the grant arrives before the activity is
        // resumed, the later onResume starts detection instead.
        PermissionModule.getPermissionManager().requestPermissionsWithCallback(this, arrayOf(Manifest.permission.CAMERA)) {
            onGranted {
                cameraGranted = true
                if (this@AliveDetectedActivity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    detector.startDetect()
                }
            }
            onDenied {
                // The denial dialog is shown only while the activity is still alive.
                if (isActivityAlive(this@AliveDetectedActivity)) {
                    PermissionModule.getPermissionManager().showDefaultDeniedDialog(this@AliveDetectedActivity, it)
                }
            }
        }
    }

    /**
     * 重置界面状态并重新开始检测
     */
    private fun resetAndStartDetect() {
        viewBinding.btnReAuth.visibility = View.GONE
        viewBinding.firstLayout.visibility = View.GONE
        viewBinding.firstText.text = I18nResources.getString(this, StringIds.alive_detect_tip)
        detector.startDetect()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, and removeContext in onDestroy undoes it for this activity.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)

        setupWindowInsets()

        setContentView(viewBinding.root)
        setupViews()
        initDetector()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destruction that is not finishing, such as a configuration change, leaves the shared
        // detector alive.
        if (isFinishing && detector != null) {
            detector.stopDetect()
            detector.destroy()
        }
        XmlStringResourceProcessor.removeContext(this)
    }

    override fun onPause() {
        super.onPause()
        // Stopped on every pause; onResume restarts it through resetAndStartDetect once permission
        // is granted.
        detector.stopDetect()
    }

    override fun onResume() {
        super.onResume()
        LoggerFactory.logger().d(TAG, "onResume :: ")
        // Detection starts here once camera access is granted; onGranted starts it only when
        // the grant arrives while resumed. It restarts after every pause, because onPause stops it.
        if (cameraGranted) {
            resetAndStartDetect()
        }
    }

    private fun showToastAndFinish() {
        // Shared by a failed onReady and by onError, so both paths end with the same toast and
        // finish.
        ToastUtils.show(StringIds.alive_detect_error)
        finish()
    }
}
