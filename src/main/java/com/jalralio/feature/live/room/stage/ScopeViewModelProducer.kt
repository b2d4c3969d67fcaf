/*
 * Produces a RoomGuestViewModel from Koin, resolved in a scope that joins the fragment's own scope
 * with the scopes of its parent fragments. invoke takes the view model store from the owner
 * producer, takes extras from the given producer or from the fragment defaults, and builds the
 * scope with getScopeLinkParent before resolving. getScopeLinkParent walks up the parent
 * fragments: a root starting scope is replaced by the first non-root parent scope, and later
 * parent scopes are linked to it. containsScope reads the scope's linked list by reflection so
 * that a parent scope is not linked twice.
 */
package com.jalralio.feature.live.room.stage

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.live.stage.RoomGuestViewModel
import live.base.LiveBaseModule
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import app.fragment.FragmentScopeExt
import java.util.ArrayList

class ScopeViewModelProducer(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> RoomGuestViewModel {

    override fun invoke(): RoomGuestViewModel {
        if(LiveBaseModule.getConfig().isDebug) {
            val feedTag = FragmentScopeExt.tag
            fragment.getKoin().logger.debug("$feedTag, getScopeViewModel:: ownerProducer:$ownerProducer,extrasProducer:$extrasProducer,parameters:$parameters")
        }
        // The owner producer is called on each invoke, so the store used is whichever owner it
        // returns at that moment.
        val currentViewModelStore = ownerProducer().viewModelStore
        // Extras from the producer take precedence; the fragment's default extras are used only
        // when no producer is given.
        val defaultCreationExtra = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // Scope linking runs on every invoke before resolution, so the view model is resolved in a
        // scope that is already linked to the qualifying parent scopes.
        val lastScope = getScopeLinkParent()
        return resolveViewModel(
            vmClass = RoomGuestViewModel::class,
            viewModelStore = currentViewModelStore,
            extras = defaultCreationExtra,
            qualifier = qualifier,
            scope = lastScope,
            parameters = parameters,
        )
    }

    /**
     * linkParentScope
     *
     * 本方法通过在viewGetScope（scope1）时,查找到parentFragment的scope（scope2）, 然后再link到scope1
     */
    private fun getScopeLinkParent(): Scope {
        // The walk starts from the fragment's own Koin scope, which may be the root scope.
        val feedTag = FragmentScopeExt.tag
        fragment.getKoin().logger.debug("$feedTag, getScopeLinkParent::")
        //获取当前fragment的从属的scope
        var currentScope = fragment.getKoinScope()
        //获取其所有Parent从属的scope，并将其link到currentScope上
        var currentFragment : Fragment? = fragment
        // The walk visits every ancestor up to the topmost fragment and never stops early, so
        // every qualifying parent scope is handled.
        while (currentFragment?.getParentFragment() != null) {
            currentFragment = currentFragment.getParentFragment()
            // Only ancestors that expose a scope through AndroidScopeComponent or
            // KoinScopeComponent take part; other ancestors are skipped, but the walk continues
            // past them.
            val parentScope = when (currentFragment) {
                is AndroidScopeComponent -> currentFragment.scope
                is KoinScopeComponent -> currentFragment.scope
                else -> null
            }
            // Root parent scopes are never adopted and never linked.
            if (parentScope != null && !parentScope.isRoot) {
                // Example: with a root starting scope and non-root ancestors A and then B, A's
                // scope becomes the current scope and B's scope is linked to A's.
                if (currentScope.isRoot) {
                    currentScope = parentScope
                    if(LiveBaseModule.getConfig().isDebug) {
                        val feedTag = FragmentScopeExt.tag
                        fragment.getKoin().logger.debug("$feedTag, getScopeLinkParent:: findPrentScope currentScope is root ,set current lastScope ,currentScope=$currentScope")
                    }
                }else {
                    //已link过的scope不再重复link
                    if(!currentScope.containsScope(parentScope)){
                        // If the reflective lookup fails, containsScope returns false and the link
                        // is made anyway.
                        currentScope.linkTo(parentScope)
                        if(LiveBaseModule.getConfig().isDebug) {
                            val feedTag = FragmentScopeExt.tag
                            fragment.getKoin().logger
                                .debug("$feedTag, getScopeLinkParent:: findPrentScope link lastScope ,currentScope=$currentScope, lastScope=$parentScope")
                        }
                    }
                }
            }
        }
        if(LiveBaseModule.getConfig().isDebug) {
            val feedTag = FragmentScopeExt.tag
            fragment.getKoin().logger.debug("$feedTag, getScopeLinkParent:: currentFragment=$fragment,scope=$currentScope")
        }
        // The result is the fragment's own scope, the first non-root ancestor scope, or the root
        // scope if no ancestor supplies one.
        return currentScope
    }

    //通过反射读取scope已link的scope列表
    private fun Scope.containsScope(scope: Scope) : Boolean{
        // The default is false, which is also the result when the reflective read throws.
        var isContains = false
        try{
            // The field name is used as it stands; if Scope has no such field, or its value is
            // null or not an ArrayList, the exception is caught and logged and false is returned.
            val scopeFiled = Scope::class.java.getDeclaredField("e")
            scopeFiled.setAccessible(true)
            val valueList = scopeFiled.get(this) as ArrayList<*>
            isContains = valueList.contains(scope)

            if(LiveBaseModule.getConfig().isDebug) {
                this.getKoin().logger
                    .debug("${FragmentScopeExt.tag}, containsScope :: currentScope:$this,linkScope:$scope, isContains=$isContains")
            }
        }catch (e:Exception){
            this.getKoin()
                .logger.error(
                "${FragmentScopeExt.tag}, containsScope :: error, e=$e"
            )
        }
        return isContains
    }
}
