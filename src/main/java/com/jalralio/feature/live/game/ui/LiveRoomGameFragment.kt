/*
 * Runs a game inside a live room screen, with the room's chat, mic list and stage views around it.
 * Arguments packed by newInstance are read in onCreate. onViewCreated then adds the chat, mic-list
 * and game child fragments, wires the chat hide toggle and registers a game event listener that
 * reports load, start and failure to SudGameTracker. initModel starts three collectors on the view
 * lifecycle. They read a LiveRoomViewModel found by walking up the parent fragments, and use it to
 * add stage fragments, keep the SDK mute state in step with seating, and feed room ids to the chat
 * fragment. The listener registered per view is removed in onDestroyView.
 */
package com.jalralio.feature.live.game.ui

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.obrovan.core.game.GameModule
import com.obrovan.core.game.common.event.CloseGameEvent
import com.obrovan.core.game.common.event.InitFail
import com.obrovan.core.game.common.event.MicStateTip
import com.obrovan.core.game.common.event.PlayerStatus
import com.obrovan.core.game.common.event.SeatInState
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import com.obrovan.core.liveroom.ui.chat.bean.ChatMsgModel
import com.obrovan.core.liveroom.ui.chat.ui.ChatMsgFragment
import com.obrovan.data.live.bean.LiveRoom
import com.obrovan.data.live.constant.LiveMode
import com.jalralio.feature.live.game.constant.PlayType
import com.jalralio.feature.live.room.audiomic.AudioMicFragment
import app.concurrent.ThreadUtils
import config.CoreConfig
import databinding.LiveRoomGameBinding
import app.game.event.GameEventListener
import app.gamestats.SudGameTracker
import kotlinx.coroutines.launch
import app.ui.LOGGER
import app.ui.LiveGameSdk
import livegame.R
import liveroom.LiveRoomViewModel
import app.live.model2.LiveMember
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName
import resource.getFragmentString
import text.StringUtils
import app.core2.ToastUtils
import app.util2.AppUtils
import app.util2.dpToPx
import viewmodel.SharedViewModelHelper
import ui.click.DebouncedClickListener
import kotlin.LazyThreadSafetyMode

class LiveRoomGameFragment : Fragment() {
    /**
     * Log tag used by every LOGGER call in this class.
     */
    private val TAG = LiveRoomGameFragment::class.java.simpleName

    /**
     * Resolved on first read by findSharedViewModel. NONE skips locking, so the first read must
     * come from one thread; here reads happen in lifecycle callbacks and in coroutines on
     * lifecycleScope, which runs on the main thread.
     */
    private val viewModel: LiveRoomViewModel by lazy(LazyThreadSafetyMode.NONE) {
        findSharedViewModel()
    }

    /**
     * Falls back to LIVE_ROOM only when there is no arguments Bundle at all; a Bundle without
     * "mode" yields 0 from getInt.
     */
    private val mode by lazy {
        arguments?.getInt("mode") ?: LiveMode.LIVE_ROOM.value
    }

    private var _binding: LiveRoomGameBinding? = null
    /**
     * Throws if read while _binding is null, so it may only be used between onCreateView and the
     * end of the view's use.
     */
    private val mBinding: LiveRoomGameBinding
        get() = _binding!!
    /**
     * Last seated state pushed to LiveGameSdk.setMute; MicStateCollector compares against it so
     * setMute is called only on a change.
     */
    var isOnMic = false

    /**
     * The following fields are filled by initData from the keys written in newInstance, and are
     * reused for logging and every SudGameTracker call.
     */
    private var gameId: String? = null
    private var gameRoomId: String? = null
    private var source: String? = null
    private var startType: String? = null
    private var liveRoomId: String? = null
    private var isGameOwner: Boolean = false
    /**
     * elapsedRealtime at onCreate; onGameStatus subtracts it to get the load time, so it counts
     * from fragment creation, not from view creation.
     */
    private var startupTimestamp: Long = 0L
    /** The game listener this view added, taken back when the view goes. */
    private var gameEventListener: GameEventListener? = null

