/*
 * Shows one tab of a gift panel as a four-column grid inside a parent fragment, and shares that
 * parent's LiveGiftPanelViewModel. The ViewModel is resolved lazily from the parent's
 * ViewModelStore, through a Koin scope linked to the non-root scopes of ancestor fragments. On the
 * first onCreateView it builds the grid and picks this tab's state by the GIFT_TAB argument. It
 * then collects giftPanelTabs so that every emission refreshes the list or the empty view. Gift
 * list refetches come from taps on the empty view and from EvenUpdateGiftList events on the
 * EventBus.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.obrovan.gift_panel.giftpanel.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.android.scope.AndroidScopeComponent as ScopeOwner
import app.base.EventBusUtil
import app.core2.ToastUtils
import app.design.TextIds
import app.gift.databinding.FragmentCommonGiftListBBinding
import app.gift.model.GiftPanelTabState
import app.gift.model.isProfileOrConversation
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import koinlog.logPrefix
import app.router.Router
import org.koin.core.scope.Scope
import org.koin.core.component.KoinScopeComponent as ScopeProvider
import app.util2.AppUtils
import org.koin.androidx.viewmodel.resolveViewModel
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.core.liveroom.event.EvenUpdateGiftList
import com.obrovan.core.uikit.containers.BaseBottomDialogFragment
import com.obrovan.gift_panel.giftpanel.repo.bean.Gift
import com.obrovan.gift_panel.giftpanel.ui.view.RepeatClickView
import gift.panel.LiveGiftPanelViewModel
import gift.panel.adapter.GiftActionListener
import gift.panel.adapter.GiftAdapter
import gift.panel.adapter.GiftSelectionListener
import kotlinx.coroutines.launch
import live.base.LiveBaseModule
import live.repo.LiveStreamState
import kotlin.LazyThreadSafetyMode
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.core.logger.Level

internal open class CommonGiftListFragmentB : Fragment(), AlsScreen {
    private val HAS_LUCKY_GOLD_GIFT_GUIDE_SHOW = "has_lucky_gold_gift_guide_show"

    /**
     * The run block runs at construction and only logs, then hands back a lazy with
     * LazyThreadSafetyMode.NONE, which has no locking. All shown reads happen from lifecycle
     * callbacks, the main-dispatcher lifecycleScope and a MAIN-thread subscriber. ownerProducer
     * calls requireParentFragment only on first access, so reading the ViewModel before the
     * fragment has a parent throws.
     */
    val giftPanelViewModel: LiveGiftPanelViewModel by run {
        val ownerProducer: () -> ViewModelStoreOwner = { requireParentFragment() }
        if (LiveBaseModule.config().isLogEnabled()) {
            val logger = getKoin().logger
            val message = "${logPrefix()}, scopeViewModel:: qualifier:null,ownerProducer:$ownerProducer,extrasProducer:null,parameters:null"
            if (logger.isAt(Level.DEBUG)) {
                logger.log(Level.DEBUG, message)
            }
        }
        lazy(LazyThreadSafetyMode.NONE) {
            if (LiveBaseModule.config().isLogEnabled()) {
                val logger = getKoin().logger
                val message = "${logPrefix()}, getScopeViewModel:: ownerProducer:$ownerProducer,extrasProducer:null,parameters:null"
                if (logger.isAt(Level.DEBUG)) {
                    logger.log(Level.DEBUG, message)
                }
            }
            // Taking the store from the parent fragment ties the ViewModel to the parent's
            // lifetime, so every child resolving it from that store shares one instance.
            val viewModelStore = ownerProducer().viewModelStore
            val extras = defaultViewModelCreationExtras
            val linkLogger = getKoin().logger
            val linkMessage = "${logPrefix()}, getScopeLinkParent::"
            if (linkLogger.isAt(Level.DEBUG)) {
                linkLogger.log(Level.DEBUG, linkMessage)
            }
            // Link the non-root scopes of all parent fragments to this fragment's scope
            var currentScope: Scope = getKoinScope()
            // Walks from the direct parent up to the topmost fragment, considering only ancestors
            // that expose a Koin scope through either component interface.
            var parent = parentFragment
            while (parent != null) {
                val scope = when (parent) {
                    is ScopeOwner -> parent.scope
                    is ScopeProvider -> parent.scope
                    else -> null
                }
                // Root scopes are skipped because anything in them is reachable without linking.
                if (scope != null && !scope.isRoot) {
                    // When this fragment's own scope is root, the first non-root ancestor scope
                    // becomes the current scope, and later ancestors are linked onto it. Example:
                    // own scope root, parent scope A, grandparent scope B gives currentScope = A,
                    // then A linked to B.
                    if (currentScope.isRoot) {
                        if (LiveBaseModule.config().isLogEnabled()) {
                            val logger = getKoin().logger
                            val message = "${logPrefix()}, getScopeLinkParent:: findPrentScope currentScope is root ,set current lastScope ,currentScope=$scope"
                            if (logger.isAt(Level.DEBUG)) {
                                logger.log(Level.DEBUG, message)
                            }
                        }
                        currentScope = scope
                    } else {
                        var alreadyLinked = false
                        try {
                            // Private list of linked scopes, read by its field name
                            val linkedScopesField = Scope::class.java.getDeclaredField("e")
                            // Reflection is used because the list of linked scopes has no public
                            // accessor in the call used here.
                            linkedScopesField.isAccessible = true
                            // Checking membership first keeps repeated first accesses from linking
                            // the same ancestor scope twice.
                            val contains = (linkedScopesField.get(currentScope) as ArrayList<*>).contains(scope)
                            if (LiveBaseModule.config().isLogEnabled()) {
                                val logger = currentScope.getKoin().logger
                                val message = "${logPrefix()}, containsScope :: currentScope:$currentScope,linkScope:$scope, isContains=$contains"
                                if (logger.isAt(Level.DEBUG)) {
                                    logger.log(Level.DEBUG, message)
                                }
                            }
                            alreadyLinked = contains
                        } catch (e: Exception) {
                            val logger = currentScope.getKoin().logger
                            val message = "${logPrefix()}, containsScope :: error, e=$e"
                            if (logger.isAt(Level.ERROR)) {
                                logger.log(Level.ERROR, message)
                            }
                        }
                        if (!alreadyLinked) {
                            currentScope.linkTo(scope)
                            if (LiveBaseModule.config().isLogEnabled()) {
                                val logger = getKoin().logger
                                val message = "${logPrefix()}, getScopeLinkParent:: findPrentScope link lastScope ,currentScope=$currentScope, lastScope=$scope"
                                if (logger.isAt(Level.DEBUG)) {
                                    logger.log(Level.DEBUG, message)
                                }
                            }
                        }
                    }
                }
                parent = parent.parentFragment
            }
            if (LiveBaseModule.config().isLogEnabled()) {
                val logger = getKoin().logger
                val message = "${logPrefix()}, getScopeLinkParent:: currentFragment=${this@CommonGiftListFragmentB},scope=$currentScope"
                if (logger.isAt(Level.DEBUG)) {
                    logger.log(Level.DEBUG, message)
                }
            }
            // Resolving against currentScope lets the ViewModel's dependencies come from this
            // scope or any ancestor scope linked above.
            resolveViewModel(
                LiveGiftPanelViewModel::class,
                viewModelStore,
                extras = extras,
                qualifier = null,
                scope = currentScope,
                parameters = null,
            )
        }
    }
    private val TAG = javaClass.simpleName

    private var _binding: FragmentCommonGiftListBBinding? = null
    private var giftListAdapter: GiftSelectionListener? = null

    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    private val binding: FragmentCommonGiftListBBinding
        get() = _binding!!

    var giftPanelTabState: GiftPanelTabState? = null

    /**
     * A non-null list is copied into a new mutable list before reaching the adapter. The empty
     * view depends on the parameter, not that copy. A null list leaves the adapter unchanged but
     * shows the empty view. An empty list clears the adapter and also shows the empty view.
     */
    fun handleGiftList(list: List<Gift>?) {
        list?.let {
            val list = mutableListOf<Gift>()
            list.addAll(it)
            giftListAdapter?.onGiftsSelected(list)
        }
        binding.emptyView.setVisibility(if (list.isNullOrEmpty()) View.VISIBLE else View.GONE)
    }

    private fun initListener() {
        // Tapping `y` fetches the gift list again, and the new list arrives through tabsFlow.
        binding.emptyView.setOnClickListener {
            giftPanelViewModel.fetchGiftList()
        }
    }

    private fun initView() {
        // The root's tag is the fragment_type argument, or -1 when there are no arguments or that
        // key is absent.
        binding.root.setTag(arguments?.getInt("fragment_type", -1) ?: -1)
        // Reads the tabs once. If no tab key equals the GIFT_TAB argument, the state stays null,
        // and repeat clicks pass an empty key to updateGiftInList.
        giftPanelTabState = giftPanelViewModel.giftPanelTabs.value
            .find { tab -> tab.key == arguments?.getString(SendGiftPanelFragmentB.GIFT_TAB) }

        binding.giftList.layoutManager = GridLayoutManager(context, 4)
        giftListAdapter = getGiftListAdapter()
        // The safe cast means an override returning a non-Adapter listener leaves the grid without
        // an adapter.
        binding.giftList.adapter = giftListAdapter as? RecyclerView.Adapter<*>
    }

    /**
     * Open so subclasses can supply another adapter. This one reads pageFrom and the
     * profile-or-conversation flag from the current gift scene value once, at creation.
     */
    open fun getGiftListAdapter(): GiftSelectionListener {
        val adapter = GiftAdapter(
            requireContext(),
            mutableListOf(),
            giftPanelViewModel.getGiftSceneFlowB().value.pageFrom,
            giftPanelViewModel.getGiftSceneFlowB().value.isProfileOrConversation()
        )
        adapter.clickListener = object : GiftActionListener {
            var first: Int? = null
            var second: Int? = null

            override fun onGiftClick(gift: Gift?, position: Int) {
            }

            override fun onRepeatClick(
                rootView: View,
                gift: Gift?,
                pos: Int,
                view: RepeatClickView?,
            ) {
                gift?.let {
                    // Red-packet gifts open the send dialog instead of going through the normal
                    // gift flow. Mode falls back to 0 when there is no current room.
                    if (gift.is_red_packet) {
                        val roomId = LiveStreamState.room?.roomId.toString()
                        val liveId = LiveStreamState.room?.liveId.toString()
                        val mode = LiveStreamState.room?.mode ?: 0
                        // If the route yields anything other than a BaseBottomDialogFragment,
                        // nothing is shown.
                        val dialog = Router.navigateWithParams(
                            "/live/send_red_packet",
                            "roomId" to roomId,
                            "liveId" to liveId,
                            "mode" to mode,
                        ) as? BaseBottomDialogFragment
                        dialog?.show(childFragmentManager, "GrabRedPacketSendDialog")
                    } else {
                        // This runs before the free-gift check, so it happens even when the toast
                        // path exits early.
                        giftPanelViewModel.updateGiftInList(
                            giftPanelTabState?.key ?: "",
                            gift,
                        )
                        if (gift.is_free && !gift.has_get_free) {
                            ToastUtils.showToast(TextIds.freeGiftNotObtained)
                            // Because let is inline, this return leaves onRepeatClick itself and
                            // skips the resets at the end.
                            return
                        }
                        // Only a SendGiftPanelFragmentB parent can show the relation pop. It
                        // receives the tapped view for relation gifts and null for others. Any
                        // other parent counts as no pop.
                        val showRelationPop = if (parentFragment is SendGiftPanelFragmentB)
                            (parentFragment as SendGiftPanelFragmentB).showGiftRelationPop(
                                if (gift.is_relation_gift) rootView else null
                            )
                        else false
                        // Grid scrolling is turned off while the relation pop is showing and
                        // turned back on otherwise.
                        binding.giftList.scrollable = !showRelationPop
                    }
                }
                first = null
                second = null
            }
        }
        return adapter
    }

    override val screenName: String get() {
        // Example: GIFT_TAB "hot" gives "hot_" plus the fully qualified runtime class name. With
        // no arguments the prefix becomes "null".
        return arguments?.getString(SendGiftPanelFragmentB.GIFT_TAB) + "_" + javaClass.name
    }

    fun initViewModel() {
        // lifecycleScope follows the fragment rather than its view, so collection lasts until
        // onDestroy, across any view recreation.
        lifecycleScope.launch {
            launch {
                // Each emission looks the tab up again by key, so a tab missing from an emission
                // leaves the grid as it was.
                giftPanelViewModel.giftPanelTabs.collect { tabs ->
                    tabs.find {
                        it.key == giftPanelTabState?.key
                    }?.let {
                        handleGiftList(it.giftList)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration spans onCreate to onDestroy, so events arrive even while the view is not
        // visible.
        EventBusUtil.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding is kept across onCreateView calls, so the init steps run once and no second
        // collector is started.
        if (_binding == null) {
            _binding = FragmentCommonGiftListBBinding.inflate(inflater, container, false)
            initView()
            initViewModel()
            initListener()
        }
        return _binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveUpdateGiftListEvent(event: EvenUpdateGiftList) {
        // A refetch is requested only while the fragment is alive and attached, since it goes
        // through the parent-scoped ViewModel.
        if (AppUtils.isFragmentAlive(this) && isAdded) {
            giftPanelViewModel.fetchGiftList()
        }
    }
}
