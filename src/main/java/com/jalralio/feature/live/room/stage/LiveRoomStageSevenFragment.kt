/*
 * Builds a seven-seat live room stage: a presenter seat and guest seats 2 to 7, each hosted in its
 * own child fragment, plus a task fragment loaded through Router. onCreateView inflates the
 * binding once, then initView pads for the system bars, adds the child fragments in initModules
 * and starts the flow collectors in initViewModel; after that, saveMicViewLocation records each
 * seat view. The collectors read LiveRoomViewModel and LiveStageViewModel to drive the family
 * badge, the PK layout and countdown, and the sign-in entry and dialogs. A finished game close
 * event removes and re-adds the seat fragments through reLoadModules.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.jalralio.feature.live.room.stage

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.animation.noble.NoblePrivilegeAnimator
import com.obrovan.core.game.GameModule
import com.obrovan.core.game.common.event.CloseGameEvent
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import com.obrovan.data.live.constant.LiveMode
import com.jalralio.feature.live.room.stage.dialog.LiveSignDialog
import com.jalralio.feature.live.room.stage.dialog.LiveSignWinDialog
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import databinding.LiveRoomStageSevenBinding
import app.game.event.GameEventListener
import app.image.ImageLoader
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import live.base.LiveBaseModule
import liveroom.LiveRoomViewModel
import signmodel.LiveSignInfo
import app.live.stage.logger as stageLogger
import app.live.stage.LiveStageViewModel
import app.res.primary.ViewIds
import transition.MicPositions
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName
import app.pk.PkStatus
import app.live.pk.PkUiState
import app.router.Router
import app.util2.dpToPx
import app.util2.isFragmentAlive
import app.core2.setSafeClickListener
import vmstore.ViewModelStoreUtil
import kotlin.LazyThreadSafetyMode

/**
 * Fragment for the seven-seat stage layout; both view models come from the sharedViewModel
 * delegate.
 */
class LiveRoomStageSevenFragment : Fragment() {
    companion object {
        /**
         * Tag passed to stageLogger by the flow collectors.
         */
        private val TAG: String = this::class.java.simpleName
        /**
         * Factory that returns a new instance with no arguments, so no state reaches the fragment
         * through this path.
         */
        fun create5(): LiveRoomStageSevenFragment {
            return LiveRoomStageSevenFragment()
        }
    }

    /**
     * Set only in onCreateView and never cleared in this class, so a second onCreateView returns
     * the same view tree.
     */
    private var binding: LiveRoomStageSevenBinding? = null

    private val liveRoomViewModel: LiveRoomViewModel by sharedViewModel()
    private val mStageViewModel: LiveStageViewModel by sharedViewModel()

