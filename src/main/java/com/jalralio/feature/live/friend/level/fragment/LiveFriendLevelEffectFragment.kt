/*
 * Shows friend-level effects in a live room, either by handing them to a shared effect queue or by
 * playing them one at a time in this fragment's own player view. Two view models are resolved
 * lazily against a Koin scope found by walking up the parent fragments: one supplies a stream of
 * level effects, the other decides per item which display path to use. Each item from the stream
 * is sent to the queue through playEffect or, on the old path, into produceEffect. produceEffect,
 * playEPVEffect and consumeEffect share effectPlaying and mEffectList so that effects play one at
 * a time in arrival order, with the root view hidden between effects.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.jalralio.feature.live.friend.level.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import org.koin.android.scope.AndroidScopeComponent as AndroidScopeOwner
import com.obrovan.core.effect.queue.ui.IEffectComponent
import com.obrovan.core.effect.view.analysis.EffectEventScene
import com.obrovan.core.effect.view.bean.Element
import com.obrovan.core.liveroom.ui.effect.EffectViewModel
import databinding.FragmentLiveFriendLevelEffectBinding
import app.util2.dpToPx
import effect.BaseEffectRes
import effect.EffectRequest
import effect.ElementsDsl
import live.effect2.LiveFriendLevelEffect
import app.live.di2.LiveFriendLevelFeature
import dorrotia.FriendLevelViewModel
import koinandroid.fragmentScope
import koinandroid.koinOf
import koindebug.KoinDebug
import koinlog.logPrefix
import org.koin.androidx.viewmodel.resolveViewModel as resolveScopeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import live.repo.LiveStreamState
import org.koin.core.logger.Level
import app.request.RequestHandler
import org.koin.core.component.KoinScopeComponent as ScopeHolder
import org.koin.core.scope.Scope as InjectScope
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveFriendLevelEffectFragment动画效果展示
 */
class LiveFriendLevelEffectFragment : Fragment() {

    companion object {
        fun newInstance() : LiveFriendLevelEffectFragment {
            return LiveFriendLevelEffectFragment()
        }
    }

    /**
     * Used as the log tag for the debug lines written during playback.
     */
    private val tag = LiveFriendLevelEffectFragment::class.java.simpleName

    /**
     * Pending effects in arrival order. produceEffect appends to the end and consumeEffect takes
     * from the front, so the list acts as a FIFO queue.
     */
    private val mEffectList: CopyOnWriteArrayList<LiveFriendLevelEffect> by lazy {
        CopyOnWriteArrayList()
    }

    /**
     * Set to true as soon as playEPVEffect is called and cleared by the player's onStart or
     * onError callback. produceEffect and consumeEffect read it to decide whether to queue an
     * effect or play it now.
     */
    var effectPlaying = AtomicBoolean(false)

    private var binding: FragmentLiveFriendLevelEffectBinding? = null

