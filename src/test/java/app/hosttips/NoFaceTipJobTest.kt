package app.hosttips

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.beauty.faceunity.FaceunityStrategy
import app.config3.AppRuntime
import app.living.EmptyLivingUiState
import app.liveroom.ui.LiveRoomViewModel
import app.media2.ProcessorRegistry
import app.render2.ProcessorInput
import app.render2.RenderBuffer
import app.render2.RenderTexture
import appbackend.SignedInAppTestBase
import com.google.gson.JsonParser
import com.jalralio.feature.live.room.ui.LiveNoFaceTipDialog
import com.melnetia.jalralio.R
import com.obrovan.core.common.bean.ExtBean
import core.CommonCore
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Live job 18, the host's no-face warning: with the operator's empty-broadcast check on, a host whose camera shows no
 * face for 30 s gets the tip with its countdown, and closing the tip starts the check over. Waits in real time (~35 s).
 */
@RunWith(RobolectricTestRunner::class)
class NoFaceTipJobTest : SignedInAppTestBase() {

    @Test
    fun aHostShowingNoFaceGetsTheTipAndClosingItStartsTheCheckOver() {
        backend.store().patchSettings(JsonParser.parseString(
            """{"modules":{"live":{"live_room_config":{"empty_broadcast_switch":true}}}}""").asJsonObject)
        AppRuntime.store.updateSetting()
        settle { AppRuntime.store.setting.modules?.live?.live_room_config?.empty_broadcast_switch == true }
        signIn("Host")
        // the camera's beauty processor (its provider registers from a background task of the start)
        settle { runCatching { ProcessorRegistry.createProcessor(FaceunityStrategy::class.java) }.isSuccess }
        val vm = GlobalContext.get().get<LiveRoomViewModel>()
        val states = CopyOnWriteArrayList<EmptyLivingUiState>()
        vm.viewModelScope.launch { vm.emptyLivingFlow.collect { states += it } }
        vm.openLiveRoom(0, ExtBean())

        // the camera's frames, none with a face, about one a second (the frames' clock is the main looper's)
        val end = System.currentTimeMillis() + 60_000
        while (states.none { it.isEmptyLiving } && System.currentTimeMillis() < end) {
            ProcessorRegistry.processor?.process(ProcessorInput(RenderBuffer(), RenderTexture.EMPTY, 720, 1280, 0, false, true, 0L))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_200))
            repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        }
        val tip = states.first { it.isEmptyLiving }
        assertEquals(30, tip.countDown)

        // as the room screen shows the tip
        val top = Robolectric.buildActivity(FragmentActivity::class.java).also {
            it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        }.setup().get()
        CommonCore.helper.currentActivity = WeakReference(top)
        val dialog = LiveNoFaceTipDialog.show(tip.countDown)!!
        dialog.setListener(object : LiveNoFaceTipDialog.Listener {
            override fun onCancel() = vm.resetEmptyLivingCheck()
        })
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.frame)!!.performClick()
        settle { states.last() == EmptyLivingUiState(false, 0) }
        assertEquals(EmptyLivingUiState(false, 0), states.last())
        assertEquals(false, dialog.isShowing)
        vm.viewModelScope.cancel()
    }
}
