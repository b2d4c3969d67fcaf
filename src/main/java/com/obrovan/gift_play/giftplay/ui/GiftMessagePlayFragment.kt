/*
 * Plays gift effects for gift events coming from a GiftViewModel. Both view models are resolved
 * lazily through Koin, in a scope linked to the scopes of enclosing fragments. On the first view
 * creation the fragment inflates the binding, starts the view model and launches three collectors.
 * Normal and avatar-ring gifts may show a toast to their sender, then every gift kind is turned
 * into a GiftPlay and passed to playGift. playGift sends it through the effect component's DSL
 * when that component is enabled, otherwise it queues it on the layout's player view, which is
 * cleared when the view is destroyed.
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
import app.bean.BeanConfig
import com.obrovan.core.effect.view.analysis.EffectEventScene
import com.obrovan.core.effect.view.bean.Element
import com.obrovan.core.liveroom.ui.effect.EffectViewModel
import com.obrovan.core.uikit.gift.bean.AvatarRing
import com.obrovan.core.uikit.gift.bean.FaceTrack
import com.obrovan.core.uikit.gift.bean.GiftPlay
import com.obrovan.gift_play.giftplay.bean.AvatarRingGift
import com.obrovan.gift_play.giftplay.bean.Gift
import databinding.GiftMessageBinding
import app.gift3.GiftTrackScheduler
import app.gift3.TrackQueue
import kotlinx.coroutines.launch
import live.repo.LiveStreamState
import app.log4.LogFacade
import app.member.info.MemberInfoManager
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.logger.Level
import org.koin.core.logger.Logger
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import scopeconfig.ScopeLogConfig
import scopelog.scopeLogPrefix
import text.isNullOrEmpty
import app.core2.ToastUtils
import app.util2.dpToPx
import viewmodel.GiftPriority
import viewmodel.GiftViewModel
import kotlin.reflect.KClass

class GiftMessagePlayFragment : Fragment() {

    /**
     * Kept across view recreation: onCreateView inflates only while this is null, and nothing
     * resets it, so a recreated view reuses the first binding and its root view.
     */
    private var binding: GiftMessageBinding? = null

    /**
     * Resolved on first access, which happens in initView when mViewModel.start() is called.
     */
    val mViewModel: GiftViewModel by scopeViewModel(GiftViewModel::class)

    /**
     * First accessed in playGift, so its scope walk runs when the first gift arrives.
     */
    private val mEffectViewModel: EffectViewModel by scopeViewModel(EffectViewModel::class)
    /**
     * Assigned in initView, so reading it before the first onCreateView throws.
     */
    private lateinit var facePlayer: TrackQueue<FaceTrack>

    /**
     * Runs while the fragment is being constructed, because the delegated properties call it. Only
     * resolution is deferred, to the first property read. ownerProducer defaults to this fragment,
     * so the view model lives in this fragment's ViewModelStore.
     */
    private fun <T : ViewModel> scopeViewModel(
        viewModelClass: KClass<T>,
        qualifier: Qualifier? = null,
        ownerProducer: () -> ViewModelStoreOwner = { this },
        extrasProducer: (() -> CreationExtras)? = null,
        parameters: ParametersDefinition? = null
    ): Lazy<T> {
        if (ScopeLogConfig.settings.debugEnabled) {
            getKoin().logger.displayIfAt(
                Level.DEBUG,
                "${scopeLogPrefix()}, scopeViewModel:: qualifier:$qualifier,ownerProducer:$ownerProducer,extrasProducer:$extrasProducer,parameters:$parameters"
            )
        }
        // LazyThreadSafetyMode.NONE has no locking, so the first read must not race across
        // threads.
        return lazy(LazyThreadSafetyMode.NONE) {
            getScopeViewModel(viewModelClass, qualifier, ownerProducer, extrasProducer, parameters)
        }
    }

    /**
     * Works out the Koin scope to resolve from by walking up parentFragment, then resolves the
     * view model in that scope against the owner's store.
     */
    private fun <T : ViewModel> getScopeViewModel(
        viewModelClass: KClass<T>,
        qualifier: Qualifier?,
        ownerProducer: () -> ViewModelStoreOwner,
        extrasProducer: (() -> CreationExtras)?,
        parameters: ParametersDefinition?
    ): T {
        if (ScopeLogConfig.settings.debugEnabled) {
            getKoin().logger.displayIfAt(
                Level.DEBUG,
                "${scopeLogPrefix()}, getScopeViewModel:: ownerProducer:$ownerProducer,extrasProducer:$extrasProducer,parameters:$parameters"
            )
        }
        val viewModelStore = ownerProducer().viewModelStore
        // Falls back to this fragment's default creation extras when no producer is given.
        val extras = extrasProducer?.invoke() ?: defaultViewModelCreationExtras
        getKoin().logger.displayIfAt(Level.DEBUG, "${scopeLogPrefix()}, getScopeLinkParent::")
        // Links the scopes of the enclosing fragments to this fragment's scope
        var currentScope: Scope = getKoinScope()
        var parent = parentFragment
        while (parent != null) {
            // Parents that are neither scope component type add nothing, but the walk still goes
            // on to their parents.
            val scope = when (parent) {
                is AndroidScopeComponent -> parent.scope
                is KoinScopeComponent -> parent.scope
                else -> null
            }
            // Root scopes are never linked or adopted.
            if (scope != null && !scope.isRoot) {
                // While the current scope is still root, the first non-root ancestor scope is
                // adopted instead of linked. Example: this fragment is on root, parent A has scope
                // a and grandparent B has scope b. currentScope becomes a, then a is linked to b.
                if (currentScope.isRoot) {
                    if (ScopeLogConfig.settings.debugEnabled) {
                        getKoin().logger.displayIfAt(
                            Level.DEBUG,
                            "${scopeLogPrefix()}, getScopeLinkParent:: findPrentScope currentScope is root ,set current lastScope ,currentScope=$scope"
                        )
                    }
                    currentScope = scope
                } else {
                    // Each view model property runs this walk separately, so the second walk would
                    // link the same ancestors again without this check.
                    val alreadyLinked = try {
                        // Reads Scope's private field named e by reflection and expects an
                        // ArrayList that it searches for the ancestor scope.
                        val declaredField = Scope::class.java.getDeclaredField("e")
                        declaredField.isAccessible = true
                        val linkedScopes = declaredField.get(currentScope) as ArrayList<*>
                        val contains = linkedScopes.contains(scope)
                        if (ScopeLogConfig.settings.debugEnabled) {
                            currentScope.getKoin().logger.displayIfAt(
                                Level.DEBUG,
                                "${scopeLogPrefix()}, containsScope :: currentScope:$currentScope,linkScope:$scope, isContains=$contains"
                            )
                        }
                        contains
                    } catch (e: Exception) {
                        currentScope.getKoin().logger.displayIfAt(
                            Level.ERROR,
                            "${scopeLogPrefix()}, containsScope :: error, e=$e"
                        )
                        false
                    }
                    if (!alreadyLinked) {
                        currentScope.linkTo(scope)
                        if (ScopeLogConfig.settings.debugEnabled) {
                            getKoin().logger.displayIfAt(
                                Level.DEBUG,
                                "${scopeLogPrefix()}, getScopeLinkParent:: findPrentScope link lastScope ,currentScope=$currentScope, lastScope=$scope"
                            )
                        }
                    }
                }
            }
            parent = parent.parentFragment
        }
        if (ScopeLogConfig.settings.debugEnabled) {
            getKoin().logger.displayIfAt(
                Level.DEBUG,
                "${scopeLogPrefix()}, getScopeLinkParent:: currentFragment=$this,scope=$currentScope"
            )
        }
        // Resolving in currentScope makes definitions from the linked ancestor scopes visible.
        return resolveViewModel(
            viewModelClass,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = currentScope,
            parameters = parameters
        )
    }

    /**
     * Skips display below the logger's level. The message string is still built by the caller.
     */
    private fun Logger.displayIfAt(level: Level, message: String) {
        if (isAt(level)) {
            display(level, message)
        }
    }

    private fun initView() {
        // Runs once per binding inflation. mViewModel is resolved here for the first time.
        facePlayer = GiftTrackScheduler()
        mViewModel.start()
    }

    private fun initViewModel() {
        // Tied to the fragment's lifecycle, not the view's, so collection continues after
        // onDestroyView. It is launched only once because initViewModel runs only while binding is
        // null.
        lifecycleScope.launchWhenCreated {
            launch {
                mViewModel.normalGiftFlow().collect {
                    dealNormalGift(it)
                }
            }
            launch {
                mViewModel.avatarRingGiftFlow().collect {
                    dealAvatarRingGift(it)
                }
            }
            launch {
                mViewModel.elementGiftFlow().collect {
                    // A null localUUid becomes an empty UUID string. The id and elements are
                    // copied from the element gift.
                    val giftPlay =
                        GiftPlay(giftId = it.id, elements = it.elements, giftUUId = it.localUUid ?: "")
                    playGift(giftPlay = giftPlay)
                }
            }
        }
    }

    /**
     * Normal gifts carry only an id and UUID, so the effect plays with no custom elements.
     */
    internal fun dealNormalGift(
        gift: Gift
    ) {
        showSendGiftIMTip(gift)
        val giftPlay = GiftPlay(giftId = gift.id, giftUUId = gift.localUUid ?: "")
        playGift(giftPlay)
    }

    /**
     * AvatarRingGift is accepted by showSendGiftIMTip(Gift), so it is a Gift. Only senderTip and
     * avatarUrl are copied into the ring.
     */
    internal fun dealAvatarRingGift(gift: AvatarRingGift) {
        showSendGiftIMTip(gift)
        val ring = AvatarRing()
        ring.apply {
            senderTip = gift.senderTip
            avatarUrl = gift.avatarUrl
        }
        val giftPlay = GiftPlay(
            giftId = gift.id,
            avatarRing = ring,
            giftName = gift.name,
            giftUUId = gift.localUUid ?: ""
        )
        playGift(giftPlay)
    }

    /**
     * priority defaults to 0, and every caller shown here uses that default.
     */
    private fun playGift(giftPlay: GiftPlay, priority: Int = 0) {
        // With the effect component on, the gift goes through the DSL request. Otherwise it goes
        // to the legacy player view.
        if (mEffectViewModel.isEffectComponentEnabled()) {
            mEffectViewModel.playEffectDsl {
                request {
                    //礼物播放id
                    id = giftPlay.giftId.toString()
                    //礼物播放名称
                    name = giftPlay.playType.prefix + giftPlay.giftId
                    // The scene key uses the mode label at play time, so a mode change between
                    // gifts changes the key.
                    scene =
                        EffectEventScene.buildEventKey(LiveStreamState.getModeLabel(), EffectEventScene.Widget.CENTER_GIFT_EFFECT)
                    elements {
                        // Ring elements are added only when an avatar ring exists, and each one
                        // only when its source string is non-empty.
                        giftPlay.avatarRing?.let { ring ->
                            if (!TextUtils.isEmpty(ring.senderTip)) {
                                text {
                                    key = "SLNCtext"
                                    value = ring.senderTip ?: ""
                                    color = Color.parseColor("#FFFFFF")
                                    textSize = 8.dpToPx().toFloat()
                                }
                            }
                            if (!TextUtils.isEmpty(ring.avatarUrl)) {
                                image {
                                    key = "TX"
                                    value = giftPlay.avatarRing!!.avatarUrl ?: ""
                                    visible = true
                                }
                                // The same avatar URL is bound under two keys that differ only in
                                // case.
                                image {
                                    key = "tx"
                                    value = giftPlay.avatarRing!!.avatarUrl ?: ""
                                    visible = true
                                }
                            }
                            // This check sits inside the ring block, so the gift name is shown
                            // only for avatar-ring gifts.
                            if (!TextUtils.isEmpty(giftPlay.giftName)) {
                                text {
                                    key = "HHMCtext"
                                    value = giftPlay.giftName ?: ""
                                    color = Color.parseColor("#FFE600")
                                    textSize = 15.dpToPx().toFloat()
                                }
                            }
                        }
                        // Configs that are neither FlagConfig nor TextConfig add no element. A
                        // null list adds nothing.
                        giftPlay.elements?.forEach { config ->
                            if (config is BeanConfig.FlagConfig) {
                                image {
                                    key =
                                        config.name ?: ""
                                    value =
                                        config.value ?: ""
                                }
                            }
                            if (config is BeanConfig.TextConfig) {
                                text {
                                    key =
                                        config.name ?: ""
                                    value =
                                        config.value ?: ""
                                    // The title field is used as the text colour. An unparsable
                                    // string is logged and the colour keeps its default.
                                    config.title?.let {
                                        if (!isNullOrEmpty(it)) {
                                            try {
                                                color = Color.parseColor(it)
                                            } catch (e: Exception) {
                                                LogFacade.error(
                                                    "createElements", "textColor parse error " +
                                                            it +
                                                            " "
                                                )
                                            }

                                        }
                                    }
                                    // The position field is used as the raw text size when
                                    // positive. Zero or a negative value keeps the default size.
                                    if (config.position > 0) {
                                        textSize = config.position.toFloat()
                                    }
                                    // The url field is used as the alignment. Any value other than
                                    // center, left or right leaves it unset.
                                    config.url?.let {
                                        when (it) {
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
                    // The integer is mapped through GiftPriority.priorityOf and assigned to the
                    // outer playEffectDsl receiver, not to the request.
                    this@playEffectDsl.priority = GiftPriority.priorityOf(priority)
                }
            }
        } else {
            // In this path the scene is stored on the GiftPlay itself before it is queued.
            giftPlay.scene =
                EffectEventScene.buildEventKey(LiveStreamState.getModeLabel(), EffectEventScene.Widget.CENTER_GIFT_EFFECT)
            // Nothing is queued while binding is null.
            binding?.giftPlayerView?.enqueue(giftPlay)
        }
    }

    /**
     * Shows the gift message as a toast only to the sender: the message must be non-empty and the
     * current member's id must equal senderId.
     */
    private fun showSendGiftIMTip(gift: Gift) {
        if (!TextUtils.isEmpty(gift.message)) {
            val currentMember = MemberInfoManager.getCurrentMember()
            if (currentMember?.id == gift.senderId) {
                ToastUtils.showToastText(gift.message)
            }
        }
    }

    private fun initListener() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation and initialisation happen once per fragment instance, so later calls return
        // the same root.
        if (binding == null) {
            binding = GiftMessageBinding.inflate(inflater, container, false)
            initView()
            initListener()
            initViewModel()
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears queued plays on the player view. The binding and the flow collectors stay alive.
        binding?.giftPlayerView?.clear()
    }
}
