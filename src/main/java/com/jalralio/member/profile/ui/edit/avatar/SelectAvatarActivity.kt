/*
 * Bottom-anchored activity that offers gallery, camera or close. It takes one picked image path
 * and either uploads it through SelectAvatarViewModel or returns it to the caller. Click handlers
 * are static companion functions that take the activity, and each reports the click to SensorsData
 * last. The picker result comes back in onActivityResult under request code 999. The first path
 * becomes avatarPath, and the upload flag (set through setUpload, for example by route injection)
 * picks the next step. Both routes end in setResultAndFinish, which puts avatarPath under
 * "result_path".
 */
package com.jalralio.member.profile.ui.edit.avatar

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.crop.PickerOptions
import app.crop.PickerOptions.Companion.PickOnlyRequest
import app.res.primary.PermissionModule
import app.permission3.CameraPermissionModule
import app.router.Router
import app.selector.MediaSelector
import app.ui.binding.ItemOptionBinding
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.base.util.utils.FileUtil
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.io.File
import log.Logger
import member.profile.SelectAvatarViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import text.isNullOrEmpty

class SelectAvatarActivity : AppCompatActivity(), AlsScreen {

    private val logTag: String = this::class.java.simpleName

    private val viewModel by viewModel<SelectAvatarViewModel>()

    private var avatarPath: String? = null

    private val resultPathKey = "result_path"

    private val binding: ItemOptionBinding by lazy {
        ItemOptionBinding.inflate(layoutInflater)
    }

    /**
     * 使用此参数来决策是否直接上传改图片
     */
    private var upload: Boolean = true


    override fun onCreate(savedInstanceState: Bundle?) {
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        // Portrait is locked on every version except API 26 (O).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        Router.initActivity(this)
        setContentView(binding.root)
        val params: WindowManager.LayoutParams = window.attributes
        // Anchors the window to the bottom of the screen.
        params.gravity = Gravity.BOTTOM
        window.attributes = params
        bindClickListeners()
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }

    fun setUpload(upload: Boolean) {
        this.upload = upload
    }


    private fun bindClickListeners() {
        // tvSecond closes, tvFirst opens the gallery and tvThird opens the camera flow.
        binding.tvSecond.setOnClickListener { onCloseClick(this, it) }

        binding.tvFirst.setOnClickListener { onGalleryClick(this, it) }

        binding.tvThird.setOnClickListener { onCameraClick(this, it) }
    }


    companion object {

        @JvmStatic
        @SensorsDataInstrumented
        fun onCloseClick(activity: SelectAvatarActivity, view: View) {

            (activity)?.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @JvmStatic
        @SensorsDataInstrumented
        fun onGalleryClick(activity: SelectAvatarActivity, view: View) {

            // The gallery option first requests InformationPermission. The picker opens only once
            // it is granted.
            PermissionModule.getPermissionManager().requestModulePermissions(
                activity,
                arrayOf(CameraPermissionModule.InformationPermission)
            ) {
                onGranted {
                    MediaSelector.selectFromActivity(
                        activity,
                        PickOnlyRequest {
                            multiple = true
                        }
                    )
                }
                onDenied {
                    // The default denied dialog is shown only when checkActivityPermissions
                    // returns true for the denied permissions.
                    if (PermissionModule.getPermissionManager().checkActivityPermissions(activity, it)) {
                        PermissionModule.getPermissionManager().showDefaultDeniedDialog(activity, it, true)
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @JvmStatic
        @SensorsDataInstrumented
        fun onCameraClick(activity: SelectAvatarActivity, view: View) {
            // The camera option requests no permission here. It asks for type 0 with a square crop
            // capped at 800 by 800.
            MediaSelector.selectFromActivity(
                activity,
                PickOnlyRequest {

                    type = 0
                    multiple = true
                    cropConfig = PickerOptions.CropConfig(
                        aspect = 1f,
                        maxWidth = 800,
                        maxHeight = 800
                    )
                }
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

    }


    fun setResultAndFinish() {
        Logger.get().i(logTag, "setResultAndFinish :: avatarPath = $avatarPath")

        // On the non-upload path, avatarPath, and so the extra, is null when the result carried no
        // path list.
        setResult(Activity.RESULT_OK, Intent().putExtra(resultPathKey, avatarPath))
        finish()
    }


    fun uploadAvatar() {

        // A null or empty path, or a missing file, returns without finishing, so the activity
        // stays open.
        if (isNullOrEmpty(avatarPath)) return
        try {
            val file = File(avatarPath ?: "")

            if (file.exists()) {

                viewModel.updateAvatar(file) {
                    // The activity finishes only when the callback reports true, and stays open
                    // otherwise.
                    if (it) setResultAndFinish()
                }
            }
        } catch (e: Exception) {
            Logger.get().i(logTag, "uploadAvatar :: error = ${e.message}")
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    999 -> {
                        try {
                            // Only the first path is kept, even though multiple = true. first()
                            // throws on an empty list, and the empty catch swallows it, leaving
                            // the activity open.
                            avatarPath = data?.getStringArrayListExtra("request_pick_result")?.first()
                            if (upload) {
                                uploadAvatar()
                            } else {
                                setResultAndFinish()
                            }
                        } catch (e: Exception) {
                        }
                    }

                }
            }

            else -> {
                // Any non-OK result, whatever the request code, deletes the file at the current
                // avatarPath, which may come from an earlier pick.
                try {
                    FileUtil.deleteFile(avatarPath)
                } catch (e: Exception) {
                }
            }
        }
    }


    /**
     * The screen name this activity reports through AlsScreen.
     */
    override val screenName: String get() {
        return "编辑头像弹窗"
    }

}
