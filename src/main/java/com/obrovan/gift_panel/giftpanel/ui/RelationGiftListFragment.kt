package com.obrovan.gift_panel.giftpanel.ui

import gift.panel.adapter.GiftRelationAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.FragmentRelationGiftListBinding
import kotlinx.coroutines.launch
import logswitch.LogSwitch
import org.koin.core.logger.Level
import scopelog.ScopeLog
import gift.panel.LiveGiftPanelViewModel

class RelationGiftListFragment : Fragment() {

    private var binding: FragmentRelationGiftListBinding? = null

    /**
     * 监听礼物面板父Fragment绑定的ViewModel
     */
    private val viewModel: LiveGiftPanelViewModel by run {
        // The store comes from the parent fragment, so this instance is shared with the parent and
        // its other children. Calling it throws if the fragment has no parent fragment.
        val ownerProducer: () -> ViewModelStoreOwner = { requireParentFragment() }
        if (LogSwitch.getInstance().isEnabled()) {
            val logger = iz.b_2.a(this).e()
            val message = ScopeLog.tag() + ", scopeViewModel:: qualifier:" + null + ",ownerProducer:" + ownerProducer +
                ",extrasProducer:" + null + ",parameters:" + null
            if (logger.b(Level.DEBUG)) {
                logger.a(Level.DEBUG, message)
            }
        }
        // The ViewModel is resolved only on first access, not when the fragment is built, so the
        // scope chain is linked once the fragment has its parents. NONE skips locking, so the
        // first access must happen on the main thread.
        lazy(LazyThreadSafetyMode.NONE) {
            getScopeViewModel(ownerProducer)
        }
    }

    private val adapter by lazy {
        GiftRelationAdapter(false) {
            viewModel.updateGiftRelationData(it)
        }
    }

    private val selectedIndex: Int by lazy {
        // A missing argument falls back to the first item.
        arguments?.getInt("selectedIndex") ?: 0
    }

    // 使用ownerProducer提供的ViewModelStore，并把当前作用域链接到各级父Fragment的作用域后再解析ViewModel
    private fun getScopeViewModel(ownerProducer: () -> ViewModelStoreOwner): LiveGiftPanelViewModel {
        val fragment: Fragment = this
        if (LogSwitch.getInstance().isEnabled()) {
            val logger = iz.b_2.a(fragment).e()
            val message = ScopeLog.tag() + ", getScopeViewModel:: ownerProducer:" + ownerProducer +
                ",extrasProducer:" + null + ",parameters:" + null
            if (logger.b(Level.DEBUG)) {
                logger.a(Level.DEBUG, message)
            }
        }
        val viewModelStore = ownerProducer().viewModelStore
        val extras = fragment.defaultViewModelCreationExtras
        val linkLogger = iz.b_2.a(fragment).e()
        val linkMessage = ScopeLog.tag() + ", getScopeLinkParent::"
        if (linkLogger.b(Level.DEBUG)) {
            linkLogger.a(Level.DEBUG, linkMessage)
        }
        var currentScope = iz.a_2.a(fragment)
        // Walks every ancestor, nearest first, collecting scopes from the two supported fragment
        // types.
        for (parentFragment in generateSequence(fragment.parentFragment) { it.parentFragment }) {
            val scope = when (parentFragment) {
                is lz.a_2 -> parentFragment.scope
                is qz.b_2 -> parentFragment.scope
                else -> null
            }
            // Ancestors with no scope, or whose scope returns true from p(), are never linked.
            if (scope == null || scope.p()) {
                continue
            }
            // While the current scope returns true from p(), the ancestor's scope replaces it
            // instead of being linked to it.
            if (currentScope.p()) {
                if (LogSwitch.getInstance().isEnabled()) {
                    val logger = iz.b_2.a(fragment).e()
                    val message = ScopeLog.tag() +
                        ", getScopeLinkParent:: findPrentScope currentScope is root ,set current lastScope ,currentScope=" +
                        scope
                    if (logger.b(Level.DEBUG)) {
                        logger.a(Level.DEBUG, message)
                    }
                }
                currentScope = scope
            } else {
                try {
                    // 通过反射读取已链接的作用域列表，避免重复链接
                    val declaredField = Az.a_2::class.java.getDeclaredField("e")
                    declaredField.isAccessible = true
                    val isContains = (declaredField.get(currentScope) as ArrayList<*>).contains(scope)
                    if (LogSwitch.getInstance().isEnabled()) {
                        val logger = currentScope.i().e()
                        val message = ScopeLog.tag() + ", containsScope :: currentScope:" + currentScope +
                            ",linkScope:" + scope + ", isContains=" + isContains
                        if (logger.b(Level.DEBUG)) {
                            logger.a(Level.DEBUG, message)
                        }
                    }
                    if (isContains) {
                        continue
                    }
                } catch (e: Exception) {
                    val logger = currentScope.i().e()
                    val message = ScopeLog.tag() + ", containsScope :: error, e=" + e
                    if (logger.b(Level.ERROR)) {
                        logger.a(Level.ERROR, message)
                    }
                }
                currentScope.q(scope)
                if (LogSwitch.getInstance().isEnabled()) {
                    val logger = iz.b_2.a(fragment).e()
                    val message = ScopeLog.tag() + ", getScopeLinkParent:: findPrentScope link lastScope ,currentScope=" +
                        currentScope + ", lastScope=" + scope
                    if (logger.b(Level.DEBUG)) {
                        logger.a(Level.DEBUG, message)
                    }
                }
            }
        }
        if (LogSwitch.getInstance().isEnabled()) {
            val logger = iz.b_2.a(fragment).e()
            val message = ScopeLog.tag() + ", getScopeLinkParent:: currentFragment=" + fragment + ",scope=" + currentScope
            if (logger.b(Level.DEBUG)) {
                logger.a(Level.DEBUG, message)
            }
        }
        // Resolved from the parent's store with the linked scope, so repeated calls return the
        // same instance.
        return nz.a_2.c(LiveGiftPanelViewModel::class, viewModelStore, null, extras, null, currentScope, null)
    }

    private fun initData() {
        lifecycleScope.launch {
            viewModel.relationGiftsState.collect {
                adapter.submitList(it)
            }
        }
    }

    private fun initView() {
        binding?.apply {
            closeButton.setOnClickListener {
                parentFragmentManager.popBackStack()
            }
            rvList.layoutManager = GridLayoutManager(requireContext(), 3)
            rvList.adapter = adapter
            adapter.submitList(viewModel.getRelationGifts())
            // Posting waits for layout, so the child and list heights are known.
            rvList.post {
                scrollToCenterVertically(rvList, selectedIndex)
            }
        }
    }

    // 定位到垂直中间位置
    private fun scrollToCenterVertically(recyclerView: RecyclerView, itemPosition: Int) {
        val layoutManager = recyclerView.layoutManager as? GridLayoutManager ?: return
        // With no child laid out (for example an empty list), nothing is scrolled.
        val childView = recyclerView.getChildAt(0) ?: return
        val childHeight = childView.height
        // For example, a 900px list with 300px rows gives an offset of 300, which places the
        // selected row in the middle. The first child's height stands in for every row.
        val centerOffset = (recyclerView.height - childHeight) / 2
        layoutManager.scrollToPositionWithOffset(itemPosition, centerOffset)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding outlives view recreation, so the view, listeners and collector are set up
        // only once and the same root is returned.
        if (binding == null) {
            binding = FragmentRelationGiftListBinding.inflate(inflater, container, false)
            initView()
            initData()
        }
        return binding?.root
    }
}
