/*
 * Shows a full-width, non-cancelable cash-out dialog built from a CashOutBean passed in the
 * arguments under "data". The overridden show adds the fragment only when it is not already added.
 * onCreateView inflates the binding once, onViewCreated fills the texts and wires the clicks, and
 * onStart styles the window. The action button hands the bean's route to RouteDispatcher and then
 * closes the dialog.
 */
package com.jalralio.member_mine.ui.invite.dialog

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
import app.mine.databinding.StateTextConstraintBinding2
import member.model.CashOutBean
import app.route3.RouteDispatcher

class CashOutDialog : DialogFragment() {
    private var binding: StateTextConstraintBinding2? = null

    /**
     * Read lazily on first use in initView, so the arguments must be set before the view is
     * created; if "data" is missing this is null and only the close icon gets a click handler.
     */
    private val data by lazy {
        arguments?.getParcelable<CashOutBean>("data")
    }



    /**
     * A second call while the fragment is already added, or already has a dialog, does nothing
     * instead of adding another copy.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        //查看当前缓存fragment是否存在，避免重复添加
        if (!isAdded && dialog == null) {
            val transaction: FragmentTransaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commit()
        }
    }



    private fun initView() {
        binding?.let {
            it.icon.setOnClickListener {
                dismiss()
            }
            data?.let { it1 ->
                it.thirdText.text = it1.title
                it.firstText.text = it1.content
                it.stateText.text = it1.buttonContent
                it.secondText.text = it1.diamond
                // The action button dispatches the bean's route first and only then dismisses.
                it.stateText.setOnClickListener {
                    RouteDispatcher.dispatchUrl(it1.route)
                    dismiss()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept on the fragment, so it is inflated only the first time a view is
        // created.
        if (binding == null) {
            binding = StateTextConstraintBinding2.inflate(inflater, container, false)
        }
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            val window = dialog!!.window
            // A transparent window background lets the layout's own shape show; the width is set
            // to match the parent and the height to wrap content.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                window.setLayout(width,height)
            }
            // Neither an outside touch nor the back key closes the dialog, so only the icon or the
            // action button can dismiss it.
            dialog!!.setCanceledOnTouchOutside(false)
            dialog!!.setCancelable(false)

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
