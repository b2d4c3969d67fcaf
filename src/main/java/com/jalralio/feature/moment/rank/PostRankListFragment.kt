/*
 * Shows a post ranking list with daily and weekly tabs, each of which can switch between the
 * current and the previous period. onCreate reads the rank type argument and starts the first
 * load. onCreateView inflates the binding, attaches the adapter, starts collecting view-model
 * state and events, then wires the clicks. Every click updates rankDataType or the active tab's
 * previous flag, refreshes the footer title and calls loadData, which turns the current time into
 * a date for the view model. Success states put the first three items in the podium views and
 * items ranked above 3 in the adapter.
 */
package com.jalralio.feature.moment.rank

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.core2.TimeProvider
import app.core2.setSafeClickListener
import app.i18n.I18nResources
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.log.PostRankConfig
import app.log.PostRankViewModel
import app.log.RankDrawables
import postrank.RankStrings
import rank.adapter.RankListAdapter
import feature.binding.PostRankBinding
import rankstate.RankListState
import rankstate.RankMessage
import app.time.TimeFormatter

class PostRankListFragment : Fragment() {
    /**
     * The Koin delegate is lazy, so the string parameter is read from the fragment when the view
     * model is first accessed.
     */
    private val viewModel: PostRankViewModel by viewModel {
        parametersOf(I18nResources.getFragmentString(this, RankStrings.viewModelParam))
    }

    companion object {
        private val TAG = PostRankListFragment::class.java.simpleName
        const val ARG_KEY_PREVIOUS = "key_rank_PREVIOUS"
        const val ARG_KEY_TYPE = "key_rank_type"
    }

    private var _binding: PostRankBinding? = null
    /**
     * Throws if read before onCreateView has inflated _binding. The same binding is kept across
     * view recreations, since inflation only happens while it is null.
     */
    private val binding get() = _binding!!

    /**
     * Bundle.getInt returns 0 for a missing key, so a missing argument and missing arguments both
     * give 0.
     */
    private var rankType: Int = 0
    /**
     * Each tab keeps its own flag, so switching tabs restores that tab's previous or current mode.
     */
    private var isPreviousDaily: Boolean = false
    private var isPreviousWeek: Boolean = false

    // 0 = daily tab, 1 = weekly tab
    private var rankDataType: Int = 0

    private val mPostRankListAdapter: RankListAdapter = RankListAdapter()

    private fun initData() {
        rankType = arguments?.getInt(ARG_KEY_TYPE) ?: 0
        PostRankConfig.logger.d(TAG, "initData :: rankType = $rankType")
        // rankDataType is still 0 here, so the first request is for the current daily ranking.
        loadData(isPreviousDaily)
    }

