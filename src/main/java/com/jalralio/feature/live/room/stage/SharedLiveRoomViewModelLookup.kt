/*
 * Finds the LiveRoomViewModel shared by a fragment's ancestors, or creates it in the nearest
 * BaseLiveContainerFragment when none exists yet. Starting from the parent, each level's
 * ViewModelStore is searched, either under the qualifier's value as the key or by scanning every
 * key that FragmentSharedExt reports. The first level with a match ends the walk. A container
 * level with no match resolves a new instance into its own store with its own scope, and any other
 * level passes the search upward. If the top is reached with neither, the call fails.
 * RoomDailyRankFragment uses this as a lazy initializer.
 */
package com.jalralio.feature.live.room.stage

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import app.fragment.FragmentSharedExt
import app.koin.fragment.getKoin
import app.koin.fragment.scope
import app.koin.helper.nameOf
import app.koin.qualifier.Qualifier
import app.koin.viewmodel.ViewModelResolver
import app.liveroom.ui.LiveRoomViewModel
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import live.base.LiveBaseModule
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersHolder

internal class SharedLiveRoomViewModelLookup(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parametersProducer: (() -> ParametersHolder)?
) : () -> LiveRoomViewModel {
    override fun invoke(): LiveRoomViewModel {
        if (LiveBaseModule.config.isDebug) {
            val logger = fragment.getKoin().logger
            val msg = "${FragmentSharedExt.getTag()}, shareViewModel:: class:${LiveRoomViewModel::class.simpleName}," +
                    " qualifier:${qualifier},extrasProducer:${extrasProducer},parameters:${parametersProducer}"
            if (logger.isAt(Level.DEBUG)) {
                logger.display(Level.DEBUG, msg)
            }
        }
        if (LiveBaseModule.config.isDebug) {
            val logger = fragment.getKoin().logger
            val msg = "${FragmentSharedExt.getTag()}, getSharedViewModel:: currentFragment:" +
                    "${fragment}, targetViewModel:${LiveRoomViewModel::class.nameOf()}, qualifier:${qualifier},extrasProducer:${extrasProducer},parameters:${parametersProducer}"
            if (logger.isAt(Level.DEBUG)) {
                logger.display(Level.DEBUG, msg)
            }
        }
        var targetViewModel: ViewModel? = null
        // The search begins at the parent, so the requesting fragment's own store is never
        // searched.
        var currentFragment: Fragment? = fragment.parentFragment
        while (true) {
            if (currentFragment == null) {
                break
            }
            val viewModelStore = currentFragment.viewModelStore
            if (qualifier != null) {
                // The safe cast turns a value of another type into null, which sends the walk
                // upward as if the entry were missing.
                targetViewModel = viewModelStore.get(qualifier.value) as? LiveRoomViewModel
                if (LiveBaseModule.config.isDebug) {
                    val logger = fragment.getKoin().logger
                    val msg = "${FragmentSharedExt.getTag()}, getSharedViewModel:: by qualifier:${qualifier}, " +
                            "currentFragment:${fragment},parent:${currentFragment}, find targetViewModel:${targetViewModel}"
                    if (logger.isAt(Level.DEBUG)) {
                        logger.display(Level.DEBUG, msg)
                    }
                }
            } else {
                // Null keys leave targetViewModel null, so this level counts as having no match.
                // Each key is cast to String before the lookup.
                val keys = FragmentSharedExt.getViewModelKeys(viewModelStore)
                if (keys != null) {
                    for (key in keys) {
                        val value = viewModelStore.get(key as String)
                        if (LiveBaseModule.config.isDebug) {
                            val logger = fragment.getKoin().logger
                            val msg = "${FragmentSharedExt.getTag()}, getSharedViewModel:: " +
                                    "currentFragment:${fragment}, targetViewModel:${LiveRoomViewModel::class.nameOf()}," +
                                    "parent:${currentFragment},key:${key},value:${value}"
                            if (logger.isAt(Level.DEBUG)) {
                                logger.display(Level.DEBUG, msg)
                            }
                        }
                        // The loop does not stop at a match, so when several entries are
                        // LiveRoomViewModel, the last one in key order is kept.
                        if (value is LiveRoomViewModel) {
                            targetViewModel = value
                        }
                    }
                }
            }

            // targetViewModel is null on entering each level, because any earlier non-null result
            // would already have ended the loop.
            if (targetViewModel == null) {
                //在BaseLiveContainerFragment中找不到时，用它的scope创建目标viewModel
                if (currentFragment is BaseLiveContainerFragment) {
                    // In a BaseLiveContainerFragment, a LiveRoomViewModel is resolved into that
                    // fragment's store with its scope. The walk stops there.
                    val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
                    // Extras default to the requesting fragment's, while the store and scope come
                    // from the container. Example: child C sits under container K, and K's store
                    // holds none, so a new instance is resolved into K's store and returned.
                    targetViewModel = ViewModelResolver.resolve(
                        LiveRoomViewModel::class,
                        viewModelStore,
                        extras = extras,
                        qualifier = qualifier,
                        scope = currentFragment.scope,
                        parameters = parametersProducer
                    )
                    break
                }
                //如果本层的viewModelStore不存在，尝试去获取上一级的viewModelStore
                currentFragment = currentFragment.parentFragment
                // A null parent here ends the loop at its top check with targetViewModel still
                // null.
                continue
            } else {
                if (LiveBaseModule.config.isDebug) {
                    val logger = fragment.getKoin().logger
                    val msg = "${FragmentSharedExt.getTag()}, getSharedViewModel:: currentFragment:" +
                            "${fragment}, find the targetModel:${targetViewModel} from ${currentFragment}; break"
                    if (logger.isAt(Level.DEBUG)) {
                        logger.display(Level.DEBUG, msg)
                    }
                }

                break
            }
        }
        // checkNotNull throws IllegalStateException naming the fragment when no ancestor held an
        // instance and no container was reached.
        return checkNotNull(targetViewModel) { "${fragment} can not find sharedViewModel:${LiveRoomViewModel::class.nameOf()}" } as LiveRoomViewModel
    }
}