    /**
     * Each block looks up its tag and adds the fragment only when the tag is absent or not added,
     * so repeated calls do not create duplicate seats.
     */
    private fun initModules() {
        val preTag = "LivePresenterTaskMakerFragment"
        val cs = childFragmentManager.findFragmentByTag(preTag)
        if (cs == null || !cs.isAdded) {
            val path = "/live/live_presenter_task"
            // If the route does not give back a Fragment, the cast yields null and no task
            // fragment is added.
            val fragment = Router.navigate2(path) as? Fragment
            fragment?.let {
                // This tag is not in reLoadModules' removal list, so the task fragment survives a
                // reload.
                childFragmentManager.beginTransaction().add(ViewIds.weldaRiaContainer, it, preTag).commit()
            }
        }
        val preTag1 = "LiveRoomPresenterFragment"
        val cs1 = childFragmentManager.findFragmentByTag(preTag1)
        if (cs1 == null || !cs1.isAdded) {
            childFragmentManager
                    .beginTransaction()
                    .add(ViewIds.presenterContainer, LiveRoomPresenterFragment(), preTag1)
                    .commit()
        }
        // Guest seats 2 to 7 follow one pattern: tag suffix, container and the index passed to
        // newInstance all match, for example seat 4 goes to guestContainer4 under tag
        // LiveRoomSevenFragment4.
        val preTag2 = "LiveRoomSevenFragment2"
        val cs2 = childFragmentManager.findFragmentByTag(preTag2)
        if (cs2 == null || !cs2.isAdded) {
            childFragmentManager
                    .beginTransaction()
                    .add(ViewIds.guestContainer2, LiveRoomGuestFragment.newInstance(2, LiveMode.LIVE_ROOM_SEVEN.value), preTag2)
                    .commit()
        }

        val preTag3 = "LiveRoomSevenFragment3"
        val cs3 = childFragmentManager.findFragmentByTag(preTag3)
        if (cs3 == null || !cs3.isAdded) {
            childFragmentManager
                    .beginTransaction()
                    .add(ViewIds.guestContainer3, LiveRoomGuestFragment.newInstance(3, LiveMode.LIVE_ROOM_SEVEN.value), preTag3)
                    .commit()
        }

        val preTag4 = "LiveRoomSevenFragment4"
        val cs4 = childFragmentManager.findFragmentByTag(preTag4)
        if (cs4 == null || !cs4.isAdded) {
            childFragmentManager
                    .beginTransaction()
                    .add(ViewIds.guestContainer4, LiveRoomGuestFragment.newInstance(4, LiveMode.LIVE_ROOM_SEVEN.value), preTag4)
                    .commit()
        }

        val preTag5 = "LiveRoomSevenFragment5"
        val cs5 = childFragmentManager.findFragmentByTag(preTag5)
        if (cs5 == null || !cs5.isAdded) {
            childFragmentManager
                    .beginTransaction()
                    .add(ViewIds.guestContainer5, LiveRoomGuestFragment.newInstance(5, LiveMode.LIVE_ROOM_SEVEN.value), preTag5)
                    .commit()
        }

        val preTag6 = "LiveRoomSevenFragment6"
        val cs6 = childFragmentManager.findFragmentByTag(preTag6)
        if (cs6 == null || !cs6.isAdded) {
            childFragmentManager
                    .beginTransaction()
                    .add(ViewIds.guestContainer6, LiveRoomGuestFragment.newInstance(6, LiveMode.LIVE_ROOM_SEVEN.value), preTag6)
                    .commit()
        }

        val preTag7 = "LiveRoomSevenFragment7"
        val cs7 = childFragmentManager.findFragmentByTag(preTag7)
        if (cs7 == null || !cs7.isAdded) {
            childFragmentManager
                    .beginTransaction()
                    .add(ViewIds.guestContainer7, LiveRoomGuestFragment.newInstance(7, LiveMode.LIVE_ROOM_SEVEN.value), preTag7)
                    .commit()
        }
    }