    companion object {
        /**
         * Packs every launch value into arguments so they survive fragment re-creation; the key
         * strings must match those read in initData and in the mode lazy.
         */
        fun newInstance(
            gameId: String?,
            gameRoomId: String?,
            source: String?,
            startType: String?,
            isGameOwner: Boolean,
            liveRoomId: String?,
            mode: Int
        ) = LiveRoomGameFragment().apply {
            arguments = Bundle().apply {
                putString("game_id", gameId)
                putString("game_room_id", gameRoomId)
                putString("source", source)
                putString("start_type", startType)
                putBoolean("is_game_owner", isGameOwner)
                putString("live_room_id", liveRoomId)
                putInt("mode", mode)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Taken before initData so the measured load time starts as early as possible in this
        // fragment's life.
        startupTimestamp = SystemClock.elapsedRealtime()
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflates only when no binding exists yet; a later call returns the root of the binding
        // already held.
        if (_binding == null) {
            _binding = LiveRoomGameBinding.inflate(inflater, container, false)
        }
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView needs the binding from onCreateView. initModel comes after it so the child
        // fragments that the collectors look up by tag have already been added.
        initView()
        initModel()
    }

    /**
     * 自动查找viewModel
     */
    @OptIn(KoinInternalApi::class)
    private fun findSharedViewModel(
        qualifier: Qualifier? = null,
        extrasProducer: (() -> CreationExtras)? = null,
        parameters: ParametersDefinition? = null
    ): LiveRoomViewModel {
        // Both debug blocks only build and print a log line when debug options are on and Koin's
        // logger is at DEBUG; they do not affect the lookup.
        if (CoreConfig.getOptions().isDebug()) {
            val logger = getKoin().logger
            val message = SharedViewModelHelper.logPrefix() + ", shareViewModel:: class:" +
                    LiveRoomViewModel::class.simpleName + ", qualifier:" + qualifier +
                    ",extrasProducer:" + extrasProducer + ",parameters:" + parameters
            if (logger.isAt(Level.DEBUG)) {
                logger.display(Level.DEBUG, message)
            }
        }
        if (CoreConfig.getOptions().isDebug()) {
            val logger = getKoin().logger
            val message = SharedViewModelHelper.logPrefix() + ", getSharedViewModel:: currentFragment:" + this +
                    ", targetViewModel:" + LiveRoomViewModel::class.getFullName() + ", qualifier:" + qualifier +
                    ",extrasProducer:" + extrasProducer + ",parameters:" + parameters
            if (logger.isAt(Level.DEBUG)) {
                logger.display(Level.DEBUG, message)
            }
        }
        // Walks from the direct parent upward. It stops at the first parent whose store already
        // holds a LiveRoomViewModel, or at the first BaseLiveContainerFragment, where the model is
        // created.
        var parentFragment: Fragment? = this.parentFragment
        var sharedViewModel: ViewModel? = null
        while (parentFragment != null) {
            val viewModelStore = parentFragment.viewModelStore
            if (qualifier != null) {
                // With a qualifier, the store is read by the qualifier's value as key, and
                // anything that is not a LiveRoomViewModel counts as not found.
                sharedViewModel = viewModelStore.get(qualifier.value) as? LiveRoomViewModel
                if (CoreConfig.getOptions().isDebug()) {
                    val logger = getKoin().logger
                    val message = SharedViewModelHelper.logPrefix() + ", getSharedViewModel:: by qualifier:" +
                            qualifier + ", currentFragment:" + this + ",parent:" + parentFragment +
                            ", find targetViewModel:" + sharedViewModel
                    if (logger.isAt(Level.DEBUG)) {
                        logger.display(Level.DEBUG, message)
                    }
                }
            } else {
                // Without a qualifier, every key of the parent's store is checked. If several
                // entries are LiveRoomViewModel, the last one iterated wins. A null key set counts
                // as not found.
                val keys = SharedViewModelHelper.getKeys(viewModelStore)
                if (keys != null) {
                    for (key in keys) {
                        val value = viewModelStore.get(key as String)
                        if (CoreConfig.getOptions().isDebug()) {
                            val logger = getKoin().logger
                            val message = SharedViewModelHelper.logPrefix() +
                                    ", getSharedViewModel:: currentFragment:" + this + ", targetViewModel:" +
                                    LiveRoomViewModel::class.getFullName() + ",parent:" + parentFragment +
                                    ",key:" + key + ",value:" + value
                            if (logger.isAt(Level.DEBUG)) {
                                logger.display(Level.DEBUG, message)
                            }
                        }
                        if (value is LiveRoomViewModel) {
                            sharedViewModel = value
                        }
                    }
                }
            }
            // Not found at this level. A live container parent gets a new model in its own store,
            // scoped to its Koin scope, so siblings under the same container share it. Any other
            // parent just hands the search to its own parent.
            if (sharedViewModel == null) {
                // 在直播容器页中创建
                if (parentFragment is BaseLiveContainerFragment) {
                    val extras = extrasProducer?.invoke() ?: defaultViewModelCreationExtras
                    sharedViewModel = resolveViewModel(
                        LiveRoomViewModel::class,
                        viewModelStore,
                        extras = extras,
                        qualifier = qualifier,
                        scope = parentFragment.getKoinScope(),
                        parameters = parameters
                    )
                    // Creation in the container ends the walk even though the found branch below
                    // is skipped.
                    break
                }
                parentFragment = parentFragment.parentFragment
                continue
            }
            if (CoreConfig.getOptions().isDebug()) {
                val logger = getKoin().logger
                val message = SharedViewModelHelper.logPrefix() + ", getSharedViewModel:: currentFragment:" + this +
                        ", find the targetModel:" + sharedViewModel + " from " + parentFragment + "; break"
                if (logger.isAt(Level.DEBUG)) {
                    logger.display(Level.DEBUG, message)
                }
            }
            break
        }
        // Reached when no parent held the model and no BaseLiveContainerFragment was met, for
        // example when this fragment has no parent fragment.
        if (sharedViewModel == null) {
            throw IllegalStateException(
                "$this can not find sharedViewModel:${LiveRoomViewModel::class.getFullName()}"
            )
        }
        return sharedViewModel as LiveRoomViewModel
    }

    private fun initData() {
        // Without arguments all fields keep their null/false defaults, and initGameFragment then
        // takes its missing-info path.
        arguments?.let {
            gameId = it.getString("game_id")
            gameRoomId = it.getString("game_room_id")
            source = it.getString("source")
            startType = it.getString("start_type")
            isGameOwner = it.getBoolean("is_game_owner")
            liveRoomId = it.getString("live_room_id")
        }
    }

    /**
     * Adds the chat list (tagged so ChatModelCollector can find it), the audio mic list outside
     * seven-seat mode, and sizes the mic list container.
     */
    private fun initModules() {
        childFragmentManager.apply {
            var fragment = findFragmentByTag("GameChatMsgFragment")
            // Adds a new chat fragment when the tag is absent or the found fragment is not added;
            // otherwise the existing one is kept.
            if (fragment == null || !fragment.isAdded) {
                fragment = ChatMsgFragment()
                beginTransaction().add(
                    R.id.fl_chat,
                    fragment.apply {
                        arguments = Bundle().apply {
                            // 游戏场景
                            putBoolean("from_game", true)
                        }
                    },
                    "GameChatMsgFragment"
                ).commit()
            }
            // Seven-seat mode gets no audio mic fragment here; its seats come from the stage seven
            // fragments added by StageSwitchCollector.
            if (!LiveMode.LIVE_ROOM_SEVEN.value.equals(mode)) {
                beginTransaction().add(
                    R.id.fl_audio_mic,
                    AudioMicFragment.newInstance(true),
                    AudioMicFragment::class.java.name
                ).commit()
            }
            // 七人场麦位列表高度较低
            mBinding.flAudioMicListContainer.apply {
                val rootParams = layoutParams as ViewGroup.MarginLayoutParams
                // Height is 58 dp converted to pixels in seven-seat mode and 70 dp otherwise,
                // written back through layoutParams so the change takes effect.
                rootParams.height = (if (LiveMode.LIVE_ROOM_SEVEN.value
                        .equals(mode)
                ) 58 else 70).dpToPx()
                layoutParams = rootParams
            }
        }
    }

    /**
     * Chooses one game child for fl_game. A BAISHUN_CHAT source gets the web fragment; any other
     * source gets the SDK fragment from GameModule. Missing ids stop here.
     */
    private fun initGameFragment() {
        LOGGER.i(
            TAG,
            "initGameFragment :: gameId = $gameId  gameRoomId = $gameRoomId isGameOwner = $isGameOwner , source = $source , startType = $startType , liveRoomId = $liveRoomId"
        )
        // Either id null or empty: the failed start is tracked with a reason, a toast is shown,
        // and a close event is sent 500 ms later instead of adding any game fragment.
        if (StringUtils.isEmpty(gameId) || StringUtils.isEmpty(gameRoomId)) {
            SudGameTracker.trackGameStart(startType ?: "", isGameOwner, gameId, liveRoomId, gameRoomId, false, "gameId or gameRoomId is null")
            ToastUtils.showToastText(
                getFragmentString(R.string.game_info_missing)
            )

            ThreadUtils.runDelayed(500L) {
                GameModule.notifyGameClosed(
                    CloseGameEvent(
                        gameId,
                        true
                    )
                )
            }
            return
        }
        childFragmentManager.apply {
            // The web game is added with no check for an existing fragment tagged
            // BaiShunGameFragment.
            if (PlayType.BAISHUN_CHAT.value == source) {
                val fragment = LiveGameWebFragment.newInstance(
                    gameId = gameId ?: "",
                    gameRoomId = gameRoomId,
                    this@LiveRoomGameFragment.isGameOwner,
                    autoInGame = true
                )
                commit {
                    add(R.id.fl_game, fragment, "BaiShunGameFragment")
                }
            } else {
                val sudFragment = findFragmentByTag("SudGameFragment")
                // The SDK game is added only when no added fragment holds the SudGameFragment tag.
                if (sudFragment == null || !sudFragment.isAdded) {
                    // The mic flag is true when the user holds a video or audio seat at this
                    // moment; later seat changes reach the SDK through MicStateCollector instead.
                    val bundleConfig = GameModule.BundleConfig(
                        gameId,
                        gameRoomId,
                        GameModule.OperateUiSeat(bottom = 10.dpToPx(), left = 55.dpToPx()),
                        isOnMic = viewModel.isSelfVideoSeated() || viewModel.isSelfAudioSeated(),
                        interceptMicState = true,
                        source = source,
                        isGameOwner = isGameOwner,
                        autoInGame = true
                    )
                    LOGGER.i(TAG, "initGameFragment :: bundleConfig = $bundleConfig")
                    val fragment = GameModule.createFragment(
                        bundleConfig
                    )
                    // createFragment can return null; then fl_game stays empty and nothing else
                    // reports it from here.
                    if (fragment != null) {
                        commit {
                            add(R.id.fl_game, fragment, "SudGameFragment")
                        }
                    }
                }
            }
        }
    }

    /**
     * initListener runs last because it calls handleClickMsgsHideButton on flChat and registers
     * the game listener after the game fragment is queued.
     */
    private fun initView() {
        initModules()
        initGameFragment()
        initListener()
    }

    /**
     * Toggles the chat container. It reads the old visibility, forces the container visible so the
     * animation can be seen, then scales its width from 1 to 0 (hide) or 0 to 1 (show) around the
     * left edge in 100 ms. The container is hidden for real only when the hide animation ends.
     */
    private fun handleClickMsgsHideButton() {
        val msgContainerFl = mBinding.flChat
        val lastVisible = msgContainerFl.visibility == View.VISIBLE
        msgContainerFl.visibility = View.VISIBLE
        mBinding.ivUnread.visibility = View.VISIBLE
        // Stops any running toggle animation before the new one starts on the same view.
        msgContainerFl.clearAnimation()
        val animation =
            ScaleAnimation(
                if (lastVisible) 1f else 0f,
                if (lastVisible) 0f else 1f,
                1f,
                1f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f
            )
        animation.duration = 100
        animation.setAnimationListener(HideAnimationListener(lastVisible, this@LiveRoomGameFragment, msgContainerFl))
        msgContainerFl.startAnimation(animation)
        // The icon is chosen from the old state: a visible container gets the hide image as it
        // collapses, a hidden one gets the show image.
        val newImage =
            if (lastVisible) R.mipmap.live_room_btn_game_hide else R.mipmap.live_room_btn_game_show
        mBinding.ivCloseMsgFl.setImageResource(newImage)
    }

    /**
     * Passes 100 to DebouncedClickListener, matching the animation length, and forwards each
     * debounced click to the toggle.
     */
    private class ClickHideListener(private val fragment: LiveRoomGameFragment) :
        DebouncedClickListener(100) {
        override fun onDebouncedClick(view: View) {
            fragment.handleClickMsgsHideButton()
        }
    }

    /**
     * hide is the container's visibility before the toggle. Only a finished hide animation sets
     * the chat container and the unread badge to GONE; a show animation leaves both visible.
     */
    private class HideAnimationListener(
        private val hide: Boolean,
        private val fragment: LiveRoomGameFragment,
        private val parent: FrameLayout
    ) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
            if (hide) {
                fragment.mBinding.ivUnread.visibility = View.GONE
                parent.visibility = View.GONE
            }
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }

    }

