package app.live.pk

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.cache3.PageCache
import app.liveroom.ui.LiveRoomViewModel
import app.stage.enterRoom
import appbackend.SignedInAppTestBase
import com.google.gson.JsonObject
import com.jalralio.feature.live.game.ui.PrileTecGroupResultDialogFragment
import com.jalralio.feature.live.game.ui.PrileTecGroupScoreFragment
import com.melnetia.jalralio.R
import kotlinx.coroutines.launch
import live.pk.PrileTecInfoBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * Live job 34: a running group PK's score shows in the room, and its end shows the result. In a room container as the
 * room screen holds its PK views (the whole room screen waits on other parts' view models).
 */
@RunWith(RobolectricTestRunner::class)
class PkScoreJobTest : SignedInAppTestBase() {

    @Test
    fun aRunningPksScoreShowsInTheRoomAndItsEndShowsTheResult() {
        val hostId = backend.store().createMember(JsonObject().apply {
            addProperty("nickname", "Host")
            addProperty("gold_count", 1000)
        })
        val me = signIn("Viewer")
        val host = enterRoom(hostId)
        val vm = ViewModelProvider(host)[LiveRoomViewModel::class.java]
        val room = vm.currentRoomSnapshot()!!
        // the room's chat room (the stand-in's chat-<room id>), which the room screen's entry takes its messages from
        GlobalContext.get().get<PageCache>().removePage("chat-${room.roomId}")
        val where = """"room_id":${room.roomId},"live_id":${room.liveId}"""
        fun Fragment.text(id: Int) = view?.findViewById<TextView>(id)?.text?.toString()
        // the room's score view and its result, as the room screen's PK collectors take them
        val score = PrileTecGroupScoreFragment.newInstance()
        host.childFragmentManager.beginTransaction().add(host.requireView().id, score).commitNow()
        val ended = mutableListOf<PrileTecInfoBean>()
        vm.viewModelScope.launch { vm.prileTecResultFlow.collect { ended += it } }

        // The host starts a group PK, the host in red and me in blue; the room shows the teams.
        otherPhone(hostId, "live/v1/pk/start", """{$where,"pk_id":"1","pk_type":"group","red_team":["$hostId"],"blue_team":["$me"]}""")
        settle { score.text(R.id.pk_member_count_tv) == "1 vs 1" }
        assertEquals("1 vs 1", score.text(R.id.pk_member_count_tv))

        // The host's 100-coin gift to me scores for blue.
        otherPhone(hostId, "gift/v1/send_gift", """{$where,"gift_id":3,"gift_count":1,"target_ids":["$me"]}""")
        settle { score.text(R.id.blue_score_tv) == "100" }
        assertEquals(listOf("0", "100"), listOf(score.text(R.id.red_score_tv), score.text(R.id.blue_score_tv)))

        // The PK ends: the room hears its result, which the group result shows.
        otherPhone(hostId, "live/v1/pk/end", "{$where}")
        settle { ended.isNotEmpty() }
        assertEquals(listOf(false to "group"), ended.map { it.isInPk to it.pkType })
        PrileTecGroupResultDialogFragment.show(host.childFragmentManager)
        host.childFragmentManager.executePendingTransactions()
        val result = host.childFragmentManager.findFragmentByTag(PrileTecGroupResultDialogFragment::class.java.simpleName)!!
        settle { result.text(R.id.blue_score_tv) == "100" }
        assertEquals(listOf("0", "100"), listOf(result.text(R.id.red_score_tv), result.text(R.id.blue_score_tv)))
    }
}
