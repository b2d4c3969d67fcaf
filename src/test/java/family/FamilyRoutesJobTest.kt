package family

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.db.perf.AppDatabaseProvider
import app.family.Ids
import com.jalralio.feature.message.family.ui.group.GroupChatActivity
import com.melnetia.jalralio.R
import com.jalralio.feature.live.room.share.LiveRoomShareActivity
import com.jalralio.feature.message.family.ui.family.FamilyHomePageActivity
import com.jalralio.feature.message.family.ui.family.FamilyLiveActivity
import com.jalralio.feature.message.family.ui.family.FamilySquareActivity
import live.recommend.LiveTabPersonData
import live.tab.adapter.LiveTabAdapter
import org.robolectric.RuntimeEnvironment
import app.route3.RouteDispatcher
import app.router.Router
import appbackend.SignedInAppTestBase
import core.CommonCore
import event.MemberSelectEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.lang.ref.WeakReference
import java.time.Duration

/**
 * The family routes (MessageFamilyModule), from a fresh Application as the router needs: F1 the square lists a family
 * and applies to it, an invite link applies, the family tab shows the square or my family; F5 the group chat's @members sheet lists the family's members and hands the one picked to the
 * input bar; F3 a family's live page lists its members' rooms; F7 a share_family link opens the share screen for the family; F5 from the conversation list: a family's chat,
 * with a message unread, opens from its row, finds the family's members and is read; B1: its row's preview of the new member's card.
 */
@RunWith(RobolectricTestRunner::class)
class FamilyRoutesJobTest : SignedInAppTestBase() {

    private fun createFamily(leader: String, name: String): Int {
        otherPhone(leader, "relation/v1/family/create_family", """{"name":"$name","announcement":"hi"}""")
        return otherPhone(leader, "relation/v1/family/square_page", "{}")
            .getAsJsonObject("data").getAsJsonArray("my_family")[0].asJsonObject.get("id").asInt
    }

    /** [member] applies to the family and its [leader] agrees: the new member's card goes to the family's chat. */
    private fun join(member: String, leader: String, familyId: Int) {
        otherPhone(member, "relation/v1/family/create_apply", """{"family_id":"$familyId"}""")
        val applyId = otherPhone(leader, "relation/v1/family/apply_list", """{"family_id":"$familyId"}""")
            .getAsJsonObject("data").getAsJsonArray("list")[0].asJsonObject.get("apply_id").asString
        otherPhone(leader, "relation/v1/family/deal_apply", """{"apply_id":"$applyId","action":"1"}""")
    }