    /**
     * Called once per view. The toggle runs once here, so the chat container starts in the
     * opposite of its inflated visibility.
     */
    private fun initListener() {
        val binding = mBinding
        // The room message view gets an empty handler so it takes taps without acting on them.
        binding.roomMessage.setOnClickListener(this::onClick)
        binding.ivCloseMsgFl.setOnClickListener(ClickHideListener(this@LiveRoomGameFragment))
        handleClickMsgsHideButton()
        // The listener is stored in gameEventListener so onDestroyView can remove exactly this
        // instance from GameModule.
        GameModule.addListener(object : GameEventListener {
            override fun onGameStatus(
                isResume: Boolean,
                status: Int,
                errorCode: Int,
                loadProgress: Int,
                message: String?
            ) {
                // Example: created at 10 000 ms and status 3 arrives at 13 500 ms, so 3 500 ms is
                // reported as the load time together with isResume as success.
                val loadTime = SystemClock.elapsedRealtime() - startupTimestamp
                // 游戏加载结束
                if (status == 3) {
                    LOGGER.i(TAG, "onGameLoadEnd :: loadTime = $loadTime, success = $isResume, message = $message")
                    SudGameTracker.trackGameLoadPerform(loadTime, isGameOwner, gameId, liveRoomId, gameRoomId, isResume, message)
                }
            }

            // Each onToast callback is tracked as a successful start with its message, alongside
            // the default behavior from super.
            override fun onToast(message: String?) {
                super.onToast(message)
                LOGGER.i(TAG, "onInitSuccess :: message = $message")
                SudGameTracker.trackGameStart(startType ?: "", isGameOwner, gameId, liveRoomId, gameRoomId, true, message)
            }

            override fun onNotice(message: String?) {
                super.onNotice(message)
                LOGGER.i(TAG, "onGameStart ::  message = $message")
                SudGameTracker.trackGameStarted(startType ?: "", isGameOwner, gameId, liveRoomId, gameRoomId, true, message)
            }

            // A failed init sends a close event for this gameId, shows errorToast only when it is
            // non-empty, and tracks a failed start with errorDetail.
            override fun onInitFailed(initFail: InitFail) {
                super.onInitFailed(initFail)
                GameModule.notifyGameClosed(CloseGameEvent(gameId, true))
                LOGGER.i(TAG, "onInitFail :: errorToast = ${initFail.errorToast}, errorDetail = ${initFail.errorDetail}")
                if (initFail.errorToast.isNotEmpty()) {
                    ToastUtils.showToastText(initFail.errorToast)
                }
                SudGameTracker.trackGameStart(startType ?: "", isGameOwner, gameId, liveRoomId, gameRoomId, false, initFail.errorDetail)
            }

            override fun onMicStateTip(tips: MicStateTip) {
                super.onMicStateTip(tips)
                // The tip is shown only while this fragment is alive and added and the tip text is
                // non-empty.
                if (AppUtils.isFragmentAlive(this@LiveRoomGameFragment) && isAdded && tips.tips.isNotEmpty()) {
                    ToastUtils.showToastText(tips.tips)
                }
            }

            override fun onPlayerStatus(playerStatus: PlayerStatus) {
                LOGGER.i(
                    TAG,
                    "initGameFragment :: playerStatus :::: isPlaying = ${playerStatus.isPlaying}, " +
                            "reason = ${playerStatus.reason}, userId = ${playerStatus.userId}"
                )
            }

            override fun onSeatIn(
                seatInState: SeatInState
            ) {
                super.onSeatIn(seatInState)
            }

            override fun onCloseGame(closeGameEvent: CloseGameEvent) {
                super.onCloseGame(closeGameEvent)
            }
        }.also { gameEventListener = it })
    }

