/*
 * Shows wealth-level effects in a live room, queued one at a time and fed by a flow from a scoped
 * view model. Collection starts once the fragment is resumed, and each incoming effect either
 * plays at once or waits in a list while another is playing. Type 2 effects go to a child befriend
 * fragment through the event bus, image effects run on timers, and other effects play through the
 * parallel effect view, whose listener reports back. Every path ends in endEffect, which clears
 * the playing flag and takes the next queued effect, so only one effect shows at a time.
 */
package com.jalralio.feature.live.level

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.base.EventBusUtil
import app.event3.EventBeFriendEffect
import app.image.ImageLoader
import app.live.level.LevelEffectViewModel
import app.live.level.logger as levelLogger
import livelevel.R
import fensaria.WealthLevelEffectData
import app.request.RequestHandler
import app.router.Router
import app.util2.AppUtils
import com.obrovan.core.effect.view.analysis.EffectEventScene
import com.obrovan.data.message.bean.BeFriendEffectData
import effect.BaseEffectRes
import effect.EffectRequest
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import live.repo.LiveStreamState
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
import levelbinding.FrameBinding
import scopedebug.ScopeDebug
import scopelog.scopeLogPrefix

@OptIn(KoinInternalApi::class)
class RoomWealthLevelEffectFragment : Fragment() {
    /**
     * Simple class name, used as the tag for every log line here.
     */
    private val TAG = RoomWealthLevelEffectFragment::class.java.simpleName

    companion object {
        /**
         * Returns a new instance with no arguments set.
         */
        fun createFragment(): RoomWealthLevelEffectFragment {
            return RoomWealthLevelEffectFragment()
        }
    }

    // View model resolved from this fragment's scope, linked to the scopes of its parent fragments
    private val mViewModel: LevelEffectViewModel by run {
        val qualifier: Qualifier? = null
        val ownerProducer: () -> Fragment = { this }
        val extrasProducer: (() -> CreationExtras)? = null
        val parameters: ParametersDefinition? = null
        if (ScopeDebug.config.logEnabled) {
            val logger = getKoin().logger
            val msg = scopeLogPrefix() + ", scopeViewModel:: qualifier:" + qualifier + ",ownerProducer:" + ownerProducer +
                ",extrasProducer:" + extrasProducer + ",parameters:" + parameters
            val level = Level.DEBUG
            if (logger.isAt(level)) {
                logger.display(level, msg)
            }
        }
        lazy(LazyThreadSafetyMode.NONE) {
            val fragment: Fragment = this
            if (ScopeDebug.config.logEnabled) {
                val logger = fragment.getKoin().logger
                val msg = scopeLogPrefix() + ", getScopeViewModel:: ownerProducer:" + ownerProducer +
                    ",extrasProducer:" + extrasProducer + ",parameters:" + parameters
                val level = Level.DEBUG
                if (logger.isAt(level)) {
                    logger.display(level, msg)
                }
            }
            // The owner is this fragment, so the view model lives in this fragment's own store.
            val viewModelStore = ownerProducer().viewModelStore
            val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
            val linkLogger = fragment.getKoin().logger
            val linkMsg = scopeLogPrefix() + ", getScopeLinkParent::"
            val linkLevel = Level.DEBUG
            if (linkLogger.isAt(linkLevel)) {
                linkLogger.display(linkLevel, linkMsg)
            }
            // Starts from this fragment's scope; if that is the root scope, the first non-root
            // parent scope found replaces it, and later ones are linked to it.
            var currentScope: Scope = fragment.getKoinScope()
            // Walks parent, grandparent and so on up to the top fragment, ending when
            // parentFragment is null.
            for (parentFragment in generateSequence(fragment.parentFragment) { it.parentFragment }) {
                val parentScope: Scope? = when (parentFragment) {
                    is AndroidScopeComponent -> parentFragment.scope
                    is KoinScopeComponent -> parentFragment.scope
                    else -> null
                }
                // Parents without a scope and parents holding the root scope are skipped. For
                // example, with a root own scope, parent scope SA and grandparent scope SB,
                // currentScope becomes SA and then SA is linked to SB.
                if (parentScope != null && !parentScope.isRoot) {
                    if (currentScope.isRoot) {
                        if (ScopeDebug.config.logEnabled) {
                            val logger = fragment.getKoin().logger
                            val msg = scopeLogPrefix() +
                                ", getScopeLinkParent:: findPrentScope currentScope is root ,set current lastScope ,currentScope=" +
                                parentScope
                            val level = Level.DEBUG
                            if (logger.isAt(level)) {
                                logger.display(level, msg)
                            }
                        }
                        currentScope = parentScope
                    } else {
                        try {
                            // Scope keeps its linked scopes in a private list; skip scopes that are already linked
                            val declaredField = Scope::class.java.getDeclaredField("e")
                            declaredField.isAccessible = true
                            // Throws ClassCastException if the field is not an ArrayList, and
                            // reflection errors if it is missing; both land in the catch below.
                            val isContains = (declaredField.get(currentScope) as ArrayList<*>).contains(parentScope)
                            if (ScopeDebug.config.logEnabled) {
                                val logger = currentScope.getKoin().logger
                                val msg = scopeLogPrefix() + ", containsScope :: currentScope:" + currentScope +
                                    ",linkScope:" + parentScope + ", isContains=" + isContains
                                val level = Level.DEBUG
                                if (logger.isAt(level)) {
                                    logger.display(level, msg)
                                }
                            }
                            // Already linked, so this parent is skipped without linking it again.
                            if (isContains) {
                                continue
                            }
                        } catch (e: Exception) {
                            val logger = currentScope.getKoin().logger
                            val msg = scopeLogPrefix() + ", containsScope :: error, e=" + e
                            val level = Level.ERROR
                            if (logger.isAt(level)) {
                                logger.display(level, msg)
                            }
                        }
                        // Reached after a failed reflection check as well, since the catch only
                        // logs.
                        currentScope.linkTo(parentScope)
                        if (ScopeDebug.config.logEnabled) {
                            val logger = fragment.getKoin().logger
                            val msg = scopeLogPrefix() + ", getScopeLinkParent:: findPrentScope link lastScope ,currentScope=" +
                                currentScope + ", lastScope=" + parentScope
                            val level = Level.DEBUG
                            if (logger.isAt(level)) {
                                logger.display(level, msg)
                            }
                        }
                    }
                }
            }
            if (ScopeDebug.config.logEnabled) {
                val logger = fragment.getKoin().logger
                val msg = scopeLogPrefix() + ", getScopeLinkParent:: currentFragment=" + fragment + ",scope=" + currentScope
                val level = Level.DEBUG
                if (logger.isAt(level)) {
                    logger.display(level, msg)
                }
            }
            // Resolves from currentScope, which may be a parent's scope instead of this fragment's
            // own.
            resolveViewModel(
                LevelEffectViewModel::class,
                viewModelStore,
                extras = extras,
                qualifier = qualifier,
                scope = currentScope,
                parameters = parameters,
            )
        }
    }

