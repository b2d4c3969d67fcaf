package app.live.game

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.live.adapter.LiveGameAdapter
import app.live.input.RoomInputApi
import app.live.input.RoomInputDataSource
import appbackend.SignedInAppTestBase
import com.melnetia.jalralio.R
import com.obrovan.base.network.legacy.ApiService
import kotlinx.coroutines.runBlocking
import live.game.state.LiveGameState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy
import room.input.repo.RoomInputRepoImpl

/** Job 35/36's entry: the room's game list shows the plays the server offers, the PK item dimmed while a game runs. */
@RunWith(RobolectricTestRunner::class)
class LiveGameJobsTest : SignedInAppTestBase() {

    @Test
    fun gameListShowsTheRoomsPlays() {
        signIn("Host")
        val api = ApiService.createService(RoomInputApi::class.java)
        val koin = GlobalContext.get()
        // The game list reads only the server; the room's input data source (chat, gifts) is not called.
        val inputDataSource = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RoomInputDataSource::class.java)) { _, method, _ ->
            error("not called: ${method.name}")
        } as RoomInputDataSource
        val state = runBlocking {
            RoomInputRepoImpl(koin.get(), koin.get(), inputDataSource, api).getLiveGames(1001L, 5001L, 0)
        } as LiveGameState.LiveGameListState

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
