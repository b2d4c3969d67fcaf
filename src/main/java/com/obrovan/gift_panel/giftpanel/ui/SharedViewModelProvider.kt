/*
 * Finds a LiveRoomViewModel shared by an ancestor fragment, creating one at the nearest
 * BaseLiveContainerFragment if none exists yet. Starting at the parent, the search checks each
 * ancestor's ViewModelStore. With a qualifier, it looks up the qualifier's value as the key;
 * without one, it scans every key returned by FragmentSharedExt.getViewModelKeys. The first
 * ancestor holding a match ends the walk. An ancestor that is a BaseLiveContainerFragment and has
 * no match gets the ViewModel resolved into its own store and Koin scope. If the top is reached
 * with neither outcome, an IllegalStateException is thrown.
 */
package com.obrovan.gift_panel.giftpanel.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import app.fragment.FragmentSharedExt
import live.base.LiveBaseModule
import liveroom.LiveRoomViewModel
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName

internal class SharedViewModelProvider<T : Fragment>(private val fragment: T,
                                                     private val qualifier: Qualifier?,
                                                     private val extrasProducer: (() -> CreationExtras)?,
                                                     private val parameters: (() -> ParametersHolder)?) : () -> LiveRoomViewModel {

    override fun invoke(): LiveRoomViewModel {
        if (LiveBaseModule.config.logEnabled) {
            fragment.getKoin().logger.debug(
                "${FragmentSharedExt.tag}, shareViewModel:: class:${LiveRoomViewModel::class.simpleName}, qualifier:${qualifier},extrasProducer:${extrasProducer},parameters:$parameters"
            )
        }

        var targetViewModel: LiveRoomViewModel? = null
        if (LiveBaseModule.config.logEnabled) {
            fragment.getKoin().logger.debug(
                "${FragmentSharedExt.tag}, getSharedViewModel:: currentFragment:${fragment}, targetViewModel:${LiveRoomViewModel::class.getFullName()}, qualifier:${qualifier},extrasProducer:$extrasProducer,parameters:$parameters"
            )
        }

        // The requesting fragment's own store is never searched; the walk starts one level up.
        var findFragment = fragment.parentFragment
        while (findFragment != null) {
            val vmStore = findFragment.viewModelStore
            if (qualifier != null) {
                // as? yields null when the key is absent or holds another type, so the search
                // continues upward.
                targetViewModel = vmStore[qualifier.value] as? LiveRoomViewModel
                if (LiveBaseModule.config.logEnabled) {
                    fragment.getKoin().logger.debug(
                        "${FragmentSharedExt.tag}, getSharedViewModel:: by qualifier:$qualifier, currentFragment:${fragment},parent:$findFragment, find targetViewModel:$targetViewModel"
                    )
                }
            } else {
                // getViewModelKeys may return null, in which case this level yields no match.
                val viewModels = FragmentSharedExt.getViewModelKeys(vmStore)
                viewModels?.forEach {
                    val vm = vmStore[it as String]
                    if (LiveBaseModule.config.logEnabled) {
                        fragment.getKoin().logger.debug(
                            "${FragmentSharedExt.tag}, getSharedViewModel:: currentFragment:${fragment}, targetViewModel:${LiveRoomViewModel::class.getFullName()},parent:$findFragment,key:$it,value:$vm"
                        )
                    }
                    // The loop does not stop at the first match, so with several LiveRoomViewModel
                    // entries in one store, the last key iterated wins.
                    if (vm is LiveRoomViewModel) {
                        targetViewModel = vm
                    }
                }
            }

            if (targetViewModel == null) {
                if (findFragment is BaseLiveContainerFragment) {
                    // When no producer is given, the extras are the requesting fragment's
                    // defaults, while the store and scope belong to the container.
                    val extra = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
                    val scope = findFragment.getKoinScope()
                    targetViewModel = resolveViewModel(
                        LiveRoomViewModel::class,
                        vmStore,
                        null,
                        extra,
                        qualifier,
                        scope,
                        parameters
                    )
                    // The container ends the walk, even if an ancestor further up might hold an
                    // instance.
                    break
                }

                // No instance here: moves up one level.
                findFragment = findFragment.parentFragment
                continue
            } else {
                if (LiveBaseModule.config.logEnabled) {
                    fragment.getKoin().logger.debug(
                        "${FragmentSharedExt.tag}, getSharedViewModel:: currentFragment:${fragment}, find the targetModel:$targetViewModel from $findFragment; break"
                    )
                }
                break
            }
        }

        if (targetViewModel == null) {
            // Reached when no ancestor has a match and none is a BaseLiveContainerFragment, for
            // example when the fragment has no parent at all.
            throw IllegalStateException("$fragment can not find sharedViewModel:${LiveRoomViewModel::class.getFullName()}")
        } else {
            return targetViewModel!!
        }
    }
}
