/*
 * Shows one of two child tabs, a family square or a family home page, depending on whether the
 * family list loaded by the shared FamilySquareViewModel has any entries. onCreateView builds the
 * view once and then wires the create button and the list collector. While the fragment is
 * resumed, it asks the view model to fetch the page and collects familyListState. Each success
 * updates the create permission, rank URL and joined flag, then swaps the child fragment by tag
 * and toggles the create button.
 */
package com.jalralio.feature.message.family.ui.family

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.core2.ToastUtils
import app.core2.setSafeClickListener
import app.binding7.FragmentHostBinding
import app.family.FamilyLogger
import app.family.FamilyStrings
import family.R
import app.i18n.I18nResources
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.result.ListResult
import app.util2.isFragmentAlive
import app.family.square.FamilySquareViewModel

class TabSubFamilyFragment : TabFamilyFragment() {

    private var _binding: FragmentHostBinding? = null

    private val binding get() = _binding!!

    private val TAG = TabSubFamilyFragment::class.java.simpleName

    private val mFamilyMineViewModel by viewModel<FamilySquareViewModel>()

    /**
     * Starts at -1 but is overwritten in initDate, so later comparisons use the view model's type
     * from that moment.
     */
    private var mCurrentFamilyType = -1
    private var mCanCreateFamily = false
    private var mRankUrl: String? = null
    private var mHasJoinedFamily = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        FamilyLogger.logger.d(TAG, "onCreateView")
        // The binding outlives view recreation, so the three init calls run once per fragment
        // instance and listeners and collectors are not registered twice.
        if (_binding == null) {
            FamilyLogger.logger.d(TAG, "_binding == null")
            _binding = FragmentHostBinding.inflate(
                inflater, container, false
            )
            initDate()
            initView()
            initViewModel()
        }
        return _binding?.root
    }

    private fun initDate() {
        mCurrentFamilyType = mFamilyMineViewModel.familyTypeState.value
    }

    private fun initView() {
        binding.imageView.setSafeClickListener {
            if (mCanCreateFamily) {
                FamilyCreateActivity.start(requireContext())
            } else {
                ToastUtils.showToastText(
                    I18nResources.getString(this@TabSubFamilyFragment, FamilyStrings.createFamilyDenied)
                )
            }
        }
    }

    private fun initViewModel() {
        lifecycleScope.launch {
            // The block restarts on every resume and is cancelled when the fragment drops below
            // RESUMED. The fetch runs in its own child coroutine so that collecting starts without
            // waiting for it.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    mFamilyMineViewModel.fetchFamilyPage()
                }
                mFamilyMineViewModel.familyListState.collect {
                    handleListState(it)
                }
            }
        }
    }

    /**
     * 这里处理 群列表的状态
     */
    private suspend fun handleListState(state: ListResult) {
        FamilyLogger.logger.d(TAG, "handleListState: ${state.javaClass.simpleName}")
        when (state) {
            ListResult.ListLoading -> {
                binding.loadingView.show()
            }

            is ListResult.ListSuccess -> {
                mCanCreateFamily = state.canCreateFamily
                mRankUrl = state.rankUrl
                mHasJoinedFamily = state.items.isNotEmpty()
                // For example, two items give type 1 with the first item's id, and an empty list
                // gives type 0 with id 0.
                val type = if (mHasJoinedFamily) {
                    1
                } else {
                    0
                }
                // Any exception from the swap is swallowed, so the button visibility and the
                // loader hide below still run.
                try {
                    val firstFamilyId = state.items.getOrNull(0)?.id
                    setCurrentFamilyType(type, firstFamilyId ?: 0)
                } catch (e: Exception) {
                }
                if (mHasJoinedFamily) {
                    // The create button shows only when no family has been joined.
                    binding.imageView.visibility = View.GONE
                } else {
                    binding.imageView.visibility = View.VISIBLE
                }

                // Keeps the loader up for 500 ms. Because this runs inside the collector, the next
                // list state waits until it ends.
                delay(500)
                binding.loadingView.hide()
            }

            is ListResult.ListError -> {
                FamilyLogger.logger.e(TAG, "handleListState: ${state.message}")
                binding.loadingView.hide()
            }

            else -> {
            }
        }
    }

    /**
     * type : 0, 1
     * familyId: 群聊ID
     */
    private fun setCurrentFamilyType(type: Int, familyId: Int = 0) {
        // Skips the swap when the fragment is not alive or its child state is already saved,
        // because commit() after onSaveInstanceState throws.
        if (!isFragmentAlive() || childFragmentManager.isStateSaved) {
            return
        }
        FamilyLogger.logger.d(TAG, "type: $type    mCurrentFamilyType: $mCurrentFamilyType")
        // mCurrentFamilyType is only assigned in initDate, so this returns whenever the result
        // matches the type read at creation.
        if (type == mCurrentFamilyType) {
            return
        }
        mFamilyMineViewModel.setCurrentFamilyType(if (mHasJoinedFamily) 1 else 0)

        val fragment: Fragment = if (type == 0) {
            // A missing rank URL is passed as an empty string.
            FamilySquareTabFragment.newInstance(mRankUrl ?: "")
        } else {
            FamilyHomePageTabFragment.newInstance(
                familyId,
                source = "family_tab",
                mRoomId = 0L
            )
        }

        val TAG_SHOW = if (type == 0) {
            "FamilySquare"
        } else {
            "FamilyHome"
        }
        val TAG_REMOVE = if (type == 0) {
            "FamilyHome"
        } else {
            "FamilySquare"
        }
        // The other tab is removed by tag, and the new one is added only if no added fragment
        // already holds the target tag, so repeated successes of the same type do not stack
        // fragments.
        val removeFragment = childFragmentManager.findFragmentByTag(TAG_REMOVE)
        if (removeFragment?.isAdded == true) {
            // 移除以前的fragment
            childFragmentManager
                .beginTransaction()
                .remove(childFragmentManager.findFragmentByTag(TAG_REMOVE)!!)
                .commit()
        }
        val showFragment = childFragmentManager.findFragmentByTag(TAG_SHOW)
        if (showFragment == null || !showFragment.isAdded) {
            childFragmentManager
                .beginTransaction()
                .add(R.id.mLayoutContainer, fragment, TAG_SHOW)
                .commit()
        }
    }
}
