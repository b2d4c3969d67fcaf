/*
 * Plays live-room gift animations. Gifts arriving on GiftViewModel flows become GiftPlay requests,
 * which go to EffectViewModel's effect component or, when that component is disabled, to the
 * binding's gift player view. Face-track gifts are routed by the receiver's seat: a video seat
 * feeds a local TrackQueue, an audio seat only shows the sender tip, and anyone else gets the
 * normal animation. The gift and effect view models are resolved lazily in a Koin scope linked to
 * parent fragments' scopes. LiveRoomViewModel is searched for in parent fragments' stores and
 * created in the nearest BaseLiveContainerFragment when none exists.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.obrovan.gift_play.giftplay.ui

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.obrovan.core.effect.view.analysis.EffectEventScene
import com.obrovan.core.effect.view.bean.Element
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import com.obrovan.core.liveroom.ui.effect.EffectViewModel
import com.obrovan.core.uikit.gift.bean.AvatarRing
import com.obrovan.core.uikit.gift.bean.FaceTrack
import com.obrovan.core.uikit.gift.bean.GiftPlay
import com.obrovan.gift_play.giftplay.bean.AvatarRingGift
import com.obrovan.gift_play.giftplay.bean.Gift
import com.obrovan.gift_play.giftplay.bean.GiftFaceTrack
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.bean.BeanConfig.FlagConfig
import app.bean.BeanConfig.TextConfig
import app.gift3.GiftTrackScheduler
import app.gift3.TrackQueue
import databinding.GiftMessageBinding
import viewmodel.GiftPriority
import viewmodel.GiftViewModel
import kotlinx.coroutines.launch
import liveroom.LiveRoomViewModel
import live.repo.LiveStreamState
import app.log4.LogFacade
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.ext.getFullName
import text.isNullOrEmpty
import app.core2.ToastUtils
import app.util2.dpToPx
import vmconfig.ViewModelConfig
import vmlog.ScopeViewModelExt
import vmlog.SharedViewModelExt
import kotlin.reflect.KClass

class GiftPlayFragment : Fragment() {
    /**
     * Not cleared in onDestroyView, so a later onCreateView reuses this binding and its root view
     * and skips the init calls.
     */
    private var binding: GiftMessageBinding? = null
    /**
     * Holds face-track plays for the current user only; it is created in initView and emptied when
     * the seat-count flow emits false.
     */
    private var facePlayer: TrackQueue<FaceTrack>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Init runs only while binding is null, so the collectors below are launched at most once
        // per fragment instance.
        if (binding == null){
            binding = GiftMessageBinding.inflate(inflater, container, false)
            initView()
            initListener()
            initViewModel()
        }
        return binding?.root
    }

    private fun initView(){
        facePlayer = GiftTrackScheduler()
    }

    private fun initListener(){
    }

    private fun initViewModel(){
        // The five collectors run as sibling coroutines on the fragment's lifecycleScope, paused
        // below STARTED and cancelled when the fragment is destroyed. The first read of mViewModel
        // or liveRoomViewModel here resolves them; liveRoomViewModel throws IllegalStateException
        // if no parent holds one and no BaseLiveContainerFragment ancestor exists.
        lifecycleScope.launchWhenStarted {
            launch {
                mViewModel.giftFlow.collect {
                    dealNormalGift(it)
                }
            }
            launch {
                mViewModel.faceTrackFlow.collect {
                    dealFaceTrackGift(it)
                }
            }
            launch {
                mViewModel.avatarRingFlow.collect {
                    dealAvatarRingGift(it)
                }
            }
            launch {
                //状态为 false 时 重置座位礼物队列
                liveRoomViewModel.observeSeatCount().collect {
                    if(!it){
                        facePlayer?.clear()
                    }
                }
            }
            launch {
                mViewModel.giftElementsFlow.collect {
                    // Element-only gifts go straight to playGift, so unlike the other gift flows
                    // they never show the sender toast.
                    playGift(GiftPlay(it.id, it.localUUid.orEmpty(), elements = it.elements), 0)
                }
            }
        }
    }


    /**
     * Copies the sender tip, avatar and name into GiftPlay.avatarRing and giftName; the effect
     * path of playGift turns these into text and image elements.
     */
    internal fun dealAvatarRingGift(gift: AvatarRingGift){
        showSendGiftIMTip(gift)
        playGift(GiftPlay(gift.id, gift.localUUid ?: "",
            avatarRing = AvatarRing().apply {
                senderTip = gift.senderTip
                avatarUrl = gift.avatarUrl
            },
            giftName = gift.name), 0)
    }

    /**
     * GiftFaceTrack is passed where a Gift is expected, so the non-seated branch plays it like a
     * normal gift, toast included. The audio-seat branch shows only the tip and queues no
     * animation.
     */
    internal fun dealFaceTrackGift(track: GiftFaceTrack) {
        if(liveRoomViewModel.isUserVideoSeated(track.receiverId)){
            showSendGiftIMTip(track)
            loadFaceTrackSelf(track)
        }else if(liveRoomViewModel.isUserAudioSeated(track.receiverId)){
            showSendGiftIMTip(track)
            //语音座
        }else{
            //非座位人 渲染普通礼物
            dealNormalGift(track)
        }
    }

    /**
     * Resolved on first use, without synchronization, so it must first be read on one thread,
     * which is the main thread in the collectors here.
     */
    private val liveRoomViewModel: LiveRoomViewModel by lazy(LazyThreadSafetyMode.NONE) {
        findSharedLiveRoomViewModel()
    }
    /**
     * Only the receiver's own client queues the face track. With receiverId 7 and a self userId of
     * 7, FaceTrack(id, localUUid or "", showTime) is enqueued; with a self userId of 8, nothing
     * happens.
     */
    private fun loadFaceTrackSelf(track: GiftFaceTrack) {
        if(liveRoomViewModel.getSelfUserInfo().userId == track.receiverId){
            facePlayer?.enqueue(FaceTrack(track.id, track.localUUid ?: "", track.showTime))
        }
    }

    /**
     * Every caller in this class passes priority 0; it only reaches the effect request through
     * GiftPriority.priorityOf.
     */
    private fun playGift(giftPlay: GiftPlay, priority: Int = 0) {
        if (mEffectViewModel.isEffectComponentEnabled()) {
            mEffectViewModel.playEffect {
                    request {
                        // The request is keyed by the gift id as text. For giftId 42, id is "42"
                        // and name is playType's prefix followed by "42".
                        id = giftPlay.giftId.toString()
                        // 需要预加载
                        needPreload = giftPlay.giftId == 667
                        name = "${giftPlay.playType.prefix}${giftPlay.giftId}"
                        scene = EffectEventScene.buildEventKey(LiveStreamState.getModeLabel(), EffectEventScene.Widget.CENTER_GIFT_EFFECT)
                        elements {
                            // The gift-name text is built inside this block, so giftName is
                            // rendered only when avatarRing is non-null.
                            giftPlay.avatarRing?.let {
                                // 送礼人提示
                                if (!TextUtils.isEmpty(it.senderTip)) {
                                    text {
                                        key = "SLNCtext"
                                        value = it.senderTip ?: ""
                                        color = Color.parseColor("#FFFFFF")  // 设置特定颜色
                                        // Sizes in this block are converted from dp, unlike the
                                        // raw sizes taken from TextConfig below.
                                        textSize = 8.dpToPx().toFloat()  // 设置字体大小
                                    }
                                }
                                // 送礼人头像
                                if (!TextUtils.isEmpty(it.avatarUrl)){
                                    // The same avatar URL is written under both the "TX" and "tx"
                                    // keys.
                                    image {
                                        key = "TX"
                                        value = giftPlay.avatarRing!!.avatarUrl ?: ""  // 这里使用默认空字符串，如果 avatarUrl 是 String?
                                        visible = true  // 设置为可见
                                    }
                                    image {
                                        key = "tx"
                                        value = giftPlay.avatarRing!!.avatarUrl ?: ""  // 这里使用默认空字符串，如果 avatarUrl 是 String?
                                        visible = true  // 设置为可见
                                    }
                                }
                                // 礼物名称
                                if (!TextUtils.isEmpty(giftPlay.giftName)) {
                                    text {
                                        key = "HHMCtext"
                                        value = giftPlay.giftName ?: ""
                                        color = Color.parseColor("#FFE600")  // 设置特定颜色
                                        textSize = 15.dpToPx().toFloat()  // 设置字体大小
                                    }
                                }
                            }

                            // Configured elements are appended after the avatar-ring ones. Any
                            // element that is neither FlagConfig nor TextConfig is skipped.
                            giftPlay.elements?.let {
                                for (element in it) {
                                    if (element is FlagConfig) {
                                        image {
                                            key = element.name ?: ""
                                            value = element.value ?: ""
                                            visible = element.enabled
                                            // The image's width is taken from the element's mode
                                            // and its height from its priority.
                                            configBlock = {
                                                it.width = element.mode
                                                it.height = element.priority
                                            }
                                        }
                                    }
                                    if (element is TextConfig) {
                                        text {
                                            key = element.name ?: ""
                                            value = element.value ?: ""
                                            if (!element.title.isNullOrEmpty()) {
                                                // A title that is not a valid color string throws
                                                // from parseColor; the error is logged and the text
                                                // keeps its default color.
                                                try {
                                                    color = Color.parseColor(element.title)
                                                } catch (e: Exception) {
                                                    LogFacade.error("createElements", "textColor parse error ${element.title} ")
                                                }
                                            }
                                            // Zero or negative positions leave the default size. A
                                            // positive value is used as-is without dp conversion,
                                            // so 14 gives 14.0f.
                                            if (element.position > 0){
                                                textSize = element.position.toFloat()
                                            }
                                            // The alignment comes from the element's url field;
                                            // any value other than "center", "left" or "right"
                                            // leaves the default alignment.
                                            when(element.url){
                                                "center" -> {
                                                    textAlign = Element.TextAlign.CENTER
                                                }
                                                "left" -> {
                                                    textAlign = Element.TextAlign.LEFT
                                                }
                                                "right" -> {
                                                    textAlign = Element.TextAlign.RIGHT
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The label targets the receiver of the playEffect lambda, so priority is
                        // set on the effect call rather than inside the request block.
                        this@playEffect.priority = GiftPriority.priorityOf(priority)
                    }
                }
        }else{
            // On the fallback path, the scene is written onto the GiftPlay itself because no
            // request builder is used.
            giftPlay.scene = EffectEventScene.buildEventKey(LiveStreamState.getModeLabel(),EffectEventScene.Widget.CENTER_GIFT_EFFECT)
            binding?.giftPlayerView?.enqueue(giftPlay)
        }
    }

    //依赖注入的方式获取view model
    private val mViewModel: GiftViewModel by scopeViewModel(GiftViewModel::class)

    /**** effect ****/
    //依赖注入的方式获取effect view model
    private val mEffectViewModel: EffectViewModel by scopeViewModel(EffectViewModel::class)
    /**
     * Missing local ids become empty strings, and the gift's elements are passed through
     * unchanged.
     */
    internal fun dealNormalGift(gift: Gift) {
        showSendGiftIMTip(gift)
        val localId = gift.localUUid ?: ""
        val play = GiftPlay(gift.id, localId, elements = gift.elements)
        playGift(play, 0)
    }

    /**
     * Toasts only for the sender's own client, and only when the message is non-empty. For
     * example, senderId 5 with a self userId of 5 and message "hi" toasts "hi".
     */
    private fun showSendGiftIMTip(gift: Gift) {
        if (!TextUtils.isEmpty(gift.message)
            && liveRoomViewModel.getSelfUserInfo().userId == gift.senderId) {
            ToastUtils.showToastText(gift.message)
        }
    }

    // 创建时记录日志，首次使用时在当前 Fragment 的作用域中解析 ViewModel
    private fun <T : ViewModel> scopeViewModel(
        vmClass: KClass<T>,
        qualifier: Qualifier? = null,
        extrasProducer: (() -> CreationExtras)? = null,
        parameters: ParametersDefinition? = null
    ): Lazy<T> {
        // This fragment is the owner, so resolved view models live in its own ViewModelStore.
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        if (ViewModelConfig.getConfig().isDebug()) {
            getKoin().logger.log(Level.DEBUG, "${ScopeViewModelExt.tag()}, scopeViewModel:: qualifier:$qualifier,ownerProducer:$ownerProducer,extrasProducer:$extrasProducer,parameters:$parameters")
        }
        // Only the debug log runs at property creation; scope linking and resolution are deferred
        // to first access and then cached by the lazy.
        return lazy(LazyThreadSafetyMode.NONE) {
            getScopeViewModel(vmClass, qualifier, ownerProducer, extrasProducer, parameters)
        }
    }

    /**
     * Chooses the Koin scope for resolution by walking up the parent fragments, then resolves the
     * model in the owner's store with that scope.
     */
    private fun <T : ViewModel> getScopeViewModel(
        vmClass: KClass<T>,
        qualifier: Qualifier?,
        ownerProducer: () -> ViewModelStoreOwner,
        extrasProducer: (() -> CreationExtras)?,
        parameters: ParametersDefinition?
    ): T {
        if (ViewModelConfig.getConfig().isDebug()) {
            getKoin().logger.log(Level.DEBUG, "${ScopeViewModelExt.tag()}, getScopeViewModel:: ownerProducer:$ownerProducer,extrasProducer:$extrasProducer,parameters:$parameters")
        }
        val viewModelStore = ownerProducer().viewModelStore
        // Without an extras producer, this fragment's default creation extras are used.
        val extras = extrasProducer?.invoke() ?: defaultViewModelCreationExtras
        getKoin().logger.log(Level.DEBUG, "${ScopeViewModelExt.tag()}, getScopeLinkParent::")
        // 将当前作用域链接到各级父 Fragment 的作用域
        var currentScope: Scope = getKoinScope()
        // Walks outward from the direct parent to the topmost fragment. Parents without a scope,
        // or with a root scope, are ignored.
        for (parent in generateSequence(parentFragment) { it.parentFragment }) {
            val scope: Scope? = when (parent) {
                is AndroidScopeComponent -> parent.scope
                is KoinScopeComponent -> parent.scope
                else -> null
            }
            if (scope != null && !scope.isRoot) {
                // While the current scope is still the root scope, the nearest parent's scope
                // replaces it instead of being linked. For a root fragment scope under parents A
                // (scope SA) and B (scope SB), the current scope becomes SA, and SA is then linked
                // to SB, so A's scope gains the link.
                if (currentScope.isRoot) {
                    if (ViewModelConfig.getConfig().isDebug()) {
                        getKoin().logger.log(Level.DEBUG, "${ScopeViewModelExt.tag()}, getScopeLinkParent:: findPrentScope currentScope is root ,set current lastScope ,currentScope=$scope")
                    }
                    currentScope = scope
                } else {
                    try {
                        // 通过反射读取当前作用域已链接的作用域列表
                        val declaredField = Scope::class.java.getDeclaredField("e")
                        declaredField.isAccessible = true
                        // Reads Scope's private field named "e" as an ArrayList; if it already
                        // contains the parent scope, the link is skipped so repeated resolutions
                        // don't add duplicates.
                        val isContains = (declaredField.get(currentScope) as ArrayList<*>).contains(scope)
                        if (ViewModelConfig.getConfig().isDebug()) {
                            currentScope.getKoin().logger.log(Level.DEBUG, "${ScopeViewModelExt.tag()}, containsScope :: currentScope:$currentScope,linkScope:$scope, isContains=$isContains")
                        }
                        if (isContains) {
                            continue
                        }
                    } catch (e: Exception) {
                        // On a reflection failure, the error is logged and linkTo still runs
                        // below, so the link may be added twice.
                        currentScope.getKoin().logger.log(Level.ERROR, "${ScopeViewModelExt.tag()}, containsScope :: error, e=$e")
                    }
                    // After linking, lookups in currentScope can also resolve definitions from the
                    // parent's scope.
                    currentScope.linkTo(scope)
                    if (ViewModelConfig.getConfig().isDebug()) {
                        getKoin().logger.log(Level.DEBUG, "${ScopeViewModelExt.tag()}, getScopeLinkParent:: findPrentScope link lastScope ,currentScope=$currentScope, lastScope=$scope")
                    }
                }
            }
        }
        if (ViewModelConfig.getConfig().isDebug()) {
            getKoin().logger.log(Level.DEBUG, "${ScopeViewModelExt.tag()}, getScopeLinkParent:: currentFragment=$this,scope=$currentScope")
        }
        // The instance is stored in this fragment's store, while definitions come from the chosen
        // scope, which may belong to a parent.
        return resolveViewModel(vmClass, viewModelStore, extras = extras, qualifier = qualifier, scope = currentScope, parameters = parameters)
    }

    // 在父 Fragment 中查找共享的 LiveRoomViewModel，找不到时在直播容器 Fragment 中创建
    private fun findSharedLiveRoomViewModel(
        qualifier: Qualifier? = null,
        extrasProducer: (() -> CreationExtras)? = null,
        parameters: ParametersDefinition? = null
    ): LiveRoomViewModel {
        val fragment: Fragment = this
        if (ViewModelConfig.getConfig().isDebug()) {
            getKoin().logger.log(Level.DEBUG, "${SharedViewModelExt.tag()}, shareViewModel:: class:${LiveRoomViewModel::class.simpleName}, qualifier:$qualifier,extrasProducer:$extrasProducer,parameters:$parameters")
        }
        if (ViewModelConfig.getConfig().isDebug()) {
            getKoin().logger.log(Level.DEBUG, "${SharedViewModelExt.tag()}, getSharedViewModel:: currentFragment:$fragment, targetViewModel:${LiveRoomViewModel::class.getFullName()}, qualifier:$qualifier,extrasProducer:$extrasProducer,parameters:$parameters")
        }
        // The search starts at the direct parent; this fragment's own store is never checked.
        var parent = fragment.parentFragment
        var viewModel: ViewModel? = null
        while (parent != null) {
            val viewModelStore = parent.viewModelStore
            if (qualifier != null) {
                // With a qualifier, only the entry stored under qualifier.value is considered, and
                // it must be a LiveRoomViewModel.
                viewModel = viewModelStore.get(qualifier.value) as? LiveRoomViewModel
                if (ViewModelConfig.getConfig().isDebug()) {
                    getKoin().logger.log(Level.DEBUG, "${SharedViewModelExt.tag()}, getSharedViewModel:: by qualifier:$qualifier, currentFragment:$fragment,parent:$parent, find targetViewModel:$viewModel")
                }
            } else {
                // Without a qualifier, every key in the parent's store is checked. The loop
                // doesn't break, so if several LiveRoomViewModel entries exist, the last key wins.
                val keys = SharedViewModelExt.keys(viewModelStore)
                if (keys != null) {
                    for (key in keys) {
                        val value = viewModelStore.get(key as String)
                        if (ViewModelConfig.getConfig().isDebug()) {
                            getKoin().logger.log(Level.DEBUG, "${SharedViewModelExt.tag()}, getSharedViewModel:: currentFragment:$fragment, targetViewModel:${LiveRoomViewModel::class.getFullName()},parent:$parent,key:$key,value:$value")
                        }
                        if (value is LiveRoomViewModel) {
                            viewModel = value
                        }
                    }
                }
            }
            // A parent with no match passes the search to its own parent, unless it is the
            // container fragment.
            if (viewModel == null) {
                // When no instance exists yet, one is created in the container fragment's own
                // store and scope, and the walk stops there.
                if (parent is BaseLiveContainerFragment) {
                    val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
                    // The new instance is created in the container's ViewModelStore with the
                    // container's Koin scope, so later lookups from other child fragments find it
                    // there.
                    viewModel = resolveViewModel(LiveRoomViewModel::class, viewModelStore, extras = extras, qualifier = qualifier, scope = parent.getKoinScope(), parameters = parameters)
                    break
                }
                parent = parent.parentFragment
                continue
            }
            if (ViewModelConfig.getConfig().isDebug()) {
                getKoin().logger.log(Level.DEBUG, "${SharedViewModelExt.tag()}, getSharedViewModel:: currentFragment:$fragment, find the targetModel:$viewModel from $parent; break")
            }
            break
        }
        // Reached when no parent held the model and no BaseLiveContainerFragment ancestor exists,
        // including when this fragment has no parent.
        if (viewModel == null) {
            throw IllegalStateException("$fragment can not find sharedViewModel:${LiveRoomViewModel::class.getFullName()}")
        }
        return viewModel as LiveRoomViewModel
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the plays queued in the player view when the view is destroyed; the binding itself
        // is kept for reuse.
        binding?.giftPlayerView?.clear()
    }

    /**
     * Each instrumented lifecycle override calls super first and then reports the event to the
     * Sensors Data FragmentTrackHelper.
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
