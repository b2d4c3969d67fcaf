/*
 * Shows a ranked invite list and a max-diamond text, both fed by the InviteUserViewModel shared
 * with the host activity. onCreateView inflates the binding once and, only on that first pass,
 * sets up the RecyclerView and starts collecting the view model's flows. New lists from inviteList
 * go to the RankAdapter. A click callback from the adapter opens the share sheet when the host is
 * an InviteUserActivity with a share image.
 */
package com.jalralio.member_mine.ui.invite.fragment

import app.ui.lists.RankAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalralio.member_mine.ui.invite.InviteUserActivity
import app.mine.databinding.StateTextRecyclerBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import res.R
import resource.getFormatString
import app.router.Router
import text.isNullOrEmpty
import invite.InviteUserViewModel

/**
 * 月度邀请Fragment
 */
class MonthInviteFragment : Fragment() {

    internal var binding: StateTextRecyclerBinding? = null

    /**
     * Scoped to the activity, so it is the same instance that InviteUserActivity and other
     * fragments of that activity get.
     */
    internal val mViewModel: InviteUserViewModel by activityViewModel()

    /**
     * The callback does nothing unless the host is an InviteUserActivity with a non-empty
     * shareImage. It also does nothing unless the router returns a BottomSheetDialogFragment for
     * "/share/share_app".
     */
    internal val adapter by lazy {
        RankAdapter {
            (activity as? InviteUserActivity)?.let {
                if (!it.shareImage.isNullOrEmpty()) {
                    (Router.buildFragment(
                        "/share/share_app",
                        "share_image" to it.shareImage,
                        "invite_url" to it.inviteUrl
                    ) as? BottomSheetDialogFragment)?.show(it.supportFragmentManager, "ShareAppDialog")
                }
            }
        }
    }
    /**
     * 初始化数据监听
     */
    private fun initData() {
        // The two child launches let both flows collect at the same time; a collect that never
        // ends would otherwise block the one after it.
        lifecycleScope.launch {
            launch {
                mViewModel.inviteList.collect {
                    adapter.submitList(it)
                }
            }
            launch {
                mViewModel.userInfo.collect {
                    // A null userInfo is skipped, so the last shown text stays.
                    it?.let { info ->
                        binding?.stateText?.text =
                            getFormatString(R.string.invite_max_diamond, info.maxDiamond)
                    }
                }
            }
        }
    }


    /**
     * 初始化视图
     */
    private fun initView() {
        binding?.apply {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // initView and initData run only on first inflation, so a later view recreation starts no
        // duplicate collectors.
        if (binding == null) {
            binding = StateTextRecyclerBinding.inflate(inflater, container, false)
            initView()
            initData()
        }
        return binding?.root
    }
}
