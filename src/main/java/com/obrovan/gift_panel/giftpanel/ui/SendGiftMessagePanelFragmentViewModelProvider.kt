/*
 * Builds a LiveGiftPanelViewModel through Koin for a fragment and resolves it in a Koin scope
 * assembled from the fragment's ancestors. invoke takes the ViewModelStore from ownerProducer and
 * picks creation extras. It then gets a scope from getScopeLinkParent and passes qualifier and
 * parameters through to resolveViewModel. getScopeLinkParent starts from the fragment's own scope
 * and walks parentFragment links to the top, linking each non-root ancestor scope so that
 * definitions declared there can be resolved. The linking changes the scope objects themselves, so
 * it outlasts a single call.
 */
package com.obrovan.gift_panel.giftpanel.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.fragment.FragmentScopeExt
import gift.panel.LiveGiftPanelViewModel
import live.base.LiveBaseModule
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class SendGiftMessagePanelFragmentViewModelProvider(private val fragment:Fragment,private val qualifier:Qualifier?,private val ownerProducer:() -> ViewModelStoreOwner,private val extrasProducer:(() -> CreationExtras)?,private val parameters:ParametersDefinition?):Function0<ViewModel>{


    override operator fun invoke():ViewModel{
        if(LiveBaseModule.config.isDebug()){
            fragment.getKoin().logger.debug(FragmentScopeExt.getTAG() + ", getScopeViewModel:: ownerProducer:" + ownerProducer + ",extrasProducer:" + extrasProducer + ",parameters:" + parameters)
        }
        val viewModelStore = ownerProducer().viewModelStore
        // Extras from extrasProducer win; when there is no producer, or it returns null, the
        // fragment's default creation extras are used.
        val defaultViewModelCreationExtras= extrasProducer?.invoke() as CreationExtras?
        var extras = defaultViewModelCreationExtras ?: fragment.defaultViewModelCreationExtras

        val lastScope=getScopeLinkParent(fragment)
        // The ViewModel class is fixed here whatever the caller wants, and the instance lives in
        // the owner's ViewModelStore.
        var vm=resolveViewModel(LiveGiftPanelViewModel::class,viewModelStore,extras=extras,qualifier=qualifier,scope=lastScope,parameters=parameters)
        return vm
    }

    private fun getScopeLinkParent(currentFragment:Fragment):Scope{
        fragment.getKoin().logger.debug(FragmentScopeExt.getTAG() + ", getScopeLinkParent::")

        var scope:Scope=currentFragment.getKoinScope()
        // Walk up the parent fragments and link their scopes to the current one
        for(nextParent in generateSequence(currentFragment.parentFragment){ it.parentFragment }){
            var lastScope:Scope?=null
            if(nextParent is AndroidScopeComponent){
                lastScope=(nextParent as AndroidScopeComponent).scope
            }else if(nextParent is KoinScopeComponent){
                lastScope=(nextParent as KoinScopeComponent).scope
            }
            // Ancestors without a scope component, or with a root scope, contribute nothing.
            if(lastScope == null || lastScope.isRoot ){
                continue
            }else if(scope.isRoot){
                if(LiveBaseModule.config.isDebug()){
                    fragment.getKoin().logger.debug(FragmentScopeExt.getTAG() + ", getScopeLinkParent:: findPrentScope currentScope is root ,set current lastScope ,currentScope=" + lastScope)
                }
                scope=lastScope
            }else{
                try{
                    // Read the scope's linked scopes so a parent scope is not linked twice
                    val valueScope=Scope::class.java.getDeclaredField("e")
                    valueScope.isAccessible=true
                    val value=valueScope.get(scope)

                    var isContains=(value as java.util.ArrayList<*>).contains(lastScope)
                    if(LiveBaseModule.config.isDebug()){
                        scope.getKoin().logger.debug(FragmentScopeExt.getTAG() + ", containsScope :: currentScope:" + scope +",linkScope:" + lastScope + ", isContains=" + isContains)
                    }
                    // Skipping existing links keeps repeated invoke calls from adding the same
                    // parent scope again.
                    if(isContains)continue
                }catch(e:Exception){
                    scope.getKoin().logger.error(FragmentScopeExt.getTAG() + ", containsScope :: error, e=" + e)
                }

                scope.linkTo(lastScope)
                if(LiveBaseModule.config.isDebug()){
                    fragment.getKoin().logger.debug(FragmentScopeExt.getTAG() + ", getScopeLinkParent:: findPrentScope link lastScope ,currentScope=" + scope + ", lastScope=" + lastScope)
                }

            }
        }
        if(LiveBaseModule.config.isDebug()){
            fragment.getKoin().logger.debug(FragmentScopeExt.getTAG() + ", getScopeLinkParent:: currentFragment=" + currentFragment + ",scope=" + scope)
        }
        return scope
    }

}
