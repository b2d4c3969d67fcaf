/*
 * Serves as a view model factory that finds the LiveRoomViewModel shared by a fragment's
 * ancestors. It walks up parentFragment links and checks each ancestor's ViewModelStore, either
 * under the qualifier's value as key or, when there is no qualifier, by scanning every stored key.
 * The first ancestor that holds a match ends the walk. If no match turns up before a
 * BaseLiveContainerFragment, the view model is resolved through Koin against that container's
 * store and scope. Debug messages are built only when the module config enables logging and the
 * Koin logger is at DEBUG.
 */
package com.jalralio.feature.live.game.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import app.fragment.getViewModelKeys
import app.fragment.tag
import app.liveroom.ui.LiveRoomViewModel
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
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
    private val parameters: (() -> ParametersHolder)?,
) :
    () -> ViewModel {
    override operator fun invoke(): ViewModel {
        if (LiveBaseModule.config.isLogEnabled) {
            fragment.getKoin().logger.let {
                val msg =
                    "$tag, shareViewModel:: class:${LiveRoomViewModel::class.simpleName}, qualifier:$qualifier,extrasProducer:$extrasProducer,parameters:$parameters"
                if (it.isAt(Level.DEBUG)) it.log(Level.DEBUG, msg)
            }
        }
        if (LiveBaseModule.config.isLogEnabled) {
            fragment.getKoin().logger.let {
                val msg =
                    "$tag, getSharedViewModel:: currentFragment:$fragment, targetViewModel:${LiveRoomViewModel::class.getFullName()}, qualifier:$qualifier,extrasProducer:$extrasProducer,parameters:$parameters"
                if (it.isAt(Level.DEBUG)) it.log(Level.DEBUG, msg)
            }
        }
        // The requesting fragment's own store is never searched; the walk starts at its parent.
        var upFragment: Fragment? = fragment.parentFragment
        var targetModel: LiveRoomViewModel? = null
        while (upFragment != null) {
            val upStore = upFragment.viewModelStore
            if (qualifier != null) {
                // With a qualifier, only the entry stored under qualifier.value is checked, and an
                // entry of any other type there counts as absent.
                val target = upStore[qualifier.value] as? LiveRoomViewModel
                if (target != null) targetModel = target
                if (LiveBaseModule.config.isLogEnabled) {
                    fragment.getKoin().logger.let {
                        val msg =
                            "$tag, getSharedViewModel:: by qualifier:$qualifier, currentFragment:$fragment,parent:$upFragment, find targetViewModel:$target"
                        if (it.isAt(Level.DEBUG)) it.log(Level.DEBUG, msg)
                    }
                }
            } else {
                // A null key list skips this ancestor; when several keys hold a LiveRoomViewModel,
                // the last one visited wins.
                upStore.getViewModelKeys()?.forEach { key ->
                    val target = upStore[key as String]
                    if (LiveBaseModule.config.isLogEnabled) {
                        fragment.getKoin().logger.let {
                            val msg =
                                "$tag, getSharedViewModel:: currentFragment:$fragment, targetViewModel:${LiveRoomViewModel::class.getFullName()},parent:$upFragment,key:$key,value:$target"
                            if (it.isAt(Level.DEBUG)) it.log(Level.DEBUG, msg)
                        }
                    }
                    if (target is LiveRoomViewModel) {
                        targetModel = target
                    }
                }
            }
            // A model found in this ancestor takes priority over resolving, even when this
            // ancestor is itself a BaseLiveContainerFragment.
            if (targetModel == null) {
                if (upFragment is BaseLiveContainerFragment) {
                    val extras =
                        extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
                    val scope = upFragment.getKoinScope()
                    targetModel = resolveViewModel(
                        LiveRoomViewModel::class, upStore, extras = extras, qualifier = qualifier, scope = scope, parameters = parameters
                    )
                    // The first container reached ends the search, so ancestors above it are never
                    // visited.
                    break
                }
                upFragment = upFragment.parentFragment
            } else {
                if (LiveBaseModule.config.isLogEnabled)
                    fragment.getKoin().logger.let {
                        val msg =
                            "$tag, getSharedViewModel:: currentFragment:$fragment, find the targetModel:$targetModel from $upFragment; break"
                        if (it.isAt(Level.DEBUG)) it.log(Level.DEBUG, msg)
                    }
                break
            }
        }
        // This is null only when no ancestor matched and no BaseLiveContainerFragment was met, for
        // example a fragment attached straight to an activity; error then throws
        // IllegalStateException.
        return targetModel ?: error("$fragment can not find sharedViewModel:${LiveRoomViewModel::class.getFullName()}")
    }
}
