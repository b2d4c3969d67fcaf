/*
 * Bottom-sheet dialog that shows subscription details and lets the user subscribe to the target
 * given by the "targetId" argument. initData starts one coroutine per view-model flow. Each
 * coroutine hands values to a collector class that works through the shared binding field: info
 * fills the texts, success reports and may dismiss, pending dismisses, and loading toggles the
 * spinner.
 */
package com.jalralio.feature.member.privileges.ui.dorvelio.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obrovan.core.uikit.containers.BaseBottomDialogFragment
import app.databinding2.StateTextBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import resources.R
import dorvelio.SubscribeViewModel

/**
 * subscribeResult receives every value from the success flow, both true and false. A dialog that
 * the fragment manager restores is made with no arguments, so its subscribeResult does nothing.
 */
class SubscribeDialog(val subscribeResult: (Boolean) -> Unit = {}) : BaseBottomDialogFragment() {
    var binding: StateTextBinding? = null
    // Read lazily from arguments; a missing id becomes an empty string rather than null.
    private val targetId: String by lazy {
        arguments?.getString("targetId") ?: ""
    }

    // Koin creates this on first access with targetId as its parameter, so arguments must be set
    // before the view model is first used.
    val viewModel by viewModel<SubscribeViewModel> {
        parametersOf(
            targetId
        )
    }

    private fun initView() {

    }

    private fun initData() {
        // The child coroutines run concurrently, so collecting one flow does not block the others;
        // all are cancelled with the fragment's lifecycle.
        lifecycleScope.launch {
            launch {
                viewModel.subscribeInfoFlow.collect(SubscribeInfoCollector(this@SubscribeDialog))
            }
            launch {
                viewModel.success.collect(SubscribeResultCollector(this@SubscribeDialog))
            }
            launch {
                viewModel.pending.collect(DismissCollector(this@SubscribeDialog))
            }
            launch {
                viewModel.loadingFlow.collect(LoadingCollector(this@SubscribeDialog))
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This guard stops a second onCreateView from inflating again and starting duplicate
        // collectors.
        if (binding == null) {
            binding = StateTextBinding.inflate(inflater, container, false)
            initView()
            initData()
        }
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        //保证dialog展开到内容高度
        val bottomSheet = (dialog as? BottomSheetDialog)?.findViewById<View>(R.id.design_bottom_sheet)
        val layoutParams = bottomSheet?.layoutParams
        if (layoutParams != null) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        // Posted so the view has been measured first; peekHeight then equals the content's
        // measured height, and isHideable false stops the sheet from being swiped away.
        view?.post {
            val parent = view?.parent as? View
            val params = parent?.layoutParams as? CoordinatorLayout.LayoutParams
            val behavior = params?.behavior as? BottomSheetBehavior<*>
            behavior?.let {
                it.isHideable = false
                it.peekHeight = view?.measuredHeight ?: 0
            }
            // 隐藏掉 BottomSheetDialogFragment 父布局的背景颜色
            parent?.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Skips the add when the dialog is already added or showing, so repeated calls do not add
        // it twice; commitAllowingStateLoss lets the commit go through after state is saved.
        if (!isAdded && dialog == null) {
            manager.beginTransaction().apply {
                add(this@SubscribeDialog, tag)
                commitAllowingStateLoss()
            }
        }
    }
}
