/*
 * Finds the LiveRoomViewModel held by an enclosing fragment, and creates it only at a
 * BaseLiveContainerFragment. invoke walks outward from the nearest parent fragment and reads each
 * parent's ViewModelStore. When a qualifier is set it looks up the qualifier value as a key;
 * otherwise it scans every key for a LiveRoomViewModel. The first parent with a match ends the
 * walk. If no match is found before a BaseLiveContainerFragment, the view model is resolved
 * through Koin into that container's store and scope; with neither a match nor a container, invoke
 * throws.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.jalralio.feature.live.room.stage

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import app.liveroom.ui.LiveRoomViewModel
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import koinext.getViewModelKeys
import koinext.sharedLogPrefix
import live.base.LiveBaseModule
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName

internal class SharedViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
): () -> LiveRoomViewModel {

    override fun invoke(): LiveRoomViewModel {

        if (LiveBaseModule.config().isDebug()) {
            fragment.getKoin().logger.log(
                Level.DEBUG,
                "${sharedLogPrefix()}, shareViewModel:: class:${LiveRoomViewModel::class.simpleName}, qualifier:$qualifier,extrasProducer:$extrasProducer,parameters:$parameters"
            )
        }

        if (LiveBaseModule.config().isDebug()) {
            fragment.getKoin().logger.log(
                Level.DEBUG,
                "${sharedLogPrefix()}, getSharedViewModel:: currentFragment:$fragment, targetViewModel:${LiveRoomViewModel::class.getFullName()}, qualifier:$qualifier,extrasProducer:$extrasProducer,parameters:$parameters"
            )
        }

        var vm: LiveRoomViewModel? = null
        // The requesting fragment's own store is never searched.
        var parent = fragment.parentFragment
        while (parent != null) {
            val viewModelStore = parent.viewModelStore

            if (qualifier != null) {
                // A value of another type under that key counts as no match.
                vm = viewModelStore[qualifier.value] as? LiveRoomViewModel
                if (LiveBaseModule.config().isDebug()) {
                    fragment.getKoin().logger.log(
                        Level.DEBUG,
                        "${sharedLogPrefix()}, getSharedViewModel:: by qualifier:$qualifier, currentFragment:${fragment},parent:$parent, find targetViewModel:$vm"
                    )
                }
            } else {
                val keys = getViewModelKeys(viewModelStore)
                // With no key list the scan is skipped, and this parent counts as no match.
                if (keys != null) {
                    for (key in keys) {
                        val viewModel = viewModelStore[key as String]
                        if (LiveBaseModule.config().isDebug()) {
                            fragment.getKoin().logger.log(
                                Level.DEBUG,
                                "${sharedLogPrefix()}, getSharedViewModel:: currentFragment:${fragment}, targetViewModel:${LiveRoomViewModel::class.getFullName()},parent:$parent,key:$key,value:$viewModel"
                            )
                        }
                        // The loop does not stop at a match, so when several keys hold one, the
                        // last in key order is kept.
                        if (viewModel is LiveRoomViewModel) {
                            vm = viewModel
                        }
                    }
                }
            }
            if (vm == null) {
                // Parents above the first container are never reached, since this branch always
                // breaks.
                if (parent is BaseLiveContainerFragment) {
                    // Extras come from the requesting fragment, not from the container, unless a
                    // producer is given.
                    val extras = if (extrasProducer != null) extrasProducer() else fragment.defaultViewModelCreationExtras
                    val scope = parent.getKoinScope()
                    vm = resolveViewModel(LiveRoomViewModel::class, viewModelStore, extras = extras,qualifier =  qualifier, scope = scope,parameters = parameters)
                    break
                }
                parent = parent.parentFragment
            } else {
                if (LiveBaseModule.config().isDebug()) {
                    fragment.getKoin().logger.log(
                        Level.DEBUG,
                        "${sharedLogPrefix()}, getSharedViewModel:: currentFragment:${fragment}, find the targetModel:$vm from $parent; break"
                    )
                }
                break
            }
        }
        // error throws IllegalStateException naming the fragment and the target class.
        if (vm == null) {
            error("$fragment can not find sharedViewModel:${LiveRoomViewModel::class.getFullName()}")
        }
        return vm
    }
}
