/*
 * Shows a bottom sheet with one member's contribution summary above a ranked contribution list.
 * onCreateView inflates the binding, attaches the list adapter, then starts collectors on the view
 * model's two flows. The contributions flow fills the header with avatar, nickname, contribution
 * value and level badge, while the rank-state flow feeds the list adapter. The binding must be
 * assigned before initView and initViewModel run, because both read it through the non-null
 * accessor.
 */
package com.jalralio.feature.message.family.ui.contribution

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.badge.ProgressBadgeBinder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import contributions.FamilyContributionAdapter
import contributions.FamilyContributionViewModel
import app.binding7.UserProfileBinding
import family.R
import kotlinx.coroutines.launch
import member.bindAvatar
import org.koin.androidx.viewmodel.ext.android.viewModel
import rank.state.RankState

internal class FamilyContributionsDialogFragment : BottomSheetDialogFragment() {

    private var _binding: UserProfileBinding? = null

    /**
     * Throws a NullPointerException if read while _binding is null, such as before onCreateView
     * assigns it.
     */
    val binding: UserProfileBinding
        get() = _binding!!

    val viewModel: FamilyContributionViewModel by viewModel()

    private val mAdapter = FamilyContributionAdapter()

    /**
     * Builds the dialog with the family bottom sheet theme rather than the default style.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.FamilyBottomSheetTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = UserProfileBinding.inflate(layoutInflater)
        initView()
        initViewModel()
        return _binding?.root
    }

    private fun initView() {
        binding.contributionListRv.adapter = mAdapter
        // Re-apply the layout params so the list gets a new layout pass
        binding.contributionListRv.layoutParams =
            (binding.contributionListRv.layoutParams as ConstraintLayout.LayoutParams)
    }

    private fun initViewModel() {
        lifecycleScope.launch {
            // The block starts once the lifecycle reaches CREATED and is cancelled when the
            // lifecycle drops below it, which is on destroy, so both collectors stop with the
            // fragment.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Each flow runs in its own child coroutine because collect suspends; a second
                // collect in the same coroutine would not start until the first flow completed.
                launch {
                    viewModel.contributions.collect {
                        binding.avatarView.bindAvatar(it.member)
                        binding.actionText.text = it.member.nickname
                        binding.subtitleText.text = it.contribution.toString()
                        ProgressBadgeBinder.bindLevel(binding.rankIv, binding.rankTv, it.rank)
                    }
                }

                launch {
                    viewModel.rankStates.collect {
                        handleContributionRankListState(it)
                    }
                }
            }
        }
    }

    /**
     * Only Success changes the list; Loading, Error and any other state keep the list that was
     * last submitted.
     */
    fun handleContributionRankListState(state: RankState) {
        when(state) {
            is RankState.Loading -> {}
            is RankState.Success -> {
                mAdapter.submitList(state.rankList)
            }
            is RankState.Error -> {}
            else -> {}
        }
    }
}
