/*
 * Hosts the video stage of a live room. It inflates its binding once, adds a presenter slot, three
 * guest slots and a mic-rewards panel as child fragments, and records the stage views for mic
 * positions 1 to 4. Two view models are resolved lazily by climbing the parent fragment chain: an
 * instance already in a parent's store is reused, otherwise one is created in the first
 * BaseLiveContainerFragment. initViewModel then collects their flows to drive the family badge,
 * the follow animation, the PK footer and countdown, and the sign-in entry and dialogs. A game
 * listener registered when a game starts rebuilds the presenter slot after a finishing close, and
 * it is removed in onDestroy.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.jalralio.feature.live.room.stage

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.animation.noble.NoblePrivilegeAnimator
import app.ui.binding5.StateLayoutBinding
import app.core2.setSafeClickListener
import com.obrovan.core.game.GameModule
import com.obrovan.core.game.common.event.CloseGameEvent
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import com.jalralio.feature.live.room.stage.dialog.LiveSignDialog
import com.jalralio.feature.live.room.stage.dialog.LiveSignWinDialog
import debugconfig.DebugConfig
import app.game.event.GameEventListener
import image.loadImage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import liveroom.LiveRoomViewModel
import app.live.stage.logger as stageLogger
import app.live.stage.LiveStageViewModel
import livestage.R
import transition.MicPositions.recordMicPoint
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName
import app.live.pk.PkUiState
import app.pk.PkStatus
import app.router.Router
import signmodel.LiveSignInfo
import app.util2.AppUtils
import app.util2.dpToPx
import viewmodelext.sharedViewModelTag
import viewmodelext.viewModelKeys

class LiveRoomStageFragment : Fragment() {
    /**
     * Kept across view recreation, so onCreateView returns the existing root instead of inflating
     * again and running initView a second time.
     */
    private var _binding: StateLayoutBinding? = null
    /**
     * Set from the latest family badge, falling back to 0 when the badge carries no family_id.
     */
    private var mFamilyId: Int = 0
    private val TAG: String = LiveRoomStageFragment::class.java.simpleName

    // Looks up the shared view model in the parent fragments, creating it in the live container if absent
    private val liveRoomViewModel: LiveRoomViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The qualifier, extras producer and parameters are fixed to null, so below only the
        // key-scan branch runs and creation uses this fragment's default creation extras.
        val fragment: Fragment = this@LiveRoomStageFragment
        val qualifier: Qualifier? = null
        val extrasProducer: (() -> CreationExtras)? = null
        val parameters: ParametersDefinition? = null
        // Both debug blocks only log the request. Messages are built only when the debug config is
        // on and are printed only at DEBUG level.
        if (DebugConfig.getConfig().isDebug()) {
            val logger = fragment.getKoin().logger
            val message = "${sharedViewModelTag()}, shareViewModel:: class:${LiveRoomViewModel::class.simpleName}" +
                ", qualifier:$qualifier,extrasProducer:$extrasProducer,parameters:$parameters"
            if (logger.isAt(Level.DEBUG)) {
                logger.display(Level.DEBUG, message)
            }
        }
        if (DebugConfig.getConfig().isDebug()) {
            val logger = fragment.getKoin().logger
            val message = "${sharedViewModelTag()}, getSharedViewModel:: currentFragment:$fragment" +
                ", targetViewModel:${LiveRoomViewModel::class.getFullName()}" +
                ", qualifier:$qualifier,extrasProducer:$extrasProducer,parameters:$parameters"
            if (logger.isAt(Level.DEBUG)) {
                logger.display(Level.DEBUG, message)
            }
        }
        // The climb starts at the direct parent, so a view model held in this fragment's own store
        // is never considered.
        var parentFragment = fragment.parentFragment
        var viewModel: ViewModel? = null
        while (parentFragment != null) {
            val viewModelStore = parentFragment.viewModelStore
            if (qualifier != null) {
                viewModel = viewModelStore.get(qualifier.value) as? LiveRoomViewModel
                if (DebugConfig.getConfig().isDebug()) {
                    val logger = fragment.getKoin().logger
                    val message = "${sharedViewModelTag()}, getSharedViewModel:: by qualifier:$qualifier" +
                        ", currentFragment:$fragment,parent:$parentFragment, find targetViewModel:$viewModel"
                    if (logger.isAt(Level.DEBUG)) {
                        logger.display(Level.DEBUG, message)
                    }
                }
            } else {
                // Every key in the parent's store is scanned and the loop does not break. If
                // several entries are LiveRoomViewModel, the last one in key order is kept.
                val keys = viewModelKeys(viewModelStore)
                if (keys != null) {
                    for (key in keys) {
                        // Each key is cast to String before lookup, so a key of any other type
                        // throws ClassCastException.
                        val value = viewModelStore.get(key as String)
                        if (DebugConfig.getConfig().isDebug()) {
                            val logger = fragment.getKoin().logger
                            val message = "${sharedViewModelTag()}, getSharedViewModel:: currentFragment:$fragment" +
                                ", targetViewModel:${LiveRoomViewModel::class.getFullName()}" +
                                ",parent:$parentFragment,key:$key,value:$value"
                            if (logger.isAt(Level.DEBUG)) {
                                logger.display(Level.DEBUG, message)
                            }
                        }
                        if (value is LiveRoomViewModel) {
                            viewModel = value
                        }
                    }
                }
            }
            // Nothing matched in this parent. If it is the live container, a new instance is
            // created in the container's store and the climb stops; otherwise the climb moves one
            // level up.
            if (viewModel == null) {
                if (parentFragment is BaseLiveContainerFragment) {
                    val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
                    val scope = parentFragment.getKoinScope()
                    // The instance goes into the container's store with the container's Koin
                    // scope. Later lookups from any child of that container will find it during
                    // the key scan.
                    viewModel = resolveViewModel(
                        LiveRoomViewModel::class,
                        viewModelStore,
                        extras = extras,
                        qualifier = qualifier,
                        scope = scope,
                        parameters = parameters
                    )
                    break
                }
                // An instance created here ends the climb.
                parentFragment = parentFragment.parentFragment
                continue
            }
            if (DebugConfig.getConfig().isDebug()) {
                val logger = fragment.getKoin().logger
                val message = "${sharedViewModelTag()}, getSharedViewModel:: currentFragment:$fragment" +
                    ", find the targetModel:$viewModel from $parentFragment; break"
                if (logger.isAt(Level.DEBUG)) {
                    logger.display(Level.DEBUG, message)
                }
            }
            // A match in a parent's store ends the climb without creating anything.
            break
        }
        // This is reached with null when no ancestor holds a match and none is a
        // BaseLiveContainerFragment. For example, a stage with no parent fragment skips the loop
        // entirely, so the first access to the property throws.
        if (viewModel == null) {
            throw IllegalStateException(
                "$fragment can not find sharedViewModel:${LiveRoomViewModel::class.getFullName()}"
            )
        }
        // The scan branch assigns only a LiveRoomViewModel or the freshly resolved instance, so
        // this cast holds.
        viewModel as LiveRoomViewModel
    }

    // Looks up the shared view model in the parent fragments, creating it in the live container if absent
    private val mStageViewModel: LiveStageViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Uses the same lookup as liveRoomViewModel but for LiveStageViewModel. The two properties
        // climb independently, so each can come from a different ancestor.
        val fragment: Fragment = this@LiveRoomStageFragment
        val qualifier: Qualifier? = null
        val extrasProducer: (() -> CreationExtras)? = null
        val parameters: ParametersDefinition? = null
        if (DebugConfig.getConfig().isDebug()) {
            val logger = fragment.getKoin().logger
            val message = "${sharedViewModelTag()}, shareViewModel:: class:${LiveStageViewModel::class.simpleName}" +
                ", qualifier:$qualifier,extrasProducer:$extrasProducer,parameters:$parameters"
            if (logger.isAt(Level.DEBUG)) {
                logger.display(Level.DEBUG, message)
            }
        }
        if (DebugConfig.getConfig().isDebug()) {
            val logger = fragment.getKoin().logger
            val message = "${sharedViewModelTag()}, getSharedViewModel:: currentFragment:$fragment" +
                ", targetViewModel:${LiveStageViewModel::class.getFullName()}" +
                ", qualifier:$qualifier,extrasProducer:$extrasProducer,parameters:$parameters"
            if (logger.isAt(Level.DEBUG)) {
                logger.display(Level.DEBUG, message)
            }
        }
        var parentFragment = fragment.parentFragment
        var viewModel: ViewModel? = null
        while (parentFragment != null) {
            val viewModelStore = parentFragment.viewModelStore
            if (qualifier != null) {
                viewModel = viewModelStore.get(qualifier.value) as? LiveStageViewModel
                if (DebugConfig.getConfig().isDebug()) {
                    val logger = fragment.getKoin().logger
                    val message = "${sharedViewModelTag()}, getSharedViewModel:: by qualifier:$qualifier" +
                        ", currentFragment:$fragment,parent:$parentFragment, find targetViewModel:$viewModel"
                    if (logger.isAt(Level.DEBUG)) {
                        logger.display(Level.DEBUG, message)
                    }
                }
            } else {
                val keys = viewModelKeys(viewModelStore)
                if (keys != null) {
                    for (key in keys) {
                        val value = viewModelStore.get(key as String)
                        if (DebugConfig.getConfig().isDebug()) {
                            val logger = fragment.getKoin().logger
                            val message = "${sharedViewModelTag()}, getSharedViewModel:: currentFragment:$fragment" +
                                ", targetViewModel:${LiveStageViewModel::class.getFullName()}" +
                                ",parent:$parentFragment,key:$key,value:$value"
                            if (logger.isAt(Level.DEBUG)) {
                                logger.display(Level.DEBUG, message)
                            }
                        }
                        // As above, the loop does not break, so the last matching entry in key
                        // order wins.
                        if (value is LiveStageViewModel) {
                            viewModel = value
                        }
                    }
                }
            }
            // With no match here, a LiveStageViewModel is created only in a
            // BaseLiveContainerFragment, using that container's store and scope; otherwise the
            // climb continues upward.
            if (viewModel == null) {
                if (parentFragment is BaseLiveContainerFragment) {
                    val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
                    val scope = parentFragment.getKoinScope()
                    viewModel = resolveViewModel(
                        LiveStageViewModel::class,
                        viewModelStore,
                        extras = extras,
                        qualifier = qualifier,
                        scope = scope,
                        parameters = parameters
                    )
                    break
                }
                parentFragment = parentFragment.parentFragment
                continue
            }
            if (DebugConfig.getConfig().isDebug()) {
                val logger = fragment.getKoin().logger
                val message = "${sharedViewModelTag()}, getSharedViewModel:: currentFragment:$fragment" +
                    ", find the targetModel:$viewModel from $parentFragment; break"
                if (logger.isAt(Level.DEBUG)) {
                    logger.display(Level.DEBUG, message)
                }
            }
            break
        }
        if (viewModel == null) {
            throw IllegalStateException(
                "$fragment can not find sharedViewModel:${LiveStageViewModel::class.getFullName()}"
            )
        }
        viewModel as LiveStageViewModel
    }

    /**
     * Created lazily on first use; the same listener instance is reused for every
     * registration.
     */
    private val gameListener: GameEventListener by lazy {
        // Calls the interface default first. The child slots are rebuilt only while the fragment
        // is alive and added and the event's finish flag is true; a close without finish leaves
        // the stage unchanged.
        object : GameEventListener {
            override fun onCloseGame(closeGameEvent: CloseGameEvent) {
                super.onCloseGame(closeGameEvent)
                if (AppUtils.isFragmentAlive(this@LiveRoomStageFragment) && isAdded && closeGameEvent.finish) {
                    reLoadModules()
                }
            }
        }
    }
    /**
     * Throws NullPointerException if read before onCreateView has set the binding.
     */
    private val mBinding get() = _binding!!

    companion object {
        /**
         * Calls the no-argument constructor only; no arguments bundle is attached.
         */
        fun create(): LiveRoomStageFragment {
            return LiveRoomStageFragment()
        }
    }

    /**
     * Each slot is looked up by tag and added only when it is missing or not added, so repeated
     * calls do not duplicate slots. Guests get positions 2, 3 and 4, matching getVideoItemView and
     * saveMicViewLocation. These commits are asynchronous, so the new fragments are not yet
     * findable by tag during this call.
     */
    private fun initModules() {
        val childFragmentManager = childFragmentManager
        var fragment =
            childFragmentManager.findFragmentByTag("LiveRoomPresenterFragment")
        if (fragment == null || !fragment.isAdded) {
            childFragmentManager.beginTransaction()
                .add(
                    R.id.live_room_presenter_container,
                    LiveRoomPresenterFragment(),
                    "LiveRoomPresenterFragment"
                )
                .commit()
        }
        //guest1
        fragment =
            childFragmentManager.findFragmentByTag("LiveRoomGuest1Fragment")
        if (fragment == null || !fragment.isAdded) {
            childFragmentManager.beginTransaction()
                .add(
                    R.id.live_room_guest1_container,
                    LiveRoomGuestFragment.newInstance(2),
                    "LiveRoomGuest1Fragment"
                )
                .commit()
        }
        //guest2
        fragment =
            childFragmentManager.findFragmentByTag("LiveRoomGuest2Fragment")
        if (fragment == null || !fragment.isAdded) {
            childFragmentManager.beginTransaction()
                .add(
                    R.id.live_room_guest2_container,
                    LiveRoomGuestFragment.newInstance(3),
                    "LiveRoomGuest2Fragment"
                )
                .commit()
        }
        //guest3
        fragment =
            childFragmentManager.findFragmentByTag("LiveRoomGuest3Fragment")
        if (fragment == null || !fragment.isAdded) {
            childFragmentManager.beginTransaction()
                .add(
                    R.id.live_room_guest3_container,
                    LiveRoomGuestFragment.newInstance(4),
                    "LiveRoomGuest3Fragment"
                )
                .commit()
        }
        // The rewards panel comes from the router. If navigate2 returns null or something other
        // than a Fragment, the container stays empty until the next initModules call.
        fragment = childFragmentManager.findFragmentByTag("MicRewardsFragment")
        if (fragment == null || !fragment.isAdded()) {
            val fragmentx = Router.navigate2(
                path = "/live/live_mic_rewards"
            ) as? Fragment
            if (fragmentx != null) {
                childFragmentManager.beginTransaction().add(
                    R.id.live_mic_rewards_container, fragmentx, "MicRewardsFragment"
                ).commit()
            }
        }
    }

    /**
     * The presenter is removed with commitNow, so initModules below no longer finds it by tag and
     * adds a fresh one. Guest slots and the rewards panel are not removed, so initModules keeps
     * them as they are.
     */
    private fun reLoadModules() {
        val childFragmentManager = childFragmentManager
        var fragment: Fragment? =
            childFragmentManager.findFragmentByTag("LiveRoomPresenterFragment")
        if (fragment != null && fragment.isAdded) {
            childFragmentManager.beginTransaction()
                .remove(fragment)
                .commitNow()
        }
        // The male and female tags are removed with an asynchronous commit; initModules never adds
        // these tags back.
        fragment = childFragmentManager.findFragmentByTag("LiveRoomMaleFragment")
        if (fragment != null && fragment.isAdded) {
            childFragmentManager.beginTransaction()
                .remove(fragment)
                .commit()
        }
        fragment = childFragmentManager.findFragmentByTag("LiveRoomFemaleFragment")
        if (fragment != null && fragment.isAdded) {
            childFragmentManager.beginTransaction()
                .remove(fragment)
                .commit()
        }
        initModules()
    }

    /**
     * Slots are added first, then collectors are launched, then mic locations are recorded. All
     * three read the binding, which onCreateView sets just before calling this.
     */
    private fun initView() {
        initModules()
        initViewModel()

        saveMicViewLocation()
    }

    private fun initViewModel() {
        // Collection starts once the lifecycle is at least CREATED. Each flow runs in its own
        // child coroutine, so a suspended collector does not hold up the others.
        lifecycleScope.launchWhenCreated {
            launch {
                liveRoomViewModel.roomExtBeanFlow.collect { bean ->
                    stageLogger.d(TAG, "liveRoomFamilyBadge :: $bean")
                    // A non-null badge shows the layout, sets the icon and title, colours the
                    // divider and wires the click. A null bean or a null badge hides the layout.
                    val familyBadge = bean?.family_badge
                    if (familyBadge != null) {
                        mBinding.apply {
                            contentLayout.isVisible = true
                            loadImage(leftIcon, familyBadge.icon)
                            titleText.text = familyBadge.content
                            // Color.parseColor throws on a malformed colour string. The catch
                            // skips only the divider background; the family id and the click
                            // handler below are still set.
                            try {
                                divider?.run {
                                    val bg = GradientDrawable().apply {
                                        shape = GradientDrawable.RECTANGLE
                                        // The 8dp corner radius is converted to pixels before use.
                                        cornerRadius = 8.dpToPx().toFloat()
                                        setColor(Color.parseColor(familyBadge.background_color))
                                    }
                                    background = bg
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            mFamilyId = familyBadge.family_id ?: 0
                            // The current room is read at click time rather than when the badge
                            // arrives, so the route gets the room id of that moment, which may be
                            // null.
                            contentLayout.setSafeClickListener {
                                val value = liveRoomViewModel.currentRoomFlow.value
                                Router.navigateWithParams(
                                    "/feature/message/family_home_page_dialog",
                                    "key_family_id" to familyBadge.family_id,
                                    "key_room_id" to value?.roomId
                                )
                            }
                        }
                    } else {
                        mBinding.contentLayout.isVisible = false
                    }

                }
            }

            launch {
                liveRoomViewModel.followedFlow.collect { follow ->
                    if (follow == null) return@collect
                    // Values are handled one at a time, so this one-second wait also delays
                    // handling of the next follow value.
                    delay(1000L)
                    // Reads _binding rather than mBinding, so a missing binding skips the
                    // animation instead of throwing.
                    playFollowAnimation(_binding?.followView)
                }
            }

            launch {
                liveRoomViewModel.gameStartFlow.collect { bean ->
                    bean?.let {
                        // Any non-null game value registers the same listener instance. It is
                        // removed only in onDestroy.
                        GameModule.addListener(gameListener)
                    }
                }
            }

            launch {
                liveRoomViewModel.pkInfoState.collect { pkState ->
                    stageLogger.d(
                        TAG, "pkInfoState :: ${pkState::class.simpleName}"
                    )
                    // Only Success changes the UI; Error and Loading leave the footer as it was
                    // last set.
                    when (pkState) {
                        is PkUiState.Error -> {}
                        PkUiState.Loading -> {}
                        is PkUiState.Success -> {
                            // While a PK is running, the footer is shown and the stage view model
                            // counts down from remainingPkDuration. Otherwise the footer is
                            // hidden.
                            if (pkState.data.isPkRunning()) { //if pk runing
                                mBinding.footerFrame.isVisible = true
                                //pk value
                                mStageViewModel.startPkCountdown(pkState.data.remainingPkDuration)
                            } else { // pk stop
                                mBinding.footerFrame.isVisible = false
                            }
                        }
                    }
                }
            }

            launch {
                // Only PkStarted updates the status text; any other status leaves the last
                // countdown text in place.
                mStageViewModel.countdownText.collect { pkState ->
                    stageLogger.d(
                        TAG, "pkDurationState :: ${pkState::class.simpleName}"
                    )
                    if (pkState is PkStatus.PkStarted) {
                        mBinding.statusText.text = pkState.pkDuration
                    }
                }
            }

            launch {
                liveRoomViewModel.roomFlow.collect { room ->
                    if (room == null) return@collect
                    // Null rooms are skipped above; each non-null room loads its sign info.
                    mStageViewModel.loadLiveSign(room.roomId)
                }
            }

            launch {
                mStageViewModel.signInfo.collect { info ->
                    if (info != null && info.canSign) {
                        mBinding.signEntry.isVisible = true
                        mBinding.signEntry.setOnClickListener {
                            showLiveSignDialog(info)
                        }
                    }
                }
            }

            launch {
                mStageViewModel.stageState.collect { state ->
                    mBinding.actionText.text = state.timeStr

                    // A finished stage with data opens the sign dialog. showLiveSignDialog ignores
                    // the request while a dialog with its tag is already present.
                    if (state.isFinish && state.data != null) {
                        showLiveSignDialog(state.data)
                    }
                }
            }

            launch {
                mStageViewModel.stageRecord.collect { result ->
                    if (result == null) return@collect
                    mBinding.signEntry.isVisible = false
                    val winDialog = LiveSignWinDialog()
                    val bundle = Bundle()
                    bundle.putParcelable("data", result)
                    winDialog.arguments = bundle
                    childFragmentManager.beginTransaction()
                        .add(winDialog, "LiveSignWinDialog")
                        .commitAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Maps a mic position to its stage view: 1 is the presenter, 2 to 4 are guests 1 to 3. Any
     * other value, such as 0 or 5, falls back to the presenter view.
     */
    fun getVideoItemView(position: Int): View {
        return when (position) {
            1 -> mBinding.roomStagePresenterFl
            2 -> mBinding.roomStageGuest1
            3 -> mBinding.roomStageGuest2
            4 -> mBinding.roomStageGuest3
            else -> mBinding.roomStagePresenterFl
        }
    }

    /**
     * Registers each slot view under positions 1 to 4 with type "video", both in the room view
     * model and in MicPositions. The numbers match getVideoItemView. This runs once per inflation.
     */
    private fun saveMicViewLocation() {
        liveRoomViewModel.recordMicLocation(
            mBinding.roomStagePresenterFl,
            1,
            "video"
        )
        liveRoomViewModel.recordMicLocation(
            mBinding.roomStageGuest1,
            2,
            "video"
        )
        liveRoomViewModel.recordMicLocation(
            mBinding.roomStageGuest2,
            3,
            "video"
        )
        liveRoomViewModel.recordMicLocation(
            mBinding.roomStageGuest3,
            4,
            "video"
        )

        recordMicPoint(
            mBinding.roomStagePresenterFl,
            1,
            "video"
        )
        recordMicPoint(
            mBinding.roomStageGuest1,
            2,
            "video"
        )
        recordMicPoint(
            mBinding.roomStageGuest2,
            3,
            "video"
        )
        recordMicPoint(
            mBinding.roomStageGuest3,
            4,
            "video"
        )
    }


    private fun playFollowAnimation(view: View?) {
        // A null view skips the slide-in animation.
        if (view == null) {
            return
        }
        NoblePrivilegeAnimator.createInstance().slideIn(view, 0)
    }

    /**
     * Returns early if a dialog with this tag is already attached, so the entry click and a
     * finished stage cannot stack two dialogs. The dialog gets the data, which may be null, and
     * the remaining seconds read at the moment it opens.
     */
    private fun showLiveSignDialog(data: LiveSignInfo?) {
        if (childFragmentManager.findFragmentByTag("LiveSignDialog") != null) {
            return
        }

        val signDialog = LiveSignDialog()
        val bundle = Bundle()
        bundle.putParcelable("data", data)
        bundle.putLong("down_time", mStageViewModel.getRemainingSeconds())
        signDialog.arguments = bundle

        // Clicking sign dismisses the dialog first, then asks the stage view model to sign in.
        signDialog.onSignClick = {
            signDialog.dismiss()
            mStageViewModel.signIn()
        }

        childFragmentManager.beginTransaction()
            .add(signDialog, "LiveSignDialog")
            .commitAllowingStateLoss()

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reuses an existing binding and returns its root, so modules, collectors and mic
        // locations are set up only on first inflation.
        if (_binding != null) {
            return _binding?.getRoot()
        }
        _binding = StateLayoutBinding.inflate(inflater, container, false)
        initView()
        return _binding?.getRoot()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The lazy listener is created here if it was never used, so removal always receives the
        // same instance that registration used.
        GameModule.removeListener(gameListener)
    }
}