    /**
     * First-in-first-out queue of effects that arrived while another was playing; a copy-on-write
     * list so adding and removing need no extra lock.
     */
    private val mEffectList by lazy { CopyOnWriteArrayList<WealthLevelEffectData>() }

    /**
     * True from the moment showWealthLevelEffect starts an effect until endEffect runs.
     */
    private var mPlayingEffect = AtomicBoolean(false)

    /**
     * Attached to the parallel effect view in initListener and detached in onDestroy; start and
     * error both hand control back to endEffect.
     */
    private val mEffectListener = object : RequestHandler.RequestListener {
        override fun onStart(request: EffectRequest, res: BaseEffectRes?) {
            super.onStart(request, res)
            endEffect()
        }

        override fun onError(error: Throwable, request: EffectRequest, res: BaseEffectRes?) {
            super.onError(error, request, res)
            endEffect()
        }
    }

    private var _binding: FrameBinding? = null

    /**
     * Throws if read before onCreateView has inflated the binding.
     */
    private val mBinding get() = _binding!!

    private fun addBeFriendEffectFragment() {
        // Reuses a befriend fragment already added under this tag; otherwise builds one through
        // the router. If the router result is not a Fragment, nothing is added, but the event is
        // still posted.
        childFragmentManager.findFragmentByTag("BeFriendEffectFragment")?.takeIf {
            it.isAdded
        } ?: run {
            val beFriendEffectFragment = Router.navigateWithParams(
                "/message/be_friend_effect_fragment",
                "source" to "live_room",
            ) as? Fragment
            beFriendEffectFragment?.let {
                childFragmentManager.beginTransaction()
                    .add(R.id.root_view, it, "BeFriendEffectFragment")
                    .commit()
            }
        }
    }

    /**
     * Shared end path for all three kinds of effect; it hides the container, clears the flag and
     * plays the next queued effect, if any.
     */
    private fun endEffect() {
        levelLogger.i(TAG, "endEffect ::")
        mBinding.effectContainer.visibility = View.GONE
        mPlayingEffect.set(false)
        // removeFirstOrNull returns null on an empty queue, so the fragment simply goes idle.
        mEffectList.removeFirstOrNull()?.let {
            levelLogger.i(TAG, "endEffect :: start another")
            showWealthLevelEffect(it)
        }
    }

    /**
     * Synchronized on the fragment, the same lock as showWealthLevelEffect, so the flag check and
     * the queue add or play happen as one step.
     */
    @Synchronized
    private fun handleWealthLevelEffect(effect: WealthLevelEffectData) {
        // Effects arriving while the fragment is not alive or not added are dropped, not queued.
        if (!AppUtils.isFragmentAlive(this) || !isAdded) {
            return
        }
        if (mPlayingEffect.get()) {
            levelLogger.i(TAG, "handleWealthLevelEffect :: is playing")
            mEffectList.add(effect)
        } else {
            levelLogger.i(TAG, "handleWealthLevelEffect :: go play")
            showWealthLevelEffect(effect)
        }
    }