    /**
     * Unregisters the listener added in initListener, so a recreated view registers a single new
     * one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        gameEventListener?.let { GameModule.removeListener(it) }
    }

    // 仅消费点击事件
    private fun onClick(view: View) {
    }


    /**
     * 舞台区域UI更新协程
     */
    private inner class StageSwitchCoroutine {
        /**
         * Each non-null room emission adds the stage and line fragments only when their tags are
         * not already present.
         */
        suspend fun run(): Nothing = viewModel.roomFlow
            .collect { liveRoom -> StageSwitchCollector().updateStages(liveRoom) }

        /**
         * A new collector is made per emission and holds no state; each call checks the fragment
         * manager again by tag.
         */
        private inner class StageSwitchCollector {

            /**
             * A null room is ignored. Otherwise the mode picks the seven-seat pair of containers
             * or the other pair. The stage check tests only whether the tag exists, while the line
             * check also re-adds when the tagged fragment is not added.
             */
            fun updateStages(liveRoom: LiveRoom?) {
                if (liveRoom == null) return
                if (LiveMode.LIVE_ROOM_SEVEN.value.equals(mode)) {
                    if (childFragmentManager.findFragmentByTag(LiveGameVideoStageSevenFragment::class.java.name) == null) {
                        childFragmentManager.beginTransaction().add(
                            R.id.container_stage_seven,
                            LiveGameVideoStageSevenFragment.newInstance(Bundle()),
                            LiveGameVideoStageSevenFragment::class.java.name
                        )
                            .commit()
                    }
                    childFragmentManager.apply {
                        var fragment = findFragmentByTag("LiveRoomGameStageSevenLineFragment")
                        if (fragment == null || !fragment.isAdded) {
                            fragment = LiveRoomGameStageSevenLineFragment.create3()
                            beginTransaction().add(
                                R.id.fl_line_seven,
                                fragment,
                                "LiveRoomGameStageSevenLineFragment"
                            ).commit()
                        }
                    }
                } else {
                    if (childFragmentManager.findFragmentByTag(LiveGameVideoStageFragment::class.java.name) == null) {
                        childFragmentManager.beginTransaction().add(
                            R.id.container_stage,
                            LiveGameVideoStageFragment.newInstance(Bundle()),
                            LiveGameVideoStageFragment::class.java.name
                        )
                            .commit()
                    }
                    childFragmentManager.apply {
                        var fragment = findFragmentByTag("LiveRoomGameStageFourLineFragment")
                        if (fragment == null || !fragment.isAdded) {
                            fragment = LiveRoomGameStageFourLineFragment.createInstance()
                            beginTransaction().add(
                                R.id.fl_line,
                                fragment,
                                "LiveRoomGameStageFourLineFragment"
                            ).commit()
                        }
                    }
                }
            }

        }
    }


