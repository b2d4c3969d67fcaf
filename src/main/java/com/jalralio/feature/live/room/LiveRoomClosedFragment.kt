/*
 * Shows the screen for a closed live room. When the view is created, it places the close button
 * below the status bar and loads the background. It then shows the current user's avatar and
 * nickname and wires the close button to finish the activity. Last, it posts EventFamilyRoomClose
 * with the room id and mode taken from the arguments. The room view model is resolved lazily on
 * first use. The lookup walks the parent fragments' ViewModel stores, or creates the model in the
 * live container's store. The file opts in to Koin's internal API marker for these lookup calls.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.jalralio.feature.live.room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.obrovan.core.liveroom.event.EventFamilyRoomClose
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import app.binding6.ConstraintImagesBinding
import app.base.EventBusUtil
import app.image.ImageLoader
import app.live.model2.UserProfile
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName
import live.repo.LiveStreamState
import resources.LiveRoomResources
import app.util2.DisplayUtils
import text.isNullOrEmpty
import app.util2.dpToPx
import liveroom.LiveRoomViewModel
import live.base.LiveBaseModule
import viewmodel.getViewModelKeys
import viewmodel.viewModelLogTag as shareLogTag

/**
 * 房间结束界面
 */
class LiveRoomClosedFragment : Fragment() {
    /**
     * Set in onCreateView and not cleared in this class.
     */
    private var _binding: ConstraintImagesBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView has inflated the binding.
     */
    private val mBinding get() = _binding!!

