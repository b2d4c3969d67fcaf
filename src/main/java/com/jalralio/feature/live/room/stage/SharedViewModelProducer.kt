/*
 * Finds a LiveRoomViewModel shared through an ancestor fragment's view model store, and creates
 * one in a container ancestor if none is found. invoke walks up the parent fragments and never
 * checks the fragment's own store. With a qualifier it reads the store entry under the qualifier
 * value; without one it scans every key that FragmentSharedExt reports for that store. The walk
 * ends at the first ancestor with a match or at the first BaseLiveContainerFragment ancestor; if
 * neither is reached, it throws.
 */
package com.jalralio.feature.live.room.stage

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import live.base.LiveBaseModule
import liveroom.LiveRoomViewModel
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName
import app.fragment.FragmentSharedExt

class SharedViewModelProducer(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> LiveRoomViewModel {

    override fun invoke(): LiveRoomViewModel {
        // Both debug logs run only when the module config reports debug mode, and neither affects
        // the lookup.
        if (LiveBaseModule.getConfig().isDebug) {
            val feedTag = FragmentSharedExt.tag
            fragment.getKoin().logger.debug("$feedTag, shareViewModel:: class:${LiveRoomViewModel::class.simpleName}, qualifier:$qualifier,extrasProducer:$extrasProducer,parameters:$parameters")
        }

        if (LiveBaseModule.getConfig().isDebug) {
            val feedTag = FragmentSharedExt.tag
            fragment.getKoin().logger.debug("$feedTag, getSharedViewModel:: currentFragment:$fragment," +
                    " targetViewModel:${LiveRoomViewModel::class.getFullName()}, qualifier:$qualifier,extrasProducer:$extrasProducer,parameters:$parameters")
        }

        // Because the walk starts at parentFragment, a model held only in this fragment's own
        // store is never returned.
        var parent = fragment.parentFragment
        var targetModel: LiveRoomViewModel? = null
        //1. find in the parentFragment, DON'T find in the currentFragment
        while (parent != null){
            val parentViewStore = parent.viewModelStore
            //2. find by qualifier
            if (qualifier != null){
                // An entry under the qualifier value that is not a LiveRoomViewModel counts as no
                // match, and the walk goes on.
                val getViewModel = parentViewStore.get(qualifier.value)
                targetModel = if (getViewModel is LiveRoomViewModel) getViewModel else null
                if (LiveBaseModule.getConfig().isDebug) {
                    val feedTag = FragmentSharedExt.tag
                    fragment.getKoin().logger.debug("$feedTag, getSharedViewModel:: by qualifier:$qualifier, currentFragment:$fragment" +
                            "" +
                            ",parent:$parent, find targetViewModel:${targetModel}")
                }
            //3. find by keys
            } else {
                // A null key list skips this ancestor's store, so targetModel stays null for it.
                val allFieldKeys = FragmentSharedExt.getViewModelKeys(parentViewStore)
                if (allFieldKeys != null) {
                    for (key in allFieldKeys) {
                        // Keys are cast to String, and every key is read even after a match, so
                        // when several entries hold a LiveRoomViewModel the last one in key order
                        // wins.
                        val value = parentViewStore[key as String]
                        if (LiveBaseModule.getConfig().isDebug) {
                            val feedTag = FragmentSharedExt.tag
                            fragment.getKoin().logger.debug("$feedTag, getSharedViewModel:: currentFragment:$fragment,"+
                                           " targetViewModel:${LiveRoomViewModel::class.getFullName()},"+
                                           "parent:$parent,key:$key," +
                                           "value:$value")
                        }
                        if (value is LiveRoomViewModel) {
                            targetModel = value
                        }
                    }
                }
            }

            // 3.1 if find ,then end
            if(targetModel!=null){
                if (LiveBaseModule.getConfig().isDebug) {
                    val feedTag = FragmentSharedExt.tag
                    fragment.getKoin().logger.debug("$feedTag, getSharedViewModel:: currentFragment:$fragment, find the targetModel:${targetModel} from $parent; break")
                }
                // A match found by either path ends the walk here, before the container check on
                // the same ancestor.
                break
            }
            // A BaseLiveContainerFragment ancestor with no match gets a new model in its own store
            // and scope. The new model ends the search, so higher ancestors are not looked up.
            if(parent is BaseLiveContainerFragment){
                // 3.2 find but not found ,this create one
                val defaultExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
                // The extras come from the requesting fragment's producer or defaults, while the
                // scope is the container's. Example: a fragment inside C, inside container P, with
                // no match in C or P: the model is created in P's store with P's Koin scope.
                val currentScope = parent.getKoinScope()
                targetModel = resolveViewModel(
                    vmClass = LiveRoomViewModel::class,
                    viewModelStore = parentViewStore,
                    extras = defaultExtras,
                    qualifier = qualifier,
                    scope = currentScope,
                    parameters = parameters,
                )
                break
            }

            // 4. set parent
            parent = parent.parentFragment
        }

        // 5.if target not find ,throw a crash
        if (targetModel == null) {
            val modelName = LiveRoomViewModel::class.getFullName()
            // Reached only when no ancestor holds a match and none is a BaseLiveContainerFragment,
            // including when the fragment has no parent; error throws IllegalStateException with
            // this message.
            error("$fragment can not find sharedViewModel:$modelName")
        }

        return targetModel
    }
}
