/*
 * Shows a horizontally paged, auto-playing banner of operate items passed in as fragment
 * arguments, and routes each tap to the item's link along with the current room's ids.
 * onCreateView inflates the binding once, then onViewCreated calls initRoomBannerPager, which
 * reads the argument list, maps each OperateBean to a LiveBannerBean and configures the pager. The
 * shared LiveRoomViewModel is resolved lazily by walking the parent fragments. Because only the
 * click handler reads liveRoom, that lookup first runs on the first tap, and it throws there if no
 * suitable ancestor exists.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.jalralio.feature.live.room

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import live.banner.LiveBannerBean
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import com.obrovan.data.live.bean.LiveRoom
import com.obrovan.live.view.banner.view.VideoRoomBannerPagerView
import com.jalralio.feature.live.room.bean.OperateBean
import live.base.LiveBaseModule
import app.binding6.VideoRoomBannerBinding
import app.core2.LiveH5ParamsBean
import liveroom.LiveRoomViewModel
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName
import app.route3.RouteDispatcher
import app.util2.dpToPx
import viewmodel.getViewModelKeys
import viewmodel.viewModelLogTag

/**
 * 直播间运营bannerFragment
 */
class LiveOperateFragment: Fragment() {

    /**
     * Created on the first onCreateView and returned again by later calls, since nothing in this
     * class sets it back to null.
     */
    private var mBinding: VideoRoomBannerBinding? = null
    /**
     * Holds the argument list after its first successful read; a null read is stored as null, so
     * the getter reads the arguments again next time.
     */
    private var cachedOperateBeans: List<OperateBean>? = null

    // 沿父Fragment链查找共享的LiveRoomViewModel，未找到时在BaseLiveContainerFragment中创建
    private val liveRoomViewModel: LiveRoomViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // These stay null, so every search goes through the key scan below, and any new model gets
        // this fragment's default creation extras.
        val fragment: Fragment = this
        val qualifier: Qualifier? = null
        val extrasProducer: (() -> CreationExtras)? = null
        val parameters: ParametersDefinition? = null

        // Logging runs only when the module's debug config is on and the Koin logger accepts
        // DEBUG.
        if (LiveBaseModule.defaultConfig.debug) {
            val logger = fragment.getKoin().logger
            val tag = viewModelLogTag()
            val className = LiveRoomViewModel::class.simpleName
            val message = "$tag, shareViewModel:: class:$className, qualifier:$qualifier,extrasProducer:$extrasProducer,parameters:$parameters"
            val level = Level.DEBUG
            if (logger.isAt(level)) {
                logger.display(level, message)
            }
        }

        if (LiveBaseModule.defaultConfig.debug) {
            val logger = fragment.getKoin().logger
            val tag = viewModelLogTag()
            val targetName = LiveRoomViewModel::class.getFullName()
            val message = "$tag, getSharedViewModel:: currentFragment:$fragment, targetViewModel:$targetName, qualifier:$qualifier,extrasProducer:$extrasProducer,parameters:$parameters"
            val level = Level.DEBUG
            if (logger.isAt(level)) {
                logger.display(level, message)
            }
        }

        // The search starts at the direct parent, so this fragment's own store is never searched.
        var parentFragment = fragment.parentFragment
        var viewModel: ViewModel? = null
        while (parentFragment != null) {
            val viewModelStore = parentFragment.viewModelStore
            if (qualifier != null) {
                viewModel = viewModelStore.get(qualifier.value) as? LiveRoomViewModel
                if (LiveBaseModule.defaultConfig.debug) {
                    val logger = fragment.getKoin().logger
                    val message = "${viewModelLogTag()}, getSharedViewModel:: by qualifier:$qualifier, currentFragment:$fragment,parent:$parentFragment, find targetViewModel:$viewModel"
                    val level = Level.DEBUG
                    if (logger.isAt(level)) {
                        logger.display(level, message)
                    }
                }
            } else {
                // A null key set is treated like a store with no match, and the walk moves to the
                // next ancestor.
                val keys = getViewModelKeys(viewModelStore)
                if (keys != null) {
                    for (key in keys) {
                        val value = viewModelStore.get(key as String)
                        if (LiveBaseModule.defaultConfig.debug) {
                            val logger = fragment.getKoin().logger
                            val tag = viewModelLogTag()
                            val targetName = LiveRoomViewModel::class.getFullName()
                            val message = "$tag, getSharedViewModel:: currentFragment:$fragment, targetViewModel:$targetName,parent:$parentFragment,key:$key,value:$value"
                            val level = Level.DEBUG
                            if (logger.isAt(level)) {
                                logger.display(level, message)
                            }
                        }
                        // The scan visits every key without stopping, so when one store holds
                        // several LiveRoomViewModels, the one at the last key is kept.
                        if (value is LiveRoomViewModel) {
                            viewModel = value
                        }
                    }
                }
            }

            // If this ancestor has none but is a BaseLiveContainerFragment, a new one is resolved
            // through that ancestor's Koin scope and stored in its store. The extras come from
            // this fragment, and the walk ends there.
            if (viewModel == null) {
                if (parentFragment is BaseLiveContainerFragment) {
                    val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
                    val scope = parentFragment.getKoinScope()
                    viewModel = resolveViewModel(
                        LiveRoomViewModel::class,
                        viewModelStore,
                        extras = extras,
                        qualifier = qualifier,
                        scope = scope,
                        parameters = parameters
                    )
                    break
                }
                // No match and not a container: climb one level and search again.
                parentFragment = parentFragment.parentFragment
                continue
            }

            if (LiveBaseModule.defaultConfig.debug) {
                val logger = fragment.getKoin().logger
                val message = "${viewModelLogTag()}, getSharedViewModel:: currentFragment:$fragment, find the targetModel:$viewModel from $parentFragment; break"
                val level = Level.DEBUG
                if (logger.isAt(level)) {
                    logger.display(level, message)
                }
            }
            // The walk stops at the nearest ancestor that already holds a LiveRoomViewModel, even
            // if a higher container holds another.
            break
        }

