/*
 * Bottom sheet dialog that lists social goals from the app config and marks the one whose id was
 * passed in the arguments as selected. The list is built lazily from the config, shown through a
 * SelectionAdapter, and the checked item is handed to onClickSocialGoals when the state text is
 * tapped. Tapping the header dismisses the sheet.
 */
package com.jalralio.member.profile.ui.edit.dialog

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.config3.AppRuntime
import app.model2.MemberEditItem
import app.ui.adapter2.SelectionAdapter
import app.ui.binding.RecyclerListBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obrovan.core.uikit.containers.BaseBottomDialogFragment

class SocialGoalsDialog: BaseBottomDialogFragment() {
    private var _binding: RecyclerListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding: RecyclerListBinding
        get() = _binding!!

    /**
     * Null only when there are no arguments; if the key is missing, getInt returns 0.
     */
    private val socialGoalsId by lazy { arguments?.getInt("KEY_SOCIAL_GOALS_ID") }
    private val adapter by lazy { SelectionAdapter { } }
    private val data by lazy {
        AppRuntime.store.config.socialGoalsConfig?.map {
            // Missing or non-numeric ids become 0, so they match a selection id of 0.
            val id = it.id?.toIntOrNull() ?: 0
            MemberEditItem(id = id, name = it.name ?: "", desc = it.desc?:"", icon = it.icon ?:"", selected = socialGoalsId == id)
        }?: emptyList()
    }

    /**
     * Called only when the adapter reports a checked item; it is left null until the caller sets
     * it.
     */
    var onClickSocialGoals: ((item: MemberEditItem) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = RecyclerListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        //配置底部弹窗行为，并将容器背景设为透明
        getView()?.post {
            val parent = view?.parent as? View
            val layoutParams = parent?.layoutParams as? CoordinatorLayout.LayoutParams
            val behavior = layoutParams?.behavior
            (behavior as? BottomSheetBehavior<*>)?.apply {
                this.isHideable = false
                this.peekHeight = getView()?.measuredHeight ?: 0
            }
            parent?.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        binding.headerView.setOnClickListener { dismiss() }
        binding.stateTextView.setOnClickListener {
            adapter.getCheckedItem()?.let { onClickSocialGoals?.invoke(it) }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        adapter.submitList(data)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Prevents adding the same fragment twice. commitAllowingStateLoss also lets it show after
        // the host's state was saved.
        if (!isAdded && dialog == null) {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        }
    }
}
