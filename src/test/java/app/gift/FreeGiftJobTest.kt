package app.gift

import app.live.pk.enterPkRoom
import appbackend.SignedInAppTestBase
import com.jalralio.feature.live.room.input.LiveRoomInputFragment
import com.obrovan.core.liveroom.event.EvenUpdateGiftList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Live job 28: while the room's live runs a PK, the input bar counts down the PK's free gift and, when its time is up,
 * claims it; the gift list then holds it free for me.
 */
@RunWith(RobolectricTestRunner::class)
class FreeGiftJobTest : SignedInAppTestBase() {

    class GiftListListener {
        var updates = 0
        @Subscribe fun on(event: EvenUpdateGiftList) { updates++ }
    }

    @Test
    fun theInputBarClaimsThePksFreeGiftWhenItsTimeIsUp() {
        val (hostId, me, host, vm, where) = enterPkRoom()
        otherPhone(hostId, "_stub/pk_free_gift", """{"duration":1}""")
        otherPhone(hostId, "live/v1/pk/start", """{$where,"pk_id":"1","pk_type":"individual"}""")
        settle { vm.isPkActive() }
        val listener = GiftListListener()
        EventBus.getDefault().register(listener)

        val input = LiveRoomInputFragment.create()
        host.childFragmentManager.beginTransaction().add(host.requireView().id, input).commitNow()
        // The bar settles half a second before its countdown starts.
        settle { input.mFreeGiftCountingDown }
        assertTrue(input.mFreeGiftCountingDown)
        settle { listener.updates > 0 }
        EventBus.getDefault().unregister(listener)

        assertEquals(1, listener.updates)
        val gift = otherPhone(me, "gift/v1/gift_list", "{$where}").getAsJsonObject("data").getAsJsonArray("tabs")[0]
            .asJsonObject.getAsJsonArray("list").map { it.asJsonObject }.first { it.get("is_free")?.asBoolean == true }
        assertTrue(gift.get("has_get_free").asBoolean)
    }
}
