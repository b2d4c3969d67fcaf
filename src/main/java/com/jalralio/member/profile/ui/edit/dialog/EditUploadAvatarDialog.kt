/*
 * Shows a bottom sheet that cannot be cancelled, where the user picks and crops a new avatar and
 * then uploads it. The arguments supply the title, description, button text and source. The avatar
 * view opens the media selector, and onActivityResult stores the chosen file path in avatarPath
 * and previews it. The hint button uploads that path as a multipart form part on the IO
 * dispatcher. Back on the main thread the loading view is hidden, a mine-tab refresh event is
 * posted when source is "mine_tab", and the sheet closes only when the upload reports success.
 */
package com.jalralio.member.profile.ui.edit.dialog

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.base.EventBusUtil
import app.crop.PickerOptions
import app.member.profile.MemberApi
import app.selector.MediaSelector
import app.ui.binding.AvatarUploadBinding
import logging.logger
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.core.uikit.containers.BaseBottomDialogFragment
import com.jalralio.data.bean.event.EventUpdateMine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import text.isNullOrEmpty

/**
 * 修改头像弹窗
 */
class EditUploadAvatarDialog : BaseBottomDialogFragment() {

    private val TAG = EditUploadAvatarDialog::class.java.simpleName
    private var _binding: AvatarUploadBinding? = null
    val binding get() = _binding!!

    private val title: String by lazy {
        arguments?.getString("title") ?: ""
    }
    private val desc: String by lazy {
        arguments?.getString("desc") ?: ""
    }
    private val button: String by lazy {
        arguments?.getString("button") ?: ""
    }
    private val source: String by lazy {
        arguments?.getString("source") ?: ""
    }

    private var avatarPath: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = AvatarUploadBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Back presses and outside taps are both disabled, so the close image is the only way to
        // dismiss the sheet.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // This is posted so that the sheet has been laid out and measuredHeight is known. Setting
        // the peek height to the full view height opens the sheet fully, and turning off
        // isHideable stops a swipe from closing it.
        view?.post {
            val parent = view?.parent as? View
            val params = parent?.layoutParams as? CoordinatorLayout.LayoutParams
            val behavior = params?.behavior
            if (behavior is BottomSheetBehavior<*>) {
                behavior.isHideable = false
                behavior.peekHeight = view?.measuredHeight ?: 0
            }
            parent?.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // This returns early when the fragment is already added, so repeated show calls never add
        // it twice. Committing with state loss avoids the exception a normal commit throws after
        // the host has saved its state.
        if (isAdded || dialog != null) {
            return
        }
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    private fun initView() {
        with(binding) {
            subtitleView.text = title
            // The desc argument, not title, drives titleView, and an empty description hides that
            // view.
            titleView.visibility = if (desc.isNullOrEmpty()) View.GONE else View.VISIBLE
            titleView.text = desc
            if (!button.isNullOrEmpty()) {
                hintView.text = button
            }
            imageView.setOnClickListener {
                dismiss()
            }
            hintView.setOnClickListener {
                loadingView.show()
                uploadAvatar()
            }
            // The crop is set to a 0.75 aspect, capped at 600 by 800. The selected path comes back
            // through onActivityResult.
            avatarView.onClickUploadAvatar = {
                MediaSelector.selectFromFragment(this@EditUploadAvatarDialog,
                    request = PickerOptions.cropPicker {
                        type = 0
                        enabled = true
                        multiple = true
                        cropConfig = PickerOptions.CropConfig(
                            aspect = 0.75F,
                            maxWidth = 600,
                            maxHeight = 800
                        )
                    })
            }
        }
    }

    private fun uploadAvatar() {
        lifecycleScope.launch(Dispatchers.IO) {
            val file = File(avatarPath!!)
            val reqBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            val part = MultipartBody.Part.createFormData("avatar", file.getName(), reqBody)
            // Any exception from building the service or running the call becomes null, which
            // counts as failure below.
            val result = runCatching {
                ApiService.createService(MemberApi::class.java)
                    .uploadAvatar(part).execute()
            }.getOrNull()
            val isSuccess = result?.isSuccess ?: false
            withContext(Dispatchers.Main) {
                binding.loadingView.hide()
                // The refresh event is posted after a 500 ms pause whether or not the upload
                // succeeded. On failure the sheet stays open, so the user can try again.
                if (source == "mine_tab") {
                    delay(500)
                    EventBusUtil.post(EventUpdateMine())
                }
                if (isSuccess) {
                    dismiss()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        logger.v(
            TAG,
            "onActivityResult :: requestCode = $requestCode, resultCode = $resultCode, data = $data"
        )
        // Only results with request code 999 are handled, and only the first returned path is
        // used. Errors while reading the result are swallowed by runCatching. The button is
        // enabled and the path stored only when that file exists.
        if (requestCode == 999) {
            runCatching {
                val path = data?.getStringArrayListExtra("request_pick_result")
                    ?.getOrNull(0)
                if (!path.isNullOrEmpty()) {
                    val file = File(path!!)
                    if (file.exists()) {
                        binding.hintView.isEnabled = true
                        avatarPath = path
                        binding.avatarView.loadAvatar(file)
                    }
                }
            }
        }
    }
}
