/*
 * Shows a contribution list in a bottom-sheet dialog, configured from string arguments that are
 * read lazily. onCreateView inflates the binding once, wires the list and starts collecting the
 * view model's state. Each state toggles the loading view, list contents and empty view. The view
 * model is built with the room id. The adapter's follow callback forwards the clicked id together
 * with this dialog's room, live, mode, recommend and source values. onStart sizes the sheet after
 * layout, and show adds the fragment only when it is not already added.
 */
package com.jalralio.feature.live.daily.contribution

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.contribution.AbsContributionBinding
import app.util2.dpToPx
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obrovan.core.uikit.containers.BaseBottomDialogFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import contribution.ContributionState
import di.ContributionViewIds
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.router.Router
import ui.contribution.ContributionAdapter
import viewmodel3.ContributionViewModel

class ContributionDialog : BaseBottomDialogFragment() {

    private var binding: AbsContributionBinding? = null
    /**
     * The delegate resolves on first access, so arguments must be set before the view model is
     * first touched.
     */
    private val viewModel: ContributionViewModel by viewModel { parametersOf(roomId) }
    /**
     * Only the exact strings "true" and "false" parse, so "True" or a missing key gives false.
     */
    private val isHost by lazy { arguments?.getString("isHost")?.toBooleanStrictOrNull() ?: false }
    /**
     * Non-numeric or missing values fall back to 0, so "abc" gives 0L.
     */
    private val roomId by lazy { arguments?.getString("roomId")?.toLongOrNull() ?: 0L }
    private val url by lazy { arguments?.getString("url").orEmpty() }
    private val liveId by lazy { arguments?.getString("liveId")?.toLongOrNull() ?: 0L }
    private val mode by lazy { arguments?.getString("mode")?.toIntOrNull() ?: 0 }
    private val recommendKey by lazy { arguments?.getString("recommendKey").orEmpty() }
    private val source by lazy { arguments?.getString("source").orEmpty() }

    private val adapter: ContributionAdapter by lazy {
        // The lambda parameter shadows the roomId property, which is why the dialog's own room is
        // passed as this.roomId.
        ContributionAdapter(isHost) { roomId ->
            viewModel.follow(roomId, mode, this.roomId, liveId, recommendKey, source)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reuses the cached root if one exists, so initView and initData run only on the first
        // inflation.
        return binding?.root ?: run {
            binding = AbsContributionBinding.inflate(inflater, container, false)
            initView()
            initData()
            binding?.root
        }
    }

    private fun initData() {
        lifecycleScope.launch {
            // Collection runs in the fragment's lifecycleScope and is cancelled when the fragment
            // is destroyed.
            viewModel.uiState1.collect {
                when (it) {
                    is ContributionState.Loading -> {
                        binding?.loadingView?.show()
                    }

                    is ContributionState.Success -> {
                        binding?.loadingView?.hide()
                        adapter.submitList(it.data)
                    }

                    is ContributionState.Empty -> {
                        binding?.loadingView?.hide()
                        binding?.emptyContribution?.root?.isVisible = true
                    }
                }
            }
        }

    }

    private fun initView() {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        binding?.recyclerView?.adapter = adapter
        // Only hosts see the container that opens the web page.
        binding?.container?.isVisible = isHost
        binding?.container?.setOnClickListener {
            if (url.isNotEmpty()) {
                val fragment = Router.navigateWithParams(
                    path = "/web/web_dialog",
                    "page_url" to url,
                    "page_transparent" to true
                ) as? DialogFragment
                // Shown on childFragmentManager so the web dialog is nested in this one, with the
                // route path as its tag. If the router result is not a DialogFragment, the cast
                // yields null and nothing opens.
                fragment?.show(childFragmentManager, "/web/web_dialog")

            }
            // Click tracking runs on every click, whether or not a page opened.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog as? BottomSheetDialog
        // Fixes the sheet container at 360 dp tall.
        dialog?.findViewById<View?>(ContributionViewIds.bottomSheet)?.let {
            it.layoutParams?.height = dpToPx(360)
        }
        // Posted so it runs once the view is attached and measured, when its parent's
        // CoordinatorLayout params are available.
        view?.post {
            val parent = view?.parent as? View ?: return@post
            val params = parent.layoutParams as? CoordinatorLayout.LayoutParams
            val behavior = params?.behavior
            val bottomBehavior = behavior as? BottomSheetBehavior<*>
            bottomBehavior?.isHideable = false
            // Peek height matches the content's measured height, so the collapsed sheet shows all
            // of it. It is 0 if the view is gone.
            bottomBehavior?.peekHeight = view?.measuredHeight ?: 0
            parent.setBackgroundColor(Color.TRANSPARENT)
        }

    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Adds the fragment in its own transaction instead of calling super.show. A repeat call
        // while it is added does nothing.
        if (!isAdded && dialog == null) {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        }
    }
}
