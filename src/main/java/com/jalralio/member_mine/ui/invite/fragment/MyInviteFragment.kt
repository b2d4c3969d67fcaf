/*
 * Shows the user's invite list with pull-to-refresh, a time-or-reward sort picker and a share-info
 * header, all driven by a view model shared with the host activity. The view is inflated and wired
 * only once. initView connects refresh gestures, the list and the sort button to view-model loads.
 * initData collects three view-model flows that update the loading indicator, list, empty view and
 * header texts. The sort chosen in the popup is stored only as the text of sortText, and both
 * refresh handlers read it back from there.
 */
package com.jalralio.member_mine.ui.invite.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.i18n.getI18nString
import app.mine.databinding.CardDetailBinding
import app.mine.databinding.FragmentMyInviteBinding
import app.res.primary.StringIds
import app.ui.lists.MemberListAdapter
import app.util2.dpToPx
import kotlinx.coroutines.launch
import member.model.InviteListState
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.popupmenu.PopupWindowFactory.createPopupWindow
import invite.InviteUserViewModel

class MyInviteFragment : Fragment() {

    /**
     * Held across onCreateView calls, so a later call returns the same view tree instead of
     * rebuilding it.
     */
    private var binding: FragmentMyInviteBinding? = null

    /**
     * Scoped to the activity, so every fragment in that activity that asks for this view model
     * gets the same instance.
     */
    private val mViewModel by viewModel<InviteUserViewModel>(ownerProducer = { requireActivity() })

    // 初始化 Adapter
    private val adapter by lazy {
        MemberListAdapter()
    }

    private fun initData() {
        lifecycleScope.launch {
                // 1. 观察列表数据
                launch {
                    // Only Loading and Success change the UI; any other state is ignored. The
                    // empty view is shown exactly when a Success list has no items.
                    mViewModel.uiState.collect { state ->
                        when (state) {
                            is InviteListState.Loading -> {
                                binding?.loadingView?.show()
                            }

                            is InviteListState.Success -> {
                                binding?.loadingView?.hide()
                                binding?.refreshLayout?.finishAll()
                                adapter.submitList(state.data)
                                binding?.emptyView?.isVisible = state.data.isEmpty()
                            }
                            else -> {
                            }
                        }
                    }
                }
                // 2. 收到刷新完成事件时结束加载与刷新状态
                launch {
                    mViewModel.refreshEvent.collect { finished ->
                        if (finished) {
                            binding?.loadingView?.hide()
                            binding?.refreshLayout?.finishAll()
                        }
                    }
                }
                // 3. 观察分享信息
                launch {
                    // A null share info is skipped, so the header keeps its last shown texts.
                    mViewModel.shareInfo.collect { info ->
                        info ?: return@collect
                        binding?.titleText?.text = info.title
                        binding?.subtitleText?.text = info.subtitle
                        binding?.valueText?.text = info.value
                    }
                }
        }
    }

    private fun initView() {
        // The `!!` uses below depend on this early return.
        binding ?: return
        // 下拉刷新
        binding!!.refreshLayout.setRefreshHandlers(
            {
                // 根据当前排序文案确定排序方式
                val sort =
                    if (binding?.sortText?.text == getI18nString(StringIds.sortByTime)) "time" else "reward"
                mViewModel.loadInviteList(sort = sort)
            },
            {
                // Same text-to-sort mapping as the other handler; this one passes false as the
                // first argument.
                val sort =
                    if (binding?.sortText?.text == getI18nString(StringIds.sortByTime)) "time" else "reward"
                mViewModel.loadInviteList(false, sort)
            }
        )
        // 列表配置
        binding!!.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@MyInviteFragment.adapter
        }

        binding!!.sortView.setOnClickListener {
            openPopupMenu()
        }
    }

    private fun openPopupMenu() {
        val cb = CardDetailBinding.inflate(layoutInflater)
        val popupWindow = createPopupWindow(requireContext(), cb.root)
        // Horizontal offset is the anchor width minus 100 dp in pixels. For example, a 300 px wide
        // sortView with 100 dp at 200 px gives 100 px. If binding is null, the width is 0 and the
        // offset is simply minus 100 dp.
        val offset = -(100f.dpToPx())

        cb.secondLayout.setOnClickListener {
            // Updating sortText keeps later pull-to-refresh loads on the sort picked here.
            mViewModel.loadInviteList(sort = "time")
            binding?.sortText?.text = getI18nString(StringIds.sortByTime)
            popupWindow.dismiss()
        }

        cb.firstLayout.setOnClickListener {
            mViewModel.loadInviteList(sort = "reward")
            binding?.sortText?.text = getI18nString(StringIds.sortByReward)
            popupWindow.dismiss()
        }

        // 锚点 View，偏移量
        val width = binding?.sortView?.width ?: 0
        popupWindow.showAsDropDown(binding?.sortView, offset + width, 0)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflation and wiring happen only on the first call, so the listeners and collectors are
        // never registered twice.
        if(binding==null) {
            binding = FragmentMyInviteBinding.inflate(inflater, container, false)
            initView()
            initData()
        }
        return binding?.root
    }
}
