/*
 * Shows the gift bag items passed in the fragment arguments as a grid. A tap sends the item
 * through a view model shared with the parent fragment, and that view model's state switches the
 * screen between the list and an empty view. The view model is resolved lazily from the parent
 * fragment's ViewModelStore, using a Koin scope that is first linked to the scopes of ancestor
 * fragments. onCreateView inflates the binding once and starts collecting the view model's flows.
 * onViewCreated then builds the adapter and starts the countdown, whose ticks repaint every item.
 * updateGiftBag swaps the items and restarts the countdown, and onDestroyView cancels it.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.obrovan.gift_panel.giftpanel.ui

import gift.panel.adapter.GiftBagAdapter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.GridLayoutManager
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.gift_panel.giftpanel.repo.bean.GiftBagBean
import app.gift.databinding.GiftBagListFragmentBinding as GState
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import debug.DebugSwitch as ScopeLogSwitch
import koinlog.logPrefix as scopeLogTag
import app.gift.model.GiftBagState
import gift.panel.LiveGiftPanelViewModel

class GiftBagFragment: Fragment(), AlsScreen {
    /**
     * The binding is kept across view destruction, because onCreateView only inflates when it is
     * null; a recreated view reuses the same root and does not relaunch the collectors.
     */
    private var mBinding: GState? = null
    private var mGiftBagAdapter: GiftBagAdapter? = null
    /**
     * The run block and its debug log execute once, when the fragment is constructed; the lazy
     * body runs on first access. LazyThreadSafetyMode.NONE adds no synchronization, so the value
     * is computed only once as long as every access comes from one thread.
     */
    private val giftPanelViewModel: LiveGiftPanelViewModel by run {
        val qualifier: Qualifier? = null
        // The view model lives in the parent fragment's store, so it is shared with the parent.
        // First access before this fragment has a parent throws IllegalStateException.
        val ownerProducer: () -> ViewModelStoreOwner = {
            requireParentFragment()
        }
        val extrasProducer: (() -> CreationExtras)? = null
        val parameters: ParametersDefinition? = null
        if (ScopeLogSwitch.instance().isEnabled()) {
            getKoin().logger.log(
                Level.DEBUG,
                "${scopeLogTag()}, scopeViewModel:: qualifier:$qualifier,ownerProducer:$ownerProducer,extrasProducer:$extrasProducer,parameters:$parameters"
            )
        }
        lazy(LazyThreadSafetyMode.NONE) {
            val fragment: Fragment = this@GiftBagFragment
            if (ScopeLogSwitch.instance().isEnabled()) {
                fragment.getKoin().logger.log(
                    Level.DEBUG,
                    "${scopeLogTag()}, getScopeViewModel:: ownerProducer:$ownerProducer,extrasProducer:$extrasProducer,parameters:$parameters"
                )
            }
            val viewModelStore = ownerProducer().viewModelStore
            // Here the extras producer is always null, so the fragment's default creation extras
            // are always used.
            val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
            fragment.getKoin().logger.log(Level.DEBUG, "${scopeLogTag()}, getScopeLinkParent::")
            // 沿父 Fragment 向上查找作用域，并将当前作用域链接到这些作用域
            var currentScope: Scope = fragment.getKoinScope()
            // generateSequence walks parent, grandparent and so on until parentFragment returns
            // null.
            for (parentFragment in generateSequence(fragment.parentFragment) { it.parentFragment }) {
                val scope: Scope? = when (parentFragment) {
                    is AndroidScopeComponent -> parentFragment.scope
                    is KoinScopeComponent -> parentFragment.scope
                    else -> null
                }
                // Ancestors without a Koin scope, or whose scope is the root scope, are skipped.
                if (scope != null && !scope.isRoot) {
                    // While this fragment's own scope is root, the first non-root ancestor scope
                    // becomes the current scope instead of being linked. Example: with a root own
                    // scope, parent scope A and grandparent scope B, currentScope becomes A and
                    // then A.linkTo(B) runs.
                    if (currentScope.isRoot) {
                        if (ScopeLogSwitch.instance().isEnabled()) {
                            fragment.getKoin().logger.log(
                                Level.DEBUG,
                                "${scopeLogTag()}, getScopeLinkParent:: findPrentScope currentScope is root ,set current lastScope ,currentScope=$scope"
                            )
                        }
                        currentScope = scope
                    } else {
                        // 通过反射读取已链接的作用域列表，避免重复链接
                        val isContains = try {
                            // The field is looked up by its name and cast to ArrayList. If the
                            // lookup, access or cast fails, the error is logged and false is
                            // returned, so linkTo still runs.
                            val declaredField = Scope::class.java.getDeclaredField("e")
                            declaredField.isAccessible = true
                            val linkedScopes = declaredField.get(currentScope) as ArrayList<*>
                            val contains = linkedScopes.contains(scope)
                            if (ScopeLogSwitch.instance().isEnabled()) {
                                currentScope.getKoin().logger.log(
                                    Level.DEBUG,
                                    "${scopeLogTag()}, containsScope :: currentScope:$currentScope,linkScope:$scope, isContains=$contains"
                                )
                            }
                            contains
                        } catch (e: Exception) {
                            currentScope.getKoin().logger.log(
                                Level.ERROR,
                                "${scopeLogTag()}, containsScope :: error, e=$e"
                            )
                            false
                        }
                        // A scope that is already linked, for example by another child of the same
                        // parent, is not linked a second time.
                        if (isContains) {
                            continue
                        }
                        currentScope.linkTo(scope)
                        if (ScopeLogSwitch.instance().isEnabled()) {
                            fragment.getKoin().logger.log(
                                Level.DEBUG,
                                "${scopeLogTag()}, getScopeLinkParent:: findPrentScope link lastScope ,currentScope=$currentScope, lastScope=$scope"
                            )
                        }
                    }
                }
            }
            if (ScopeLogSwitch.instance().isEnabled()) {
                fragment.getKoin().logger.log(
                    Level.DEBUG,
                    "${scopeLogTag()}, getScopeLinkParent:: currentFragment=$fragment,scope=$currentScope"
                )
            }
            // The view model is fetched from, or created in, the parent's store, resolved against
            // currentScope, so definitions in the linked ancestor scopes are reachable.
            resolveViewModel(
                LiveGiftPanelViewModel::class,
                viewModelStore,
                extras = extras,
                qualifier = qualifier,
                scope = currentScope,
                parameters = parameters
            )
        }
    }

    private fun getGiftBag(): List<GiftBagBean>? {
        // API 33 and later use the typed overload; older versions use the untyped one. Both yield
        // null when there are no arguments or no "gift_bag_info" entry.
        return if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
            arguments?.getParcelableArrayList("gift_bag_info", GiftBagBean::class.java)
        }else{
            arguments?.getParcelableArrayList("gift_bag_info")
        }
    }

    private fun initBagInfos() {
        val context = this.context
        // Without a context nothing is built. The adapter stays null, so notifyCountDown and
        // updateGiftBag then do nothing.
        if (context != null) {
            val giftBagInfos = getGiftBag()
            // Four columns, scrolling vertically.
            mBinding?.rvGiftBag?.layoutManager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
            mBinding?.rvGiftBag?.let { rlv ->
                val giftBagAdapter = GiftBagAdapter(giftBagInfos)
                mGiftBagAdapter = giftBagAdapter
                // The position is ignored; only the tapped bean is sent.
                giftBagAdapter.onItemClick = { bean: GiftBagBean, _: Int ->
                    giftPanelViewModel.sendGiftBag(bean)
                }
                rlv.adapter = mGiftBagAdapter
            }

            // The countdown starts after the adapter is attached, so its ticks have items to
            // repaint.
            startRefreshCountDown()
        }
    }

    private fun initViewModel() {
        // This is tied to the fragment's lifecycle, not the view's, and initViewModel runs only
        // when the binding is first created. Collection therefore spans the fragment's lifetime
        // and happens at most once.
        lifecycleScope.launchWhenCreated {
            launch {
                giftPanelViewModel.giftBagTime.collect {
                    notifyCountDown()
                }
            }
            launch {
                // EmptyState and UnsetState show the empty view; LoadedState and every other state
                // show the list.
                giftPanelViewModel.giftBagState.collect { bagState ->
                    when (bagState) {
                        is GiftBagState.EmptyState -> {
                            showEmpty()
                        }
                        is GiftBagState.UnsetState -> {
                            showEmpty()
                        }
                        is GiftBagState.LoadedState -> {
                            showList()
                        }
                        else -> {
                            showList()
                        }
                    }
                }
            }
        }
    }

    internal fun notifyCountDown() {
        // Example: with 10 items this calls notifyItemRangeChanged(0, 10, payload). The payload
        // reaches the adapter's payload-aware bind, so it can update only the countdown text. With
        // no items, no call is made.
        val count = mGiftBagAdapter?.itemCount ?: 0
        if (count > 0) {
            mGiftBagAdapter?.notifyItemRangeChanged(0, count, "refresh_count_down_time")
        }
    }

    /**
     * listLayout and emptyGroup are always set to opposite visibilities.
     */
    internal fun showEmpty(){
        mBinding?.listLayout?.visibility = View.GONE
        mBinding?.emptyGroup?.visibility = View.VISIBLE
    }

    internal fun showList(){
        mBinding?.listLayout?.visibility = View.VISIBLE
        mBinding?.emptyGroup?.visibility = View.GONE
    }

    private fun startRefreshCountDown() {
        // 刷新倒计时
        giftPanelViewModel.startGiftBagCountDown()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding==null){
            mBinding = GState.inflate(inflater, container, false)
            initViewModel()
        }
        return mBinding?.root
    }

    override fun onDestroyView() {
        // This stops the view model's countdown when the view goes away; initBagInfos starts it
        // again when a view is next created.
        giftPanelViewModel.cancelCountDown()
        super.onDestroyView()
    }

    fun updateGiftBag(bagInfos: List<GiftBagBean>) {
        // Before the adapter exists the new items are dropped, but the countdown is still started.
        mGiftBagAdapter?.submitItems(bagInfos)
        startRefreshCountDown()
    }

    override val screenName: String get() {
        // The fully qualified class name serves as the screen name.
        return GiftBagFragment::class.java.name
    }
    /**
     * 当调用 show、hide 隐藏和展示 Fragment 时会回调这个函数
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    /**
     * These lifecycle overrides only call through to super.
     */
    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is built here because it needs the RecyclerView from the already inflated
        // binding.
        initBagInfos()

    }

}
