package app.live.game

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.live.adapter.LiveGameAdapter
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import appbackend.SignedInAppTestBase
import com.melnetia.jalralio.R
import kotlinx.coroutines.runBlocking
import live.game.state.LiveGameState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.TypeQualifier
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import room.input.repo.RoomInputRepo

/** Job 35/36's entry: the room's game list shows the plays the server offers, the PK item dimmed while a game runs. */
@RunWith(RobolectricTestRunner::class)
class LiveGameJobsTest : SignedInAppTestBase() {

    @Test
    fun gameListShowsTheRoomsPlays() {
        signIn("Host")
        val scope = GlobalContext.get().getOrCreateScope("room", TypeQualifier(BaseLiveContainerFragment::class))
        val state = runBlocking { scope.get<RoomInputRepo>().getLiveGames(1001L, 5001L, 0) } as LiveGameState.LiveGameListState

        val adapter = LiveGameAdapter(state.list, false, true, null)
        val parent = RecyclerView(RuntimeEnvironment.getApplication()).apply { layoutManager = LinearLayoutManager(context) }
        val rows = (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(parent, 0).also { adapter.onBindViewHolder(it, position) }
                .itemView.findViewById<TextView>(R.id.gameName)
        }
        assertEquals(listOf("PK", "Ludo", "Domino"), rows.map { it.text.toString() })
        assertEquals(listOf(0.5f, 1.0f, 1.0f), rows.map { it.alpha })
    }
}
