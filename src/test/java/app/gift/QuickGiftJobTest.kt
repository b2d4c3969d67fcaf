package app.gift

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.config3.AppRuntime
import app.stage.enterRoom
import appbackend.SignedInAppTestBase
import com.google.gson.JsonParser
import com.jalralio.feature.live.room.input.LiveRoomInputFragment
import com.jalralio.feature.live.room.input.dialog.SendQuickGiftDialog
import liveroom.LiveRoomInputIds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * Live job 28: the room's input bar offers the quick gift the settings name; the first tap asks to confirm the
 * price, then each tap sends the gift to the host and the combo counter counts the sends.
 */
@RunWith(RobolectricTestRunner::class)
class QuickGiftJobTest : SignedInAppTestBase() {

    @Test
    fun aViewerSendsTheQuickGiftTwiceAndTheComboCountsBoth() {
        backend.store().patchSettings(JsonParser.parseString(
            """{"modules": {"live": {"quick_gift_config": {"gift_id": 2, "gift_name": "Heart", "gift_price": 10, "combo_duration": 5}}}}""").asJsonObject)
        val hostId = member("Host")
        val me = signIn("Viewer")
        backend.store().member(me).let { it.addProperty("gold_count", 100); backend.store().saveMember(me, it) }
        AppRuntime.store.updateSetting()
        val host = enterRoom(hostId)
        // Frames run only as the test clock moves, so the combo's countdown stays running between the taps.
        ShadowChoreographer.setPaused(true)

        val input = LiveRoomInputFragment.create()
        host.childFragmentManager.beginTransaction().add(host.requireView().id, input).commitNow()
        val buttons = input.mBinding.giftList
        fun quickGift(): View? {
            buttons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
            buttons.layout(0, 0, 1080, 200)
            return (0 until (buttons.adapter?.itemCount ?: 0)).firstOrNull { buttons.adapter!!.getItemViewType(it) == 2 }
                ?.let { buttons.findViewHolderForAdapterPosition(it)?.itemView }
        }
        // The quick gift goes to the room's presenter.
        settle { quickGift() != null && input.mRoomViewModel.selfUser.id == hostId }

        quickGift()!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = input.childFragmentManager.findFragmentByTag("SendQuickGiftDialog") as SendQuickGiftDialog
        confirm.requireView().findViewById<View>(LiveRoomInputIds.secondButton).performClick()
        val combo = input.mBinding.comboView.findViewById<TextView>(LiveRoomInputIds.progressText)
        settle { combo.text.toString() == "x1" }
        assertEquals("x1", combo.text.toString())
        assertEquals(90L, backend.store().member(me).get("gold_count").asLong)

        // The bar's buttons take one tap a second (on the wall clock).
        Thread.sleep(1100)
        quickGift()!!.performClick()
        settle { combo.text.toString() == "x2" }
        assertEquals(View.VISIBLE, input.mBinding.comboView.visibility)
        assertEquals(80L, backend.store().member(me).get("gold_count").asLong)
    }
}
