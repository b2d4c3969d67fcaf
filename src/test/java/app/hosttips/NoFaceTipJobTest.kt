package app.hosttips

import android.os.Looper
import android.view.View
import androidx.lifecycle.viewModelScope
import app.beauty.faceunity.FaceunityStrategy
import app.config3.AppRuntime
import app.living.EmptyLivingUiState
import app.media2.ProcessorRegistry
import app.render2.ProcessorInput
import app.render2.RenderBuffer
import app.render2.RenderTexture
import app.home.goLiveFromHome
import appbackend.SignedInAppTestBase
import com.google.gson.JsonParser
import com.jalralio.feature.live.room.ui.LiveNoFaceTipDialog
import com.melnetia.jalralio.R
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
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
        // the host goes live from the home page (LiveModule.openLiveRoom), and the room screen enters the room opened
        val (controller, room) = goLiveFromHome {
            // the camera's beauty processor (its provider registers from a background task of the start)
            settle { runCatching { ProcessorRegistry.createProcessor(FaceunityStrategy::class.java) }.isSuccess }
        }
        val vm = room.mRoomViewModel
        val states = CopyOnWriteArrayList<EmptyLivingUiState>()
        vm.viewModelScope.launch { vm.emptyLivingFlow.collect { states += it } }

        // the camera's frames, none with a face, about one a second (the frames' clock is the main looper's)
        val end = System.currentTimeMillis() + 60_000
        while (states.none { it.isEmptyLiving } && System.currentTimeMillis() < end) {
            ProcessorRegistry.processor?.process(ProcessorInput(RenderBuffer(), RenderTexture.EMPTY, 720, 1280, 0, false, true, 0L))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_200))
            repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        }
        val tip = states.first { it.isEmptyLiving }
        assertEquals(180, tip.countDown)

        // the room screen shows the tip
        val dialog = ShadowDialog.getLatestDialog() as LiveNoFaceTipDialog
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.frame)!!.performClick()
        settle { states.last() == EmptyLivingUiState(false, 0) }
        assertEquals(EmptyLivingUiState(false, 0), states.last())
        assertEquals(false, dialog.isShowing)
        controller.destroy()
    }
}
