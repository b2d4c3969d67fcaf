/*
 * Shows a list of applying members and lets the user accept or reject each one. onCreate inflates
 * the binding, fills familyId through Router.inject, pads the root for the system bars, wires up
 * the adapter and back button, and then starts collecting two view-model flows. applyStateFlow
 * drives the list contents, the placeholder and the loading view. applyEventFlow reports the
 * progress of an accept or reject. Both flows share the one loading view, so whichever state
 * arrives last decides whether it is shown.
 */
package com.jalralio.feature.message.family.ui.apply

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import app.binding7.RecyclerPlaceholderBinding
import family.apply.ui.FamilyApplyAdapter
import family.apply.ui.FamilyApplyViewModel
import app.family.FamilyLogger
import app.family.state.FamilyActionState
import app.family.state.FamilyApplyState
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.router.Router
import app.statusbar.applyWindowStyle

class FamilyApplyListActivity : AppCompatActivity() {
    private val viewModel by viewModel<FamilyApplyViewModel>()
    private var _binding: RecyclerPlaceholderBinding? = null
    /**
     * Non-null accessor that throws NullPointerException if it is read before onCreate assigns
     * _binding.
     */
    private val binding get() = _binding!!
    private var adapter: FamilyApplyAdapter? = null

    /**
     * FamilyApplyListActivityInjection fills this from the "family_id" variable when that value is
     * non-null; otherwise it stays null.
     */
    var familyId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the string replacement is registered before any view is
        // inflated; onDestroy removes this context again.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        _binding = RecyclerPlaceholderBinding.inflate(layoutInflater)
        // familyId is only filled from here on, which is why it is logged at the end of onCreate.
        Router.inject(this)
        // Must follow inflation because it reads binding.root, and the getter throws while
        // _binding is null.
        setupWindowInsets()
        setContentView(binding.root)
        setupAdapter()
        setupBackButton()
        // Runs after setupAdapter so that adapter exists when the first member list arrives;
        // otherwise adapter?.submitList would drop that list silently.
        initViewModel()

        FamilyLogger.get().v(TAG, "onCreate :: familyId = $familyId")
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }

    private fun renderListState(state: FamilyApplyState) {
        when (state) {
            FamilyApplyState.LoadingState -> {
                binding.loadingView.show()
            }

            is FamilyApplyState.ApplyMembersState -> {
                binding.loadingView.hide()
                // An empty list shows placeholder type 0 but is still submitted, which clears any
                // rows shown earlier.
                if (state.members.isEmpty()) {
                    binding.placeholderView.visibility = View.VISIBLE
                    binding.placeholderView.setPlaceholderType(0)
                } else {
                    binding.placeholderView.visibility = View.GONE
                }
                adapter?.submitList(state.members)
            }

            is FamilyApplyState.ErrorState -> {
                binding.loadingView.hide()
                // Keeps the adapter's current rows and overlays placeholder type 3 with the error
                // message.
                binding.placeholderView.visibility = View.VISIBLE
                binding.placeholderView.setPlaceholderType(3)
                binding.placeholderView.setPlaceholderDescription(state.message)
            }
        }
    }

    private fun renderApplyResult(state: FamilyActionState) {
        when (state) {
            FamilyActionState.ActionLoadingState -> {
                // Uses the same loadingView as the list states, so a finishing action can hide the
                // indicator while the list is still loading.
                binding.loadingView.show()
            }

            is FamilyActionState.ActionDoneState -> {
                binding.loadingView.hide()
            }

            is FamilyActionState.ActionErrorState -> {
                binding.loadingView.hide()
                // Action failures are only logged; nothing is shown to the user.
                FamilyLogger.get().e(TAG, "handleApplyResultState: ${state.message}")
            }
        }
    }

    private fun setupBackButton() {
        binding.button.setOnClickListener { finish() }
    }

    private fun setupAdapter() {
        // Accept is sent as 1 and reject as 2, and a null memberId becomes 0; for example,
        // rejecting member 42 calls dealFamilyApply(42, 2).
        adapter = FamilyApplyAdapter { memberId, targetId, accept ->
            viewModel.dealFamilyApply(memberId ?: 0, if (accept) 1 else 2)
        }
        binding.recyclerView.adapter = adapter
    }

    private fun initViewModel() {
        lifecycleScope.launchWhenCreated {
            // Each collect suspends for as long as its flow runs, so the two collectors need
            // separate child coroutines to run side by side.
            launch {
                viewModel.applyStateFlow.collect { renderListState(it) }
            }

            launch {
                viewModel.applyEventFlow.collect { renderApplyResult(it) }
            }
        }
    }

    /**
     * Applies the window style and pads the root view by the window insets.
     */
    private fun setupWindowInsets() {
        applyWindowStyle(true)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v: View, insets: WindowInsetsCompat ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom)
            // Returns the insets unconsumed so child views still receive them; each dispatch
            // replaces the padding rather than adding to it.
            insets
        }
    }

    companion object {
        private const val TAG = "FamilyApplyListActivity"
        fun start(context: Context, familyId: String?) {
            val intent = Intent(context, FamilyApplyListActivity::class.java)
                .apply {
                    // familyId may be null; it is put under the "family_id" key in either case.
                    putExtra("family_id", familyId)
                }
            context.startActivity(intent)
        }
    }
}