    private fun initListener() {

        // Restyles both tabs before the reload, so the selected look follows rankDataType.
        binding.footerSubtitle.setSafeClickListener {
            binding.footerSubtitle.setTextColor(Color.parseColor("#ffffff"))
            binding.footerSubtitle.setBackgroundResource(RankDrawables.tabSelectedBackground)
            binding.footerAction.setTextColor(Color.parseColor("#ff303030"))
            binding.footerAction.setBackgroundResource(RankDrawables.tabUnselectedBackground)
            rankDataType = 0
            setRankPreviousText()
            loadData(isPreviousDaily)

        }
        binding.footerAction.setSafeClickListener {
            binding.footerAction.setTextColor(Color.parseColor("#ffffff"))
            binding.footerAction.setBackgroundResource(RankDrawables.tabSelectedBackground)
            binding.footerSubtitle.setTextColor(Color.parseColor("#ff303030"))
            binding.footerSubtitle.setBackgroundResource(RankDrawables.tabUnselectedBackground)
            rankDataType = 1
            setRankPreviousText()
            loadData(isPreviousWeek)
        }
        // Flips only the active tab's flag. For example, on the weekly tab with isPreviousWeek
        // false, a click sets it true, shows the previous-mode title and loads the previous week,
        // while isPreviousDaily stays unchanged.
        binding.footerLayout.setSafeClickListener {
            if (rankDataType == 0) {
                isPreviousDaily = !isPreviousDaily
            } else {
                isPreviousWeek = !isPreviousWeek
            }
            val isPrevious = if (rankDataType == 0) {
                isPreviousDaily
            } else {
                isPreviousWeek
            }
            setRankPreviousText()
            loadData(isPrevious)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initModel() {
        // Collection pauses below STARTED. Each flow gets its own child launch because collect
        // never returns, so a second collect in the same coroutine would never run.
        lifecycleScope.launchWhenStarted {
            // 数据
            launch {
                viewModel.state.collect { state ->
                    when (state) {
                        is RankListState.Success -> {
                            binding.loadingView.hide()
                            val items = state.items
                            // 头布局
                            if (items.isNotEmpty()) {
                                // The header is shown only when the ranking is empty.
                                binding.headerLayout.visibility = View.GONE
                            } else {
                                binding.headerLayout.visibility = View.VISIBLE
                            }
                            // The podium uses list positions 0 to 2. getOrNull passes null for any
                            // missing position, so a two-item list gives the third view null.
                            binding.firstRankView.setRankData(items.getOrNull(0))
                            binding.secondRankView.setRankData(items.getOrNull(1))
                            binding.thirdRankView.setRankData(items.getOrNull(2))
                            // The adapter gets items by their rank field, not their position, so
                            // the result depends on the rank values in the list.
                            mPostRankListAdapter.submitData(items.filter { it.rank > 3 })
                            // Restarted on every success with that state's countdown value.
                            viewModel.startCountDown(state.countDownTime)
                        }

                        is RankListState.Error -> {
                            binding.loadingView.hide()
                        }

                        is RankListState.Loading -> {
                            binding.loadingView.show()
                        }
                    }
                }
            }
            // 消息/刷新页面
            launch {
                viewModel.events.collect { event ->
                    when (event) {
                        is RankMessage.Refresh -> {
                            // Reloads with the active tab's mode, so a refresh does not reset a
                            // previous-period view.
                            val isPrevious = if (rankDataType == 0) isPreviousDaily else isPreviousWeek
                            loadData(isPrevious)
                        }

                        is RankMessage.Text -> {
                            // Nothing in this code hides emptyText again after a Text event.
                            binding.emptyText.visibility = View.VISIBLE
                            binding.emptyText.text = event.text
                        }
                    }
                }
            }
        }

    }

    private fun initView() {
        // The adapter is attached before initModel starts collecting, so the first submitData has
        // a list to fill.
        binding.rankList.adapter = mPostRankListAdapter
        setRankPreviousText()
    }

    private fun loadData(isPrevious: Boolean) {
        // The period (day or week, current or previous) comes from rankDataType and isPrevious.
        // TimeFormatter decides the string format.
        val date = TimeFormatter.formatRankTime(
            timestamp = TimeProvider.currentTimeMillis(),
            isPrevious = isPrevious,
            rankDataType = rankDataType
        )

        PostRankConfig.logger.i(TAG, "date = $date")
        viewModel.loadPostRankList(rankType, date = date)
    }

    private fun setRankPreviousText() {
        // The footer title always reflects the active tab's flag, so it must run after
        // rankDataType changes.
        val isPrevious = if (rankDataType == 0) {
            isPreviousDaily
        } else {
            isPreviousWeek
        }
        if (isPrevious) {
            binding.footerTitle.text = I18nResources.getFragmentString(this, RankStrings.previousModeText)
        } else {
            binding.footerTitle.text = I18nResources.getFragmentString(this, RankStrings.currentModeText)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        if (_binding == null) {
            _binding = PostRankBinding.inflate(inflater)
        }
        // Runs on every onCreateView call, so each view recreation adds another set of collectors
        // and listeners.
        initView()
        initModel()
        initListener()
        return _binding?.root
    }

    /**
     * This override and the lifecycle overrides below call super first, then forward the callback
     * to FragmentTrackHelper for analytics tracking.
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