    // Looks up the room view model held by a parent fragment; the live container creates it when none is found.
    private val mRoomViewModel: LiveRoomViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val fragment: Fragment = this
        // The qualifier, extras producer and parameters are fixed to null, so the qualifier branch
        // below never runs and creation uses this fragment's default extras.
        val qualifier: Qualifier? = null
        val extrasProducer: (() -> CreationExtras)? = null
        val parameters: ParametersDefinition? = null
        // Logging happens only when the module config has debug on and the Koin logger is at DEBUG
        // level.
        if (LiveBaseModule.defaultConfig.debug) {
            val logger = fragment.getKoin().logger
            val message = "${shareLogTag()}, shareViewModel:: class:${LiveRoomViewModel::class.simpleName}" +
                ", qualifier:$qualifier,extrasProducer:$extrasProducer,parameters:$parameters"
            if (logger.isAt(Level.DEBUG)) {
                logger.display(Level.DEBUG, message)
            }
        }
        if (LiveBaseModule.defaultConfig.debug) {
            val logger = fragment.getKoin().logger
            val message = "${shareLogTag()}, getSharedViewModel:: currentFragment:$fragment" +
                ", targetViewModel:${LiveRoomViewModel::class.getFullName()}" +
                ", qualifier:$qualifier,extrasProducer:$extrasProducer,parameters:$parameters"
            if (logger.isAt(Level.DEBUG)) {
                logger.display(Level.DEBUG, message)
            }
        }
        // The walk starts at the direct parent, so this fragment's own store is never searched.
        var parentFragment = fragment.parentFragment
        var viewModel: ViewModel? = null
        while (parentFragment != null) {
            val viewModelStore = parentFragment.viewModelStore
            if (qualifier != null) {
                viewModel = viewModelStore.get(qualifier.value) as? LiveRoomViewModel
                if (LiveBaseModule.defaultConfig.debug) {
                    val logger = fragment.getKoin().logger
                    val message = "${shareLogTag()}, getSharedViewModel:: by qualifier:$qualifier" +
                        ", currentFragment:$fragment,parent:$parentFragment, find targetViewModel:$viewModel"
                    if (logger.isAt(Level.DEBUG)) {
                        logger.display(Level.DEBUG, message)
                    }
                }
            } else {
                // Every key in the parent's store is checked and the loop does not break, so if
                // two entries are LiveRoomViewModel, the one iterated last is kept.
                val keys = getViewModelKeys(viewModelStore)
                if (keys != null) {
                    for (key in keys) {
                        val value = viewModelStore.get(key as String)
                        if (LiveBaseModule.defaultConfig.debug) {
                            val logger = fragment.getKoin().logger
                            val message = "${shareLogTag()}, getSharedViewModel:: currentFragment:$fragment" +
                                ", targetViewModel:${LiveRoomViewModel::class.getFullName()}" +
                                ",parent:$parentFragment,key:$key,value:$value"
                            if (logger.isAt(Level.DEBUG)) {
                                logger.display(Level.DEBUG, message)
                            }
                        }
                        if (value is LiveRoomViewModel) {
                            viewModel = value
                        }
                    }
                }
            }
            // If nothing is found and this parent is the live container, a model is created in
            // that parent's store through its Koin scope, and the walk stops there.
            if (viewModel == null) {
                if (parentFragment is BaseLiveContainerFragment) {
                    // With no producer, the extras come from this fragment, while the store and
                    // scope come from the container parent.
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
                // No match and not the container, so the search moves one level up; a null parent
                // ends the loop.
                parentFragment = parentFragment.parentFragment
                continue
            }
            // The nearest ancestor holding a model wins; higher ancestors are not searched.
            if (LiveBaseModule.defaultConfig.debug) {
                val logger = fragment.getKoin().logger
                val message = "${shareLogTag()}, getSharedViewModel:: currentFragment:$fragment" +
                    ", find the targetModel:$viewModel from $parentFragment; break"
                if (logger.isAt(Level.DEBUG)) {
                    logger.display(Level.DEBUG, message)
                }
            }
            break
        }
        // Reached when no ancestor held a model and none was a BaseLiveContainerFragment.
        if (viewModel == null) {
            throw IllegalStateException(
                "$fragment can not find sharedViewModel:${LiveRoomViewModel::class.getFullName()}"
            )
        }
        // Both assignment paths only store a LiveRoomViewModel, so this cast succeeds.
        viewModel as LiveRoomViewModel
    }
    /**
     * selfUser is read once on first access; a later change to it on the view model is not seen
     * here.
     */
    private val mPresenter: UserProfile by lazy {
        mRoomViewModel.selfUser
    }
    /**
     * Evaluated on every access: a user whose id is null or empty is replaced by
     * LiveStreamState.resolveSource(), which may return null.
     */
    private val mLocPresenter: UserProfile?
        get() {
            return if (mPresenter.id.isNullOrEmpty()) {
                LiveStreamState.resolveSource()
            } else mPresenter
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates only when no binding exists yet; otherwise the earlier binding's root is
        // returned.
        if (_binding == null) _binding = ConstraintImagesBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * 更新背景图
     */
    private fun initBackgroundImg() {
        mBinding.imageTwo.setImageResource(LiveRoomResources.backgroundRes)
    }

    private fun initView() {
        // The view setup runs first, and the close event is posted only after it; the event is
        // posted again each time the view is created.
        initMarginTop()
        initBackgroundImg()
        initMemberInfo()
        initListener()

        // A missing roomId becomes an empty string, and null arguments give mode 0.
        val roomId = arguments?.getString("roomId").orEmpty()
        val mode = arguments?.getInt("mode") ?: 0
        EventBusUtil.post(EventFamilyRoomClose(roomId, mode))
    }

    private fun initListener() {
        mBinding.imageThree.setOnClickListener {
            // When the fragment is detached, activity is null and the tap does nothing.
            activity?.finish()
        }
    }

    private fun initMarginTop() {
        // Without a context, or with a status bar height of 0 or less, the layout's own margin is
        // kept. For example, a 24 px status bar and 4 dp at density 2 give a top margin of 24 + 8
        // = 32 px.
        context?.let {
            val statusBarHeight = DisplayUtils.getStatusBarHeight()
            if (statusBarHeight > 0) {
                mBinding.imageThree.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = statusBarHeight + 4.dpToPx()  // 动态设置
                }
            }
        }
    }

    private fun initMemberInfo() {
        // The fallback getter runs once per line here. A null user gives a null URL to the loader
        // and an empty nickname.
        ImageLoader.loadUrl(mBinding.imageOne, mLocPresenter?.avatarUrl, isCircle = true)
        mBinding.textTwo.text = mLocPresenter?.nickname.orEmpty()
    }
}
