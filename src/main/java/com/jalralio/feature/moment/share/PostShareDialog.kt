/*
 * Shows a bottom sheet that lists members, and tapping one asks the view model to share the moment
 * whose id comes from the fragment arguments. onCreateView inflates the binding once, wires the
 * close icon and list, and starts collecting two view-model flows in the lifecycle scope.
 * Member-list state drives the loading view and the paged adapter. Sharing state dismisses the
 * sheet with a toast on success. onStart sizes the sheet to half the screen and, after layout,
 * sets its peek height to the content height and makes it non-hideable.
 */
package com.jalralio.feature.moment.share

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obrovan.core.uikit.containers.BaseBottomDialogFragment
import app.core2.ToastUtils
import app.databinding.sexage.AbsLoadingListBinding
import app.state.UiState
import app.util2.DisplayUtils
import kotlinx.coroutines.launch
import moment.like.LikeStrings
import moment.like.SexAgeViewIds
import moment.member.MemberListAdapter
import viewmodel4.PostShareViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 *
 * Description:分享会话
 */
class PostShareDialog : BaseBottomDialogFragment(){

    private val viewModel by viewModel<PostShareViewModel>()
    private var binding: AbsLoadingListBinding? = null
    /**
     * Lets the empty-state icon be set only by the first load that settles; later refreshes leave
     * its visibility as it is.
     */
    private var firstLoad = true
    private val adapter: MemberListAdapter by lazy {
        MemberListAdapter {
            viewModel.doShare(it.id, momentId)//点击分享
        }
    }
    private val momentId: Int by lazy {
        // A missing or non-numeric "moment_id" argument becomes 0, so "12" gives 12 but "abc"
        // gives 0, which is then passed to doShare.
        arguments?.getString("moment_id")?.toIntOrNull() ?: 0
    }

    private fun initData() {
        // The two child coroutines collect side by side and are cancelled together with the
        // lifecycle scope.
        lifecycleScope.launch {
            launch {
                viewModel.memberListState.collect {
                    when (it) {
                        is UiState.Loading -> {
                            binding?.loadingView?.show()
                        }
                        is UiState.Data -> {
                            binding?.loadingView?.hide()
                            binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
                            binding?.recyclerView?.adapter = adapter
                            adapter.submitData(lifecycle, it.data)
                            // The check passes once refresh has finished and either rows exist or
                            // paging has reached its end, so an empty list counts only after the
                            // source confirms nothing more follows.
                            adapter.addLoadStateListener { loadStates ->
                                if (loadStates.refresh is LoadState.NotLoading &&
                                    (adapter.itemCount > 0 || loadStates.append.endOfPaginationReached)) {
                                    if (firstLoad) {
                                        // rightIcon is shown only when that first settled load has
                                        // zero items, and is hidden otherwise.
                                        binding?.rightIcon?.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
                                        //首次加载，需要设置没有数据值
                                        firstLoad = false
                                    }
                                }
                            }

                        }
                    }
                }
            }
            launch {
                viewModel.sharingState.collect {
                    // Only a true value closes the sheet and shows the success toast; false values
                    // are ignored.
                    if(it){
                        dismiss()
                        ToastUtils.showToast(LikeStrings.shareSuccess)
                    }
                }
            }
        }
    }

    private fun initView() {
        binding?.let {
            it.leftIcon.setOnClickListener {
                dismiss()

            }
            it.recyclerView.layoutManager = LinearLayoutManager(context)
            it.recyclerView.adapter = adapter
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Outside taps and back presses don't close the sheet, so the left icon's dismiss is
            // the way to close it.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding survives view recreation, so initView and initData run only for the first
        // inflation and the flows are not collected twice.
        if (binding == null) {
            binding = AbsLoadingListBinding.inflate(inflater, container, false)
            initView()
            initData()
        }
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.findViewById<View?>(SexAgeViewIds.bottomSheet)?.layoutParams?.height = DisplayUtils.getScreenHeight() / 2
        // Posted so the view has been measured before its height is read for the peek height.
        view?.post {
            val parent = view?.parent
            if (parent is View) {
                val bottomSheetDiaLayoutParams = parent.layoutParams
                val behavior = (bottomSheetDiaLayoutParams as? CoordinatorLayout.LayoutParams)?.behavior
                when (behavior) {
                    is BottomSheetBehavior<*> -> {
                        (behavior as BottomSheetBehavior<View?>).setHideable(false)
                        // With hiding off and the peek set to the full measured content height,
                        // the whole content shows and swiping down does not dismiss it.
                        behavior.peekHeight = view?.measuredHeight ?: 0
                    }
                    else -> {

                    }
                }
                parent.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }


    override fun show(manager: FragmentManager, tag: String?) {
        // Skips adding when the fragment is already added or has a dialog, so repeated calls don't
        // stack a second sheet.
        if (isAdded || dialog != null) return
        manager.beginTransaction().apply {
            add(this@PostShareDialog, tag)
            commit()
        }
    }
}
