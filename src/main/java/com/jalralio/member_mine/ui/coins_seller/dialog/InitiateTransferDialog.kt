/*
 * Collects a member id, a transfer count and a note, checks the count against a balance passed in
 * the arguments, then asks the activity-scoped CoinsSellerViewModel to check the transfer. The
 * result comes back through transferCheckStateFlow, which this dialog collects. Loading shows a
 * spinner and an error shows its text in the subtitle. Success opens TransferDetailDialog with the
 * returned data plus the note, then closes this dialog.
 */
package com.jalralio.member_mine.ui.coins_seller.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import android.text.TextUtils as TextHelper
import app.core2.ToastUtils
import app.core2.encodeText
import app.core2.setSafeClickListener
import app.member.repo2.ViewState
import app.mine.databinding.DialogEditTextBinding
import app.res.primary.StringIds
import jaldenix.CoinsSellerViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** 发起转玉弹窗 */
class InitiateTransferDialog : DialogFragment() {
    private var _binding: DialogEditTextBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Shared with the host activity, so the same check state is visible to other screens using
     * this view model.
     */
    private val viewModel: CoinsSellerViewModel by activityViewModel()

    /** 可用余额 */
    private val balance: Int by lazy {
        // Without arguments or the key this is 0, and then every positive count fails the check in
        // handleConfirmClick.
        arguments?.getInt("balance") ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogEditTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Makes the window transparent and full-width. Back and outside touches cannot close it,
        // so the avatar view and a successful check are the only ways out.
        dialog?.let { dialog ->
            dialog.window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                attributes?.apply {
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                    setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT
                    )
                }
            }
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initData()
    }

    private fun initView() {
        // 关闭弹窗
        binding.avatar.setOnClickListener {
            dismiss()
        }

        // 确定
        binding.btnConfirm.setSafeClickListener {
            handleConfirmClick()
        }
    }

    /** 确定按钮 */
    private fun handleConfirmClick() {
        val memberIdString = binding.codeInput.text.toString().trim()
        if (TextHelper.isEmpty(memberIdString)) {
            ToastUtils.show(StringIds.toastEmptyMemberId)
            return
        }

        val number = binding.nameInput.text.toString().trim()
        // Text that is not a number becomes 0. With balance 100, "abc" and "150" are rejected and
        // "50" passes.
        val transferCounts = number.toIntOrNull() ?: 0
        if (transferCounts > balance || transferCounts <= 0) {
            ToastUtils.show(StringIds.toastInvalidTransferCount)
            return
        }

        // 查找用户信息
        viewModel.transferCheck(memberIdString.encodeText(), transferCounts)
    }

    private fun initData() {
        // 用户信息
        lifecycleScope.launch {
            launch {
                viewModel.transferCheckStateFlow.collect { state ->
                    when (state) {
                        is ViewState.LoadingState -> binding.loading.show()
                        is ViewState.SuccessState -> {
                            binding.loading.hide()

                            binding.subtitleText.visibility = View.GONE

                            // 打开确认转玉弹窗
                            TransferDetailDialog().apply {
                                // The note is read from passwordInput at the moment success
                                // arrives and is attached by copying the returned data.
                                arguments = Bundle().apply {
                                    putParcelable(
                                        "data", state.data.copy(
                                            note = binding.passwordInput.text.toString(),
                                        )
                                    )
                                }
                            }.show(requireActivity().supportFragmentManager, "TransferDetailDialog")

                            dismiss()
                        }
                        is ViewState.ErrorState -> {
                            binding.loading.hide()

                            val error = state.error
                            // An empty error leaves the subtitle as it was, so only a spinner
                            // change is visible.
                            if (!TextHelper.isEmpty(error)) {
                                binding.subtitleText.visibility = View.VISIBLE
                                binding.subtitleText.text = error
                            }
                        }
                    }
                }
            }
        }
    }

    override fun show(
        manager: FragmentManager,
        tag: String?
    ) {
        // Adds only when the fragment is not yet added and has no dialog, so repeated calls do not
        // add it twice.
        if (!isAdded && dialog == null) { // 避免重复 add
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        }
    }

    companion object {
        /**
         * Supplies no arguments, so a dialog built this way has a balance of 0.
         */
        fun newInstance() = InitiateTransferDialog()
    }
}
