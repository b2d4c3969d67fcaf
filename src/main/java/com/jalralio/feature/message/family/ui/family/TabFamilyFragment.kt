/*
 * Hosts the family tab. It builds its view once, then, while resumed, asks FamilySquareViewModel
 * to fetch the family page and collects familyListState. Each success result decides whether the
 * user has joined a family (type 1) or not (type 0). That type picks which child fragment fills
 * fragmentContainer and whether the create-family image is shown. The child swap goes through
 * setCurrentFamilyType, while the remaining overrides only forward lifecycle events to the Sensors
 * analytics tracker.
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
import app.family.FamilyLogger
import app.family.FamilyStrings
import app.family.Ids
import app.family.square.FamilySquareViewModel
import app.binding7.FragmentHostBinding
import app.core2.ToastUtils
import app.core2.setSafeClickListener
import i18n.getFragmentString
import app.result.ListResult
import app.util2.AppUtils
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

open class TabFamilyFragment : Fragment() {

    private val TAG: String = TabFamilyFragment::class.java.simpleName

    private var _binding: FragmentHostBinding? = null
    /**
     * Non-null accessor that is valid only after onCreateView has inflated the binding; reading it
     * earlier throws.
     */
    private val binding get() = _binding!!

    private val mFamilyMineViewModel: FamilySquareViewModel by viewModel()
    /**
     * Set from familyTypeState in initDate; setCurrentFamilyType returns early when an incoming
     * type equals this value.
     */
    private var mCurrentFamilyType: Int = -1
    private var mHasJoinedFamily: Boolean = false
    /**
     * Filled from each success result; until the first one arrives, taps on imageView show the
     * denial toast.
     */
    private var mCanCreateFamily: Boolean = false
    /**
     * Passed to the square fragment, with null turned into an empty string.
     */
    private var mRankUrl: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        FamilyLogger.logger.d(TAG, "onCreateView")
        // 复用已创建的视图,只在第一次时初始化
        if (_binding == null) {
            FamilyLogger.logger.d(TAG, "_binding == null")
            _binding = FragmentHostBinding.inflate(inflater, container, false)
            initDate()
            initView()
            initViewModel()
        }
        return _binding?.root
    }

    private fun initDate() {
        // Reads the current value synchronously, before the collector starts, so the first success
        // result has something to compare against.
        mCurrentFamilyType = mFamilyMineViewModel.familyTypeState.value

    }

    private fun initView() {
        binding.imageView.setSafeClickListener {
            if (mCanCreateFamily) {
                FamilyCreateActivity.start(requireContext())
            } else {
                ToastUtils.showToastText(getFragmentString(FamilyStrings.createFamilyDenied))
            }
        }
    }

    private fun initViewModel() {
        lifecycleScope.launch {
            // The block restarts each time the fragment reaches RESUMED and is cancelled when it
            // drops below that state, so the page is fetched again on every resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {

                // The fetch runs in a child coroutine so that the collect below starts at once and
                // sees the states the fetch emits.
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
     * Suspends because the success branch delays before hiding the loading view.
     */
    private suspend fun handleListState(state: ListResult) {
        FamilyLogger.logger.d(TAG, "handleListState: ${state.javaClass.simpleName}")
        when (state) {
            ListResult.ListLoading -> {
                // 显示加载界面
                binding.loadingView.show()
            }

            is ListResult.ListSuccess -> {
                mCanCreateFamily = state.canCreateFamily
                mRankUrl = state.rankUrl
                mHasJoinedFamily = state.items.isNotEmpty()
                // Example: one item with id 42 gives type 1 and familyId 42; an empty list gives
                // type 0 and familyId 0.
                val type = if (mHasJoinedFamily) 1 else 0
                try {
                    val familyId = state.items.getOrNull(0)?.id ?: 0
                    setCurrentFamilyType(type, familyId)
                } catch (e: Exception) {
                }
                if (mHasJoinedFamily) {
                    // 隐藏创建家族入口
                    binding.imageView.visibility = View.GONE
                } else {
                    // 显示创建家族入口
                    binding.imageView.visibility = View.VISIBLE
                }
                // Keeps the loading view up for 500 ms after the child transaction is committed;
                // collection of further states waits for this.
                delay(500)
                // 隐藏加载界面
                binding.loadingView.hide()

            }

            is ListResult.ListError -> {
                FamilyLogger.logger.e(TAG, "handleListState: ${state.message}")
                binding.loadingView.hide()
            }
        }
    }

    private fun setCurrentFamilyType(type: Int, familyId: Int = 0) {
        // Transactions are committed only while the fragment is alive and its child manager has
        // not saved state, since commit after state save throws IllegalStateException.
        if (AppUtils.isFragmentAlive(this) && !childFragmentManager.isStateSaved) {
            FamilyLogger.logger.d(TAG, "type: $type    mCurrentFamilyType: $mCurrentFamilyType")
            if (type == mCurrentFamilyType) return
            mFamilyMineViewModel.setCurrentFamilyType(if (mHasJoinedFamily) 1 else 0)

            val fragment = if (type == 0) {
                FamilySquareFragment.newInstance(mRankUrl ?: "")
            } else {
                FamilyHomePageFragment.newInstance(
                    familyId = familyId,
                    source = "family_tab",
                    roomId = 0L
                )
            }
            // For type 0, any attached fragment tagged FamilyHome is removed and the square
            // fragment is added as FamilySquare; type 1 does the reverse.
            val tag = if (type == 0) "FamilyHome" else "FamilySquare"
            val otherTag = if (type == 0) "FamilySquare" else "FamilyHome"

            val fragmentDialog: Fragment? = childFragmentManager.findFragmentByTag(tag)
            // 判断Fragment是否已经添加过,如果已经add了,就移除
            if (fragmentDialog != null && fragmentDialog.isAdded) {
                childFragmentManager.beginTransaction()
                    .remove(childFragmentManager.findFragmentByTag(tag)!!)
                    .commit()
            }
            val aloneFragmentDialog: Fragment? = childFragmentManager.findFragmentByTag(otherTag)
            // Adds only when no fragment with otherTag is attached, so repeated results of one
            // type do not stack copies; the newly built fragment is then unused.
            if (aloneFragmentDialog == null || !aloneFragmentDialog.isAdded) {// 如果没有添加进来,就add进来
                childFragmentManager.beginTransaction()
                    .add(
                        binding.fragmentContainer.id,
                        fragment,
                        otherTag
                    )
                    .commit()
            }
        }
    }

    /**
     * Each override calls super first, then reports the event to FragmentTrackHelper.
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
