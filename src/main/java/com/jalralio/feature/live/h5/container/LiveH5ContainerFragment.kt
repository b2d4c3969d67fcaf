/*
 * Hosts a live-room H5 page as a child web-view fragment and shows or hides its overlay as the
 * view model's UI state changes. newInstance packs five string arguments into the bundle, and the
 * lazy properties read them back. roomId, liveId and mode also go to the view model through Koin,
 * while all five are appended to the page URL. onCreateView inflates the binding once and starts a
 * single state collector, and the lifecycle overrides forward each event to the Sensors Data
 * tracking helper after calling super.
 */
package com.jalralio.feature.live.h5.container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import databinding.LiveH5ContainerBinding
import app.core2.H5UrlBuilder
import app.core2.LiveH5ParamsBean
import kotlinx.coroutines.launch
import liveh5.LiveLogger
import liveh5.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.router.Router
import app.live.h5.LiveH5Page
import viewmodel.LiveH5ContainerViewModel

/**
 * 直播间H5容器Fragment
 */
class LiveH5ContainerFragment : Fragment() {

    private val TAG = "LiveH5ContainerFragment"

    /**
     * Each argument is read lazily on first access and falls back to an empty string when there
     * are no arguments or the key is missing, so none of these properties is ever null.
     */
    private val roomId by lazy {
        arguments?.getString("roomId") ?: ""
    }

    private val liveId by lazy {
        arguments?.getString("liveId") ?: ""
    }

    private val mode by lazy {
        arguments?.getString("mode") ?: ""
    }

    private val hostId by lazy {
        arguments?.getString("hostId") ?: ""
    }

    private val sceneType by lazy {
        arguments?.getString("sceneType") ?: ""
    }

    /**
     * This runs on first access to viewModel, which forces the lazy arguments first. Only roomId,
     * liveId and mode are handed to the view model, in that order; hostId and sceneType reach only
     * the H5 URL.
     */
    private val viewModel: LiveH5ContainerViewModel by viewModel {
        LiveLogger.get().d(TAG, "initViewModel :: roomId = $roomId, liveId = $liveId, mode = $mode")
        parametersOf(
            roomId,
            liveId,
            mode
        )
    }

    /**
     * Nothing in this class sets this back to null, so once it is inflated, every later
     * onCreateView returns the same root view.
     */
    private var binding: LiveH5ContainerBinding? = null


    companion object {
        /**
         * 创建Fragment实例
         *
         * @param roomId 房间ID
         * @param liveId 直播ID
         * @param mode 模式
         * @param hostId 主播ID
         * @param sceneType 场景类型
         * @return Fragment实例
         */
        fun newInstance(
            roomId: String,
            liveId: String,
            mode: String,
            hostId: String,
            sceneType: String
        ): LiveH5ContainerFragment {
            val fragment = LiveH5ContainerFragment()
            // These keys must match the ones the lazy properties read, or the values fall back to
            // empty strings.
            val args = Bundle()
            args.putString("roomId", roomId)
            args.putString("liveId", liveId)
            args.putString("mode", mode)
            args.putString("hostId", hostId)
            args.putString("sceneType", sceneType)
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Guarding both steps with the null check means the layout is inflated once and only one
        // collector is launched, however many times the view is requested.
        if (binding == null) {
            binding = LiveH5ContainerBinding.inflate(inflater, container, false)
            initViewModel()
        }

        return binding?.root
    }

    private fun initViewModel() {
        // lifecycleScope is bound to the fragment's lifecycle, not the view's, so the collection
        // keeps running until the fragment itself is destroyed.
        lifecycleScope.launch {
            viewModel.getUiState().collect {
                when (it) {
                    // Nothing fetched yet: the overlay stays as it is.
                    is LiveH5Page.Initial -> {}

                    is LiveH5Page.Empty -> {
                        // Empty only hides the overlay. The H5 child stays attached and is shown
                        // again on the next Loaded.
                        binding?.overlay?.visibility = View.GONE
                    }

                    is LiveH5Page.Loaded -> {
                        // The overlay is shown before the tag check, so a Loaded that follows an
                        // Empty makes the existing child visible again without building a new one.
                        binding?.overlay?.visibility = View.VISIBLE

                        // The tag check keeps a single H5 child. A repeated Loaded, or a child the
                        // child fragment manager restored, is reused rather than added again, so
                        // the page is not reloaded.
                        if (childFragmentManager.findFragmentByTag("live_challenge_container") == null) {
                            // For example, a Loaded URL gets the roomId, liveId, mode, hostId and
                            // sceneType from the arguments, appended by H5UrlBuilder.
                            val h5Url = H5UrlBuilder.appendParams(
                                baseUrl = it.url,
                                params = LiveH5ParamsBean(
                                    roomId = roomId,
                                    liveId = liveId,
                                    mode = mode,
                                    hostId = hostId,
                                    sceneType = sceneType
                                )
                            )
                            // The router result is cast with as?. If it is not a Fragment, nothing
                            // is added, and the next Loaded tries again because the tag is still
                            // absent.
                            val fragment = Router.navigateWithParams(
                                "/webview/fragment",
                                "page_transparent" to true,
                                "url" to h5Url,
                                "enable_force_close_for_transparent" to false
                            ) as? Fragment
                            // The tag given here is the one the check above looks up, and the
                            // child goes into the challenge_container view.
                            fragment?.let { child ->
                                childFragmentManager
                                    .beginTransaction()
                                    .add(R.id.challenge_container, child, "live_challenge_container")
                                    .commit()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each tracked override calls super first, then reports the same event and arguments to
     * FragmentTrackHelper.
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

}