    private fun initView() {
        binding?.let {
            // Pads the root's top by the system bar inset. The insets are returned unconsumed, so
            // child views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(it.root) { v, insets ->
                val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(0, systemInsets.top, 0, 0)
                insets
            }
        }
        initModules()
        initViewModel()
    }

    private fun initViewModel() {
        // Each launch below collects on its own coroutine, so a collector that suspends, as the PK
        // result one does, does not hold back the others.
        lifecycleScope.launchWhenCreated {
            launch {
                liveRoomViewModel.roomExtBeanFlow.collect {
                    stageLogger.d(TAG, "liveRoomFamilyBadge :: $it")
                    // A null room extension or a null badge takes the else branch and hides the
                    // badge area.
                    val familyBadge = it?.family_badge
                    if (familyBadge != null) {
                        binding?.contentLayout?.visibility = ConstraintLayout.VISIBLE
                        ImageLoader.loadUrlOptions(binding?.coverImage, familyBadge.icon)
                        binding?.titleText?.text = familyBadge.content
                        // Color.parseColor throws on a malformed color string. Catching it keeps
                        // the icon and title already set, and the divider keeps its previous
                        // background.
                        try {
                            binding?.divider?.background = GradientDrawable().apply {
                                shape = GradientDrawable.RECTANGLE
                                cornerRadius = 8.dpToPx().toFloat()
                                setColor(Color.parseColor(familyBadge.background_color))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // A missing family_id is stored as 0.
                        mFamilyId = familyBadge.family_id ?: 0
                        binding?.contentLayout?.setSafeClickListener {
                            // The click passes familyBadge.family_id as it is, which may be null,
                            // not the stored mFamilyId.
                            Router.navigateWithParams("/feature/message/family_home_page_dialog", "key_family_id" to familyBadge.family_id)
                        }
                    } else {
                        binding?.contentLayout?.visibility = ConstraintLayout.GONE
                    }
                }
            }
            launch {
                liveRoomViewModel.pkResultFlow.collect {
                    if (it == null)
                        return@collect
                    // Collection runs one item at a time, so a second PK result that arrives
                    // during this one-second wait is handled only after the first animation call.
                    delay(1000)
                    playFollowAnimation(binding?.stateLayout, )
                }
            }
            launch {
                liveRoomViewModel.gameStartFlow.collect {
                    if (it == null)
                        return@collect
                    // The listener is added on each non-null emission and is removed only in
                    // onDestroy.
                    GameModule.addListener(gameListener)
                }
            }
            launch {
                liveRoomViewModel.pkInfoState.collect {
                    stageLogger.d(TAG, "pkInfoState :: ${it::class.simpleName}")
                    // Only Success changes pkLayout; loading or error states leave its visibility
                    // as it was.
                    if (it is PkUiState.Success) {
                        if (it.data.isInPk) {
                            binding?.pkLayout?.visibility = View.VISIBLE
                            // Starts the view-model countdown whose PkStarted values the
                            // countdownText collector writes to pkDurationText.
                            mStageViewModel.startPkCountdown(it.data.remainingPkDuration)
                        } else {
                            binding?.pkLayout?.visibility = View.GONE
                        }
                    }
                }
            }
            launch {
                mStageViewModel.countdownText.collect {
                    stageLogger.d(TAG, "pkDurationState :: ${it::class.simpleName}")
                    // Any status other than PkStarted leaves the last shown duration text in
                    // place.
                    if (it is PkStatus.PkStarted) {
                        binding?.pkDurationText?.text = it.pkDuration
                    }
                }
            }
            launch {
                liveRoomViewModel.roomFlow.collect {
                    if (it == null)
                        return@collect
                    // Each non-null room emission reloads sign info for that roomId, which feeds
                    // the signInfo collector.
                    mStageViewModel.loadLiveSign(it.roomId)
                }
            }
            launch {
                mStageViewModel.signInfo.collect {
                    // A null value or canSign false does not hide infoLayout here; it is hidden
                    // only when a stage record arrives.
                    if (it != null && it.canSign) {
                        binding?.let { currentBinding ->
                            currentBinding.infoLayout.visibility = ConstraintLayout.VISIBLE
                            currentBinding.infoLayout.setOnClickListener { view ->
                                showLiveSignDialog(it)
                                // The click is reported to the analytics helper after the dialog
                                // is shown.
                                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                            }
                        }
                    }
                }
            }
            launch {
                mStageViewModel.stageState.collect {
                    // The time text updates on every emission. When the stage is finished and
                    // carries data, the sign dialog opens without a tap.
                    binding?.stateText?.text = it.timeStr
                    if (it.isFinish && it.data != null) {
                        // The property is read again with !! because the earlier null check does
                        // not smart-cast it.
                        showLiveSignDialog(it.data!!)
                    }
                }
            }
            launch {
                mStageViewModel.stageRecord.collect {
                    if (it == null)
                        return@collect
                    // A record hides the sign entry and shows the win dialog, with the record
                    // parcelled under the key "data".
                    binding?.infoLayout?.visibility = ConstraintLayout.GONE
                    val signDialog = LiveSignWinDialog()
                    val bundle = Bundle()
                    bundle.putParcelable("data", it)
                    signDialog.arguments = bundle
                    signDialog.show(childFragmentManager, "LiveSignWinDialog")
                }
            }
        }
    }

    private var mFamilyId = 0

    /**
     * Slides the given view in with NoblePrivilegeAnimator; a null view, such as when the binding
     * is gone, is ignored.
     */
    private fun playFollowAnimation(iv: View?) {
        if (iv == null) return
        NoblePrivilegeAnimator
                .createInstance().
                slideIn(iv, 0)
    }


    /**
     * The lazy delegate keeps one listener instance, so the object removed in onDestroy is the
     * same one added in the gameStart collector.
     */
    private val gameListener by lazy {
        object : GameEventListener {
            override fun onCloseGame(closeGameEvent: CloseGameEvent) {
                super.onCloseGame(closeGameEvent)
                // Skips events that arrive after the fragment has left its host, where touching
                // childFragmentManager in reLoadModules would throw.
                if (!isFragmentAlive(this@LiveRoomStageSevenFragment) || !isAdded) return
                if (closeGameEvent.finish) {
                    reLoadModules()
                }
            }
        }
    }

    /**
     * Replaces the presenter and six guest fragments with new instances. Removal must come first
     * so that initModules sees the tags missing and adds them again.
     */
    private fun reLoadModules() {
        removeFragment("LiveRoomPresenterFragment")
        removeFragment("LiveRoomSevenFragment2")
        removeFragment("LiveRoomSevenFragment3")
        removeFragment("LiveRoomSevenFragment4")
        removeFragment("LiveRoomSevenFragment5")
        removeFragment("LiveRoomSevenFragment6")
        removeFragment("LiveRoomSevenFragment7")
        initModules()
    }

    /**
     * Removes the child fragment with this tag only if it is found and added; otherwise nothing
     * happens.
     */
    private fun removeFragment(fragmentName: String) {
        val cs = childFragmentManager.findFragmentByTag(fragmentName)
        if (cs != null && cs.isAdded)
            // commitNow applies the removal at once. With a plain commit, the immediate
            // initModules call would still find the fragment added and skip re-creating it.
            childFragmentManager.beginTransaction().remove(cs).commitNow()
    }

    /**
     * Records every seat frame, with the presenter as index 1 and guests as 2 to 7, both in the
     * view model and in MicPositions under the "video" type. If the binding is null, nothing is
     * recorded.
     */
    private fun saveMicViewLocation() {
        val _binding = binding ?: return
        liveRoomViewModel.recordMicViewLocation(_binding.roomStagePresenterFl, 1, "video")
        liveRoomViewModel.recordMicViewLocation(_binding.roomStageFl2, 2, "video")
        liveRoomViewModel.recordMicViewLocation(_binding.roomStageFl3, 3, "video")
        liveRoomViewModel.recordMicViewLocation(_binding.roomStageFl4, 4, "video")
        liveRoomViewModel.recordMicViewLocation(_binding.roomStageFl5, 5, "video")
        liveRoomViewModel.recordMicViewLocation(_binding.roomStageFl6, 6, "video")
        liveRoomViewModel.recordMicViewLocation(_binding.roomStageFl7, 7, "video")
        MicPositions.recordMicPoint(_binding.roomStagePresenterFl, 1,"video")
        MicPositions.recordMicPoint(_binding.roomStageFl2, 2,"video")
        MicPositions.recordMicPoint(_binding.roomStageFl3, 3,"video")
        MicPositions.recordMicPoint(_binding.roomStageFl4, 4,"video")
        MicPositions.recordMicPoint(_binding.roomStageFl5, 5,"video")
        MicPositions.recordMicPoint(_binding.roomStageFl6, 6,"video")
        MicPositions.recordMicPoint(_binding.roomStageFl7, 7,"video")
    }

    /**
     * Passes the sign info and the view model's remaining seconds to the dialog. A sign click
     * dismisses the dialog before calling signIn.
     */
    private fun showLiveSignDialog(signInfo: LiveSignInfo) {
        val signDialog = LiveSignDialog()
        val bundle = Bundle()
        bundle.putParcelable("data", signInfo)
        bundle.putLong("down_time", mStageViewModel.getRemainingSeconds())
        signDialog.arguments = bundle
        signDialog.onSignClick = {
            signDialog.dismiss()
            mStageViewModel.signIn()
        }
        signDialog.show(childFragmentManager, "LiveSignDialog")
    }

    /**
     * Maps seat index to its frame: 1 is the presenter, 2 to 7 are the guests, and any other
     * value, such as 0 or 8, falls back to the presenter frame. The result is null when the
     * binding is null.
     */
    fun getVideoItemView(index: Int): View? {
        return when (index) {
            1 -> binding?.roomStagePresenterFl
            2 -> binding?.roomStageFl2
            3 -> binding?.roomStageFl3
            4 -> binding?.roomStageFl4
            5 -> binding?.roomStageFl5
            6 -> binding?.roomStageFl6
            7 -> binding?.roomStageFl7
            else -> binding?.roomStagePresenterFl
        }
    }

    /**
     * The null check means the inflate, module setup, collectors and mic recording run only on the
     * first call.
     */
    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (binding == null) {
            binding = LiveRoomStageSevenBinding.inflate(inflater, container, false)
            initView()
            saveMicViewLocation()
        }
        return binding?.root
    }

    /**
     * The game listener is removed here, in onDestroy, not when the view is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        GameModule.removeListener(gameListener)
    }

    /**
     * This override and the lifecycle overrides below call super first and then only report the
     * event to FragmentTrackHelper.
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
