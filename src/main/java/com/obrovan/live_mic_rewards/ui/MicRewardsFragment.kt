/*
 * Shows the mic rewards widget in a live room: a bottom panel whose center, left or right part is
 * turned on by the status in the fireworks state from MicRewardsViewModel. That view model is
 * resolved in a Koin scope linked to the ancestor fragments' scopes, while LiveRoomViewModel is
 * found in, or created in, an ancestor's view model store. initViewModel runs once, from the first
 * onCreateView, and starts collectors that fetch reward info when a room appears, redraw the
 * panel, drive the countdown text and progress bar, and show reward dialogs. The countdown
 * collector and the right panel's click handler share isMatchStickCountDown and the held countdown
 * dialog. An EventOpenMicRewards event opens the rules the same way as tapping the left panel in
 * status 3.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.obrovan.live_mic_rewards.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.effect.binding.EffectOverlayBinding
import app.base.EventBusUtil
import com.obrovan.core.effect.view.analysis.EffectEventScene
import com.obrovan.core.liveroom.event.EventOpenMicRewards
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import com.obrovan.live_mic_rewards.bean.FireWorkRewardsState
import com.obrovan.live_mic_rewards.bean.ReceiveRewardsState
import effect.EffectRequest
import app.model3.ProgressState
import i18n.getFragmentString
import app.image.ImageLoader
import com.obrovan.base.media.imageloader.CacheType
import koinlog.KoinLogSwitch as KoinExtConfig
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode
import liveroom.LiveRoomViewModel
import app.member.info.MemberInfoManager
import app.evravo.ui.MicRewardsViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinScopeComponent
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.ext.getFullName
import resource.R
import reward.MicRewardStore
import app.route3.RouteDispatcher
import app.router.Router
import app.live.model2.LiveMember
import app.live.model2.Member2
import live.repo.LiveStreamState
import text.StringUtils
import app.core2.ToastUtils
import vmlog.ScopeViewModelExt
import viewmodelext.SharedViewModelUtils as SharedViewModelExt

class MicRewardsFragment : Fragment() {

    /**
     * Set in the first onCreateView and never cleared here, so the same views live for the whole
     * fragment instance.
     */
    private var _binding: EffectOverlayBinding? = null
    /**
     * Written by the countdownPair collector and read by handleNoticeMatchTick and its click
     * handler. It is true only while the first value of the pair is above zero.
     */
    private var isMatchStickCountDown: Boolean = false
    /**
     * Kept so that later countdown ticks can refresh this dialog, and a negative tick can dismiss
     * it, while it is added.
     */
    private var micRewardsCountDownDialog: MatchStickIntroDialog? = null

    /**
     * The debug log in this run block runs once, when the fragment is constructed. The lazy block
     * defers scope linking and view model lookup until first access, and NONE mode adds no
     * synchronization.
     */
    private val viewModel: MicRewardsViewModel by run {
        val ownerProducer: () -> Fragment = { this }
        if (KoinExtConfig.getConfig().isDebugEnabled()) {
            getKoin().logger.log(Level.DEBUG) {
                "${ScopeViewModelExt.logTag()}, scopeViewModel:: qualifier:null,ownerProducer:$ownerProducer,extrasProducer:null,parameters:null"
            }
        }
        lazy(LazyThreadSafetyMode.NONE) {
            getScopeViewModel(null, ownerProducer, null, null)
        }
    }

    /**
     * Resolved on first use, which comes from collectors and click handlers after the view exists,
     * when parentFragment is already attached.
     */
    private val liveRoomViewModel: LiveRoomViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel(null, null, null)
    }

    /**
     * Throws if read before the first onCreateView, because _binding is still null then.
     */
    private val binding: EffectOverlayBinding
        get() = _binding!!

    // Resolves the view model in this fragment's Koin scope, linking the scopes of the parent fragments first
    @OptIn(KoinInternalApi::class)
    private fun getScopeViewModel(
        qualifier: Qualifier?,
        ownerProducer: () -> ViewModelStoreOwner,
        extrasProducer: (() -> CreationExtras)?,
        parameters: ParametersDefinition?,
    ): MicRewardsViewModel {
        if (KoinExtConfig.getConfig().isDebugEnabled()) {
            getKoin().logger.log(Level.DEBUG) {
                "${ScopeViewModelExt.logTag()}, getScopeViewModel:: ownerProducer:$ownerProducer,extrasProducer:$extrasProducer,parameters:$parameters"
            }
        }
        // ownerProducer returns this fragment, so the view model is stored in this fragment's own
        // store.
        val viewModelStore = ownerProducer().viewModelStore
        val extras = extrasProducer?.invoke() ?: defaultViewModelCreationExtras
        getKoin().logger.log(Level.DEBUG) { "${ScopeViewModelExt.logTag()}, getScopeLinkParent::" }
        // Starts from this fragment's own scope, which may be the root scope.
        var currentScope = getKoinScope()
        // Walks the ancestors nearest first until parentFragment is null. Ancestors that expose no
        // scope, or only the root scope, are skipped.
        for (parent in generateSequence(parentFragment) { it.parentFragment }) {
            val scope = when (parent) {
                is AndroidScopeComponent -> parent.scope
                is KoinScopeComponent -> parent.scope
                else -> null
            }
            if (scope != null && !scope.isRoot) {
                // When this fragment has only the root scope, the first non-root ancestor scope
                // becomes the resolution scope. Scopes found further up are then linked to it.
                // Example: root, then parent scope A, then grandparent scope B gives A linked to
                // B.
                if (currentScope.isRoot) {
                    if (KoinExtConfig.getConfig().isDebugEnabled()) {
                        getKoin().logger.log(Level.DEBUG) {
                            "${ScopeViewModelExt.logTag()}, getScopeLinkParent:: findPrentScope currentScope is root ,set current lastScope ,currentScope=$scope"
                        }
                    }
                    currentScope = scope
                } else {
                    try {
                        // Reads the Scope field named e by reflection and checks whether it
                        // already holds this ancestor scope. If it does, linking is skipped so the
                        // same scope is not linked twice.
                        val declaredField = Scope::class.java.getDeclaredField("e")
                        declaredField.isAccessible = true
                        val isContains = (declaredField.get(currentScope) as ArrayList<*>).contains(scope)
                        if (KoinExtConfig.getConfig().isDebugEnabled()) {
                            currentScope.getKoin().logger.log(Level.DEBUG) {
                                "${ScopeViewModelExt.logTag()}, containsScope :: currentScope:$currentScope,linkScope:$scope, isContains=$isContains"
                            }
                        }
                        if (isContains) {
                            continue
                        }
                    } catch (e: Exception) {
                        // If the reflective check fails, the error is only logged and control
                        // falls through to linkTo, so the link is still made.
                        currentScope.getKoin().logger.log(Level.ERROR) {
                            "${ScopeViewModelExt.logTag()}, containsScope :: error, e=$e"
                        }
                    }
                    // Lets definitions in the ancestor scope be resolved through currentScope.
                    currentScope.linkTo(scope)
                    if (KoinExtConfig.getConfig().isDebugEnabled()) {
                        getKoin().logger.log(Level.DEBUG) {
                            "${ScopeViewModelExt.logTag()}, getScopeLinkParent:: findPrentScope link lastScope ,currentScope=$currentScope, lastScope=$scope"
                        }
                    }
                }
            }
        }
        if (KoinExtConfig.getConfig().isDebugEnabled()) {
            getKoin().logger.log(Level.DEBUG) {
                "${ScopeViewModelExt.logTag()}, getScopeLinkParent:: currentFragment=$this,scope=$currentScope"
            }
        }
        // Creates or reuses the instance in this fragment's store, with definitions resolved
        // through the linked scope picked above.
        return resolveViewModel(
            MicRewardsViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = currentScope,
            parameters = parameters
        )
    }

    // Looks the view model up in the parent fragments' stores, creating it in a BaseLiveContainerFragment if missing
    @OptIn(KoinInternalApi::class)
    private fun getSharedViewModel(
        qualifier: Qualifier?,
        extrasProducer: (() -> CreationExtras)?,
        parameters: ParametersDefinition?,
    ): LiveRoomViewModel {
        if (KoinExtConfig.getConfig().isDebugEnabled()) {
            getKoin().logger.log(Level.DEBUG) {
                "${SharedViewModelExt.logTag()}, shareViewModel:: class:${LiveRoomViewModel::class.simpleName}, qualifier:$qualifier,extrasProducer:$extrasProducer,parameters:$parameters"
            }
        }
        if (KoinExtConfig.getConfig().isDebugEnabled()) {
            getKoin().logger.log(Level.DEBUG) {
                "${SharedViewModelExt.logTag()}, getSharedViewModel:: currentFragment:$this, targetViewModel:${LiveRoomViewModel::class.getFullName()}, qualifier:$qualifier,extrasProducer:$extrasProducer,parameters:$parameters"
            }
        }
        // Searches only ancestor stores, nearest first; this fragment's own store is never
        // checked.
        var parent = parentFragment
        var targetViewModel: ViewModel? = null
        while (parent != null) {
            val viewModelStore = parent.viewModelStore
            if (qualifier != null) {
                // With a qualifier, the store entry whose key is the qualifier's value is used if
                // it is a LiveRoomViewModel.
                targetViewModel = viewModelStore.get(qualifier.value) as? LiveRoomViewModel
                if (KoinExtConfig.getConfig().isDebugEnabled()) {
                    getKoin().logger.log(Level.DEBUG) {
                        "${SharedViewModelExt.logTag()}, getSharedViewModel:: by qualifier:$qualifier, currentFragment:$this,parent:$parent, find targetViewModel:$targetViewModel"
                    }
                }
            } else {
                // Without a qualifier, every key in the store is checked. If several entries are
                // LiveRoomViewModel, the last one seen wins.
                val keys = SharedViewModelExt.viewModelKeys(viewModelStore)
                if (keys != null) {
                    for (key in keys) {
                        val value = viewModelStore.get(key as String)
                        if (KoinExtConfig.getConfig().isDebugEnabled()) {
                            getKoin().logger.log(Level.DEBUG) {
                                "${SharedViewModelExt.logTag()}, getSharedViewModel:: currentFragment:$this, targetViewModel:${LiveRoomViewModel::class.getFullName()},parent:$parent,key:$key,value:$value"
                            }
                        }
                        if (value is LiveRoomViewModel) {
                            targetViewModel = value
                        }
                    }
                }
            }
            if (targetViewModel == null) {
                // If nothing is found and this parent is a BaseLiveContainerFragment, the view
                // model is created in that parent's store and Koin scope, and the walk stops.
                if (parent is BaseLiveContainerFragment) {
                    val extras = extrasProducer?.invoke() ?: defaultViewModelCreationExtras
                    targetViewModel = resolveViewModel(
                        LiveRoomViewModel::class,
                        viewModelStore,
                        extras = extras,
                        qualifier = qualifier,
                        scope = parent.getKoinScope(),
                        parameters = parameters
                    )
                    break
                }
                // Neither found nor creatable here, so the search moves one level up.
                parent = parent.parentFragment
                continue
            }
            if (KoinExtConfig.getConfig().isDebugEnabled()) {
                getKoin().logger.log(Level.DEBUG) {
                    "${SharedViewModelExt.logTag()}, getSharedViewModel:: currentFragment:$this, find the targetModel:$targetViewModel from $parent; break"
                }
            }
            break
        }
        // Reached when no ancestor holds the view model and none is a BaseLiveContainerFragment,
        // for example when the fragment is not nested.
        if (targetViewModel == null) {
            throw IllegalStateException("$this can not find sharedViewModel:${LiveRoomViewModel::class.getFullName()}")
        }
        return targetViewModel as LiveRoomViewModel
    }

    private fun dealPhoneVibrate() {
        // A null context (fragment detached) or a device without a vibrator skips vibration.
        val service = context?.getSystemService(Context.VIBRATOR_SERVICE)
        val vibrator = if (service is Vibrator) service else null
        if (vibrator?.hasVibrator() == true) {
            // Both branches vibrate once for 300 ms. From API 26 a one-shot VibrationEffect with
            // the default amplitude is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibrator.vibrate(300)
            }
        }
    }

    /**
     * Status 1 view: only the center panel is shown, with the gift icon and description. Tapping
     * it dispatches the rule URL. Each call replaces the click listener.
     */
    private fun handleDefault(state: FireWorkRewardsState) {
        binding.panelCenter.visibility = View.VISIBLE
        binding.panelLeft.visibility = View.GONE
        binding.panelRight.visibility = View.GONE
        ImageLoader.loadUrl(binding.giftImage, state.giftIcon)
        binding.subtitleText.text = state.desc
        binding.panelCenter.setOnClickListener {
            RouteDispatcher.dispatchUrl(state.ruleUrl)
        }
    }

    /**
     * A null or empty avatar URL hides the frame container. Otherwise the frame shows the avatar,
     * loaded with CacheType.NONE.
     */
    private fun handleFireUserAvatar(fireUserAvatar: String?) {
        if (!TextUtils.isEmpty(fireUserAvatar)) {
            binding.frameContainer.visibility = View.VISIBLE
            ImageLoader.loadUrlOptions(binding.frameImage, fireUserAvatar, cacheType = CacheType.NONE)
        } else {
            binding.frameContainer.visibility = View.GONE
        }
    }

    /**
     * Status 4 view: the left panel with a text background, no badge and no count text.
     */
    private fun handleFireWorkCountDown(state: FireWorkRewardsState) {
        binding.panelLeft.visibility = View.VISIBLE
        binding.panelRight.visibility = View.GONE
        binding.panelCenter.visibility = View.GONE
        binding.badgeImage.visibility = View.GONE
        binding.stateText3.visibility = View.GONE
        binding.titleText.setBackgroundResource(R.drawable.live_reward_text_bg)
        handleFireUserAvatar(state.fireUserAvatar)

        // Plays the state's effect in a loop on the left panel's player. The scene key is built
        // from the current mode label and the mic rewards widget.
        binding.effectPlayer.execute(EffectRequest().apply {
            id = state.effectId.toString()
            loop = true
            scene = EffectEventScene.buildEventKey(
                LiveStreamState.getModeLabel(),
                EffectEventScene.Widget.MIC_REWARDS
            )
        })

        binding.avatarImage.visibility = View.INVISIBLE
        // Opens a FireWorksCountDownDialog with the gift icon and rule URL (empty when null). The
        // dialog closes itself on click.
        binding.panelLeft.setOnClickListener {
            val dialog = FireWorksCountDownDialog(state.giftIcon, state.ruleUrl.orEmpty())
            dialog.onClick = { dialog.dismiss() }
            dialog.show(childFragmentManager, MatchStickIntroDialog::class.java.simpleName)
        }
    }

    /**
     * Status 2 view, the right panel.
     */
    private fun handleNoticeMatchTick(state: FireWorkRewardsState) {
        binding.panelCenter.visibility = View.GONE
        binding.panelLeft.visibility = View.GONE
        binding.panelRight.visibility = View.VISIBLE
        // While a countdown is running, its mm:ss text and progress are written by the
        // countdownPair collector. This state must not overwrite them with its own desc and
        // countdown.
        if (!isMatchStickCountDown) {
            binding.countText.text = state.desc
            binding.stateText2.text = state.countDown
            binding.stateText2.isVisible = !StringUtils.isEmpty(state.countDown)
            binding.progressView.setProgress(0L)
        }

        // Uses the secondary player, so the right panel's effect runs apart from the left panel's
        // player.
        binding.effectPlayerSecondary.execute(EffectRequest().apply {
            id = state.effectId.toString()
            loop = true
            scene = EffectEventScene.buildEventKey(
                LiveStreamState.getModeLabel(), EffectEventScene.Widget.MIC_REWARDS
            )
        })

        handleFireUserAvatar(state.fireUserAvatar)
        // The crown is shown only when fireWorkCounts is positive.
        binding.crownImage.visibility = if (state.fireWorkCounts > 0) View.VISIBLE else View.GONE
        binding.panelRight.setOnClickListener {
            // The flag is read at tap time, so the dialog shown matches the countdown state at the
            // moment of the click.
            if (isMatchStickCountDown) {
                // Passes the current mm:ss text of stateText2 and keeps a reference, so countdown
                // ticks can refresh the open dialog.
                val dialog =
                    MatchStickIntroDialog(
                        getFragmentString(R.string.me_box_benefits),
                        getFragmentString(R.string.match_stick_countdown),
                        binding.stateText2.text.toString(),
                        state.ruleUrl.orEmpty(),
                        state.effectId
                    )
                this.micRewardsCountDownDialog = dialog
                dialog.onClick = { dialog.dismiss() }
                dialog.show(childFragmentManager, MatchStickIntroDialog::class.java.simpleName)
            } else {
                val dialog =
                    MatchStickIntroDialog(
                        getFragmentString(R.string.mic_rewards_title),
                        getFragmentString(R.string.act_rules),
                        getFragmentString(R.string.apply_momentum),
                        state.ruleUrl.orEmpty(),
                        state.effectId
                    )
                // Picks the lowest audio mic id from 1 to 5 not taken by any seat. Example: taken
                // ids 1, 2 and 4 give 3. If all five are taken, a toast reports there is no free
                // seat. Either way the dialog closes.
                dialog.onClick = {
                    val index = liveRoomViewModel.seatListFlow.value.filter { it.mic.micType == "audio" }
                        .map { it.mic.micId }
                        .let { used -> IntRange(1, 5).firstOrNull { !used.contains(it) } }

                    if (index != null) {
                        liveRoomViewModel.applyAudioMic(index, "mic_rewards")
                    } else {
                        ToastUtils.showToastText(dialog.getFragmentString(R.string.no_free_sit))
                    }

                    dialog.dismiss()
                }
                dialog.show(childFragmentManager, MatchStickIntroDialog::class.java.simpleName)
            }
        }
    }

    /**
     * Status 3 view: the left panel with badge, description and stick count, and no text
     * background.
     */
    private fun handleReceiveMatchStick(state: FireWorkRewardsState) {
        binding.panelLeft.visibility = View.VISIBLE
        binding.panelRight.visibility = View.GONE
        binding.panelCenter.visibility = View.GONE
        binding.badgeImage.visibility = View.VISIBLE
        binding.stateText1.visibility = View.GONE
        binding.titleText.text = state.desc
        binding.titleText.setBackgroundResource(0)
        binding.stateText3.visibility = View.VISIBLE
        handleFireUserAvatar(state.fireUserAvatar)
        // Example: matchStickCounts 3 shows "x3".
        binding.stateText3.text = "x" + state.matchStickCounts
        binding.avatarImage.visibility = View.INVISIBLE

        binding.effectPlayer.execute(EffectRequest().apply {
            id = state.effectId.toString()
            loop = true
            scene = EffectEventScene.buildEventKey(
                LiveStreamState.getModeLabel(),
                EffectEventScene.Widget.MIC_REWARDS
            )
        })

        // Tapping asks the view model to open the rules and vibrates the phone.
        binding.panelLeft.setOnClickListener {
            openMicRewardsRules()
        }
    }

    private fun handleReceiveRewards(it: ReceiveRewardsState) {
        // When the current user is the receiver, the receive dialog gets the effect, avatar,
        // nickname and icon as arguments, and the phone vibrates. Others get the effect dialog
        // without vibration.
        if (it.isMeReceive) {
            val dialog = ReceiveMicRewardsDialog().apply {
                arguments = Bundle().apply {
                    putString("effectId", it.effectId)
                    putString("avatar", it.avatar)
                    putString("nickname", it.nickname)
                    putString("iconUrl", it.giftIcon)
                }
            }

            // Clicking opens the current member's card with source "bag". Missing member fields
            // become empty strings.
            dialog.onClick = {
                val user = MemberInfoManager.getCurrentMember()
                val member = Member2(
                    id = user?.id ?: "",
                    avatar = user?.avatar_url ?: "",
                    nickname = user?.nickname ?: ""
                )
                liveRoomViewModel.showMember(LiveMember(member), "bag")
            }
            dialog.show(childFragmentManager, ReceiveMicRewardsDialog::class.java.simpleName)
            dealPhoneVibrate()
        } else {
            val dialog = MicRewardsEffectDialog().apply {
                arguments = Bundle().apply {
                    putString("iconUrl", it.giftIcon)
                    putString("avatar", it.avatar)
                    putString("nickname", it.nickname)
                }
            }
            dialog.show(childFragmentManager, MicRewardsEffectDialog::class.java.simpleName)
        }
    }


    /**
     * The String.format call below formats with the default locale.
     */
    @SuppressLint("DefaultLocale")
    private fun initViewModel() {
        // Each launch runs its own collector concurrently inside lifecycleScope, from the created
        // state onward.
        lifecycleScope.launchWhenCreated {
            // 获取直播间信息紧接着调用getRewardsInfo接口
            launch {
                // Every non-null room emission triggers another fetch; null emissions are ignored.
                liveRoomViewModel.currentRoomFlow.collect {
                    if (it != null) {
                        viewModel.getRewardsInfo()
                    }
                }
            }
            launch {
                viewModel.fireworksState.collect {
                    // A null state hides the panel and matches no branch. A status outside 0 to 4
                    // leaves the panel visible with its previous contents.
                    binding.bottomPanel.isVisible = it != null
                    when (it?.status) {
                        0 -> {
                            binding.bottomPanel.isVisible = false
                        }

                        1 -> {
                            handleDefault(it)
                        }

                        2 -> {
                            handleNoticeMatchTick(it)
                        }

                        3 -> {
                            handleReceiveMatchStick(it)
                        }

                        4 -> {
                            handleFireWorkCountDown(it)
                        }
                    }
                }
            }
            launch {
                // The pair holds remaining seconds and the total. A negative first value means no
                // countdown is running.
                viewModel.countdownPair.collect {
                    val (batchCompletedCount, totalNum) = it
                    // Example: 125 seconds left of 300 shows "02:05" with progress 175 of 300, so
                    // the bar fills as time runs down.
                    if (batchCompletedCount >= 0) {
                        binding.progressView.setMaxProgress(totalNum)
                        binding.countText.text = getFragmentString(R.string.finish_tasks)
                        binding.stateText2.text =
                            String.format(
                                "%02d:%02d",
                                batchCompletedCount / 60,
                                batchCompletedCount % 60
                            )
                        binding.progressView.setProgress(totalNum - batchCompletedCount)
                        micRewardsCountDownDialog?.takeIf {
                            it.isAdded
                        }?.refreshCountDown(it.first, it.second)

                        // Zero still draws the text and bar but clears the flag, so the next
                        // status 2 redraw and tap act as if no countdown is running.
                        isMatchStickCountDown = it.first > 0
                        binding.stateText2.visibility = View.VISIBLE
                    } else {
                        isMatchStickCountDown = false
                        micRewardsCountDownDialog?.takeIf { it.isAdded }?.dismiss()
                    }

                    // Posted for every tick, including negative ones. finished comes from
                    // MicRewardStore, not from the countdown value.
                    EventBus.getDefault().post(
                        ProgressState().apply {
                            position = batchCompletedCount
                            finished = MicRewardStore.isExpRole()
                        }
                    )

                }
            }
            launch {
                viewModel.countdown.collect {
                    // Positive values show seconds with an "s" suffix, for example 12 gives "12s".
                    // Zero hides the text; negative values change nothing.
                    if (it > 0) {
                        binding.stateText1.visibility = View.VISIBLE
                        binding.stateText1.text = it.toString() + "s"
                        binding.titleText.text = getFragmentString(R.string.trigger_after_match)
                    } else if (it == 0L) {
                        binding.stateText1.visibility = View.GONE
                        binding.stateText1.text = ""
                    }
                }
            }

            launch {
                viewModel.receiveRewardsState.collect {
                    handleReceiveRewards(it)
                }
            }
        }
    }

    /**
     * Shared by the left panel in status 3 and the EventBus handler below.
     */
    private fun openMicRewardsRules() {
        viewModel.openMicRewardsRules()
        dealPhoneVibrate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Router injection and EventBus registration come before any view is created, so events
        // can arrive before onCreateView.
        Router.inject(this)
        EventBusUtil.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // A recreated view reuses the existing binding. This keeps the collectors from being
        // started a second time.
        if (_binding == null) {
            _binding = EffectOverlayBinding.inflate(inflater, container, false)
            initViewModel()
        }

        // The bottom panel, not the binding root, is returned as this fragment's view.
        return _binding?.bottomPanel
    }

    /**
     * Stops both looping effects and clears the shared MicRewardStore response when the fragment
     * ends.
     */
    override fun onDestroy() {
        _binding?.effectPlayerSecondary?.cancel()
        _binding?.effectPlayer?.cancel()
        MicRewardStore.response = null
        super.onDestroy()
        // Unregistering here keeps the fragment subscribed for its whole life, including after its
        // view is gone.
        EventBusUtil.unregister(this)
    }


    /**
     * Delivered on the main thread, since openMicRewardsRules touches the view model and the
     * vibrator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openMicRewards(event: EventOpenMicRewards) {
        openMicRewardsRules()
    }
}
