package app.addfriend

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import app.roomtools.openRoomScreen
import appbackend.SignedInAppTestBase
import com.jalralio.feature.live.api.LiveRoomActivity
import com.jalralio.feature.live.room.addfriend.AddFriendWaitDialogFragment
import com.melnetia.jalralio.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Live job 15, the room's own path: another member in the room asks me to be friends; the room's FRIEND_REQUEST
 * message shows the confirm dialog on my room screen, and my agreeing makes us friends on the server.
 */
@RunWith(RobolectricTestRunner::class)
class RoomFriendRequestJobTest : SignedInAppTestBase() {

    @Test
    fun aRequestInTheRoomShowsTheConfirmDialogAndAgreeingMakesFriends() {
        val me = signIn("Viewer")
        val hostId = member("Host")
        val (_, room) = openRoomScreen(LiveRoomActivity::class.java, hostId)
        val live = room.mRoomViewModel.currentRoomSnapshot()!!
        otherPhone(hostId, "relation/v1/friend_action",
            """{"target_id":"$me","action":1,"source":"live_room","live_id":"${live.liveId}","room_id":"${live.roomId}","mode":0}""")

        fun shown() = room.getFriendDialogFragmentManager().findFragmentByTag("AddFriendConfirmDialogFragment") as? DialogFragment
        settle { shown()?.view != null }
        val wait = shown()!!
        assertEquals(true, wait is AddFriendWaitDialogFragment)
        wait.requireView().findViewById<View>(R.id.add_friend_agree_tv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        fun friendType() = otherPhone(me, "relation/v1/relation?target_id=$hostId", "{}").getAsJsonObject("data").get("friend_type").asString
        settle { friendType() == "friends" }
        assertEquals("friends", friendType())
    }
}
