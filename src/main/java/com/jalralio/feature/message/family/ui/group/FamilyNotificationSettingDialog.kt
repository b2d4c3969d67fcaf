/*
 * Dialog that shows a family notice and, for role 1, lets the user edit and save it. newInstance
 * packs the notice text, family id, role and length limit into arguments, and lazy properties read
 * them back on first use. onCreateView inflates the binding once, then sets up the views and
 * listeners. For the editor role, a text watcher keeps resultNotification, the character counter
 * and the save button in step with the input. Saving sends resultNotification to
 * FamilyMemberApi.editFamilyInfo. On success the dialog posts the text to the parent fragment
 * manager under FamilyNotificationKey and then dismisses itself.
 */
package com.jalralio.feature.message.family.ui.group

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import family.remote.FamilyMemberApi
import com.obrovan.base.network.legacy.ApiService
import common.safeClickListener
import common.showToast
import app.binding7.InputDialogBinding
import app.res.primary.StringIds
import app.i18n.I18nResources
import kotlinx.coroutines.launch
import app.log4.LogFacade

/**
 * 公告查看/编辑弹框
 */
class FamilyNotificationSettingDialog : androidx.fragment.app.DialogFragment() {
    companion object {
        private const val TAG = "FamilyNotificationSettingDialog"
        private const val KEY_NOTIFICATION = "notification"
        private const val KEY_FAMILY_ID = "familyId"
        private const val KEY_ROLE = "role"
        private const val KEY_LIMIT_NUM = "limitNum"

        /**
         * The values go through the arguments Bundle so they survive fragment recreation. The four
         * keys must match the lazy readers below.
         */
        fun newInstance(
            notification: String,
            familyId: Int,
            role: Int,
            limitNum: Int
        ): FamilyNotificationSettingDialog {
            val dialog = FamilyNotificationSettingDialog()
            dialog.arguments =
                bundleOf(
                    KEY_NOTIFICATION to notification,
                    KEY_FAMILY_ID to familyId,
                    KEY_ROLE to role,
                    KEY_LIMIT_NUM to limitNum
                )
            return dialog
        }
    }

    private val notification by lazy {
        arguments?.getString(KEY_NOTIFICATION) ?: ""
    }
    private val familyId: Int by lazy { arguments?.getInt(KEY_FAMILY_ID) ?: 0 }
    private val role: Int by lazy { arguments?.getInt(KEY_ROLE) ?: 0 }
    /**
     * getInt returns 0 for a missing key, so the 200 fallback applies only when arguments itself
     * is null.
     */
    private val limitNum: Int by lazy { arguments?.getInt(KEY_LIMIT_NUM) ?: 200 }
    private var _binding: InputDialogBinding? = null
    /**
     * Throws if read before onCreateView has inflated _binding.
     */
    private val binding get() = _binding!!

    // 当前输入的公告内容，保存时提交
    var resultNotification: String? = null;

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation and wiring run only on the first call. A later onCreateView returns the same
        // root view, which keeps its text and listeners.
        if (_binding == null) {
            _binding = InputDialogBinding.inflate(inflater, container, false)
            initView()
            initListener()
        }
        return _binding?.root
    }

    override fun onStart() {
        super.onStart()
        // 背景透明
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Applied in onStart, once the dialog window exists, so the window spans the full
            // width and wraps its content height.
            attributes?.let {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
        // 点击外部不可关闭
        dialog?.setCanceledOnTouchOutside(false)
    }

    private fun initListener() {
        // 关闭事件
        binding.close.setOnClickListener {
            // Closes without saving. The state-loss variant does not throw if state has already
            // been saved.
            dismissAllowingStateLoss()
        }

        // 保存事件
        binding.sure.safeClickListener(callback = {
            lifecycleScope.launch {
                // The request runs in the fragment's lifecycleScope, so it is cancelled if the
                // dialog is destroyed first.
                val familyService = ApiService.createService(FamilyMemberApi::class.java)
                // A null resultNotification is sent as an empty string.
                val response = familyService.editFamilyInfo(resultNotification ?: "", familyId).await()
                LogFacade.info(TAG, "editNotification response = ${response?.isSuccess()}")
                if (response != null && response.isSuccess()) {
                    showToast(I18nResources.getString(this@FamilyNotificationSettingDialog, StringIds.notificationEditSuccess))
                    // The receiver must register a listener for FamilyNotificationKey. It gets the
                    // saved text under the resultNotification key.
                    parentFragmentManager.setFragmentResult(
                        "FamilyNotificationKey",
                        bundleOf("resultNotification" to resultNotification)
                    )
                    // The dialog dismisses only after a successful response. On a failure or a
                    // null response it stays open with the edited text.
                    dismissAllowingStateLoss()
                }
            }
        })
    }

    private fun initView(){
        // Role 1 gets the editable field. Every other role, including the 0 fallback, gets a
        // read-only message.
        if(role==1) {
            binding.otherEdittext.visibility = View.VISIBLE
            binding.message.visibility = View.GONE
            // Prefills the field and puts the cursor at the end of the existing text.
            if(notification.isNotEmpty()) {
                binding.editText.setText(notification)
                binding.editText.setSelection(notification.length)
            }
            // Seeding resultNotification with the original text keeps save enabled for an
            // unchanged, non-empty notice. An empty notice leaves save disabled until something is
            // typed.
            resultNotification=notification
            setFamilyCrateEnable()
            // 设置输入文字长度
            binding.editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(limitNum))
            // The counter starts from the original length: a 30-character notice with limit 200 is
            // formatted as 30 and 200. The LengthFilter caps input at limitNum, so the count never
            // goes above it.
            val defaultString= I18nResources.getFormattedFragmentString(this, StringIds.notificationLengthFormat, notification.length, limitNum)
            binding.message2.text = defaultString
            binding.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun afterTextChanged(s: Editable?) {}
                // The watcher is attached after setText, so the prefill does not fire it. Each
                // later edit updates the counter, resultNotification and the save button.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // 更改输入字符数
                    binding.message2.text = I18nResources.getFormattedFragmentString(this@FamilyNotificationSettingDialog, StringIds.notificationLengthFormat, s?.length ?: 0, limitNum)
                    resultNotification = s?.toString() ?: ""
                    setFamilyCrateEnable()
                }
            })
        } else {
            binding.otherEdittext.visibility = View.GONE
            binding.message.visibility = View.VISIBLE
            // An empty notice is replaced by a localized placeholder. The run block sets centered
            // gravity and a fixed text color before returning the placeholder text.
            binding.message.text=notification.takeIf { it.isNotEmpty() } ?: run {
                binding.message.gravity = android.view.Gravity.CENTER
                binding.message.setTextColor(android.graphics.Color.parseColor("#4D000000"))
                I18nResources.getString(this, StringIds.notificationEmpty)
            }
        }
    }

    /**
     * 根据输入内容设置确认按钮是否可用
     */
    private fun setFamilyCrateEnable() {
        // Enabled whenever there is at least one character. Text made only of spaces still counts.
        binding.sure.isEnabled = resultNotification != null && resultNotification!!.isNotEmpty()
    }


    /**
     * Adds the fragment with commitAllowingStateLoss, so calling this after state is saved does
     * not throw. It returns early if the fragment is already added or its dialog exists, so
     * repeated calls do not stack copies.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (isAdded || dialog != null) return
        val transaction: FragmentTransaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.commitAllowingStateLoss()
    }

}
