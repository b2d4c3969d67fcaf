/*
 * Shows a member's honor section: a titles grid and a gifts grid for the member whose id comes
 * from the "target_id" argument. The view model is built with that id. The first onCreateView
 * inflates the binding and starts collecting the view model's state flow, and onResume asks the
 * view model to reload. Each emitted state switches between the error, empty and wall views, and
 * tapping a wall or its items opens a full-page activity for the same id. Between onCreateView and
 * onDestroy the fragment listens on an event bus for height events addressed to that id.
 */
package com.jalralio.feature.member.privileges.ui.honor

import adapter.ActionAdapter
import adapter.TitleAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.base.EventBusUtil
import app.community.MemberHonorState
import databinding.FragmentMemberHonorBinding
import app.log4.LogFacade
import app.dalrolix.MemberHonorViewModel
import com.jalralio.feature.foundation.event.EvenSetPostMinHeight
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MemberHonorFragment : Fragment() {

    private val TAG: String = MemberHonorFragment::class.java.simpleName

    /**
     * Falls back to an empty string when there are no arguments or no "target_id" key, and that
     * string is still passed to the view model and the activities.
     */
    val targetId by lazy { arguments?.getString("target_id") ?: "" }
    /**
     * Resolved lazily, so the id is read from the arguments only on first use.
     */
    private val viewModel: MemberHonorViewModel by viewModel {
        parametersOf(targetId)
    }

    private val titleAdapter by lazy {
        TitleAdapter {
            val intent = Intent(requireContext(), DalroLixActivity::class.java)
            intent.putExtra("target_id", targetId)
                requireContext().startActivity(intent)
        }
    }
    private val giftAdapter by lazy {
        ActionAdapter {
            val intent = Intent(requireContext(), GiftWallActivity::class.java)
            intent.putExtra("target_id", targetId)
            requireContext().startActivity(intent)
        }
    }

    var binding: FragmentMemberHonorBinding? = null

    private fun initData() {
        lifecycleScope.launch {
            viewModel.honorDataFlow.collect { honorState ->

                handleState(honorState)
            }
        }
    }

    /**
     * Suspends only because it is called from inside the collector coroutine.
     */
    private suspend fun handleState(state: MemberHonorState) {
        when (state) {
            is MemberHonorState.Success -> {
                val honorData = state.data
                binding?.apply {
                    errorView.hide()
                    emptyView.visibility = View.GONE
                    // 称号墙
                    val titleWall = honorData.titleWall
                    // A null wall leaves its section at whatever visibility the layout gives it. A
                    // non-null wall gets a 3-column grid, while the gift wall gets 4 columns.
                    if (titleWall != null) {
                        rootTitle.visibility = View.VISIBLE
                        rv.layoutManager = GridLayoutManager(requireContext(), 3)
                        rv.adapter = titleAdapter
                        titleAdapter.submitList(titleWall.list)
                        title.text = titleWall.total.toString()
                        rootTitle.setOnClickListener {
                            Intent(requireContext(), DalroLixActivity::class.java).apply {
                                putExtra("target_id", targetId)
                                requireContext().startActivity(this)
                            }
                        }
                    }
                    // 礼物墙
                    val giftWall = honorData.giftWall
                    if (giftWall != null) {
                        rootGift.visibility = View.VISIBLE
                        rvGift.layoutManager = GridLayoutManager(requireContext(), 4)
                        rvGift.adapter = giftAdapter
                        giftAdapter.submitList(giftWall.list)
                        gift.text = giftWall.total.toString()
                        rootGift.setOnClickListener {
                            Intent(requireContext(), GiftWallActivity::class.java).apply {
                                putExtra("target_id", targetId)
                                requireContext().startActivity(this)
                            }
                        }
                    }
                }
            }

            is MemberHonorState.Loading -> {
                binding?.errorView?.show()
            }

            is MemberHonorState.Empty -> {
                binding?.errorView?.hide()
                binding?.emptyView?.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The binding outlives the view and is reused when the view is recreated. Inflation and
        // the flow collector are therefore set up only on the first call, so each emission runs
        // handleState once.
        if (binding == null) {
            binding = FragmentMemberHonorBinding.inflate(inflater, container, false)
            initData()
        }
        EventBusUtil.register(this)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the title or gift activities, so the
        // collector receives freshly loaded state.
        viewModel.loadHonorData()
    }


    /**
     * Starts far below any real height so the first matching event is always applied.
     */
    private var mMinHeight = -1000
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setMinHeight(event: EvenSetPostMinHeight) {
        LogFacade.debug(TAG, event.targetId + "    " + event.height)
        // Events for other members are ignored. After the first event, only a larger height is
        // applied: events of 500 then 400 set minimumHeight to 300 and keep it there.
        if (targetId == event.targetId) {
            if (event.height > mMinHeight) {
                mMinHeight = event.height
                binding?.rv2?.minimumHeight = event.height - 200
            }
        }
    }
}
