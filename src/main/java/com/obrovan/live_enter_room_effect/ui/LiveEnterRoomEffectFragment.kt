/*
 * Turns entry-room events into on-screen effects by collecting three streams from
 * EnterRoomEffectViewModel and forwarding each item to EffectViewModel as a play request.
 * Chat-style entry messages become bottom slider effects built from an HTML template with avatar,
 * medal and text elements. Slide effects become centered slider effects. Car effects become
 * one-shot vehicle animations. Collection is started from onCreateView and tied to the view
 * lifecycle, while the binding and its effect views live until onDestroy.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.obrovan.live_enter_room_effect.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import binding.EnterObviRiaBinding
import com.obrovan.core.effect.queue.ui.IEffectComponent
import com.obrovan.core.effect.view.bean.EffectFileType
import com.obrovan.core.effect.view.bean.Element
import com.obrovan.core.liveroom.ui.effect.EffectViewModel
import koindebug.KoinDebug
import koinlog.logPrefix
import kotlinx.coroutines.launch
import app.liveroom.effect.EnterRoomEffectViewModel
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class LiveEnterRoomEffectFragment : Fragment() {

    companion object {
        fun newInstance(): LiveEnterRoomEffectFragment {
            return LiveEnterRoomEffectFragment()
        }
    }

    /**
     * Inflated at most once and kept for the fragment's whole life, so a recreated view reuses
     * this layout; its effect views are released in onDestroy.
     */
    private var mBinding: EnterObviRiaBinding? = null

    /**
     * Supplies the three effect streams, while effectViewModel receives the resulting play
     * requests; both come from the scopeViewModel delegate.
     */
    private val viewModel by scopeViewModel<EnterRoomEffectViewModel>()
    private val effectViewModel by scopeViewModel<EffectViewModel>()
    private val TAG = LiveEnterRoomEffectFragment::class.java.simpleName

    private fun initViewModel() {
        // Bound to the view's lifecycle scope, so these collectors are cancelled with the view and
        // started again by the next onCreateView.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Each stream gets its own child coroutine because collect suspends until its flow
            // completes, so collecting the streams one after another would keep later streams from
            // being read.
            launch {
                viewModel.messages.collect { bean ->
                    effectViewModel.playSliderEffect {
                        configureData {
                            id = bean.effectId
                            assetsName = "compose_enter_room.html"
                            scene = "enter_room_effect"
                            // Elements are added in this order: avatar, then an optional medal,
                            // then the text content.
                            configureElements { els ->
                                els.elements += Element.ImageExt().apply {
                                    key = "avatar"
                                    value = bean.avatar
                                    visible = true
                                }
                                // Only the first medal is shown; a null or empty list adds no
                                // medal element, and a null url becomes an empty string.
                                bean.imageMedalList?.firstOrNull()?.let {
                                    els.elements += Element.ImageExt().apply {
                                        key = "medal"
                                        value = it.url ?: ""
                                    }
                                }
                                els.elements += Element.TextExt().apply {
                                    key = "content"
                                    value = bean.content
                                }
                            }
                            type = EffectFileType.COMPOSE
                            // Fixed for every entry message, whereas slide effects take their
                            // length from each bean's displayTime.
                            duration = 3000
                            // The label sets extraData on the outer playSliderEffect builder
                            // rather than on the data being configured.
                            this@playSliderEffect.extraData = bean.extraData
                        }
                        sidebarPosition = IEffectComponent.SidebarPosition.BottomPosition
                    }
                }
            }
            launch {
                viewModel.slideEffects.collect { bean ->
                    // 播放 滑动效果
                    effectViewModel.playSliderEffect {
                        configureData {
                            id = bean.request.id
                            scene = "slide_effect_effect"
                            // Slide effects reuse the request's prepared elements instead of
                            // building them from a template.
                            elements = bean.request.elements
                            duration = bean.displayTime
                            this@playSliderEffect.extraData = bean.extraData
                        }
                        sidebarPosition = IEffectComponent.SidebarPosition.CenterPosition
                    }
                }
            }
            launch {
                viewModel.carEffects.collect { bean ->
                    // 播放 进场载具动效
                    effectViewModel.playCarEffect {
                        configureData {
                            id = bean.request.id
                            scene = "car_effect"
                            // With loop set to false, each car effect is configured to play once.
                            loop = false
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        if (mBinding == null) {
            mBinding = EnterObviRiaBinding.inflate(inflater, container, false)
        }
        // Runs on every onCreateView, so each new view gets fresh collectors under its own
        // viewLifecycleOwner.
        initViewModel()
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release happens in onDestroy rather than onDestroyView because the binding is kept
        // across view recreation.
        mBinding?.enterObviRia?.release()
        mBinding?.slideEffect?.release()
    }
}
