/*
 * Shows the score panel for a group PK in a live room: member counts, team scores, a
 * red-versus-blue progress bar with a marker, the top three members of each team, and a countdown.
 * When the view is created, the fragment wires click handlers and starts two collectors. One reads
 * room PK state from the shared LiveRoomViewModel, which is found by walking up the parent
 * fragments; the other reads countdown states from the fragment's own PkViewModel. Each successful
 * PK state stores the rank page URL and, while a group PK is running, redraws the panel and passes
 * the remaining duration to startPkCountdown. Tapping a progress bar opens the rank page for that
 * team, and tapping an avatar asks the room view model to refresh for that member.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.jalralio.feature.live.game.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import app.core2.H5UrlBuilder
import app.core2.LiveH5ParamsBean
import app.core2.setSafeClickListener
import databinding.LivePkGroupScoreBinding
import app.ui.LOGGER as logger
import app.image.loadUrlOptions
import kotlinx.coroutines.launch
import live.base.LiveBaseModule
import app.live.pk.PkUiState
import liveroom.LiveRoomViewModel
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName
import viewmodel5.PkViewModel
import live.pk.PkRankBean
import pk.lanvotro.PkState
import app.route3.RouteDispatcher.dispatchUrl
import viewmodel.logTag
import vmstore.storeKeys

class PkGroupScoreFragment : Fragment() {
    companion object {
        /**
         * The bundle, which may be null, becomes the fragment's arguments unchanged.
         */
        fun newInstance(bundle: Bundle? = null) =
            PkGroupScoreFragment().apply { arguments = bundle }
    }

    /**
     * Runtime simple class name, used as the tag for the countdown log lines.
     */
    private val TAG: String = this::class.java.simpleName

    /**
     * Set on the first onCreateView and kept for later calls, so the same view tree is returned if
     * the view is created again.
     */
    private var _binding: LivePkGroupScoreBinding? = null
    /**
     * Non-null access to _binding; reading it before onCreateView has run throws a
     * NullPointerException.
     */
    val binding: LivePkGroupScoreBinding get() = _binding!!

    // Looks up the room view model held by an ancestor fragment; if no ancestor has it yet,
    // it is created in the nearest BaseLiveContainerFragment.
    val mRoomViewModel: LiveRoomViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Qualifier, extras producer and parameters are fixed to null. The lookup below therefore
        // always takes the store-key branch and builds extras from the fragment's defaults.
        val qualifier: Qualifier? = null
        val extrasProducer: (() -> CreationExtras)? = null
        val parameters: ParametersDefinition? = null
        // Debug logging happens only when the module config is in debug mode and Koin's logger
        // accepts DEBUG.
        if (LiveBaseModule.defaultConfig.debug) {
            val logger = getKoin().logger
            val message = "${logTag()}, shareViewModel:: class:${LiveRoomViewModel::class.simpleName}, qualifier:$qualifier,extrasProducer:$extrasProducer,parameters:$parameters"
            val level = Level.DEBUG
            if (logger.isAt(level)) {
                logger.display(level, message)
            }
        }
        val fragment: Fragment = this
        if (LiveBaseModule.defaultConfig.debug) {
            val logger = fragment.getKoin().logger
            val message = "${logTag()}, getSharedViewModel:: currentFragment:$fragment, targetViewModel:${LiveRoomViewModel::class.getFullName()}, qualifier:$qualifier,extrasProducer:$extrasProducer,parameters:$parameters"
            val level = Level.DEBUG
            if (logger.isAt(level)) {
                logger.display(level, message)
            }
        }
        // The search starts at the direct parent and moves upward; this fragment's own view model
        // store is never checked.
        var parentFragment = fragment.parentFragment
        var targetViewModel: ViewModel? = null
        while (parentFragment != null) {
            val viewModelStore = parentFragment.viewModelStore
            if (qualifier != null) {
                targetViewModel = viewModelStore.get(qualifier.value) as? LiveRoomViewModel
                if (LiveBaseModule.defaultConfig.debug) {
                    val logger = fragment.getKoin().logger
                    val message = "${logTag()}, getSharedViewModel:: by qualifier:$qualifier, currentFragment:$fragment,parent:$parentFragment, find targetViewModel:$targetViewModel"
                    val level = Level.DEBUG
                    if (logger.isAt(level)) {
                        logger.display(level, message)
                    }
                }
            } else {
                // If storeKeys returns null, this ancestor counts as holding no match. Every key
                // is visited without stopping, so if one store holds several LiveRoomViewModel
                // instances, the last one iterated is used.
                val keys = storeKeys(viewModelStore)
                if (keys != null) {
                    for (key in keys) {
                        val value = viewModelStore.get(key as String)
                        if (LiveBaseModule.defaultConfig.debug) {
                            val logger = fragment.getKoin().logger
                            val message = "${logTag()}, getSharedViewModel:: currentFragment:$fragment, targetViewModel:${LiveRoomViewModel::class.getFullName()},parent:$parentFragment,key:$key,value:$value"
                            val level = Level.DEBUG
                            if (logger.isAt(level)) {
                                logger.display(level, message)
                            }
                        }
                        if (value is LiveRoomViewModel) {
                            targetViewModel = value
                        }
                    }
                }
            }
            // With no match, a BaseLiveContainerFragment ancestor gets a new LiveRoomViewModel
            // created in its own store and Koin scope. The walk still moves up one level. If the
            // grandparent's store already holds a LiveRoomViewModel, that one replaces the new
            // one; otherwise the next pass finds targetViewModel set and breaks.
            if (targetViewModel == null) {
                if (parentFragment is BaseLiveContainerFragment) {
                    val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
                    targetViewModel = resolveViewModel(
                        LiveRoomViewModel::class,
                        viewModelStore,
                        extras = extras,
                        qualifier = qualifier,
                        scope = parentFragment.getKoinScope(),
                        parameters = parameters
                    )
                }
                parentFragment = parentFragment.parentFragment
                continue
            }
            if (LiveBaseModule.defaultConfig.debug) {
                val logger = fragment.getKoin().logger
                val message = "${logTag()}, getSharedViewModel:: currentFragment:$fragment, find the targetModel:$targetViewModel from $parentFragment; break"
                val level = Level.DEBUG
                if (logger.isAt(level)) {
                    logger.display(level, message)
                }
            }
            break
        }
        // Reached when no ancestor holds the view model and none is a BaseLiveContainerFragment,
        // for example when this fragment is attached directly to an activity.
        if (targetViewModel == null) {
            throw IllegalStateException("$fragment can not find sharedViewModel:${LiveRoomViewModel::class.getFullName()}")
        }
        targetViewModel as LiveRoomViewModel
    }

    /**
     * Koin view model owned by this fragment; it supplies the countdown flow.
     */
    val viewModel: PkViewModel by viewModel()

    /**
     * Base URL of the rank page. It stays empty until the first successful PK state, and each
     * later success replaces it, with null mapped to empty.
     */
    private var mPkRankUrl = ""

    private var mTeamType = ""

    /**
     * Both progress bars open the same rank page, and only the team_type extra differs. Room
     * fields are read from a fresh snapshot at click time; a null snapshot turns each field into
     * the string "null" through Kotlin's nullable toString.
     */
    private fun initListener() {
        //团队PK排行榜
        binding.pkBlueProgressIv.setSafeClickListener {
            dispatchUrl(
                H5UrlBuilder.appendParams(
                    mPkRankUrl,
                    LiveH5ParamsBean(
                        roomId = mRoomViewModel.currentRoomSnapshot()?.roomId.toString(),
                        liveId = mRoomViewModel.currentRoomSnapshot()?.liveId.toString(),
                        mode = mRoomViewModel.currentRoomSnapshot()?.mode.toString(),
                        sceneType = "live_room",
                        extra = mapOf(
                            "team_type" to "blue"
                        )
                    )
                )
            )
        }

        binding.pkRedProgressIv.setSafeClickListener {
            dispatchUrl(
                H5UrlBuilder.appendParams(
                    mPkRankUrl,
                    LiveH5ParamsBean(
                        roomId = mRoomViewModel.currentRoomSnapshot()?.roomId.toString(),
                        liveId = mRoomViewModel.currentRoomSnapshot()?.liveId.toString(),
                        mode = mRoomViewModel.currentRoomSnapshot()?.mode.toString(),
                        sceneType = "live_room",
                        extra = mapOf(
                            "team_type" to "red"
                        )
                    )
                )
            )
        }
    }

    private fun initViewModule() {
        // The collectors start when the view lifecycle reaches STARTED, are suspended while it is
        // below that, and are cancelled when the view lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Two child coroutines let the room PK state and the countdown be collected
            // independently; a single sequential collect would never reach the second one.
            launch {
                mRoomViewModel.pkInfoState.collect {
                    handlePkState(it)
                }
            }

            launch {
                viewModel.selectionFlow.collect {
                    logger.debug(TAG, "pkDurationState :: ${it::class.simpleName}")
                    // Only Duration states change the text; all other states are only logged.
                    if (it is PkState.Duration) {
                        binding.pkDurationTv.setText(it.pkDuration)
                    }
                }
            }
        }
    }

    /**
     * Error and Loading leave the panel as it is, still showing whatever the last success drew.
     */
    fun handlePkState(state: PkUiState) {
        when (state) {
            is PkUiState.Error -> {

            }

            PkUiState.Loading -> {

            }

            is PkUiState.Success -> {
                // Stored for every success, even when the PK is not a running group PK, so clicks
                // always use the latest URL.
                mPkRankUrl = state.data.pkRankUrl ?: ""

                // Everything below runs only for a running group PK. Any missing group info, team
                // or field falls back to 0 or an empty list.
                if (state.data.isGroupPk() && state.data.isPkRunning()) {
                    val redMemberCount =
                        state.data.pkGroupInfo?.redTeam?.memberCount ?: 0
                    val blueMemberCount =
                        state.data.pkGroupInfo?.blueTeam?.memberCount ?: 0
                    // With 3 red and 2 blue members this shows "3 vs 2", red first.
                    binding.pkMemberCountTv.text = "$redMemberCount vs $blueMemberCount"

                    val redScore = state.data.pkGroupInfo?.redTeam?.pkScore ?: 0L
                    val blueScore = state.data.pkGroupInfo?.blueTeam?.pkScore ?: 0L

                    // Called on every qualifying success state, with the remaining duration
                    // reported by that state.
                    viewModel.startPkCountdown(state.data.remainingPkDuration)
                    binding.redScoreTv.text = redScore.toString()
                    binding.blueScoreTv.text = blueScore.toString()

                    // At most three ranked members per team are passed, one for each avatar slot.
                    setRedRank(state.data.pkGroupInfo?.redTeam?.rank?.take(3) ?: emptyList())
                    setBlueRank(state.data.pkGroupInfo?.blueTeam?.rank?.take(3) ?: emptyList())

                    // Red's share of the total score, kept between 0.1 and 0.9. A score of 30 red
                    // to 70 blue gives 0.3, and 5 to 95 gives 0.05, which is raised to 0.1. For 0
                    // to 0 the zero check avoids division by zero and yields 0.5.
                    val total = blueScore + redScore
                    val redRatio = if (total == 0L) 0.5f
                    else (redScore.toFloat() / total).coerceIn(0.1f, 0.9f)

                    binding.pkRedProgressIv.visibleRatio = redRatio

                    // Posted so the widths are read in a later main-thread message, after the
                    // views have had a chance to be laid out; widths read directly here could
                    // still be zero on the first update.
                    binding.pkRedProgressIv.post {
                        binding.progressTagIv.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            // Centres the marker on the red/blue boundary. A 300 px bar at ratio
                            // 0.3 with a 20 px marker gives 300 * 0.3 - 10 = 80 px. The half-width
                            // uses integer division, so odd marker widths round down.
                            val offsetPx = (binding.pkRedProgressIv.width * redRatio - binding.progressTagIv.width / 2).toInt()
                            marginStart = offsetPx
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides all three red slots, then shows and fills the first list.size of them in rank order. A
     * list longer than three falls to the empty else branch and leaves every slot hidden. A click
     * on a visible slot asks the room view model to refresh with that member's id.
     */
    private fun setRedRank(list: List<PkRankBean>) {

        binding.memberRed1Fl.visibility = View.GONE
        binding.memberRed2Fl.visibility = View.GONE
        binding.memberRed3Fl.visibility = View.GONE

        when (list.size) {
            0 -> {
                binding.memberRed1Fl.visibility = View.GONE
                binding.memberRed2Fl.visibility = View.GONE
                binding.memberRed3Fl.visibility = View.GONE
            }

            1 -> {
                binding.memberRed1Fl.visibility = View.VISIBLE
                binding.memberRed1Iv.loadUrlOptions(list[0].avatarUrl, circleCrop = true)

                // The lambda captures this call's list, so a click uses the member shown when this
                // state was applied.
                binding.memberRed1Fl.setSafeClickListener {
                    mRoomViewModel.refreshRoomState(list[0].id)
                }
            }

            2 -> {
                binding.memberRed1Fl.visibility = View.VISIBLE
                binding.memberRed2Fl.visibility = View.VISIBLE
                binding.memberRed1Iv.loadUrlOptions(list[0].avatarUrl, circleCrop = true)
                binding.memberRed2Iv.loadUrlOptions(list[1].avatarUrl, circleCrop = true)

                binding.memberRed1Fl.setSafeClickListener {
                    mRoomViewModel.refreshRoomState(list[0].id)
                }

                binding.memberRed2Fl.setSafeClickListener {
                    mRoomViewModel.refreshRoomState(list[1].id)
                }
            }

            3 -> {
                binding.memberRed1Fl.visibility = View.VISIBLE
                binding.memberRed2Fl.visibility = View.VISIBLE
                binding.memberRed3Fl.visibility = View.VISIBLE
                binding.memberRed1Iv.loadUrlOptions(list[0].avatarUrl, circleCrop = true)
                binding.memberRed2Iv.loadUrlOptions(list[1].avatarUrl, circleCrop = true)
                binding.memberRed3Iv.loadUrlOptions(list[2].avatarUrl, circleCrop = true)

                binding.memberRed1Fl.setSafeClickListener {
                    mRoomViewModel.refreshRoomState(list[0].id)
                }

                binding.memberRed2Fl.setSafeClickListener {
                    mRoomViewModel.refreshRoomState(list[1].id)
                }

                binding.memberRed3Fl.setSafeClickListener {
                    mRoomViewModel.refreshRoomState(list[2].id)
                }
            }

            else -> {}
        }
    }

    /**
     * Same rules as setRedRank, applied to the blue slots.
     */
    private fun setBlueRank(list: List<PkRankBean>) {
        binding.memberBlue1Fl.visibility = View.GONE
        binding.memberBlue2Fl.visibility = View.GONE
        binding.memberBlue3Fl.visibility = View.GONE

        when (list.size) {
            0 -> {
                binding.memberBlue1Fl.visibility = View.GONE
                binding.memberBlue2Fl.visibility = View.GONE
                binding.memberBlue3Fl.visibility = View.GONE
            }

            1 -> {
                binding.memberBlue1Fl.visibility = View.VISIBLE
                binding.memberBlue1Iv.loadUrlOptions(list[0].avatarUrl, circleCrop = true)

                binding.memberBlue1Fl.setSafeClickListener {
                    mRoomViewModel.refreshRoomState(list[0].id)
                }
            }

            2 -> {
                binding.memberBlue1Fl.visibility = View.VISIBLE
                binding.memberBlue2Fl.visibility = View.VISIBLE
                binding.memberBlue1Iv.loadUrlOptions(list[0].avatarUrl, circleCrop = true)
                binding.memberBlue2Iv.loadUrlOptions(list[1].avatarUrl, circleCrop = true)

                binding.memberBlue1Fl.setSafeClickListener {
                    mRoomViewModel.refreshRoomState(list[0].id)
                }

                binding.memberBlue2Fl.setSafeClickListener {
                    mRoomViewModel.refreshRoomState(list[1].id)
                }
            }

            3 -> {
                binding.memberBlue1Fl.visibility = View.VISIBLE
                binding.memberBlue2Fl.visibility = View.VISIBLE
                binding.memberBlue3Fl.visibility = View.VISIBLE
                binding.memberBlue1Iv.loadUrlOptions(list[0].avatarUrl, circleCrop = true)
                binding.memberBlue2Iv.loadUrlOptions(list[1].avatarUrl, circleCrop = true)
                binding.memberBlue3Iv.loadUrlOptions(list[2].avatarUrl, circleCrop = true)

                binding.memberBlue1Fl.setSafeClickListener {
                    mRoomViewModel.refreshRoomState(list[0].id)
                }

                binding.memberBlue2Fl.setSafeClickListener {
                    mRoomViewModel.refreshRoomState(list[1].id)
                }

                binding.memberBlue3Fl.setSafeClickListener {
                    mRoomViewModel.refreshRoomState(list[2].id)
                }
            }

            else -> {}
        }
    }

    /**
     * Inflates only when no binding exists yet. Listeners and collectors are set up on every call,
     * after the binding exists, because both read it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (_binding == null) {
            _binding = LivePkGroupScoreBinding.inflate(layoutInflater, container, false)
        }

        initListener()
        initViewModule()

        // Inflated with attachToParent false, so the root is returned for the fragment manager to
        // attach rather than added to the container here.
        return _binding?.root
    }
}
