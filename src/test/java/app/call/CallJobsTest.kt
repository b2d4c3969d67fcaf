/*
 * Drives 1v1 calls end to end against the backend of the test base. The caller's side goes through
 * the CallMatchViewModel taken from the Koin graph, and the other member's side is played by raw
 * HTTP requests carrying that member's token. operate sends an operation code and waits for the
 * view model's state to change. onScreen marks an activity as the tracked foreground one, so the
 * activities the app starts afterwards can be read from that activity's shadow. Most tests follow
 * one order: sign in, register a top activity, place or receive a call, wait for a started
 * activity, then build that activity from the captured intent.
 */
package app.call

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import core.CommonCore
import java.lang.ref.WeakReference
import app.res.primary.ViewIds
import org.robolectric.RuntimeEnvironment
import app.livematch.CallMatchViewModel
import app.agora.RtcEngineStandIn
import app.config3.AppRuntime
import com.jalralio.feature.live.room1v1.ui.match.CallMatchActivity
import com.jalralio.feature.live.room1v1.ui.room.CallActivity
import com.jalralio.feature.live.room1v1.ui.room.CallVideoFragment
import com.pelvinix.jalralio.products.purchase.goldcoin.PurchaseGoldCoinBottomDialog
import liveroom.LiveRoomViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.obrovan.core.uikit.component.UiKitTextHintDialog
import appbackend.SignedInAppTestBase
import bralabex.Live1v1RoomRepo
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import ui.state2.FetchState
import ui.state2.LoadState
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * The 1v1 call jobs through the call match view model and the call repository of the app's Koin graph (job 43:
 * place a call and hang up; 44: the other side is asked and answers; 45: the call is billed to its caller). The
 * other member's phone is played by calls straight to the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class CallJobsTest : SignedInAppTestBase() {

    /**
     * Sent as the call mode in every operation and in the partner's request URLs. A placed call's
     * returned mode must echo it.
     */
    private val video = 2

    /**
     * Returns whatever state the model holds once it differs from the state seen before the call.
     * The !! assumes that new state is non-null. In these tests, op 1 makes the callee's status
     * show an invite, op 2 sent from the callee's phone starts the call room, and op 4 clears the
     * invite again.
     */
    private fun operate(vm: CallMatchViewModel, target: String, op: Int): FetchState {
        // Captured before the operation is sent, so the wait below cannot mistake the old state
        // for the result.
        val before = vm.state.value
        vm.live1v1CallOperate(target, video, op)
        settle { vm.state.value != before }
        return vm.state.value!!
    }

    /** Another member's phone: a request straight to the stand-in with that member's token. */
    private fun otherPhone(memberId: String, path: String): JsonObject {
        // The path is appended to the base URL as-is, so it carries its own query string, for
        // example "...get_begin_live_status?target_id=<id>".
        val conn = URL(backend.baseUrl() + path).openConnection() as HttpURLConnection
        // A freshly issued token for that member makes the server treat the request as coming from
        // their device, not from the signed-in app.
        conn.setRequestProperty("Authorization", backend.store().issueToken(memberId))
        // Every path containing "operate" goes out as a POST with no body; status reads go out as
        // GETs.
        conn.requestMethod = if (path.contains("operate")) "POST" else "GET"
        val text = conn.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        // Reading fails if the body is not a JSON object or has no "data" object.
        return JsonParser.parseString(text).asJsonObject.getAsJsonObject("data")
    }

    /** The activity on screen, as the activity tracker (registered once per process) would report it. */
    private fun onScreen(activity: Activity) = activity.also {
        // Only a weak reference is held, as the tracker does, so the activity itself must stay
        // referenced by the test.
        CommonCore.helper.currentActivity = WeakReference(it)
        // Combined with the line above, this makes the app route the activities it starts (the
        // call room, the invitation) through this activity.
        CommonCore.helper.updateForeground(true)
    }

    /**
     * True while the callee's begin-live status for that caller still carries a "member". The
     * tests treat that as the invitation being pending.
     */
    private fun askedBy(callee: String, caller: String) =
        otherPhone(callee, "live/v1/room/private_chat/get_begin_live_status?target_id=$caller").has("member")

    @Test
    fun placedCallAsksTheOtherSideUntilHungUp() {
        val me = signIn("caller")
        val callee = member("callee")
        val vm = GlobalContext.get().get<CallMatchViewModel>()

        // The cast fails with a ClassCastException if placing the call ends in any state other
        // than Success.
        val placed = operate(vm, callee, 1) as FetchState.Success
        assertEquals(video, placed.data.mode)
        val invite = otherPhone(callee, "live/v1/room/private_chat/get_begin_live_status?target_id=$me")
        assertEquals("caller", invite.getAsJsonObject("member").get("nickname").asString)
        // The invite the callee sees must point at the same room the caller's view model was
        // given.
        assertEquals(placed.data.roomId, invite.get("room_id").asLong)

        // After hanging up, the callee's status for this caller must no longer show the invite.
        assertTrue(operate(vm, callee, 4) is FetchState.Success)
        assertFalse(askedBy(callee, me))
    }

    @Test
    fun answeredCallIsBilledToItsCaller() {
        val me = signIn("caller")
        // Seeds 300 coins in the backend's member record. The stored record is replaced with the
        // patched copy.
        backend.store().saveMember(me, backend.store().member(me).apply { addProperty("gold_count", 300) })
        val callee = member("callee")
        val vm = GlobalContext.get().get<CallMatchViewModel>()
        val liveId = (operate(vm, callee, 1) as FetchState.Success).data.liveId
        // The callee answers from their own phone (op 2 toward the caller), which lets the server
        // open and bill the call.
        otherPhone(callee, "live/v1/room/private_chat/operate?target_id=$me&mode=$video&op=2")

        // runBlocking is used because the repository call is a suspend function. Any state other
        // than Loaded fails the cast.
        val info = runBlocking { GlobalContext.get().get<Live1v1RoomRepo>().getCallInfo(liveId) } as LoadState.Loaded
        val call = info.data!!
        assertEquals(me, call.payMemberId)
        assertEquals(callee, call.incomeMemberId)
        // The remaining call time must equal the 300 coins seeded above.
        assertEquals(300L, call.timeUntilHangup)

        assertTrue(operate(vm, callee, 4) is FetchState.Success)
        // Once the call is hung up, the caller's balance must have dropped from 300 to 240.
        assertEquals(240L, backend.store().member(me).get("gold_count").asLong)
    }

    @Test
    fun answeredCallOpensTheCallRoom() {
        val me = signIn("caller")
        val callee = member("callee")
        // Registered before the call is placed, so the room activity the answer triggers gets
        // recorded on this activity's shadow.
        val top = onScreen(Robolectric.buildActivity(Activity::class.java).setup().get())
        val call = (operate(GlobalContext.get().get(), callee, 1) as FetchState.Success).data
        otherPhone(callee, "live/v1/room/private_chat/operate?target_id=$me&mode=$video&op=2")

        // Polls until some start request appears, then reads it.
        settle { shadowOf(top).peekNextStartedActivity() != null }
        val room = shadowOf(top).nextStartedActivity
        assertEquals(CallActivity::class.java.name, room.component!!.className)
        // 0 is the default when the extra is absent, so a missing room_id fails against any real
        // id.
        assertEquals(call.roomId, room.getLongExtra("room_id", 0))
        assertEquals(call.liveId, room.getLongExtra("live_id", 0))

        // The call screen enters the call room and joins its RTC channel (an engine of an earlier test may still be in another).
        onScreen(Robolectric.buildActivity(CallActivity::class.java, room).setup().get())
        // The engine must join the channel named "room-" plus the call's room id, for example
        // "room-42" for room 42.
        settle { RtcEngineStandIn.current?.channel == "room-${call.roomId}" }
        assertEquals("room-${call.roomId}", RtcEngineStandIn.current?.channel)
    }

    @Test
    fun hangingUpInTheCallRoomEndsTheCallAndBillsItsCaller() {
        val me = signIn("caller")
        backend.store().saveMember(me, backend.store().member(me).apply { addProperty("gold_count", 300) })
        val callee = member("callee")
        val top = onScreen(Robolectric.buildActivity(Activity::class.java).setup().get())
        val vm = GlobalContext.get().get<CallMatchViewModel>()
        operate(vm, callee, 1)
        otherPhone(callee, "live/v1/room/private_chat/operate?target_id=$me&mode=$video&op=2")
        settle { shadowOf(top).peekNextStartedActivity() != null }
        // The controller is kept so the activity can be paused, stopped and destroyed after the
        // hang-up click.
        val controller = Robolectric.buildActivity(CallActivity::class.java, shadowOf(top).nextStartedActivity)
        val room = onScreen(controller.setup().get())
        // Hang up once the call screen's room has seated its caller: only a seated member's exit closes the call on the server.
        val screen = controller.get().supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.first { it is CallVideoFragment }
        // Reads the private backing field of the fragment's lazily delegated view model through
        // reflection. Calling value on the Lazy gets the fragment's instance, creating it if it
        // was not created yet.
        val roomModel = CallVideoFragment::class.java.getDeclaredField("mRoomViewModel\$delegate").apply { isAccessible = true }.get(screen) as Lazy<*>
        settle { (roomModel.value as LiveRoomViewModel).hasSelfSeat() }
        assertTrue((roomModel.value as LiveRoomViewModel).hasSelfSeat())
        // The top bar names the partner (it reads the room's seats 200 ms after each room update).
        fun name() = room.findViewById<TextView>(com.melnetia.jalralio.R.id.nickname_text).text.toString()
        // Each poll advances the main looper's clock by 250 ms, past the 200 ms delay the top bar
        // waits after a room update.
        settle { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); name() == "callee" }
        assertEquals("callee", name())

        room.findViewById<View>(com.melnetia.jalralio.R.id.hang_up_btn).performClick()
        // The click finishes the activity at once. The server-side close is checked through the
        // balance below.
        assertTrue(room.isFinishing)
        // Runs the rest of the lifecycle, so the exit code tied to destruction executes before the
        // balance is checked.
        controller.pause().stop().destroy()
        fun gold() = backend.store().member(me).get("gold_count").asLong
        // Billing happens on the server after the exit, so the balance is polled until it reaches
        // 240 (from the seeded 300).
        settle { gold() == 240L }
        assertEquals(240L, gold())
        // The same view model must be able to place a new call to the callee afterwards.
        assertTrue(operate(vm, callee, 1) is FetchState.Success)
    }

    @Test
    fun answeredInvitationEntersTheCall() {
        val me = signIn("callee")
        val caller = member("caller")
        val top = onScreen(Robolectric.buildActivity(Activity::class.java).setup().get())
        // The caller's phone places a video call (op 1) to the signed-in member. The returned data
        // holds the room id compared below.
        val call = otherPhone(caller, "live/v1/room/private_chat/operate?target_id=$me&mode=$video&op=1")
        settle { shadowOf(top).peekNextStartedActivity() != null }
        val invitation = shadowOf(top).nextStartedActivity
        // An incoming call first opens the match screen as an invitation, not the call room.
        assertEquals(CallMatchActivity::class.java.name, invitation.component!!.className)

        // The camera and mic are granted before the invitation screen is built, so answering goes
        // straight on to the room.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val answer = onScreen(Robolectric.buildActivity(CallMatchActivity::class.java, invitation).setup().get())
        // Clicking this view answers the call, after which the invitation screen starts the call
        // room itself.
        answer.findViewById<View>(ViewIds.ivIcon).performClick()
        settle { shadowOf(answer).peekNextStartedActivity() != null }
        val room = shadowOf(answer).nextStartedActivity
        assertEquals(CallActivity::class.java.name, room.component!!.className)
        assertEquals(call.get("room_id").asLong, room.getLongExtra("room_id", 0))
        // Once the call is answered, the invitation no longer shows as pending for this callee.
        assertFalse(askedBy(me, caller))
    }

    /** Job 44: a callee who allowed the camera and the mic is not asked for them by the video invitation. */
    @Test
    fun aVideoInvitationAsksNoPermissionThatWasGiven() {
        val me = signIn("callee")
        val caller = member("caller")
        val top = onScreen(Robolectric.buildActivity(Activity::class.java).setup().get())
        otherPhone(caller, "live/v1/room/private_chat/operate?target_id=$me&mode=$video&op=1")
        settle { shadowOf(top).peekNextStartedActivity() != null }
        // Granted before the invitation activity is created, so its permission check sees both
        // permissions already given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        onScreen(Robolectric.buildActivity(CallMatchActivity::class.java, shadowOf(top).nextStartedActivity).setup().get())
        shadowOf(Looper.getMainLooper()).idle()
        // Compared against an empty list rather than with assertTrue, so a failure prints any hint
        // dialogs still showing.
        assertEquals(emptyList<UiKitTextHintDialog>(), ShadowDialog.getShownDialogs().filterIsInstance<UiKitTextHintDialog>().filter { it.isShowing })
    }

    /** Job 45: a caller short of coins in a charged call opens the top-up sheet from the call screen's tip and its Re-charge button. */
    @Test
    fun aCallerShortOfCoinsOpensTheTopUpSheetFromTheCallScreen() {
        // Turns on video call charging in the server settings before sign-in.
        backend.store().patchSettings(JsonParser.parseString("""{"modules":{"live":{"live_1v1_config":{"call_video_charge":true}}}}""").asJsonObject)
        val me = signIn("caller")
        // Asks the app to refetch its settings. The next line waits until the charge flag has
        // actually arrived.
        AppRuntime.store.updateSetting()
        settle { AppRuntime.store.setting.modules?.live?.live_1v1_config?.call_video_charge == true }
        val callee = member("callee")
        val top = onScreen(Robolectric.buildActivity(Activity::class.java).setup().get())
        operate(GlobalContext.get().get(), callee, 1)
        otherPhone(callee, "live/v1/room/private_chat/operate?target_id=$me&mode=$video&op=2")
        settle { shadowOf(top).peekNextStartedActivity() != null }
        val room = onScreen(Robolectric.buildActivity(CallActivity::class.java, shadowOf(top).nextStartedActivity).setup().get())
        // The call's info, asked 5 s after the screen opens, finds no coins to pay on with and shows the tip.
        fun tip() = room.findViewById<View>(com.melnetia.jalralio.R.id.coin_short_recharge_ll)
        // Each poll advances the clock by 1 s, so the info request made 5 s after the screen opens
        // runs within a handful of polls.
        settle { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); tip().isShown }
        // Both entry points, the tip and the Re-charge button, must be visible and must open the
        // same top-up sheet.
        for (recharge in listOf(tip(), room.findViewById(com.melnetia.jalralio.R.id.recharge_iv))) {
            assertTrue(recharge.isShown)
            recharge.performClick()
            // Drains the started activities until null or a match is found. any stops at the first
            // match, so later starts stay queued.
            assertTrue(generateSequence { shadowOf(room).nextStartedActivity }.any { it.component?.className == PurchaseGoldCoinBottomDialog::class.java.name })
        }
    }
}