    /**
     * The run block's logging executes once, when the fragment is constructed. The lazy block runs
     * on first access and, because it uses LazyThreadSafetyMode.NONE, has no locking; here that
     * first access happens inside lifecycleScope coroutines.
     */
    private val mViewModel: FriendLevelViewModel by run {
        val ownerProducer: () -> Fragment = { this }
        if (KoinDebug.options.logEnabled) {
            val logger = koinOf(this).logger
            val message = "${logPrefix()}, scopeViewModel:: qualifier:null,ownerProducer:$ownerProducer,extrasProducer:null,parameters:null"
            if (logger.isAt(Level.DEBUG)) {
                logger.log(Level.DEBUG, message)
            }
        }
        lazy(LazyThreadSafetyMode.NONE) {
            if (KoinDebug.options.logEnabled) {
                val logger = koinOf(this).logger
                val message = "${logPrefix()}, getScopeViewModel:: ownerProducer:$ownerProducer,extrasProducer:null,parameters:null"
                if (logger.isAt(Level.DEBUG)) {
                    logger.log(Level.DEBUG, message)
                }
            }
            // The view model is stored in this fragment's own ViewModelStore, even when its
            // dependencies come from a parent's scope.
            val viewModelStore = ownerProducer().viewModelStore
            val extras = defaultViewModelCreationExtras
            val linkLogger = koinOf(this).logger
            val linkMessage = "${logPrefix()}, getScopeLinkParent::"
            if (linkLogger.isAt(Level.DEBUG)) {
                linkLogger.log(Level.DEBUG, linkMessage)
            }
            // Starts from this fragment's scope. If that scope is root, the first non-root parent
            // scope replaces it, and every further non-root parent scope is linked to it. Example:
            // own scope root, parent scope S1 and grandparent scope S2 give currentScope S1,
            // linked to S2.
            var currentScope = fragmentScope(this)
            // 沿父 Fragment 向上查找可链接的 scope
            for (parent in generateSequence(parentFragment) { it.parentFragment }) {
                // Parents that expose neither scope interface yield null and are skipped. The walk
                // ends when parentFragment becomes null, so a fragment with no parent keeps its
                // own scope.
                val scope = when (parent) {
                    is AndroidScopeOwner -> parent.scope
                    is ScopeHolder -> parent.scope
                    else -> null
                }
                if (scope != null && !scope.isRoot) {
                    if (currentScope.isRoot) {
                        if (KoinDebug.options.logEnabled) {
                            val logger = koinOf(this).logger
                            val message = "${logPrefix()}, getScopeLinkParent:: findPrentScope currentScope is root ,set current lastScope ,currentScope=$scope"
                            if (logger.isAt(Level.DEBUG)) {
                                logger.log(Level.DEBUG, message)
                            }
                        }
                        currentScope = scope
                    } else {
                        // If the field lookup or cast throws, the error is logged at ERROR level
                        // and linkTo still runs for this scope.
                        try {
                            // 反射读取当前 scope 已链接的 scope 列表
                            val declaredField = InjectScope::class.java.getDeclaredField("e")
                            declaredField.isAccessible = true
                            val isContains = (declaredField.get(currentScope) as ArrayList<*>).contains(scope)
                            if (KoinDebug.options.logEnabled) {
                                val logger = currentScope.getKoin().logger
                                val message = "${logPrefix()}, containsScope :: currentScope:$currentScope,linkScope:$scope, isContains=$isContains"
                                if (logger.isAt(Level.DEBUG)) {
                                    logger.log(Level.DEBUG, message)
                                }
                            }
                            // Skips linkTo for a scope that is already linked, so repeated
                            // resolution does not add the same link twice.
                            if (isContains) {
                                continue
                            }
                        } catch (e: Exception) {
                            val logger = currentScope.getKoin().logger
                            val message = "${logPrefix()}, containsScope :: error, e=$e"
                            if (logger.isAt(Level.ERROR)) {
                                logger.log(Level.ERROR, message)
                            }
                        }
                        currentScope.linkTo(scope)
                        if (KoinDebug.options.logEnabled) {
                            val logger = koinOf(this).logger
                            val message = "${logPrefix()}, getScopeLinkParent:: findPrentScope link lastScope ,currentScope=$currentScope, lastScope=$scope"
                            if (logger.isAt(Level.DEBUG)) {
                                logger.log(Level.DEBUG, message)
                            }
                        }
                    }
                }
            }
            if (KoinDebug.options.logEnabled) {
                val logger = koinOf(this).logger
                val message = "${logPrefix()}, getScopeLinkParent:: currentFragment=$this,scope=$currentScope"
                if (logger.isAt(Level.DEBUG)) {
                    logger.log(Level.DEBUG, message)
                }
            }
            // Resolution uses currentScope, meaning a parent's scope when this fragment's own
            // scope was root.
            resolveScopeViewModel(FriendLevelViewModel::class, viewModelStore, extras = extras, qualifier = null, scope = currentScope, parameters = null)
        }
    }