    private fun RecyclerView.laidOut() = apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }

    /** The laid-out row of this list that names the family [name], if one shows (the families of earlier tests show too). */
    private fun RecyclerView.familyRow(name: String): View? = laidOut().let { l ->
        (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(Ids.charm)?.text?.toString() == name } }

    @Test
    fun squareListsAFamilyAndAppliesToIt() {
        val leader = member("baker")
        val familyId = createFamily(leader, "Bakers")
        signIn("apprentice")
        val top = onTop(Activity::class.java)
        Router.navigate("/feature/family/square")
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(top).nextStartedActivity
        assertEquals(FamilySquareActivity::class.java.name, started.component?.className)
        val square = Robolectric.buildActivity(FamilySquareActivity::class.java, started).setup().get()
        var card: View? = null
        settle { card = square.findViewById<RecyclerView>(Ids.recyclerView)?.familyRow("Bakers"); card != null }
        assertEquals("Bakers", card?.findViewById<TextView>(Ids.charm)?.text.toString())
        assertEquals("Prestige: 0", card?.findViewById<TextView>(Ids.charmId)?.text.toString())

        card!!.findViewById<View>(Ids.selectionText).performClick()
        assertOneApplication(leader, familyId)
    }

    private fun <T : Activity> onTop(type: Class<T>): T =
        Robolectric.buildActivity(type).setup().get().also { CommonCore.helper.currentActivity = WeakReference(it) }

    private fun assertOneApplication(leader: String, familyId: Int) {
        val applies = { otherPhone(leader, "relation/v1/family/apply_list", """{"family_id":"$familyId"}""")
            .getAsJsonObject("data").getAsJsonArray("list").size() }
        settle { applies() == 1 }
        assertEquals(1, applies())
    }

    /** The table's other screens open from their routes: applications, a family's page, its group chat (and their sheet forms). */
    @Test
    fun familyRoutesOpenTheirScreens() {
        val me = signIn("keeper")
        val familyId = createFamily(me, "Keepers")
        val top = onTop(Activity::class.java)
        listOf("/family/apply_list" to ("family_id" to "$familyId"),
            "/feature/message/family_home_page" to ("key_family_id" to familyId),
            "/feature/message/family_home_page_dialog" to ("key_family_id" to familyId),
            "/feature/message/group" to ("key_conversation_id" to "${100000 + familyId}"),
            "/feature/message/group_dialog" to ("key_conversation_id" to "${100000 + familyId}")).forEach { (route, param) ->
            Router.navigateWithParams(route, param)
            shadowOf(Looper.getMainLooper()).idle()
            val started = shadowOf(top).nextStartedActivity
            @Suppress("UNCHECKED_CAST")
            val screen = Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<Activity>, started).setup().get()
            assertEquals(route, false, screen.isFinishing)
        }
    }

    /** F1 from an invite card or link: /message/join_family applies to a family I am not in. */
    @Test
    fun joinLinkAppliesToTheFamily() {
        val leader = member("potter")
        val familyId = createFamily(leader, "Potters")
        signIn("guest")
        onTop(FamilySquareActivity::class.java)
        Router.buildRoute("/message/join_family").addParameter("family_id", "$familyId").addParameter("invite_id", leader).build()
        assertOneApplication(leader, familyId)
    }

    /** The family tab (/family/family_tab_sub): the square while I am in no family, my family's page once I am in one. */
    @Test
    fun familyTabShowsTheSquareThenMyFamily() {
        createFamily(member("smith"), "Smiths")
        val me = signIn("newcomer")
        val host = Robolectric.buildActivity(FragmentActivity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar) }.setup()
        val tab = Router.navigate("/family/family_tab_sub") as Fragment
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        var card: View? = null
        settle { card = tab.view?.findViewById<RecyclerView>(Ids.recycler_view)?.familyRow("Smiths"); card != null }
        assertEquals("Smiths", card?.findViewById<TextView>(Ids.charm)?.text.toString())

        createFamily(me, "Newcomers")
        host.pause().resume()
        var name: TextView? = null
        // the tab keeps its loading view up for half a second after each list, and handles the next one after that
        settle { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            name = tab.childFragmentManager.findFragmentByTag("FamilyHome")?.view?.findViewById(Ids.userInfoLayoutInfoName)
            name?.text.toString() == "Newcomers" }
        assertEquals("Newcomers", name?.text.toString())
    }

    @Test
    fun atMembersSheetListsTheFamilyAndPicksAMember() {
        val me = signIn("elder")
        val familyId = createFamily(me, "Weavers")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val chat = Fragment()
        host.supportFragmentManager.beginTransaction().add(chat, "chat").commitNow()
        val sheet = Router.navigateWithParams("/message/family/at_members_dialog",
            "conversation_id" to "${100000 + familyId}", "is_normal_group" to false) as DialogFragment
        sheet.show(chat.childFragmentManager, "AtMembersDialogFragment")
        shadowOf(Looper.getMainLooper()).idle()
        var list: RecyclerView? = null
        settle { list = sheet.dialog?.findViewById(Ids.refresh_recycler_view); list?.adapter?.itemCount == 1 }
        val row = list!!.laidOut().getChildAt(0)
        assertEquals("elder", row.findViewById<TextView>(Ids.avatarTextView).text.toString())

        val picked = mutableListOf<String?>()
        val inputBar = object { @Subscribe fun on(event: MemberSelectEvent) { picked += event.member.id } }
        EventBus.getDefault().register(inputBar)
        row.performClick()
        EventBus.getDefault().unregister(inputBar)
        assertEquals(listOf<String?>(me), picked)
    }

    /** F7: a share_family link (FamilyShareHandler) opens the share screen for that family, under the family's name. */
    @Test
    fun aShareFamilyLinkOpensTheShareScreenForTheFamily() {
        val me = signIn("host")
        val familyId = createFamily(me, "Sharers")
        val top = onTop(Activity::class.java)

        RouteDispatcher.dispatchUrl("jalralio://app/share_family?family_id=$familyId")
        var started: Intent? = null
        settle { started = started ?: shadowOf(top).nextStartedActivity; started != null }
        assertEquals(LiveRoomShareActivity::class.java.name, started?.component?.className)
        assertEquals(familyId, started!!.getIntExtra("family_id", 0))
        assertEquals("Sharers", started!!.getStringExtra("host_nickname"))
    }

    /** F3: a family's page, its live entry enabled by the members hosting rooms, opens its live page (FamilyLiveActivity, which embeds `/live/list_person`), which lists the rooms its members host, no others. */
    @Test
    fun familyLivePageListsItsMembersRooms() {
        val leader = member("singer")
        val familyId = createFamily(leader, "Singers")
        val room = otherPhone(leader, "live/v1/room/open_room", """{"mode":0}""").getAsJsonObject("data").get("room_id").asLong
        otherPhone(member("stranger"), "live/v1/room/open_room", """{"mode":0}""")
        signIn("listener")

        val home = Robolectric.buildActivity(FamilyHomePageActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), FamilyHomePageActivity::class.java).putExtra("key_family_id", familyId)).setup().get()
        val liveEntry = home.findViewById<View>(Ids.layout2)
        settle { liveEntry.isEnabled }
        liveEntry.performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(FamilyLiveActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(FamilyLiveActivity::class.java, intent).setup().get()
        val rooms = { (page.supportFragmentManager.findFragmentByTag("LiveRoomPersonListFragment")?.view
            ?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as? LiveTabAdapter)
            ?.let { a -> (0 until a.itemCount).mapNotNull { (a.getItemOrNull(it)?.data as? LiveTabPersonData)?.roomId } } }
        settle { rooms()?.isNotEmpty() == true }
        assertEquals(listOf(room), rooms())
    }

    /** F5 from the Messages tab: the family's chat row (its name, one unread) opens the chat, which loads the family's members and reads it. */
    @Test
    fun familyChatOpensFromTheConversationList() {
        val leader = member("weaver")
        val familyId = createFamily(leader, "Weavers")
        val me = member("spinner")
        join(me, leader, familyId)
        val chatId = "${100000 + familyId}"
        otherPhone(leader, "msgs/v1/send_msgs", """{"chat_id":"$chatId","msg_type":"Text","content":"hello, weavers"}""")

        signIn("spinner", me)
        val db = AppDatabaseProvider.getDatabase()!!
        settle { (db.msgDao().findItem(chatId)?.unread_count ?: 0) > 0 }
        val host = onTop(FragmentActivity::class.java)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, Router.navigate("/message/tab_conversation") as Fragment).commitNow()
        var row: View? = null
        settle { val list = host.findViewById<RecyclerView>(R.id.recyclerView)?.laidOut()
            row = list?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tvTitle)?.text?.toString() == "Weavers" } }
            row != null }
        assertEquals("1", row!!.findViewById<TextView>(R.id.tvCount).text.toString())

        row!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val chat = Robolectric.buildActivity(GroupChatActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        settle { db.conversationDao().findMember(leader) != null && db.msgDao().findItem(chatId)!!.unread_count == 0 }
        assertEquals("Weavers", chat.findViewById<TextView>(Ids.tv_welcome_right).text.toString())
        assertEquals("weaver", db.conversationDao().findMember(leader)?.nickName)
        assertEquals(0, db.msgDao().findItem(chatId)!!.unread_count)
        assertEquals(0, ShadowToast.shownToastCount())
    }

    /** B1: on the Messages tab a family chat whose last message is the new member's card shows none of the card's data, a replied text its words. */
    @Test
    fun messagesTabRowsShowACardWithoutItsDataAndAReplysWords() {
        val leader = member("tailor")
        val familyId = createFamily(leader, "Tailors")
        val me = member("stitcher")
        join(me, leader, familyId)
        val hello = otherPhone(leader, "msgs/v1/send_msgs", """{"target_id":"$me","msg_type":"Text","content":"hello"}""")
            .getAsJsonObject("data").get("id").asString
        otherPhone(leader, "msgs/v1/send_msgs", """{"target_id":"$me","msg_type":"Text","content":"welcome aboard","reply_msg_id":"$hello"}""")

        signIn("stitcher", me)
        val host = onTop(FragmentActivity::class.java)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, Router.navigate("/message/tab_conversation") as Fragment).commitNow()
        val previews = { host.findViewById<RecyclerView>(R.id.recyclerView)?.laidOut()?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }
            .associate { it.findViewById<TextView>(R.id.tvTitle)?.text?.toString() to it.findViewById<TextView>(R.id.tvSubtitle)?.text?.toString() } } }
        settle { previews()?.keys?.containsAll(listOf("Tailors", "tailor")) == true }
        assertEquals(listOf("", "welcome aboard"), listOf(previews()!!["Tailors"], previews()!!["tailor"]))
    }
}
