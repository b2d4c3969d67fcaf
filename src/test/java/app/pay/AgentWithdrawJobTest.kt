package app.pay

import android.net.Uri
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config3.AppRuntime
import app.schema.handlers.ExchangeDiamondHandler
import app.ui.R
import appbackend.SignedInAppTestBase
import com.google.gson.JsonParser
import com.pelvinix.jalralio.products.purchase.exchange.ExchangeDiamondsNewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Core job 25, agent mode: with the flirt switch on, a woman's diamond link opens the withdraw page listing the agents. */
@RunWith(RobolectricTestRunner::class)
class AgentWithdrawJobTest : SignedInAppTestBase() {

    @Test
    fun withdrawPageListsTheAgents() {
        backend.store().patchSettings(JsonParser.parseString("""{"modules": {"all": {"ligar_switch": {"android_open": true}}}}""").asJsonObject)
        // updateSetting is not awaited here, so the next line waits until the fetched settings
        // hold the switch.
        AppRuntime.store.updateSetting()
        settle { AppRuntime.store.setting.modules?.all?.ligar_switch != null }
        val agent = member("Agnes")
        backend.store().saveMember(agent, backend.store().member(agent).apply { addProperty("is_host", true) })
        val me = member("Mira")
        // Saved before signIn, so the session loads sex 1 and 50 diamonds with the profile.
        backend.store().saveMember(me, backend.store().member(me).apply {
            addProperty("sex", 1)
            addProperty("diamond_count", 50)
        })
        signIn("Mira", me)

        // The handler starts the page rather than returning it, so the intent is taken from the
        // Application's shadow.
        ExchangeDiamondHandler().handle(Uri.parse("jalralio://app/schema/diamond"))
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ExchangeDiamondsNewActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(ExchangeDiamondsNewActivity::class.java, intent).setup().resume().get()
        var list: RecyclerView? = null
        settle {
            // The list sits inside a fragment, so each added fragment's view is searched until one
            // holds R.id.recyclerView.
            list = activity.supportFragmentManager.fragments.firstNotNullOfOrNull { it.view?.findViewById<RecyclerView>(R.id.recyclerView) }
            (list?.adapter?.itemCount ?: 0) == 1
        }
        // Robolectric does not lay out this list, and without a layout no view holder is bound, so
        // findViewHolderForAdapterPosition would return null.
        list!!.measure(0, 0)
        list!!.layout(0, 0, 1000, 1000)
        assertEquals("Agnes", list!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvName).text.toString())
    }
}
