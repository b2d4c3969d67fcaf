/*
 * Supplies the LiveRoomViewModel for a fragment by searching the view-model stores of its
 * ancestors, so it can serve as the initializer of a lazy property. The search starts at the
 * direct parent and moves up one parent at a time. With a qualifier it reads the single store
 * entry under that qualifier's value; without one it scans every key in the store. A matching
 * instance, or one created in a container parent, ends the search. Reaching the top with nothing
 * found throws. Debug log lines are written only when the SharedViewModelConfig debug flag is on
 * and Koin's logger admits DEBUG.
 */
package com.jalralio.feature.live.game.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import liveroom.LiveRoomViewModel
import vmconfig.SharedViewModelConfig as LogConfig
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName
import tools.SharedViewModelTools

/**
 * Looks up the [LiveRoomViewModel] held by one of the parent fragments.
 * When none is found in a [BaseLiveContainerFragment], it is created in that fragment's store.
 */
@OptIn(KoinInternalApi::class)
class SharedViewModelInitializer(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : () -> LiveRoomViewModel {
    override operator fun invoke(): LiveRoomViewModel {
        val logConfig = LogConfig
        // This block and the next each log one line: the first names the target class and
        // arguments, the second adds the requesting fragment.
        if (LogConfig.config.isDebug) {
            val logger = fragment.getKoin().logger
            val message = "${SharedViewModelTools.tag}, shareViewModel:: class:${LiveRoomViewModel::class.simpleName}" +
                ", qualifier:$qualifier,extrasProducer:$extrasProducer,parameters:$parameters"
            val level = Level.DEBUG
            if (logger.isAt(level)) {
                logger.display(level, message)
            }
        }
        if (LogConfig.config.isDebug) {
            val logger = fragment.getKoin().logger
            val message = "${SharedViewModelTools.tag}, getSharedViewModel:: currentFragment:$fragment" +
                ", targetViewModel:${LiveRoomViewModel::class.getFullName()}" +
                ", qualifier:$qualifier,extrasProducer:$extrasProducer,parameters:$parameters"
            val level = Level.DEBUG
            if (logger.isAt(level)) {
                logger.display(level, message)
            }
        }

        // The fragment's own store is never checked. A fragment with no parent goes straight to
        // the exception below.
        var parentFragment: Fragment? = fragment.parentFragment
        // Declared outside the loop so that a found or created instance survives the break and can
        // be checked after the loop.
        var viewModel: ViewModel? = null
        // Walk up the parent chain until a fragment's store holds the view model
        while (parentFragment != null) {
            val viewModelStore = parentFragment.viewModelStore
            if (qualifier != null) {
                // An entry of another type under this key becomes null through as?, which counts
                // as not found.
                viewModel = viewModelStore[qualifier.value] as? LiveRoomViewModel
                if (LogConfig.config.isDebug) {
                    val logger = fragment.getKoin().logger
                    val message = "${SharedViewModelTools.tag}, getSharedViewModel:: by qualifier:$qualifier" +
                        ", currentFragment:$fragment,parent:$parentFragment, find targetViewModel:$viewModel"
                    val level = Level.DEBUG
                    if (logger.isAt(level)) {
                        logger.display(level, message)
                    }
                }
            } else {
                // A null key set is treated like an empty store, and this parent holds no match.
                val keys = SharedViewModelTools.keys(viewModelStore)
                if (keys != null) {
                    // The loop does not stop at the first match, so if a store holds two
                    // LiveRoomViewModel entries, the later key in iteration order wins.
                    for (key in keys) {
                        // Each key is cast to String, so a key of another type throws
                        // ClassCastException.
                        val value = viewModelStore[key as String]
                        if (LogConfig.config.isDebug) {
                            val logger = fragment.getKoin().logger
                            val message = "${SharedViewModelTools.tag}, getSharedViewModel:: currentFragment:$fragment" +
                                ", targetViewModel:${LiveRoomViewModel::class.getFullName()}" +
                                ",parent:$parentFragment,key:$key,value:$value"
                            val level = Level.DEBUG
                            if (logger.isAt(level)) {
                                logger.display(level, message)
                            }
                        }
                        if (value is LiveRoomViewModel) {
                            viewModel = value
                        }
                    }
                }
            }
            if (viewModel == null) {
                if (parentFragment is BaseLiveContainerFragment) {
                    // The extras come from the producer or from the requesting fragment, while the
                    // Koin scope and the store belong to the parent. The new instance therefore
                    // lives in that parent's store.
                    val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
                    val scope = parentFragment.getKoinScope()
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
                // A view model created here ends the search and is returned. Any other parent is
                // skipped and the search moves up to its parent.
                parentFragment = parentFragment.parentFragment
                continue
            }
            // This is reached only when a match was found in the current parent's store.
            if (LogConfig.config.isDebug) {
                val logger = fragment.getKoin().logger
                val message = "${SharedViewModelTools.tag}, getSharedViewModel:: currentFragment:$fragment" +
                    ", find the targetModel:$viewModel from $parentFragment; break"
                val level = Level.DEBUG
                if (logger.isAt(level)) {
                    logger.display(level, message)
                }
            }
            break
        }
        // For example, with the chain child, then plain parent, then root with no container
        // parent, viewModel stays null. parentFragment becomes null and the loop ends, so this
        // throws.
        if (viewModel == null) {
            throw IllegalStateException(
                "$fragment can not find sharedViewModel:${LiveRoomViewModel::class.getFullName()}"
            )
        }
        // The cast cannot fail: every assignment either comes through as? LiveRoomViewModel,
        // follows an is check, or comes from resolveViewModel for LiveRoomViewModel::class.
        return viewModel as LiveRoomViewModel
    }
}
