/*
 * Displays a live room's banner carousel and opens a route or a transparent web page when a banner
 * is tapped. Once the view is created, initViewModel starts two collectors: room changes trigger a
 * banner fetch on LiveBannerViewModel, and each banner state it emits shows or hides the carousel.
 * The shared LiveRoomViewModel is found in, or created by, an ancestor fragment. The banner view
 * model lives in this fragment's own store, under a Koin scope linked to the scopes of its
 * ancestors. Both view models are resolved lazily, so the fragment must already be nested under
 * its live container when they are first read.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.obrovan.live.view.banner.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.binding3.VideoRoomBannerBinding
import live.banner.BannerState
import live.banner.LiveBannerBean
import app.livebanner.LiveBannerViewModel
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import com.obrovan.core.liveroom.utils.bean.H5ArgumentBean
import com.obrovan.data.live.bean.LiveRoom
import com.obrovan.live.view.banner.view.VideoRoomBannerPagerView
import app.webview.H5UrlBuilder
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope as koinScope
import koindebug.KoinDebug
import vmlog.ScopeViewModelExt as ScopeViewModelLog
import vmlog.SharedViewModelExt as SharedViewModelLog
import org.koin.core.scope.Scope
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode
import liveroom.LiveRoomViewModel
import org.koin.core.logger.Level
import org.koin.core.qualifier.Qualifier
import app.route3.RouteDispatcher
import app.router.Router
import org.koin.core.component.KoinScopeComponent as ScopeHolder
import app.scope.ScopeOwner
import app.util2.dpToPx
import app.util2.isFragmentAlive
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.ext.getFullName

/**
 * Shows the banner carousel of a live room.
 */
class LiveBannerFragment : androidx.fragment.app.Fragment() {

    /**
     * Public settings that the host assigns. They are read only when a Loaded state is rendered or
     * a fetch starts, so a change takes effect at the next refresh or room change; a null
     * bannerType is passed on as an empty string.
     */
    var bannerType: String? = null
    var category: String? = null
    var hasDirector: Boolean = false
    /**
     * Passed unchanged to the pager as its loop interval.
     */
    var loopTime: Long = 500