    /**
     * Resolved the same way as mViewModel, walking the same parent chain and linking the same
     * scopes, but for EffectViewModel.
     */
    private val mEffectViewModel: EffectViewModel by run {
        val ownerProducer: () -> Fragment = { this }
        if (KoinDebug.options.logEnabled) {
            val logger = koinOf(this).logger
            val message = "${logPrefix()}, scopeViewModel:: qualifier:null,ownerProducer:$ownerProducer,extrasProducer:null,parameters:null"
            if (logger.isAt(Level.DEBUG)) {
                logger.log(Level.DEBUG, message)
            }
        }
        lazy(LazyThreadSafetyMode.NONE) {
            if (KoinDebug.options.logEnabled) {
                val logger = koinOf(this).logger
                val message = "${logPrefix()}, getScopeViewModel:: ownerProducer:$ownerProducer,extrasProducer:null,parameters:null"
                if (logger.isAt(Level.DEBUG)) {
                    logger.log(Level.DEBUG, message)
                }
            }
            val viewModelStore = ownerProducer().viewModelStore
            val extras = defaultViewModelCreationExtras
            val linkLogger = koinOf(this).logger
            val linkMessage = "${logPrefix()}, getScopeLinkParent::"
            if (linkLogger.isAt(Level.DEBUG)) {
                linkLogger.log(Level.DEBUG, linkMessage)
            }
            var currentScope = fragmentScope(this)
            // 沿父 Fragment 向上查找可链接的 scope
            for (parent in generateSequence(parentFragment) { it.parentFragment }) {
                val scope = when (parent) {
                    is AndroidScopeOwner -> parent.scope
                    is ScopeHolder -> parent.scope
                    else -> null
                }
                if (scope != null && !scope.isRoot) {
                    if (currentScope.isRoot) {
                        if (KoinDebug.options.logEnabled) {
                            val logger = koinOf(this).logger
                            val message = "${logPrefix()}, getScopeLinkParent:: findPrentScope currentScope is root ,set current lastScope ,currentScope=$scope"
                            if (logger.isAt(Level.DEBUG)) {
                                logger.log(Level.DEBUG, message)
                            }
                        }
                        currentScope = scope
                    } else {
                        try {
                            // 反射读取当前 scope 已链接的 scope 列表
                            val declaredField = InjectScope::class.java.getDeclaredField("e")
                            declaredField.isAccessible = true
                            val isContains = (declaredField.get(currentScope) as ArrayList<*>).contains(scope)
                            if (KoinDebug.options.logEnabled) {
                                val logger = currentScope.getKoin().logger
                                val message = "${logPrefix()}, containsScope :: currentScope:$currentScope,linkScope:$scope, isContains=$isContains"
                                if (logger.isAt(Level.DEBUG)) {
                                    logger.log(Level.DEBUG, message)
                                }
                            }
                            if (isContains) {
                                continue
                            }
                        } catch (e: Exception) {
                            val logger = currentScope.getKoin().logger
                            val message = "${logPrefix()}, containsScope :: error, e=$e"
                            if (logger.isAt(Level.ERROR)) {
                                logger.log(Level.ERROR, message)
                            }
                        }
                        currentScope.linkTo(scope)
                        if (KoinDebug.options.logEnabled) {
                            val logger = koinOf(this).logger
                            val message = "${logPrefix()}, getScopeLinkParent:: findPrentScope link lastScope ,currentScope=$currentScope, lastScope=$scope"
                            if (logger.isAt(Level.DEBUG)) {
                                logger.log(Level.DEBUG, message)
                            }
                        }
                    }
                }
            }
            if (KoinDebug.options.logEnabled) {
                val logger = koinOf(this).logger
                val message = "${logPrefix()}, getScopeLinkParent:: currentFragment=$this,scope=$currentScope"
                if (logger.isAt(Level.DEBUG)) {
                    logger.log(Level.DEBUG, message)
                }
            }
            resolveScopeViewModel(EffectViewModel::class, viewModelStore, extras = extras, qualifier = null, scope = currentScope, parameters = null)
        }
    }

