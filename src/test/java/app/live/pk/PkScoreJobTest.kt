package app.live.pk

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.cache3.PageCache
import app.liveroom.ui.LiveRoomViewModel
import app.stage.enterRoom
import appbackend.SignedInAppTestBase
import com.google.gson.JsonObject
import com.jalralio.feature.live.game.ui.PkGroupResultDialogFragment
import com.jalralio.feature.live.game.ui.PkGroupScoreFragment
import com.jalralio.feature.live.game.ui.PkResultDialogFragment
import com.melnetia.jalralio.R
import kotlinx.coroutines.launch
import live.pk.PkInfoBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** A room the host (holding 1000 coins) opened, entered as me: its container, view model and ids (as JSON fields). */
internal data class PkRoom(val hostId: String, val me: String, val host: Fragment, val vm: LiveRoomViewModel, val where: String)

internal fun SignedInAppTestBase.enterPkRoom(): PkRoom {
    val hostId = SignedInAppTestBase.backend.store().createMember(JsonObject().apply {
        addProperty("nickname", "Host")
        addProperty("gold_count", 1000)
    })
    val me = signIn("Viewer")
    val host = enterRoom(hostId)
    val vm = ViewModelProvider(host)[LiveRoomViewModel::class.java]
    val room = vm.currentRoomSnapshot()!!
    // the room's chat room (the stand-in's chat-<room id>), which the room screen's entry takes its messages from
    GlobalContext.get().get<PageCache>().removePage("chat-${room.roomId}")
    return PkRoom(hostId, me, host, vm, """"room_id":${room.roomId},"live_id":${room.liveId}""")
}

/**
 * Live job 34: a running group PK's score shows in the room, and its end shows the result. In a room container as the
 * room screen holds its PK views (the whole room screen waits on other parts' view models).
 */
@RunWith(RobolectricTestRunner::class)
class PkScoreJobTest : SignedInAppTestBase() {

    @Test
    fun aRunningPksScoreShowsInTheRoomAndItsEndShowsTheResult() {
        val (hostId, me, host, vm, where) = enterPkRoom()
        fun Fragment.text(id: Int) = view?.findViewById<TextView>(id)?.text?.toString()
        // the room's score view and its result, as the room screen's PK collectors take them
        val score = PkGroupScoreFragment.newInstance()
        host.childFragmentManager.beginTransaction().add(host.requireView().id, score).commitNow()
        val ended = mutableListOf<PkInfoBean>()
        vm.viewModelScope.launch { vm.pkEndResultFlow.collect { ended += it } }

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
        PkGroupResultDialogFragment.show(host.childFragmentManager)
        host.childFragmentManager.executePendingTransactions()
        val result = host.childFragmentManager.findFragmentByTag(PkGroupResultDialogFragment::class.java.simpleName)!!
        settle { result.text(R.id.blue_score_tv) == "100" }
        assertEquals(listOf("0", "100"), listOf(result.text(R.id.red_score_tv), result.text(R.id.blue_score_tv)))
    }

    @Test
    fun anIndividualPksEndShowsItsRanking() {
        val (hostId, me, host, vm, where) = enterPkRoom()
        val ended = mutableListOf<PkInfoBean>()
        vm.viewModelScope.launch { vm.pkEndResultFlow.collect { ended += it } }

        // An individual PK: the host's 100-coin gift to me scores for me; then the host ends it.
        otherPhone(hostId, "live/v1/pk/start", """{$where,"pk_id":"1","pk_type":"individual"}""")
        settle { vm.isPkActive() }
        otherPhone(hostId, "gift/v1/send_gift", """{$where,"gift_id":3,"gift_count":1,"target_ids":["$me"]}""")
        otherPhone(hostId, "live/v1/pk/end", "{$where}")
        settle { ended.isNotEmpty() }
        assertEquals(listOf(false to "individual"), ended.map { it.isInPk to it.pkType })

        // The individual result ranks me first with my score.
        PkResultDialogFragment.showIn(host.childFragmentManager)
        host.childFragmentManager.executePendingTransactions()
        val result = host.childFragmentManager.findFragmentByTag(PkResultDialogFragment::class.java.simpleName)!!
        val list = result.requireView().findViewById<RecyclerView>(R.id.result_list)
        fun row(): List<String?>? {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, 1920)
            val item = list.findViewHolderForAdapterPosition(0)?.itemView ?: return null
            return listOf(R.id.nickname_text, R.id.score_text).map { item.findViewById<TextView>(it).text?.toString() }
        }
        settle { row() == listOf("Viewer", "100") }
        assertEquals(listOf("Viewer", "100"), row())
        assertEquals("15s", result.requireView().findViewById<TextView>(R.id.countdown_tv).text.toString())
    }
}
