/*
 * Shows a confirmation dialog for a coin transfer, built from the TransferCheckBean passed in the
 * "data" argument, and sends the transfer through the activity-scoped CoinsSellerViewModel when
 * confirmed. The view is inflated and wired once; it then watches the view model's
 * transferResultFlow. A true result opens TransferResultDialog with the same bean, refreshes the
 * balance and orders, and closes this dialog. Back presses and outside touches are disabled in
 * onStart, so only the close icon or a successful transfer dismisses it.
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
import androidx.lifecycle.lifecycleScope
import app.member.repo2.TransferCheckBean
import jaldenix.CoinsSellerViewModel
import app.mine.databinding.StateImageGridBinding
import i18n.getFormattedFragmentString
import i18n.getFragmentString
import image.loadImageUrl
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.res.primary.StringIds
import text.isNullOrEmpty
import app.core2.decodeText
import app.core2.setSafeClickListener

class TransferDetailDialog : DialogFragment() {
    /**
     * Read lazily on first access, so arguments must be set before the view is created; a missing
     * bean leaves every field below null.
     */
    private val data by lazy { arguments?.getParcelable<TransferCheckBean>("data") }

    /**
     * Scoped to the host activity, so the instance outlives this dialog and is the same one the
     * activity itself gets.
     */
    private val viewModel by activityViewModel<CoinsSellerViewModel>()

    private var binding: StateImageGridBinding? = null

    var onConfirm: ((TransferCheckBean) -> Unit)? = null


    private fun initView() {
        binding?.run {
            imageThree.setOnClickListener {
                dismiss()
            }
            btnConfirm.setSafeClickListener {
                // With no bean the call still goes out, with "" for the id and note and 0 for the
                // count.
                viewModel.transfer(data?.memberId ?: "", data?.transferCounts ?: 0, data?.note ?: "")
            }
            imageOne.loadImageUrl(data?.memberAvatar ?: "", isCircle = true)
            // A null bean or count shows the literal text "null", because toString is called on a
            // nullable value.
            textOne.text = data?.transferCounts.toString()
            textFive.text = getFormattedFragmentString(StringIds.nicknameFormat, data?.memberNickname ?: "")
            textTwo.text = "ID:${data?.memberId?.decodeText()}"

            if (data?.note.isNullOrEmpty()) {
                textFour.visibility = View.GONE
            }
            // The label and note are set even when the row is hidden; a null note would make the
            // text end in "null".
            textFour.text = "${getFragmentString(StringIds.noteLabel)} ${data?.note}"
            // Tied to the fragment's lifecycle, so collection stops when the dialog is destroyed.
            lifecycleScope.launch {
                launch {
                    // 转账成功后显示结果并刷新余额和订单
                    viewModel.transferResultFlow.collect {
                        if (it) {
                            TransferResultDialog().apply {
                                arguments = Bundle().apply {
                                    putParcelable("data", data)
                                }
                            }.show(requireActivity().supportFragmentManager, "TransferResultDialog")
                            viewModel.getGoldBeanCount()
                            viewModel.loadOrders(true, 1)
                            dismiss()
                        }
                    }
                }
            }
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Keeps the first binding for later view creations, so initView and the flow collector
        // start only once per instance.
        if (binding == null) {
            binding = StateImageGridBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }


    override fun onStart() {
        super.onStart()
        dialog?.let {
            val window = it.window
            window?.run {
                // Transparent window background, so only the layout's own background shows around
                // the content.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                attributes?.apply {
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                    setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT
                    )                }
            }
            it.setCanceledOnTouchOutside(false) // 设置触摸外部，Dialog不消失
            it.setCancelable(false)
        }
    }

    /**
     * Adds the dialog only when it is not already added and has no dialog yet, so a repeated show
     * call on the same instance does nothing.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded)
            if (dialog == null) {
                val ft = manager.beginTransaction()
                ft.add(this, tag)
                ft.commit()
            }
    }
}