        // Reached when the chain ends without a match or a BaseLiveContainerFragment, including
        // when this fragment has no parent.
        if (viewModel == null) {
            val targetName = LiveRoomViewModel::class.getFullName()
            throw IllegalStateException("$fragment can not find sharedViewModel:$targetName")
        }
        // Both assignments that can leave this non-null produce a LiveRoomViewModel, so the cast
        // matches the found value.
        viewModel as LiveRoomViewModel
    }

    /**
     * Null until the view model has a current room. The click handler then leaves the ids absent.
     */
    private val liveRoom: LiveRoom?
        get() = liveRoomViewModel.currentRoomFlow.value

    private val operateBeans: List<OperateBean>?
        get() {

            if (cachedOperateBeans != null) {
                return cachedOperateBeans
            }

            // API 33 and above use the typed overload; older releases fall back to the deprecated
            // untyped call with the same key.
            val beans = if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelableArrayList<OperateBean>(
                    "room_operates",
                    OperateBean::class.java,
                )
            } else {
                @Suppress("DEPRECATION") arguments?.getParcelableArrayList<OperateBean>(
                "room_operates"
            )
            }

            cachedOperateBeans = beans

            return beans
        }

    private fun initRoomBannerPager() {

        // Missing arguments become an empty list, so the pager is still configured but shows no
        // pages.
        val beans = mutableListOf<OperateBean>().apply {
            addAll(operateBeans.orEmpty())
        }

        mBinding?.bannerPager?.bindFragmentManager(childFragmentManager, lifecycle)
        mBinding?.bannerPager?.setBannerData(
            fragmentMode = true,
            bannerList = beans.map {
                // Null bean fields become empty strings, and the sixth field is always passed as
                // an empty string.
                LiveBannerBean(
                    it.imgUrl.orEmpty(),
                    it.h5.orEmpty(),
                    it.h5Url.orEmpty(),
                    it.schemaUrl.orEmpty(),
                    it.markTag.orEmpty(),
                    ""
                )
            },
            pointSize = 4.dpToPx(),
            sensorsValue = "live_banner",
            sourceType = 1,
            autoPlay = true,
            intervalMillis = 3000
        )

        mBinding?.bannerPager?.setItemClickListener(object : VideoRoomBannerPagerView.ItemClickListener {
            override fun onItemClick(bean: LiveBannerBean, position: Int) {
                // A non-empty schemaUrl wins; for example, schemaUrl "" with a set h5Url
                // dispatches the h5Url, and if both are empty the empty string is dispatched.
                val url = bean.schemaUrl.ifEmpty { bean.h5Url }
                // Reading liveRoom here may trigger the lazy view model search on this tap, and
                // that search throws if it finds nothing.
                val liveH5Params = LiveH5ParamsBean(
                    roomId = liveRoom?.roomId?.toString(),
                    liveId = liveRoom?.liveId?.toString(),
                    mode = liveRoom?.mode?.toString(),
                    sceneType = "live_room"
                )
                // The room ids are only attached as H5 params; the routing decision itself is made
                // by RouteDispatcher.
                RouteDispatcher.dispatchUrl(url, liveH5Params = liveH5Params)
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

       if (mBinding == null) {
           mBinding = VideoRoomBannerBinding.inflate(inflater, container, false)
       }

       return mBinding?.root
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding was created in onCreateView by this point, so the pager calls inside reach a
        // real view.
        initRoomBannerPager()
    }
}
