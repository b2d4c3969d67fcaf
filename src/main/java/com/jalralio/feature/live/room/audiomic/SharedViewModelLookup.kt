/*
 * Supplies the shared LiveRoomViewModel by walking from the fragment's parent up through each
 * ancestor and checking that ancestor's ViewModelStore, either under the qualifier's key or by
 * scanning every stored key. The first ancestor holding a LiveRoomViewModel ends the search. If an
 * ancestor without one is a BaseLiveContainerFragment, the model is resolved into that ancestor's
 * store and the search ends there. If neither happens, an IllegalStateException is thrown. Debug
 * lines are logged only when LiveBaseModule's config is enabled and the Koin logger is at DEBUG.
 */
package com.jalralio.feature.live.room.audiomic

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import app.component.FragmentKoinContext
import app.component.FragmentScopeResolver
import app.fragment.FragmentSharedExt
import app.liveroom.ui.LiveRoomViewModel
import app.qualifier.ViewModelQualifier
import app.reflect.ClassNameHelper
import app.viewmodel.ViewModelParameters
import app.viewmodel.ViewModelResolver
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import kotlin.reflect.KClass
import live.base.LiveBaseModule
import org.koin.core.logger.Level

/**
 * Finds the shared ViewModel by traversing up the parent Fragment hierarchy,
 * creating it in a [BaseLiveContainerFragment] parent when none is stored there
 */