    private fun initListener() {
        mBinding.effectParallel.setListener(mEffectListener)
    }

    private fun initView() {
        initViewModel()
        initListener()
    }

    private fun initViewModel() {
        // Collection is suspended whenever the fragment leaves the resumed state and picks up
        // again when it returns.
        lifecycleScope.launchWhenResumed {
            launch {
                mViewModel.observeEffects().collect {
                    handleWealthLevelEffect(it)
                }
            }
        }
    }

    @Synchronized
    private fun showWealthLevelEffect(effect: WealthLevelEffectData) {
        levelLogger.i(TAG, "showWealthLevelEffect :: effectUrl = ${effect.effectUrl}")
        // Set before any view work, so effects that arrive during setup are queued.
        mPlayingEffect.set(true)
        // Type 2 is shown through the befriend effect fragment
        if (effect.effectType == 2) {
            mBinding.effectContainer.visibility = View.GONE
            mBinding.imgEffectContainer.visibility = View.VISIBLE
            addBeFriendEffectFragment()
            // A missing left or right member gives null name and avatar and a sex of 0.
            val effectData = BeFriendEffectData(
                effect.leftMember?.nickname,
                effect.leftMember?.avatar_url,
                effect.leftMember?.sex ?: 0,
                effect.rightMember?.nickname,
                effect.rightMember?.avatar_url,
                effect.rightMember?.sex ?: 0,
                effect.content,
                effect.contentBg,
                effect.effectId,
                effect.effectDuration,
            )

            // The child fragment picks up the data from the event bus; the source label matches
            // the one passed to the router.
            EventBusUtil.post(
                EventBeFriendEffect(
                    effectData,
                    "live_room",
                )
            )
            lifecycleScope.launchWhenResumed {
                // Duration is in milliseconds. For example, 0 falls back to 4000, so the container
                // hides at 4 s and endEffect runs at 4.8 s; 2500 gives 2.5 s and 3.3 s.
                val delayTime = if (effect.effectDuration > 0) effect.effectDuration else 4000L
                delay(delayTime)
                mBinding.imgEffectContainer.visibility = View.GONE
                delay(800L)
                endEffect()
            }
        } else {
            mBinding.imgEffectContainer.visibility = View.GONE
            // INVISIBLE keeps the image's layout space, unlike GONE.
            mBinding.ivImgEffect.visibility = View.INVISIBLE
            mBinding.effectContainer.visibility = View.VISIBLE
            ImageLoader.loadGifUrl(mBinding.ivAvatar, effect.avatar, circle = true)
            mBinding.tvUserName.text = effect.nickname ?: ""
            mBinding.tvContent.text = effect.content ?: ""
            ImageLoader.loadGifUrl(mBinding.clBg, effect.contentBg)
            ImageLoader.loadGifUrl(mBinding.ivLevel, effect.levelIcon)
            // Image effects run on fixed timers: 3000 ms visible, then 1000 ms more before
            // endEffect, 4 s in all.
            if (effect.isImgEffect) {
                lifecycleScope.launchWhenResumed {
                    mBinding.ivImgEffect.visibility = View.VISIBLE
                    ImageLoader.loadGifUrl(mBinding.ivImgEffect, effect.effectUrl)
                    delay(3000L)
                    mBinding.ivImgEffect.visibility = View.INVISIBLE
                    mBinding.effectContainer.visibility = View.GONE
                    delay(1000L)
                    endEffect()
                }
            } else {
                // Completion is not timed here; it comes back through mEffectListener.
                mBinding.effectParallel.playWithRequestConfig {
                    // A null effectUrl gives an empty url list.
                    urls = listOfNotNull(effect.effectUrl)
                    loop = false
                    // The current time in milliseconds gives each play its own file name.
                    fileName = System.currentTimeMillis().toString()
                    // Event key built from the current stream mode label and the top wealth level
                    // widget.
                    scene = EffectEventScene.buildEventKey(LiveStreamState.getModeLabel(), EffectEventScene.Widget.TOP_WEALTH_LEVEL)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates and initializes only on the first call; later calls return the same root view,
        // so listeners and collectors are set up once.
        if (_binding == null) {
            _binding = FrameBinding.inflate(inflater, container, false)
            initView()
        }
        return _binding?.root
    }

    override fun onDestroy() {
        // The listener is cleared before playback is cancelled, so callbacks arriving after this
        // point no longer reach endEffect.
        mBinding.effectParallel.setListener(null)
        mBinding.effectParallel.cancel()
        super.onDestroy()
    }
}
