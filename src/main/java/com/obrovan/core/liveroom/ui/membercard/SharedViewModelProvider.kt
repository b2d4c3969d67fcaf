/*
 * Finds the LiveRoomViewModel held by an ancestor fragment, or creates it at the nearest
 * BaseLiveContainerFragment. invoke walks parentFragment upward. In each parent's ViewModelStore
 * it looks the view model up by the qualifier's value as key; with no qualifier, it checks every
 * key from FragmentSharedExt.getViewModelKeys. The first parent that yields one ends the walk. If
 * the top is reached with nothing found, invoke throws IllegalStateException.
 */
package com.obrovan.core.liveroom.ui.membercard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import app.fragment.FragmentSharedExt
import app.liveroom.ui.LiveRoomViewModel
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import live.base.LiveBaseModule
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName

class SharedViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: Function0<ParametersHolder>?,
) : () -> LiveRoomViewModel {

    override fun invoke(): LiveRoomViewModel {
        if (LiveBaseModule.config.isDebug) {
            fragment.getKoin().logger.debug("${FragmentSharedExt.tag}, shareViewModel:: class:${LiveRoomViewModel::class.simpleName}, qualifier:$qualifier,extrasProducer:${extrasProducer},parameters:${parameters}")
        }
        if (LiveBaseModule.config.isDebug) {
            fragment.getKoin().logger.debug("${FragmentSharedExt.tag}, getSharedViewModel:: currentFragment:$fragment, targetViewModel:${LiveRoomViewModel::class.getFullName()}," +
                " qualifier:$qualifier,extrasProducer:${extrasProducer},parameters:${parameters}")
        }
        fun findTargetSharedViewModel(): ViewModel? {
            var targetViewModel: ViewModel? = null
            // The fragment's own store is never searched; the walk starts at its parent.
            var parent = fragment.parentFragment
            while (parent != null) {
                val currentViewModelStore = parent.viewModelStore
                // With a qualifier value, only the entry under that exact key is tried. An entry
                // of another type casts to null.
                qualifier?.value?.let {
                    targetViewModel = currentViewModelStore[it] as? LiveRoomViewModel
                    if (LiveBaseModule.config.isDebug) {
                        fragment.getKoin().logger.debug("${FragmentSharedExt.tag}, getSharedViewModel:: by qualifier:$qualifier, currentFragment:$fragment,parent:$parent, find targetViewModel:${targetViewModel}")
                    }
                } ?: kotlin.run {
                    val viewModelKeys = FragmentSharedExt.getViewModelKeys(currentViewModelStore)
                    // A null key list skips the parent. If several entries are LiveRoomViewModel,
                    // the last one iterated wins.
                    viewModelKeys?.forEach {
                        val value = currentViewModelStore[it as String]
                        if (LiveBaseModule.config.isDebug) {
                            fragment.getKoin().logger.debug("${FragmentSharedExt.tag}, getSharedViewModel:: currentFragment:$fragment, targetViewModel:${LiveRoomViewModel::class.getFullName()},parent:$parent,key:${it},value:${value}")
                        }
                        if (value is LiveRoomViewModel) {
                            targetViewModel = value
                        }
                    }
                }
                if (targetViewModel == null) {
                    // The walk stops at the first container fragment even without a match. The
                    // view model is then created or fetched in that container's store and Koin
                    // scope, so fragments above it are never searched.
                    if (parent is BaseLiveContainerFragment) {
                        val defaultArgs: CreationExtras =
                            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
                        targetViewModel = resolveViewModel(
                            LiveRoomViewModel::class,
                            currentViewModelStore,
                            extras = defaultArgs,
                            qualifier = qualifier,
                            scope = parent.getKoinScope(),
                            parameters = parameters
                        )
                        break
                    }
                    parent = parent.parentFragment
                } else {
                    if (LiveBaseModule.config.isDebug) {
                        fragment.getKoin().logger.debug(
                            "${FragmentSharedExt.tag}, getSharedViewModel:: currentFragment:$fragment, find the targetModel:${targetViewModel} from $parent; break"
                        )
                    }
                    break
                }
            }
            return targetViewModel
        }
        val sharedViewModel = findTargetSharedViewModel()
        // Reached only when no ancestor holds one and no BaseLiveContainerFragment is among the
        // ancestors.
        checkNotNull(sharedViewModel) { "${fragment} can not find sharedViewModel:${LiveRoomViewModel::class.getFullName()}" }
        return sharedViewModel as LiveRoomViewModel
    }
}
