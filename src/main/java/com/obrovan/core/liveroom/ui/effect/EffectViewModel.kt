/*
 * Funnels live-room visual effects into flows that the UI collects. Remote effects are relayed
 * from the repository's observeEffect flow into a shared flow. Local effects arrive as EventBus
 * ResourceRef events and are re-emitted as EffectLocal values. Play requests built from builder
 * lambdas are emitted into one state flow as DataState or ResultState. The instance registers with
 * EventBus on construction and unregisters in onCleared, so it gets local events only during its
 * lifetime.
 */
package com.obrovan.core.liveroom.ui.effect

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config3.AppRuntime
import app.effect.EffectLocal
import app.effect.EffectState
import app.model3.ResourceRef
import effect.queue.request.EffectComponentRequest
import effect.queue.request.SidebarEffectRequest
import effect.repo.EffectRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import live.base.LiveBaseFeature
import live.base.LiveBaseModule
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import ui.gift.GiftOverlayState

class EffectViewModel constructor(private val repo: EffectRepo) : ViewModel() {

    private val tag = EffectViewModel::class.java.simpleName
    /**
     * Starts at EffectState.Init and holds only the latest request, so a slow collector sees just
     * the newest one, and a value equal to the current one is not delivered again.
     */
    private val state = MutableStateFlow<EffectState>(EffectState.Init)
    private val debugEnabled = LiveBaseModule.config().debug

    /**
     * Neither shared flow has replay or buffer, so an emission with no collector is dropped, and
     * with collectors emit suspends until each has received it.
     */
    private val remoteEffects = MutableSharedFlow<GiftOverlayState>()
    private val localEffects = MutableSharedFlow<EffectLocal>()

    init {
        EventBus.getDefault().register(this)
        // Relays each repository effect off the main thread for as long as viewModelScope is
        // active.
        viewModelScope.launch(Dispatchers.Default) {
            repo.observeEffect().collect {
                remoteEffects.emit(it)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    fun getState(): Flow<EffectState> {
        return state
    }

    private val localEffectFlow = localEffects.asSharedFlow()

    fun getLocalEffectFlow(): SharedFlow<EffectLocal> {
        return localEffectFlow
    }

    fun getRemoteEffectFlow(): Flow<GiftOverlayState> {
        return remoteEffects
    }

    fun isEffectComponentEnabled(): Boolean {
        // Returns true unless the remote setting is present and false; any null link in the chain
        // counts as enabled.
        return AppRuntime.store
            .setting
            .modules
            ?.effect
            ?.android_effect_config
            ?.effect_component_enable ?: true
    }

    @Subscribe
    fun receiveLocalEffect(event: ResourceRef) {
        // EventBus calls this on the posting thread by default; launching moves the emit into
        // viewModelScope, which runs on the main dispatcher.
        viewModelScope.launch {
            localEffects.emit(EffectLocal(event.url, event.assetsName, event.cacheable))
        }
    }

    fun playEffectDsl(init: EffectComponentRequest.EffectComponentRequestBuilder.() -> Unit) {
        val request = EffectComponentRequest.create(init)
        playEffectRequest(request)
    }

    /**
     * Same path as playEffectDsl; playCarEffect below also builds an EffectComponentRequest and
     * sends it the same way.
     */
    fun playEffect(init: EffectComponentRequest.EffectComponentRequestBuilder.() -> Unit) = playEffectDsl(init)

    fun playEffectRequest(request: EffectComponentRequest) {
        // Each call runs in its own coroutine on Dispatchers.Default, so back-to-back calls are
        // not guaranteed to reach the state in call order.
        viewModelScope.launch(Dispatchers.Default) {
            // When the module config's debug flag is set, the log includes the stack trace of a
            // fresh Throwable, which records which caller asked for the effect.
            if (debugEnabled) {
                LiveBaseFeature.feature.i(
                    tag,
                    "playEffect: $request, callFrom:${Log.getStackTraceString(Throwable())}"
                )
            }
            state.emit(EffectState.DataState(request))
        }
    }

    fun playEffectOtherRequest(request: SidebarEffectRequest) {
        viewModelScope.launch(Dispatchers.Default) {
            if (debugEnabled) {
                LiveBaseFeature.feature.i(
                    tag,
                    "playEffect: $request, callFrom:${Log.getStackTraceString(Throwable())}"
                )
            }
            // Sidebar requests share the same state flow but are wrapped as ResultState, so
            // collectors tell them apart by type.
            state.emit(EffectState.ResultState(request))
        }
    }

    fun playCarEffect(init: EffectComponentRequest.EffectComponentRequestBuilder.() -> Unit) {
        val request = EffectComponentRequest.create(init)
        playEffectRequest(request)
    }


    fun playSliderEffect(init: SidebarEffectRequest.SidebarEffectRequestBuilder.() -> Unit) {
        val request = SidebarEffectRequest.create(init)
        playEffectOtherRequest(request)
    }

    companion object {
        var effectCounter = 0
    }

}
