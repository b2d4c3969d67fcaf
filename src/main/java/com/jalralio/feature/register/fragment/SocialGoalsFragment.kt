/*
 * Shows a one-choice list of social goals built from the runtime config, and records the chosen id
 * before moving to the next registration page. The view binding lives from onCreateView to
 * onDestroyView, and initView runs in onViewCreated to wire the list, the adapter and the next
 * button. The selection callback enables the next button. A click then reads the checked id from
 * the adapter and stores it in the inherited socialGoalsId property.
 */
package com.jalralio.feature.register.fragment

import app.ui.adapter2.SelectionAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.core2.ViewClickUtils
import com.obrovan.base.analysis.event.AlsScreen
import app.config3.AppRuntime
import app.model2.MemberEditItem
import feature.viewbinding.RegisterRecyclerBinding

class SocialGoalsFragment : BaseInfoFragment(), AlsScreen {

    private var _binding: RegisterRecyclerBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val mBinding get() = _binding!!

    /**
     * Built once on first use. An id that is missing or not numeric becomes 0, and null text
     * fields become empty strings. A missing config gives an empty list, and no item starts
     * selected.
     */
    private val data by lazy {
        AppRuntime.instance.store
            .config
            .socialGoalsConfig
            ?.map { bean ->
                MemberEditItem(
                    id = bean.id?.toIntOrNull() ?: 0,
                    name = bean.name ?: "",
                    desc = bean.desc ?: "",
                    icon = bean.icon ?: "",
                    selected = false,
                )
            }
            ?: emptyList()
    }

    private fun initView() {
        val binding = mBinding
        // The adapter runs this callback when a selection is made, and it turns the next button
        // on.
        val adapter = SelectionAdapter {
            binding.layoutNext.btnNext.isEnabled = true
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        adapter.submitList(data)
        ViewClickUtils.setSafeClickListener(binding.layoutNext.btnNext) {
            val checkedId = adapter.getCheckedId()
            // Stored in the inherited property before startNextPage, so the next page can read it.
            socialGoalsId = checkedId
            startNextPage()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = RegisterRecyclerBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    // AlsScreen 实现
    override val screenName: String get() = "社交目标页"
}
