/*
 * Shows a live-streaming entry card whose state follows the live permission held by HomeViewModel.
 * onCreateView inflates the binding once, wires the clicks, starts collecting the permission flow
 * and then requests the permission; each non-null value goes through handleButtonUi. The container
 * and the action icon open the create-room dialog with the view model's current dialog data, and
 * the state layout opens a webview with the apply URL. EventBus events, registered from onCreate
 * to onDestroy, can hide the card or reapply the last known permission.
 */
package com.pelvinix.jalralio.feature.home.recommend.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import ui.binding2.StateCardBinding
import app.base.EventBusUtil
import com.pelvinix.jalralio.feature.home.recommend.bean.LivePermission
import com.pelvinix.jalralio.feature.home.recommend.dialog.CreateLiveRoomDialog
import com.pelvinix.jalralio.feature.home.recommend.event.OpenLiveButtonEvent
import kotlinx.coroutines.launch
import app.log4.LogFacade
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.router.Router
import app.util2.AppUtils
import app.friend.viewmodel.HomeViewModel
import app.core2.ViewClickUtils

/**
 * 推荐页开播button入口，
 * 1，可开播时显示开播button，点击弹出创建直播间弹窗
 * 2，可申请时显示申请button，点击进入申请页面
 */
open class OpenLiveButtonFragment : Fragment() {

    /**
     * Never reset to null, so the same inflated view is reused if onCreateView runs again for this
     * fragment instance.
     */
    private var _binding: StateCardBinding? = null
    private val TAG = OpenLiveButtonFragment::class.java.simpleName

    private val mViewModel: HomeViewModel by viewModel()

    /**
     * Throws if read before onCreateView has inflated the binding.
     */
    val mBinding: StateCardBinding
        get() = _binding!!

    private fun initData() {
        mViewModel.getLiveRoomPermission()
    }

    private fun initView() {
        initViewModel()
        initListener()
    }

    private fun initListener() {
        ViewClickUtils.setSafeClickListener(mBinding.containerLayout) {
            CreateLiveRoomDialog.show(
                activity?.supportFragmentManager,
                mViewModel.createRoomDialogData.value,
            )
        }
        mBinding.actionIcon.setOnClickListener {
            CreateLiveRoomDialog.show(
                activity?.supportFragmentManager,
                mViewModel.createRoomDialogData.value,
            )
        }
        ViewClickUtils.setSafeClickListener(mBinding.stateLayout) {
            // Nothing happens when the permission is not loaded yet or carries no apply URL.
            mViewModel.livePermission.value?.let { data ->
                data.matchmakerApplyUrl?.let { url ->
                    Router.navigateWithParams(
                        "/webview",
                        "page_url" to url,
                        "webpage_title_type" to -1
                    )
                }
            }
        }
    }

    private fun initViewModel() {
        // Collection is tied to the fragment's lifecycle rather than the view's, and pauses
        // whenever the fragment drops below STARTED.
        lifecycleScope.launchWhenStarted {
            launch {
                mViewModel.livePermission.collect { data ->
                    data?.let { handleButtonUi(data) }
                }
            }
        }
    }


    private fun openLiveRoom(mode: Int) {
        Router.navigateWithParams(
            "/live/open_live_room",
            "mode" to mode,
        )
    }

    /**
     * The entrance takes priority: with both flags true only the create-room layout shows, and
     * with neither the whole frame is hidden. Open so a subclass can restyle the card after this
     * runs.
     */
    open fun handleButtonUi(data: LivePermission) {
        if (data.showLiveRoomEntrance) {
            mBinding.apply {
                contentFrame.isVisible = true
                containerLayout.isVisible = true
                stateLayout.isVisible = false
            }
        } else if (data.showMatchmakerApply) {
            mBinding.apply {
                contentFrame.isVisible = true
                containerLayout.isVisible = false
                stateLayout.isVisible = true
            }
        } else {
            mBinding.apply {
                contentFrame.isVisible = false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtil.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Guards against re-inflating and registering the listeners, collector and permission
        // request a second time when the view is recreated.
        if (_binding == null) {
            _binding = StateCardBinding.inflate(inflater, container, false)
            initView()
            initData()
        }
        return _binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveOpenLiveButtonEvent(event: OpenLiveButtonEvent) {
        if (!AppUtils.isFragmentAlive(this) || !isAdded) {
            return
        }
        LogFacade.info(TAG, "receiveOpenLiveButtonEvent :: showButton = ${event.showButton}")
        // A show request that arrives before any permission is loaded falls to the else branch and
        // keeps the card hidden.
        if (event.showButton && mViewModel.livePermission.value != null) {

            mViewModel.livePermission.value?.let {
                handleButtonUi(it)
            }

        } else {
            mBinding.contentFrame.isVisible = false
        }
    }
}
