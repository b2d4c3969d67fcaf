/*
 * Shows, as a bottom sheet, the list of likes on one moment named by the "moment_id" argument, and
 * lets the user follow a liker from a row. On first view creation it wires the list, the close
 * button and refresh handlers, then requests data and collects the view model's state and refresh
 * events into the views. onStart fixes the sheet height at 308 dp, turns off hiding, and after
 * layout sets the peek height to the content's measured height.
 */
package com.jalralio.feature.moment.like

import adapter.PostLikeListAdapter
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obrovan.core.uikit.containers.BaseBottomDialogFragment
import databinding.PostLikeListBinding
import kotlinx.coroutines.launch
import postlike.ui.PostLikeListState
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.R
import app.util2.dpToPx
import postlike.PostLikeListViewModel

class PostLikeListDialog : BaseBottomDialogFragment() {

    /**
     * Kept across view recreation: onCreateView inflates and wires only while this is null, so
     * initView and initData run once per instance.
     */
    internal var binding: PostLikeListBinding? = null
    internal val viewModel: PostLikeListViewModel by viewModel()

    /**
     * A missing argument gives an empty id, which is still passed to getPostLikeList.
     */
    private val momentId: String by lazy { arguments?.getString("moment_id") ?: "" }

    internal val adapter: PostLikeListAdapter by lazy {
        // Both row callbacks pass the row's memberId to the view model: one marks it followed, the
        // other updates its follow status.
        PostLikeListAdapter(
            onInteractEvent = {
                viewModel.markFollowed(it.memberId)
            },
            onGetFollowStatus = {
                viewModel.updateFollowStatus(it.memberId)
            }
        )
    }

    private fun initData() {
        viewModel.getPostLikeList(momentId)

        // Two child coroutines let state and refresh events be collected at the same time; they
        // follow the fragment's lifecycle, not the view's.
        lifecycleScope.launch {
            launch {
                viewModel.state.collect {
                    when (it) {
                        is PostLikeListState.Success -> {
                            // Success hides loading, ends the refresh indicators and replaces the
                            // list; an empty list shows the empty view.
                            binding?.loadingView?.hide()
                            binding?.refreshLayout?.finishAll()
                            adapter.submitList(it.data)
                            binding?.emptyView?.isVisible = it.data.isEmpty()
                        }

                        is PostLikeListState.Loading -> {
                            binding?.loadingView?.show()
                        }

                        else -> {}
                    }
                }
            }

            launch {
                viewModel.refreshEvents.collect {
                    // Refresh events end the indicators even when no Success state follows.
                    binding?.refreshLayout?.finishAll()
                }
            }
        }
    }

    private fun initView() {
        binding?.apply {
            closeButton.setOnClickListener {
                dismiss()
            }
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
            // Pull-to-refresh calls getPostLikeList with its defaults; load more passes false as
            // the second argument.
            refreshLayout.setRefreshHandlers(
                refresh = {
                    viewModel.getPostLikeList(momentId)
                },
                loadMore = {
                    viewModel.getPostLikeList(momentId, false)
                }
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Tapping outside the sheet or pressing back dismisses it.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (binding == null) {
            binding = PostLikeListBinding.inflate(inflater, container, false)
            initView()
            initData()
        }

        return binding?.root
    }

    override fun onStart() {
        super.onStart()

        (dialog as? BottomSheetDialog)
                ?.findViewById<View>(R.id.design_bottom_sheet)
                ?.apply {
                    // Done in onStart because the sheet view is looked up from the dialog that is
                    // being shown.
                    layoutParams?.height = dpToPx(308)
                }
        (view?.post {
            (view?.parent as? View)
                    ?.apply {
                        // Runs inside post, so measuredHeight is read after layout; if the view is
                        // gone, the peek height becomes 0.
                        val behavior = (layoutParams as? CoordinatorLayout.LayoutParams)?.behavior
                        if (behavior is BottomSheetBehavior<*>) {
                            // 取消支持手势下滑
                            behavior.isHideable = false
                            val contentHeight = view?.measuredHeight
                            behavior.peekHeight = contentHeight ?: 0
                        }
                        // 最后再将背景设置成透明色
                        setBackgroundColor(Color.TRANSPARENT)
                    }
        } ?: Unit)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Adds this fragment only when it is not yet added and holds no dialog, so repeated calls
        // do not add it twice.
        if (!isAdded && dialog == null) {
            val fragmentTransaction = manager.beginTransaction()
            fragmentTransaction.add(this, tag)
            fragmentTransaction.commit()
        }
    }
}