class SharedViewModelLookup<VM : ViewModel>(
    private val fragment: Fragment,
    private val qualifier: ViewModelQualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ViewModelParameters)?
) : () -> VM {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): VM {
        // The target class is always LiveRoomViewModel whatever VM is, and the unchecked casts
        // below return it as VM.
        val vmClazz: KClass<VM> = LiveRoomViewModel::class as KClass<VM>
        // Logging here and in the loop never changes the lookup result; a message reaches Koin's
        // logger only at DEBUG.
        if (LiveBaseModule.getConfig().isEnabled) {
            val koin = FragmentKoinContext.koinOf(fragment)
            val sb = StringBuilder()
            sb.append(FragmentSharedExt.getTag())
            sb.append(", shareViewModel:: class:")
            sb.append(vmClazz.simpleName)
            sb.append(", qualifier:$qualifier")
            sb.append(",extrasProducer:$extrasProducer")
            sb.append(",parameters:$parameters")
            val msg = sb.toString()
            if (koin.logger.isAt(Level.DEBUG)) koin.logger.log(Level.DEBUG, msg)
        }

        if (LiveBaseModule.getConfig().isEnabled) {
            val koin = FragmentKoinContext.koinOf(fragment)
            val targetViewModelName = ClassNameHelper.className(vmClazz)
            val sb = StringBuilder()
            sb.append(FragmentSharedExt.getTag())
            sb.append(", getSharedViewModel:: currentFragment:")
            sb.append(fragment)
            sb.append(", targetViewModel:")
            sb.append(targetViewModelName)
            sb.append(", qualifier:$qualifier")
            sb.append(",extrasProducer:$extrasProducer")
            sb.append(",parameters:$parameters")
            val msg = sb.toString()
            if (koin.logger.isAt(Level.DEBUG)) koin.logger.log(Level.DEBUG, msg)
        }
        // foundModel is null at the start of each pass, because any non-null result breaks out of
        // the loop. The search starts at the parent, so the fragment's own ViewModelStore is never
        // checked.
        var foundModel: VM? = null
        var parent = fragment.parentFragment
        while (parent != null) {
            val parentViewModelStore = parent.viewModelStore
            if (qualifier != null) {
                // Only the entry under the qualifier's value is read. A missing entry, or one of
                // another type, gives null and the search moves upward.
                foundModel = (parentViewModelStore[qualifier.value] as? LiveRoomViewModel) as VM?
                if (LiveBaseModule.getConfig().isEnabled) {
                    val koin = FragmentKoinContext.koinOf(fragment)
                    val sb = StringBuilder()
                    sb.append(FragmentSharedExt.getTag())
                    sb.append(", getSharedViewModel:: by qualifier:")
                    sb.append(qualifier)
                    sb.append(", currentFragment:")
                    sb.append(fragment)
                    sb.append(",parent:")
                    sb.append(parent)
                    sb.append(", find targetViewModel:")
                    sb.append(foundModel)
                    val msg = sb.toString()
                    if (koin.logger.isAt(Level.DEBUG)) koin.logger.log(Level.DEBUG, msg)
                }
            } else {
                // Without a qualifier, every key of the parent's store is scanned, and if several
                // keys hold a LiveRoomViewModel, the last one in key order wins. A null key set
                // leaves foundModel null.
                val keys = FragmentSharedExt.getViewModelKeys(parentViewModelStore)
                if (keys != null) {
                    for (key in keys) {
                        val viewModel = parentViewModelStore[key]
                        if (LiveBaseModule.getConfig().isEnabled) {
                            val koin = FragmentKoinContext.koinOf(fragment)
                            val targetViewModelName = ClassNameHelper.className(vmClazz)
                            val sb = StringBuilder()
                            sb.append(FragmentSharedExt.getTag())
                            sb.append(", getSharedViewModel:: currentFragment:")
                            sb.append(fragment)
                            sb.append(", targetViewModel:")
                            sb.append(targetViewModelName)
                            sb.append(",parent:")
                            sb.append(parent)
                            sb.append(",key:")
                            sb.append(key)
                            sb.append(",value:")
                            sb.append(viewModel)
                            val msg = sb.toString()
                            if (koin.logger.isAt(Level.DEBUG)) koin.logger.log(Level.DEBUG, msg)
                        }

                        if (viewModel is LiveRoomViewModel) {
                            foundModel = viewModel as VM
                        }
                    }
                }
            }
            if (foundModel == null) {
                if (parent is BaseLiveContainerFragment<*, *>) {
                    // Example: for child, then A (plain, empty), then B
                    // (BaseLiveContainerFragment, empty), A misses and the search moves to B,
                    // where the model is resolved into B's store. Extras come from extrasProducer,
                    // or else from the requesting fragment's defaults rather than the parent's.
                    // The scope owner is resolved from the parent.
                    foundModel = ViewModelResolver.resolveViewModel(
                        clazz = vmClazz,
                        owner = parent.viewModelStore,
                        keyName = null,
                        extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
                        qualifier = qualifier,
                        scopeOwner = FragmentScopeResolver.resolve(parent),
                        parameters = parameters
                    )
                    // The search stops after resolving, so no higher ancestor is checked, and the
                    // resolved value goes to the null check below.
                    break
                }
                // After a miss where no model was created, the search moves one level
                // up.
                parent = parent.parentFragment
                continue
            } else {
                if (LiveBaseModule.getConfig().isEnabled) {
                    val koin = FragmentKoinContext.koinOf(fragment)
                    val sb = StringBuilder()
                    sb.append(FragmentSharedExt.getTag())
                    sb.append(", getSharedViewModel:: currentFragment:")
                    sb.append(fragment)
                    sb.append(", find the targetModel:")
                    sb.append(foundModel)
                    sb.append(" from ")
                    sb.append(parent)
                    sb.append("; break")
                    val msg = sb.toString()
                    if (koin.logger.isAt(Level.DEBUG)) koin.logger.log(Level.DEBUG, msg)
                }
                // A model in a nearer ancestor wins over any container higher up; if A in the
                // example held one, B would never be reached.
                break
            }
        }
        // This is reached when the chain runs out: the fragment has no parent, or no ancestor held
        // a model and none was a BaseLiveContainerFragment.
        if (foundModel == null) {
            val sb = StringBuilder()
            sb.append(fragment)
            sb.append(" can not find sharedViewModel:")
            sb.append(ClassNameHelper.className(vmClazz))
            throw IllegalStateException(sb.toString())
        } else {
            return foundModel
        }
    }
}