    /**
     * Null whenever binding is null, so every call made through it is skipped in that case.
     */
    private val epvPlay
        get() = binding?.epvPlay

    /**
     * The binding is kept across onCreateView calls, so later calls return the same root.
     * initViewModel runs only on the first inflation, which means the stream collector is launched
     * once per fragment instance.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (binding == null){
            binding = FragmentLiveFriendLevelEffectBinding.inflate(inflater, container, false)
            initViewModel()
        }

        return binding?.root
    }

    private fun initViewModel() {
        // The block runs only while the fragment's lifecycle is at least CREATED and suspends
        // otherwise. Both lazy view models are first accessed inside it.
        lifecycleScope.launchWhenCreated {
            launch {
                mViewModel.levelStream.collect {
                    // The check runs separately for each collected item, so consecutive items can
                    // take different display paths.
                    if (mEffectViewModel.isEffectComponentEnabled()) {
                        // queue统一动效显示layer
                        mEffectViewModel.playEffect {
                            request {
                                // effectId is sent as a string. Null avatars and content become
                                // empty strings, and nicknames go through truncate with a limit of
                                // 5.
                                id = it.effectId.toString()
                                scene = EffectEventScene.buildEventKey(LiveStreamState.getModeLabel(), EffectEventScene.Widget.CENTER_FRIEND_LEVEL)
                                elements {
                                    image {
                                        key = "avatar1"
                                        value = it.memberAvatar ?: ""
                                        visible = true
                                    }
                                    text {
                                        key = "nickname1"
                                        value = mViewModel.truncate(it.memberNickname, 5)
                                        textAlign = Element.TextAlign.LEFT
                                        color = Color.WHITE
                                    }
                                    image {
                                        key = "avatar2"
                                        value = it.targetAvatar ?: ""
                                        visible = true
                                    }
                                    text {
                                        key = "nickname2"
                                        value = mViewModel.truncate(it.targetNickname, 5)
                                        textAlign = Element.TextAlign.LEFT
                                        color = Color.WHITE
                                    }
                                    text {
                                        key = "text"
                                        value = it.content ?: ""
                                        color = Color.WHITE
                                    }
                                }
                            }
                            // The request is placed at the TOP position of the shared queue. No
                            // text sizes are set on this path, unlike the old one.
                            position = IEffectComponent.Position.TOP
                        }
                    } else {
                        // 老的动效显示layer
                        produceEffect(it)
                    }
                }
            }

        }
    }


    /**
     * 连续播放且按序播放 request
     */
    private fun playEPVEffect(effectData: LiveFriendLevelEffect) {
        // Marks playback busy at once, before the posted work runs, so that produceEffect queues
        // any later effects instead of starting them.
        effectPlaying.set(true)
        // The visible work is posted to the Main dispatcher. Because effectPlaying is already
        // true, any effects that arrive before it runs are queued.
        lifecycleScope.launchWhenCreated {
            launch(Dispatchers.Main) {
                LiveFriendLevelFeature.feature.debug(tag, "LiveFriendLevelEffectFragment playEPVEffect effectData = $effectData")

                // The root is shown for each effect and hidden again by the listener, so the
                // fragment is invisible between effects.
                binding?.root?.let {
                    it.visibility = View.VISIBLE
                }

                epvPlay?.visibility = View.VISIBLE

                // Uses the same element keys as the queue path, but with loop off and explicit
                // text sizes: 9dp for nicknames and 10.5dp for the message, converted to pixels by
                // dpToPx.
                val request = EffectRequest().apply {
                    id = effectData.effectId.toString()
                    loop = false
                    scene = EffectEventScene.buildEventKey(LiveStreamState.getModeLabel(), EffectEventScene.Widget.CENTER_FRIEND_LEVEL)
                    elements = ElementsDsl().apply {

                        image {
                            key = "avatar1"
                            value = effectData.memberAvatar ?: ""
                            visible = true
                        }
                        text {
                            key = "nickname1"
                            value = mViewModel.truncate(effectData.memberNickname, 5)
                            textAlign = Element.TextAlign.LEFT
                            textSize = dpToPx(9).toFloat()
                            color = Color.WHITE
                        }

                        image {
                            key = "avatar2"
                            value = effectData.targetAvatar ?: ""
                            visible = true
                        }
                        text {
                            key = "nickname2"
                            value = mViewModel.truncate(effectData.targetNickname, 5)
                            textAlign = Element.TextAlign.LEFT
                            textSize = dpToPx(9).toFloat()
                            color = Color.WHITE
                        }
                        text {
                            key = "text"
                            value = effectData.content ?: ""
                            color = Color.WHITE
                            textSize = dpToPx(10.5).toFloat()
                        }
                    }
                }

                // The listener is attached before execute so that the callbacks for this request
                // reach it.
                epvPlay?.setListener(object : RequestHandler.RequestListener {
                    override fun onStart(request: EffectRequest, res: BaseEffectRes?) {
                        LiveFriendLevelFeature.feature.debug(tag, "LiveFriendLevelEffectFragment onEnd ${epvPlay?.width} ,${epvPlay?.height}")

                        // onStart and onError end the current effect in the same way: clear
                        // effectPlaying, hide the root and call consumeEffect to start the next
                        // queued item. This work is posted to Main through lifecycleScope.
                        lifecycleScope.launch(Dispatchers.Main) {

                            effectPlaying.set(false)

                            binding?.root?.let {
                                it.visibility = View.GONE
                            }

                            consumeEffect()
                        }

                    }

                    override fun onError(error: Throwable, request: EffectRequest, res: BaseEffectRes?) {
                        LiveFriendLevelFeature.feature.debug(tag, "LiveFriendLevelEffectFragment onError ${error.message}")


                        lifecycleScope.launch(Dispatchers.Main) {

                            effectPlaying.set(false)

                            binding?.root?.let {
                                it.visibility = View.GONE
                            }

                            consumeEffect()
                        }
                    }

                    // Only logs; it leaves effectPlaying and the queue unchanged.
                    override fun onSuccess(request: EffectRequest, res: BaseEffectRes?) {
                        LiveFriendLevelFeature.feature.debug(tag, "LiveFriendLevelEffectFragment onStart ${res?.resourceUrl} ${res?.resourceName}")
                    }

                })
                epvPlay?.execute(request)
            }
        }
    }

    /**
     * Locks on the fragment instance so that concurrent callers cannot interleave the check with
     * the play. Example: A arrives while idle and plays; B and C arrive during A and are queued;
     * when A's listener fires, consumeEffect plays B, and C waits for B to finish.
     */
    @Synchronized
    fun produceEffect(effectData: LiveFriendLevelEffect) {
        if (effectPlaying.get()) {
            mEffectList.add(effectData)
            // consumeEffect returns at once here, because effectPlaying is true. The item waits
            // until the listener clears the flag.
            consumeEffect()
        } else {
            playEPVEffect(effectData)
        }
    }

    /**
     * Starts the oldest queued effect when idle. It does nothing while an effect is playing or
     * when the queue is empty.
     */
    private fun consumeEffect() {
        if (effectPlaying.get()) {
            return
        }

        if (mEffectList.isNotEmpty()) {
            // removeFirstOrNull returns null if the list emptied between the check and the
            // removal, in which case nothing plays.
            mEffectList.removeFirstOrNull()?.let {
                playEPVEffect(it)
            }
        }
    }

}
