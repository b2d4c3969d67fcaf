/*
 * Shows the live room's floating screen banners, fed from a view model and queued on a custom
 * view. The view model is resolved lazily from a Koin scope that is first linked to the scopes of
 * ancestor fragments, so its dependencies can come from those parents. onCreateView inflates the
 * binding once and starts a collector on the view lifecycle. That collector passes each
 * FloatScreen from screenFlow to calteDexView. onDestroyView clears the view's queue.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.jalralio.feature.live.room.caltedex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.jalralio.feature.live.room.caltedex.bean.FloatScreen
import databinding.LiveRoomFloatScreenBinding
import debug.DebugSwitch
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import logging.logPrefix
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import live.caltedex.FloatScreenViewModel

/**
 * LiveRoomFloatScreenFragment
 *
 * 直播间的飘屏展示
 *
 */
class LiveRoomFloatScreenFragment : Fragment() {

    /**
     * Assigned once in onCreateView and never reset, so a later view creation for the same
     * fragment reuses this binding.
     */
    private var _binding: LiveRoomFloatScreenBinding? = null

    /**
     * Throws NullPointerException if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    /**
     * The run block executes at construction and returns a lazy delegate. All four inputs are
     * fixed (null, null, null, this), so Koin's defaults apply. The view model is only resolved on
     * its first read, inside the collector started by initViewModel.
     */
    private val mViewModel: FloatScreenViewModel by run {
        val qualifier: Qualifier? = null
        val ownerProducer: () -> Fragment = { this }
        val extrasProducer: (() -> CreationExtras)? = null
        val parameters: ParametersDefinition? = null
        if (DebugSwitch.instance().isEnabled()) {
            val logger = getKoin().logger
            val msg = logPrefix() + ", scopeViewModel:: qualifier:" + qualifier + ",ownerProducer:" + ownerProducer +
                    ",extrasProducer:" + extrasProducer + ",parameters:" + parameters
            val level = Level.DEBUG
            if (logger.isAt(level)) {
                logger.display(level, msg)
            }
        }
        // NONE skips locking; the first read comes from the lifecycle coroutine, which
        // lifecycleScope runs on the main dispatcher.
        lazy(LazyThreadSafetyMode.NONE) {
            val fragment: Fragment = this
            if (DebugSwitch.instance().isEnabled()) {
                val logger = fragment.getKoin().logger
                val msg = logPrefix() + ", getScopeViewModel:: ownerProducer:" + ownerProducer +
                        ",extrasProducer:" + extrasProducer + ",parameters:" + parameters
                val level = Level.DEBUG
                if (logger.isAt(level)) {
                    logger.display(level, msg)
                }
            }
            // The store belongs to this fragment, so the view model outlives individual views and
            // is shared across view recreations.
            val viewModelStore = ownerProducer().viewModelStore
            // extrasProducer is always null here, so the fragment's default creation extras are
            // used.
            val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras

            val linkLogger = fragment.getKoin().logger
            val linkMsg = logPrefix() + ", getScopeLinkParent::"
            val linkLevel = Level.DEBUG
            if (linkLogger.isAt(linkLevel)) {
                linkLogger.display(linkLevel, linkMsg)
            }
            // 沿父 Fragment 向上查找作用域，并链接到当前作用域
            var currentScope: Scope = fragment.getKoinScope()
            // generateSequence walks the parent, the grandparent and so on until parentFragment is
            // null. For example, F sits in a scoped parent P inside a scoped G. If F's scope is
            // root, currentScope becomes P's, and G's is then linked to it. Otherwise both P's and
            // G's scopes are linked to F's.
            for (parentFragment in generateSequence(fragment.parentFragment) { it.parentFragment }) {
                val scope: Scope? = when (parentFragment) {
                    is AndroidScopeComponent -> parentFragment.scope
                    is KoinScopeComponent -> parentFragment.scope
                    else -> null
                }
                // Ancestors without a scope component, or whose scope is root, are passed over.
                if (scope != null && !scope.isRoot) {
                    // While the current scope is still root, the first non-root ancestor scope
                    // replaces it instead of being linked.
                    if (currentScope.isRoot) {
                        if (DebugSwitch.instance().isEnabled()) {
                            val logger = fragment.getKoin().logger
                            val msg = logPrefix() +
                                    ", getScopeLinkParent:: findPrentScope currentScope is root ,set current lastScope ,currentScope=" +
                                    scope
                            val level = Level.DEBUG
                            if (logger.isAt(level)) {
                                logger.display(level, msg)
                            }
                        }
                        currentScope = scope
                    } else {
                        try {
                            // 反射读取当前作用域已链接的作用域列表，已链接则跳过
                            val declaredField = Scope::class.java.getDeclaredField("e")
                            declaredField.isAccessible = true
                            val isContains = (declaredField.get(currentScope) as ArrayList<*>).contains(scope)
                            if (DebugSwitch.instance().isEnabled()) {
                                val logger = currentScope.getKoin().logger
                                val msg = logPrefix() + ", containsScope :: currentScope:" + currentScope +
                                        ",linkScope:" + scope + ", isContains=" + isContains
                                val level = Level.DEBUG
                                if (logger.isAt(level)) {
                                    logger.display(level, msg)
                                }
                            }
                            // An already linked scope is skipped, so linkTo never adds it twice.
                            if (isContains) {
                                continue
                            }
                        } catch (e: Exception) {
                            // Reflection failures are logged at ERROR regardless of DebugSwitch,
                            // then execution falls through to linkTo.
                            val logger = currentScope.getKoin().logger
                            val msg = logPrefix() + ", containsScope :: error, e=" + e
                            val level = Level.ERROR
                            if (logger.isAt(level)) {
                                logger.display(level, msg)
                            }
                        }
                        // After linking, lookups that miss in currentScope also search the linked
                        // ancestor scope.
                        currentScope.linkTo(scope)
                        if (DebugSwitch.instance().isEnabled()) {
                            val logger = fragment.getKoin().logger
                            val msg = logPrefix() + ", getScopeLinkParent:: findPrentScope link lastScope ,currentScope=" +
                                    currentScope + ", lastScope=" + scope
                            val level = Level.DEBUG
                            if (logger.isAt(level)) {
                                logger.display(level, msg)
                            }
                        }
                    }
                }
            }
            if (DebugSwitch.instance().isEnabled()) {
                val logger = fragment.getKoin().logger
                val msg = logPrefix() + ", getScopeLinkParent:: currentFragment=" + fragment + ",scope=" + currentScope
                val level = Level.DEBUG
                if (logger.isAt(level)) {
                    logger.display(level, msg)
                }
            }
            // This reuses the view model already in the store, or creates one with dependencies
            // resolved through currentScope.
            resolveViewModel(
                FloatScreenViewModel::class,
                viewModelStore,
                extras = extras,
                qualifier = qualifier,
                scope = currentScope,
                parameters = parameters
            )
        }
    }

    private fun init() {
        initViewModel()
    }

    private fun initViewModel() {

        // The collector is bound to the current view lifecycle, so it is cancelled when the view
        // is destroyed. It also starts the first read of mViewModel.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            launch {
                // collect suspends for the view's lifetime and forwards each emitted FloatScreen
                // in order.
                mViewModel.screenFlow.collect {
                    playFloatScreen(it)
                }
            }
        }

    }

    //播放浮屏
    private fun playFloatScreen(screen: FloatScreen) {
        // Adds the screen to the view's queue; this call does not play it directly.
        binding.calteDexView.enqueue(screen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation happens only on the first call. Later calls for the same fragment return the
        // same root view.
        if (_binding == null) {
            _binding = LiveRoomFloatScreenBinding.inflate(inflater, container, false)
        }
        // Runs on every onCreateView, so each new view lifecycle gets its own collector.
        init()
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any queued screens; the collector itself stops through the view lifecycle's
        // cancellation.
        binding.calteDexView.clear()

    }
}