    /**
     * 麦位区域UI更新协程
     */
    private inner class MicStateCoroutine {
        /**
         * Each seat list emission triggers a recheck. The list itself is not read; the seated
         * state comes from the view model.
         */
        suspend fun run() {
            viewModel.seatListFlow.collect { seats ->
                MicStateCollector().updateMicState(seats)
            }
        }

        private inner class MicStateCollector {

            /**
             * Example: the user takes an audio seat, so false becomes true, isOnMic is set to true
             * and setMute(true) is called. Further emissions while still seated call nothing.
             */
            fun updateMicState(seats: List<LiveMember>?) {
                if (isOnMic != (viewModel.isSelfVideoSeated() || viewModel.isSelfAudioSeated())) {
                    isOnMic = viewModel.isSelfVideoSeated() || viewModel.isSelfAudioSeated()
                    LiveGameSdk.setMute(isOnMic)
                }
            }
        }
    }


    /**
     * 聊天区域UI更新协程
     */
    private inner class ChatModelCoroutine {
        /**
         * Returns Nothing because collecting a SharedFlow never completes normally; the loop ends
         * only when its coroutine is cancelled.
         */
        suspend fun run(): Nothing = viewModel.currentRoomFlow.collect { liveRoom ->
            ChatModelCollector().updateChatModel(liveRoom)
        }

        private inner class ChatModelCollector {
            /**
             * Skips null rooms. It also skips when the chat fragment tagged in initModules cannot
             * be found or is not a ChatMsgFragment. Otherwise it passes the room, live and mode
             * values as strings, with isFloatReenterRoom false when enterRoomExt is null.
             */
            fun updateChatModel(liveRoom: LiveRoom?) {
                if (liveRoom == null) {
                    return
                }
                val chatMsgFragment =
                    childFragmentManager.findFragmentByTag("GameChatMsgFragment") as? ChatMsgFragment
                if (chatMsgFragment == null) {
                    return
                }
                chatMsgFragment.setChatMsgModel(
                    ChatMsgModel(
                        roomId = liveRoom.roomId.toString(),
                        liveId = liveRoom.liveId.toString(),
                        mode = liveRoom.mode.toString(),
                        isFloatReenterRoom = viewModel.enterRoomExt?.isFloatReenterRoom ?: false
                    )
                )
            }
        }
    }

    private fun initModel() {
        // The block runs on the view's lifecycle scope. It pauses while below STARTED and is
        // cancelled when the view is destroyed, so a new view starts a single set again.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The three collectors run side by side as children of the started block, so one
            // suspending on its flow does not hold up the others.
            launch {
                StageSwitchCoroutine().run()
            }
            launch {
                MicStateCoroutine().run()
            }
            launch {
                ChatModelCoroutine().run()
            }
        }
    }
}
