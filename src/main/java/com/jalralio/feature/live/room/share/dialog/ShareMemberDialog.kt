/*
 * Shows a full-width confirmation dialog with a member's avatar and nickname and a send button
 * whose action the host supplies through onClickSend. The text and image choices come from
 * fragment arguments that are read lazily on first use, so the arguments must be set before the
 * view is created. The view binding is built once and reused. show adds the fragment only if it is
 * not already attached.
 */
package com.jalralio.feature.live.room.share.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import databinding.ShareMemberDialogBinding
import i18n.i18nString
import app.image.ImageLoader
import res.ShareMemberStrings

class ShareMemberDialog : DialogFragment() {
    private var binding: ShareMemberDialogBinding? = null

    private val avatarUrl: String by lazy {
        arguments?.getString("avatarUrl") ?: ""
    }

    private val nickname: String by lazy {
        arguments?.getString("nickname") ?: ""
    }

    /**
     * When both ask_for_gift and invite_guard are true, initView uses the ask-for-gift texts; when
     * neither is true, the layout's own texts stay.
     */
    private val isAskForGift: Boolean by lazy {
        arguments?.getBoolean("ask_for_gift") ?: false
    }

    private val isInviteGuard: Boolean by lazy {
        arguments?.getBoolean("invite_guard") ?: false
    }

    // 外部传入的点击回调，默认为空实现
    var onClickSend: () -> Unit = {}

    private fun initView() {
        binding?.apply {
            if (isAskForGift) {
                tvDesc.text = i18nString(ShareMemberStrings.askForGiftDesc)
                btnSend.text = i18nString(ShareMemberStrings.askForGiftSend)
            } else if (isInviteGuard) {
                tvDesc.text = i18nString(ShareMemberStrings.inviteGuardDesc)
                btnSend.text = i18nString(ShareMemberStrings.inviteGuardSend)
            }
            tvName.text = nickname
            // An empty nickname hides the name view rather than leaving a blank line.
            tvName.isVisible = nickname.isNotEmpty()

            // Loaded as an avatar (a circle) except in ask-for-gift mode.
            ImageLoader.loadUrl(
                sivHead,
                avatarUrl,
                isCircle = !isAskForGift,
            )

            ivClose.setOnClickListener {
                dismiss()
            }
            // The button does not dismiss the dialog; closing after sending is left to
            // onClickSend.
            btnSend.setOnClickListener {
                onClickSend()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // A binding kept from an earlier onCreateView is returned as is, so initView runs only
        // once per dialog instance.
        if (binding == null) {
            binding = ShareMemberDialogBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
                attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
                setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                )
            }
            // With both set, neither the back key nor an outside touch closes the dialog; only
            // ivClose does.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }

    override fun show(
        manager: FragmentManager,
        tag: String?,
    ) {
        // 仅在未添加且未显示时提交事务
        if (!isAdded && dialog == null) {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commit()
        }
    }
}
