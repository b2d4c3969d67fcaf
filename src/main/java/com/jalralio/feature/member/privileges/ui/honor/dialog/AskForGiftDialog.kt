/*
 * Shows a bottom sheet listing paged share targets; tapping one asks the view model to request the
 * gift from that item's chat, and the dialog closes once the view model reports the request sent.
 * onCreateView inflates the binding once, wires the views, then starts two collectors on the view
 * model's state and sent flows. onStart sizes the sheet to half the screen, then adjusts the sheet
 * behavior after layout. Back presses and outside touches do not cancel it; the top image closes
 * it.
 */
package com.jalralio.feature.member.privileges.ui.honor.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.community.AsyncState
import app.databinding2.LoadingListBinding
import app.dalrolix.AskForGiftViewModel
import app.util2.DisplayUtils
import adapter.ShareItemAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obrovan.core.uikit.containers.BaseBottomDialogFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class AskForGiftDialog : BaseBottomDialogFragment() {

    private val viewModel by viewModel<AskForGiftViewModel>()
    private var binding: LoadingListBinding? = null
    /**
     * Falls back to 0 when there are no arguments, and getInt also yields 0 when the key is
     * missing.
     */
    private val giftId by lazy { arguments?.getInt("gift_id") ?: 0 }

    /**
     * The click lambda reads giftId at tap time and passes along the tapped item's chatId.
     */
    private val adapter by lazy { ShareItemAdapter { viewModel.askFor(it.chatId, giftId) } }
    /**
     * Guard so the empty-state image is decided only by the first finished refresh, not later
     * ones.
     */
    private var firstLoad: Boolean = true


    private fun initData() {

        lifecycleScope.launch {
            launch {
                // Each Success re-attaches the adapter and submits a new paging stream tied to the
                // fragment lifecycle.
                viewModel.state.collect {
                    when (it) {
                        is AsyncState.Loading -> {
                            binding?.loadingView?.show()
                        }
                        is AsyncState.Success -> {
                            binding?.loadingView?.hide()
                            binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
                            binding?.recyclerView?.adapter = adapter
                            adapter.submitData(lifecycle, it.data)
                            adapter.addLoadStateListener { loadState ->
                                if (loadState.refresh is LoadState.NotLoading && firstLoad) {
                                    // For example, a first refresh returning zero chats shows
                                    // bottomImage; any items hide it.
                                    binding?.bottomImage?.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
                                    firstLoad = false
                                }
                            }
                        }
                    }
                }
            }
            launch {
                viewModel.sent.collect {
                    if (it) {
                        // Allows dismissal even if the fragment state was already saved when the
                        // flag arrives.
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }


    private fun initView() {
        binding?.apply {
            topImage.setOnClickListener {
                dismiss()
            }

            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding is kept across view recreation, so this guard also stops the collectors from
        // being launched twice.
        if (binding == null) {
            binding = LoadingListBinding.inflate(inflater, container, false)
            initView()
            initData()
        }
        return binding?.root
    }

    override fun onStart() {
        super.onStart()

        val dialog = dialog
        if (dialog is BottomSheetDialog) {
            val bottomSheet =
                dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            val layoutParams = bottomSheet?.layoutParams

            // For example, a 2000px screen gives a 1000px sheet.
            layoutParams?.height = DisplayUtils.screenHeight / 2
        }
        // Once laid out, keep the sheet from hiding and peek at the full content height
        view?.post {
            val param =
                (view?.parent as? View)?.layoutParams as? CoordinatorLayout.LayoutParams
            val behavior = param?.behavior
            (behavior as? BottomSheetBehavior<*>)?.run {
                isHideable = false
                peekHeight = view?.measuredHeight ?: 0
            }
            (view?.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Adding only when not yet added and no dialog exists keeps repeated show calls from
        // adding a second instance.
        if (!isAdded && dialog == null) {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        }
    }

}
