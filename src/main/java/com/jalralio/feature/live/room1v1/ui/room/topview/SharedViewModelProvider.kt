/*
 * Finds the LiveRoomViewModel that a fragment shares with its ancestors, creating it in a live
 * container fragment when no ancestor holds one. invoke walks up the parentFragment chain and
 * checks each level's ViewModelStore. It looks by the qualifier's value as the key when a
 * qualifier is given, and otherwise scans every key that ViewModelStoreHelper returns. The first
 * level with a match ends the walk. If a level has no match but is a BaseLiveContainerFragment,
 * the model is resolved through Koin into that fragment's store and scope, which also ends the
 * walk. Debug logging is emitted only when LiveBaseModule.defaultConfig.debug is set.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.jalralio.feature.live.room1v1.ui.room.topview

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import live.base.LiveBaseModule
import liveroom.LiveRoomViewModel
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import vmstore.ViewModelStoreHelper

/**
 * Looks up the shared [LiveRoomViewModel] in the view model stores of the parent fragments,
 * trying to create it in a [BaseLiveContainerFragment] parent when it is not found there.
 */
class SharedViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier? = null,
    private val extrasProducer: (() -> CreationExtras)? = null,
    private val parameters: ParametersDefinition? = null
) {
    /**
     * Never returns null. It throws IllegalStateException when the walk ends without a model.
     */
    operator fun invoke(): LiveRoomViewModel {
        if (LiveBaseModule.defaultConfig.debug) {
            fragment.getKoin().logger.debug("${ViewModelStoreHelper.logPrefix()}, shareViewModel:: class:${LiveRoomViewModel::class.simpleName}, qualifier:${qualifier},extrasProducer:$extrasProducer,parameters:$parameters")
        }

        if (LiveBaseModule.defaultConfig.debug) {
            fragment.getKoin().logger.debug("${ViewModelStoreHelper.logPrefix()}, getSharedViewModel:: currentFragment:${fragment}, targetViewModel:${LiveRoomViewModel::class.java.name}, qualifier:${qualifier},extrasProducer:$extrasProducer,parameters:$parameters")
        }

        // The search starts at the parent, so the requesting fragment's own store is never
        // checked. A fragment with no parent goes straight to the exception.
        var parent = fragment.parentFragment
        var targetModel: LiveRoomViewModel? = null
        //向上查找, 返回第一个满足条件的对象
        while (parent != null) {
            val look = parent.viewModelStore
            if (qualifier != null) {
                // Anything stored under the qualifier key that is not a LiveRoomViewModel counts
                // as not found at this level.
                val get = look.get(qualifier.value)
                targetModel = get as? LiveRoomViewModel
                if (LiveBaseModule.defaultConfig.debug) {
                    fragment.getKoin().logger.debug("${ViewModelStoreHelper.logPrefix()}, getSharedViewModel:: by qualifier:${qualifier}, currentFragment:$fragment,parent:${parent}, find targetViewModel:$targetModel")
                }
            } else {
                run tryFound@ {
                    // forEach does not stop at a match, so if one store holds several
                    // LiveRoomViewModel instances, the last key visited wins. A null key set means
                    // no match at this level.
                    ViewModelStoreHelper.keys(look)?.forEach {
                        val get = look.get(it as String)
                        if (LiveBaseModule.defaultConfig.debug) {
                            fragment.getKoin().logger.debug("${ViewModelStoreHelper.logPrefix()}, getSharedViewModel:: currentFragment:${fragment}, targetViewModel:${LiveRoomViewModel::class.java.name},parent:${parent},key:$it,value:$get")
                        }
                        if (get is LiveRoomViewModel) {
                            targetModel = get
                        }
                    }
                }
            }

            if (targetModel == null) {
                //说明没有找到, 尝试创建,schedule 创建时上下文是整个liveBaseContainer
                if (parent is BaseLiveContainerFragment) {
                    // The creation extras come from the requesting fragment, but the store and
                    // scope belong to the container. The created model therefore lives in the
                    // container's store.
                    val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
                    val scope = parent.getKoinScope()
                    targetModel = resolveViewModel(
                        LiveRoomViewModel::class, look,
                        extras = extras, qualifier = qualifier, scope = scope, parameters = parameters
                    )
                    // The walk stops here once the container has resolved the model.
                    break
                }

                // The walk moves up one level only when nothing was found and this level is not a
                // container.
                parent = parent.parentFragment
            } else {
                if (LiveBaseModule.defaultConfig.debug) {
                    fragment.getKoin().logger.debug("${ViewModelStoreHelper.logPrefix()}, getSharedViewModel:: currentFragment:$fragment, find the targetModel:$targetModel from $parent; break")
                }
                break
            }
        }

        // Reaching null here means no ancestor held the model and none was a
        // BaseLiveContainerFragment.
        return targetModel
            ?: throw IllegalStateException("$fragment can not find sharedViewModel:${LiveRoomViewModel::class.java.name}")
    }
}