    // Looks up the live room view model in the parent fragments, creating it in a live container if none is found
    private val liveRoomViewModel: LiveRoomViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Runs on first access. qualifier and extrasProducer are fixed to null, so the search
        // below is by scanning store keys, and creation uses this fragment's default extras.
        val fragment: Fragment = this
        val qualifier: Qualifier? = null
        val extrasProducer: (() -> CreationExtras)? = null
        if (KoinDebug.options.logEnabled) {
            val logger = fragment.getKoin().logger
            val message = SharedViewModelLog.tag() + ", shareViewModel:: class:" +
                LiveRoomViewModel::class.simpleName + ", qualifier:" + qualifier +
                ",extrasProducer:" + extrasProducer + ",parameters:" + null
            if (logger.isAt(Level.DEBUG)) {
                logger.log(Level.DEBUG, message)
            }
        }
        if (KoinDebug.options.logEnabled) {
            val logger = fragment.getKoin().logger
            val message = SharedViewModelLog.tag() + ", getSharedViewModel:: currentFragment:" + fragment +
                ", targetViewModel:" + LiveRoomViewModel::class.getFullName() +
                ", qualifier:" + qualifier + ",extrasProducer:" + extrasProducer + ",parameters:" + null
            if (logger.isAt(Level.DEBUG)) {
                logger.log(Level.DEBUG, message)
            }
        }
        // Walks upward from the direct parent; this fragment's own store is never searched.
        var parentFragment = fragment.parentFragment
        var sharedViewModel: ViewModel? = null
        while (parentFragment != null) {
            val viewModelStore = parentFragment.viewModelStore
            if (qualifier != null) {
                sharedViewModel = viewModelStore.get(qualifier.value) as? LiveRoomViewModel
                if (KoinDebug.options.logEnabled) {
                    val logger = fragment.getKoin().logger
                    val message = SharedViewModelLog.tag() + ", getSharedViewModel:: by qualifier:" + qualifier +
                        ", currentFragment:" + fragment + ",parent:" + parentFragment +
                        ", find targetViewModel:" + sharedViewModel
                    if (logger.isAt(Level.DEBUG)) {
                        logger.log(Level.DEBUG, message)
                    }
                }
            } else {
                // Lists the keys of the ancestor's ViewModelStore; when it yields null that
                // ancestor is skipped as if it held nothing.
                val keys = SharedViewModelLog.keys(viewModelStore)
                if (keys != null) {
                    for (key in keys) {
                        val value = viewModelStore.get(key as String)
                        if (KoinDebug.options.logEnabled) {
                            val logger = fragment.getKoin().logger
                            val message = SharedViewModelLog.tag() + ", getSharedViewModel:: currentFragment:" +
                                fragment + ", targetViewModel:" + LiveRoomViewModel::class.getFullName() +
                                ",parent:" + parentFragment + ",key:" + key + ",value:" + value
                            if (logger.isAt(Level.DEBUG)) {
                                logger.log(Level.DEBUG, message)
                            }
                        }
                        // If several entries in one store are LiveRoomViewModel, the last one
                        // iterated is kept.
                        if (value is LiveRoomViewModel) {
                            sharedViewModel = value
                        }
                    }
                }
            }
            // If no ancestor store holds one yet, the nearest BaseLiveContainerFragment creates it
            // in its own store and Koin scope, and the loop stops there.
            if (sharedViewModel == null) {
                if (parentFragment is BaseLiveContainerFragment) {
                    // The extras come from this fragment, while the store and the Koin scope come
                    // from the container ancestor.
                    val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
                    val scope = parentFragment.koinScope()
                    sharedViewModel = resolveViewModel(
                        LiveRoomViewModel::class, viewModelStore,
                        extras = extras, qualifier = qualifier, scope = scope, parameters = null
                    )
                    break
                }
                parentFragment = parentFragment.parentFragment
                continue
            }
            if (KoinDebug.options.logEnabled) {
                val logger = fragment.getKoin().logger
                val message = SharedViewModelLog.tag() + ", getSharedViewModel:: currentFragment:" + fragment +
                    ", find the targetModel:" + sharedViewModel + " from " + parentFragment + "; break"
                if (logger.isAt(Level.DEBUG)) {
                    logger.log(Level.DEBUG, message)
                }
            }
            break
        }
        // Reached when no ancestor holds the model and no BaseLiveContainerFragment lies above
        // this fragment; the first read, normally from the room collector, then fails.
        if (sharedViewModel == null) {
            val message = fragment.toString() + " can not find sharedViewModel:" +
                LiveRoomViewModel::class.getFullName()
            throw IllegalStateException(message)
        }
        sharedViewModel as LiveRoomViewModel
    }


    // Creates the banner view model in this fragment's scope, linked to the scopes of the parent fragments
    private val viewModel: LiveBannerViewModel by run {
        // This debug log runs in run while the fragment is being constructed, not when the
        // property is first read.
        val qualifier: Qualifier? = null
        val ownerProducer: () -> Fragment = { this }
        val extrasProducer: (() -> CreationExtras)? = null
        if (KoinDebug.options.logEnabled) {
            val logger = getKoin().logger
            val message = ScopeViewModelLog.tag() + ", scopeViewModel:: qualifier:" + qualifier +
                ",ownerProducer:" + ownerProducer + ",extrasProducer:" + extrasProducer + ",parameters:" + null
            if (logger.isAt(Level.DEBUG)) {
                logger.log(Level.DEBUG, message)
            }
        }
        lazy(LazyThreadSafetyMode.NONE) {
            val fragment: Fragment = this
            if (KoinDebug.options.logEnabled) {
                val logger = fragment.getKoin().logger
                val message = ScopeViewModelLog.tag() + ", getScopeViewModel:: ownerProducer:" + ownerProducer +
                    ",extrasProducer:" + extrasProducer + ",parameters:" + null
                if (logger.isAt(Level.DEBUG)) {
                    logger.log(Level.DEBUG, message)
                }
            }
            // ownerProducer returns this fragment, so each banner fragment gets its own
            // LiveBannerViewModel instead of sharing one.
            val viewModelStore = ownerProducer().viewModelStore
            val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
            val linkLogger = fragment.getKoin().logger
            val linkMessage = ScopeViewModelLog.tag() + ", getScopeLinkParent::"
            if (linkLogger.isAt(Level.DEBUG)) {
                linkLogger.log(Level.DEBUG, linkMessage)
            }
            // Starts from this fragment's Koin scope; the loop may replace or extend it before
            // resolution.
            var currentScope = fragment.koinScope()
            var parentFragment = fragment.parentFragment
            // Visits every ancestor up to the top, not just the first one that has a scope.
            // Example: own scope is root, parent has scope S1, grandparent has S2. currentScope
            // becomes S1, then S1 is linked to S2 unless S2 is already in its linked list.
            while (parentFragment != null) {
                val scope = when (parentFragment) {
                    is ScopeOwner -> parentFragment.scope
                    is ScopeHolder -> parentFragment.scope
                    else -> null
                }
                // Root scopes and ancestors with neither scope type are skipped; the check uses
                // each ancestor's own scope, not this fragment's.
                if (scope != null && !scope.isRoot) {
                    // Adopts the ancestor's scope instead of linking, since a root scope is not
                    // used as the base here.
                    if (currentScope.isRoot) {
                        if (KoinDebug.options.logEnabled) {
                            val logger = fragment.getKoin().logger
                            val message = ScopeViewModelLog.tag() +
                                ", getScopeLinkParent:: findPrentScope currentScope is root ,set current lastScope ,currentScope=" +
                                scope
                            if (logger.isAt(Level.DEBUG)) {
                                logger.log(Level.DEBUG, message)
                            }
                        }
                        currentScope = scope
                    } else {
                        // Reads the list through reflection so that a scope linked by an earlier
                        // resolution is not added a second time.
                        val alreadyLinked = try {
                            // reads the list of scopes already linked to the current scope
                            val linkedScopesField = Scope::class.java.getDeclaredField("e")
                            linkedScopesField.isAccessible = true
                            val contains = scope in (linkedScopesField.get(currentScope) as ArrayList<*>)
                            if (KoinDebug.options.logEnabled) {
                                val logger = currentScope.getKoin().logger
                                val message = ScopeViewModelLog.tag() + ", containsScope :: currentScope:" +
                                    currentScope + ",linkScope:" + scope + ", isContains=" + contains
                                if (logger.isAt(Level.DEBUG)) {
                                    logger.log(Level.DEBUG, message)
                                }
                            }
                            contains
                        } catch (e: Exception) {
                            val logger = currentScope.getKoin().logger
                            val message = ScopeViewModelLog.tag() + ", containsScope :: error, e=" + e
                            if (logger.isAt(Level.ERROR)) {
                                logger.log(Level.ERROR, message)
                            }
                            false
                        }
                        if (!alreadyLinked) {
                            currentScope.linkTo(scope)
                            if (KoinDebug.options.logEnabled) {
                                val logger = fragment.getKoin().logger
                                val message = ScopeViewModelLog.tag() +
                                    ", getScopeLinkParent:: findPrentScope link lastScope ,currentScope=" +
                                    currentScope + ", lastScope=" + scope
                                if (logger.isAt(Level.DEBUG)) {
                                    logger.log(Level.DEBUG, message)
                                }
                            }
                        }
                    }
                }
                parentFragment = parentFragment.parentFragment
            }
            if (KoinDebug.options.logEnabled) {
                val logger = fragment.getKoin().logger
                val message = ScopeViewModelLog.tag() + ", getScopeLinkParent:: currentFragment=" + fragment +
                    ",scope=" + currentScope
                if (logger.isAt(Level.DEBUG)) {
                    logger.log(Level.DEBUG, message)
                }
            }
            // Resolved with the final currentScope, so definitions from linked ancestor scopes are
            // visible to the banner view model.
            resolveViewModel(
                LiveBannerViewModel::class, viewModelStore,
                extras = extras, qualifier = qualifier, scope = currentScope, parameters = null
            ) as LiveBannerViewModel
        }
    }


    /**
     * The current room value at call time, which may be null; read again on each use rather than
     * cached.
     */
    private val liveRoom: LiveRoom?
        get() = liveRoomViewModel.roomFlow.value


    /**
     * Renders one banner state. It returns early when isFragmentAlive reports false, so a late
     * emission does not touch a torn-down view.
     */
    private fun handleBannerView(state: BannerState) {
        if (!isFragmentAlive()) {
            return
        }

        when (state) {
            is BannerState.Empty -> {
                // Hides the whole banner root, not just the pager.
                binding.root.visibility = View.GONE

            }
            is BannerState.Loaded -> {
                binding.root.visibility = View.VISIBLE
                // Visibility is set before the data is bound, so a later Empty state hides it
                // again.
                refreshData(state.chargeBanners)
            }
        }
    }

    private fun initView() {
        initViewModel()
    }

    /**
     * The collectors observe the view lifecycle, so they are cancelled with the view and restarted
     * by the next onViewCreated.
     */
    private fun initViewModel() {

        // Both collectors run as sibling coroutines tied to the fragment's view lifecycle. They suspend
        // while the view is below CREATED.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Only a non-null room starts a fetch. The ids are read from roomFlow's current value,
            // not from the emitted room; any of them may be null if that value is null.
            launch {
                liveRoomViewModel.roomChangeFlow.collect { room ->
                    room?.let {
                        viewModel.fetchBannerData(liveRoom?.getLiveId(), liveRoom?.getRoomId(), liveRoom?.mode, category)
                    }
                }
            }
            launch {
                viewModel.bannerFlow.collect {
                    // Null emissions end that collect step without rendering, so the previous
                    // banner state stays on screen.
                    handleBannerView(it ?: return@collect)
                }
            }

        }

    }

    /**
     * Backing binding, set in onCreateView and read through binding.
     */
    private var _binding: VideoRoomBannerBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView has inflated the layout.
     */
    val binding: VideoRoomBannerBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called after super.onCreate and before any view is created.
        Router.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A binding kept from an earlier view creation is reused, so the same root view is
        // returned again instead of inflating a new one.
        if (_binding == null) {
            _binding = VideoRoomBannerBinding.inflate(inflater, container, false)
        }
        return _binding?.root
    }

    /**
     * View models and collectors are first touched here, after the binding exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * 刷新数据
     */
    private fun refreshData(list: List<LiveBannerBean>) {
        // Runs on each Loaded state: the pager is shown, auto scroll is restarted and the child
        // fragment manager and lifecycle are bound again before the new list is set.
        val bannerPagerView = binding.bannerPager
        bannerPagerView.visibility = View.VISIBLE
        bannerPagerView.startAutoScroll()
        bannerPagerView.bindFragmentManager(childFragmentManager, lifecycle)
        var h5bannerBean = list.firstOrNull { !TextUtils.isEmpty(it.h5) }
        // The spacing is 4 dp converted to pixels; bannerType falls back to an empty string and
        // loopTime and hasDirector come from the public fields.
        bannerPagerView.setBannerData(
            true, list, 4.dpToPx(), this.bannerType ?: "", 1,
            hasDirector, loopTime
        )
        // The listener is replaced on every refresh, so only the latest one handles taps.
        _binding?.bannerPager?.setItemClickListener(object : VideoRoomBannerPagerView.ItemClickListener {
            override fun onItemClick(bean: LiveBannerBean, position: Int) {
                // A non-empty schemaUrl is dispatched as a route; otherwise the banner's h5Url is
                // opened on the transparent web view route.
                if (bean.schemaUrl.isNotEmpty()) {
                    RouteDispatcher.dispatchUrl(bean.schemaUrl, true)
                } else {
                    val h5Url = bean.h5Url
                    val h5ArgumentBean = H5ArgumentBean()
                    // Room fields use toString on nullable values, so a missing room sends the
                    // text "null" for room_id, live_id and mode.
                    h5ArgumentBean.cupidId = liveRoomViewModel.selfUser.id
                    h5ArgumentBean.room_id = liveRoom?.roomId.toString()
                    h5ArgumentBean.live_id = liveRoom?.liveId.toString()
                    h5ArgumentBean.mode = liveRoom?.mode.toString()
                    // Marks every web page opened from this banner as coming from the live room
                    // scene.
                    h5ArgumentBean.scene_type = "live_room"
                    Router.navigateWithParams(
                        "/webview/transparent",
                        "page_url" to H5UrlBuilder.build(h5Url, h5ArgumentBean)
                    )
                }
            }
        })
    }

}
