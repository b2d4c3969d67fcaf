/*
 * Runs family and matchmaker-group flows in two ways: through the app's screens and view models,
 * and through backend calls made as other members. Most tests first arrange server state directly
 * (a family is created, an application is made and agreed to). They then drive one screen or view
 * model and read the outcome back from the server, from another view model or from the local
 * message database. View models come from Koin's global container with the parameters each one
 * needs. The call helper posts form fields, while otherPhone takes a JSON body; both act as
 * whichever member is named. Asynchronous results are waited for with settle before they are
 * asserted.
 */
package family

import androidx.lifecycle.SavedStateHandle
import app.family.square.FamilyHomePageViewModel
import app.family.square.FamilyRecommendViewModel
import app.family.square.FamilySquareViewModel
import app.result.FeedResult
import app.result.ListResult
import appbackend.SignedInAppTestBase
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import app.media.photoFile
import app.media.pickAndCrop
import android.os.Looper
import core.CommonCore
import java.lang.ref.WeakReference
import android.content.Intent
import android.view.ViewGroup
import app.binding7.EditProfileBinding
import app.binding7.EditSettingsBinding
import com.jalralio.feature.message.family.ui.family.FamilyEditActivity
import com.jalralio.feature.message.family.ui.family.FamilyCreateActivity
import com.jalralio.feature.message.family.ui.family.FamilySquareActivity
import android.os.Bundle
import com.jalralio.feature.message.family.ui.apply.FamilyApplyListActivity
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import app.family.Ids
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import android.widget.TextView
import com.jalralio.feature.message.family.ui.family.FamilyHomePageActivity
import com.jalralio.feature.message.family.ui.group.GroupChatActivity
import group.viewmodel.GroupChatViewModel
import app.db.perf.AppDatabaseProvider
import message.detail.viewmodel.MessageBottomViewModel

/**
 * F2: a family created on the create screen is my family on the square; its leader renames it on the edit screen. F1: a family on the square is
 * applied to and, once its leader agrees, is mine. F4: the leader agrees to an application on the applications
 * screen and removes the member;
 * F3: the family's page lists its members; a member leaves it; the home page shows the family's name and members
 * and opens the family's group chat (F5), which shows the family's name. F5/F6: a matchmaker group's chat shows its
 * name and opens the group's page, which lists its members; the group's leader mutes a member from the chat; a member
 * writes in the group's chat and the other member reads it; a muted member's text is refused and shows as failed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FamilyJobsTest : SignedInAppTestBase() {

    /**
     * The definition parameters are passed through unchanged, for example
     * vm<FamilyHomePageViewModel>(familyId, SavedStateHandle()).
     */
    private inline fun <reified T : Any> vm(vararg params: Any): T = GlobalContext.get().get { parametersOf(*params) }

    /** [member] calls the backend as their own app would; the answer's data. */
    private fun call(member: String, path: String, vararg fields: Pair<String, String>): JsonObject? {
        // Each pair becomes one form field; with no pairs the request is still a POST, with an
        // empty form.
        val form = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        val request = Request.Builder().url(backend.baseUrl() + path)
            .header("Authorization", backend.store().issueToken(member)).post(form).build()
        OkHttpClient().newCall(request).execute().use {
            // The response is closed by use. data is returned only when it is a JSON object; a
            // missing or non-object data gives null.
            return JsonParser.parseString(it.body!!.string()).asJsonObject.get("data")?.takeIf { it.isJsonObject }?.asJsonObject
        }
    }

    private fun myFamilies(): List<String> {
        val square = vm<FamilySquareViewModel>()
        square.fetchFamilyPage()
        // The state is read once to wait for success and then read again for the items; the cast
        // holds as long as the state stays a success.
        settle { runBlocking { square.familyListState.first() } is ListResult.ListSuccess }
        return (runBlocking { square.familyListState.first() } as ListResult.ListSuccess).items.map { it.name }
    }

    private fun createFamily(leader: String, name: String): Int {
        // The create result is ignored. The id is then read from the first my_family entry, so the
        // leader must not already lead another family.
        call(leader, "relation/v1/family/create_family", "name" to name, "announcement" to "hi")
        return call(leader, "relation/v1/family/square_page")!!.getAsJsonArray("my_family")[0].asJsonObject.get("id").asInt
    }

    /** The server makes a matchmaker group of these members, the first leading it: its {id, chat_id}. */
    private fun group(vararg memberIds: String): JsonObject =
        otherPhone(memberIds[0], "_stub/group", """{"name":"Lonely hearts","member_ids":[${memberIds.joinToString { "\"$it\"" }}]}""").getAsJsonObject("data")

    /** The chat's input bar, as the chat screen makes it, once it knows the chat. */
    private fun inputBar(chatId: String): MessageBottomViewModel {
        // The chat id is handed over through a SavedStateHandle under conversation_id, the way the
        // chat screen supplies it.
        val input = vm<MessageBottomViewModel>(SavedStateHandle(mapOf("conversation_id" to chatId)))
        // The test waits until the conversation has loaded, so that a following sendMessageText
        // has a conversation to send into.
        settle { input.observeConversationState().value != null }
        return input
    }

    /** The texts of the chat that [member]'s phone pulls, as sender to text. */
    private fun texts(member: String, chatId: String) =
        otherPhone(member, "msgs/v1/pull_msgs", """{"chat_id":"$chatId","last_id":"0"}""").getAsJsonObject("data").getAsJsonArray("msgs")
            .map { it.asJsonObject }.filter { it.get("msg_type").asString == "Text" }.map { it.get("member_id").asString to it.get("content").asString }

    /** Fills the create screen with [name], [announcement] and a logo picked and cropped, and saves it. */
    private fun createOnScreen(screen: FamilyCreateActivity, name: String, announcement: String) {
        // The form is bound from the first child of the content view, which is the screen's root
        // layout.
        val binding = EditProfileBinding.bind(screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        binding.nicknameInput.setText(name)
        binding.bioInput.setText(announcement)
        // The logo's tile opens the picker: the logo is picked in its gallery and cropped. The picker's route starts from
        // the top activity, which the tracker follows on the first test's Application only (else an earlier test's screen).
        CommonCore.helper.currentActivity = WeakReference(screen)
        binding.genderImage.performClick()
        // Idling lets the click open the picker before pickAndCrop supplies the photo.
        shadowOf(Looper.getMainLooper()).idle()
        pickAndCrop(screen, photoFile("logo"))
        binding.saveButton.performClick()
        // The screen finishes only after the save completes, so the family exists once this
        // returns.
        settle { screen.isFinishing }
    }

    @Test
    fun createScreenCreatesAFamily() {
        val me = signIn("maker")
        createOnScreen(Robolectric.buildActivity(FamilyCreateActivity::class.java).setup().get(), "Painters", "we paint")
        assertEquals(listOf("Painters"), myFamilies())
        // A non-empty avatar_url shows that the picked and cropped logo was sent along with the
        // new family.
        assertTrue(call(me, "relation/v1/family/square_page")!!.getAsJsonArray("my_family")[0].asJsonObject.get("avatar_url").asString.isNotEmpty())
    }

    @Test
    fun aFamilyCreatedFromTheSquareShowsThereOnReturn() {
        signIn("founder")
        val square = Robolectric.buildActivity(FamilySquareActivity::class.java).setup()
        // On the square, coverImageView is the entry that starts family creation; it becomes
        // visible once the square has loaded.
        val create = square.get().findViewById<View>(Ids.coverImageView)
        settle { create.visibility == View.VISIBLE }
        CommonCore.helper.currentActivity = WeakReference(square.get())
        create.performClick()
        // The intent is taken before the square stops, and the create screen is built from it so
        // that it receives the same extras.
        val started = shadowOf(square.get()).nextStartedActivity
        // the create screen covers the square, which stops and saves its state
        square.pause().stop().saveInstanceState(Bundle())
        createOnScreen(Robolectric.buildActivity(FamilyCreateActivity::class.java, started).setup().get(), "Founders", "we found")
        square.start().resume()
        settle { square.get().supportFragmentManager.findFragmentByTag("FamilyMineFragment") != null }
        assertTrue(square.get().supportFragmentManager.findFragmentByTag("FamilyMineFragment") != null)
    }

    @Test
    fun appliedFamilyIsMineOnceItsLeaderAgrees() {
        val leader = member("leader")
        val familyId = createFamily(leader, "Sailors")
        signIn("sailor")
        val square = vm<FamilyRecommendViewModel>()
        square.refresh()
        settle { (square.familyState.value as? FeedResult.FeedSuccess)?.items?.isNotEmpty() == true }
        // single fails if the new family is missing from the feed or appears twice.
        val item = (square.familyState.value as FeedResult.FeedSuccess).items.single { it.id == familyId }
        // The card's apply action is invoked directly with the family id, as a tap on the card
        // would.
        item.onClick2ApplyFamily!!(familyId)
        settle { (square.familyState.value as FeedResult.FeedSuccess).items.single { it.id == familyId }.isApplyPending }

        val apply = call(leader, "relation/v1/family/apply_list?family_id=$familyId")!!.getAsJsonArray("list")[0]
        // Action "1" agrees to the application, after which the family lists as mine.
        call(leader, "relation/v1/family/deal_apply", "apply_id" to apply.asJsonObject.get("apply_id").asString, "action" to "1")
        assertEquals(listOf("Sailors"), myFamilies())
    }

    @Test
    fun aRefusedApplicantMayApplyAgainFromTheFamilysPage() {
        val leader = member("weaver")
        val familyId = createFamily(leader, "Weavers")
        signIn("spinner")
        val intent = Intent(RuntimeEnvironment.getApplication(), FamilyHomePageActivity::class.java).putExtra("key_family_id", familyId)
        val page = Robolectric.buildActivity(FamilyHomePageActivity::class.java, intent).setup()
        val apply = page.get().findViewById<TextView>(Ids.haveStartedRoom)
        val name = page.get().findViewById<TextView>(Ids.userInfoLayoutInfoName)
        settle { name.text.toString() == "Weavers" && apply.visibility == View.VISIBLE }
        // The button's first text is remembered so that, after the refusal, it can be compared
        // with the text shown again.
        val applyAgain = apply.text.toString()
        apply.performClick()
        // After applying, the button stays disabled while the application is pending.
        settle { !apply.isEnabled }
        assertEquals(false, apply.isEnabled)

        // the leader refuses; back on the family's page, the button asks to join again
        val application = call(leader, "relation/v1/family/apply_list?family_id=$familyId")!!.getAsJsonArray("list")[0]
        // Action "2" refuses the application.
        call(leader, "relation/v1/family/deal_apply", "apply_id" to application.asJsonObject.get("apply_id").asString, "action" to "2")
        // Pausing and resuming the page makes it load the family's state again, which now shows no
        // pending application.
        page.pause().resume()
        settle { apply.text.toString() == applyAgain && apply.isEnabled }
        assertEquals(applyAgain, apply.text.toString())
        assertEquals(true, apply.isEnabled)
    }

    @Test
    fun leaderAgreesOnTheApplicationsScreenAndRemovesTheMember() {
        val me = signIn("chief")
        val familyId = createFamily(me, "Climbers")
        val fan = member("climber")
        call(fan, "relation/v1/family/create_apply", "family_id" to "$familyId")

        val screen = Robolectric.buildActivity(FamilyApplyListActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), FamilyApplyListActivity::class.java)
                .putExtra("family_id", "$familyId")).setup().get()
        val list = screen.findViewById<RecyclerView>(Ids.listRecyclerView)
        settle { list.adapter?.itemCount == 1 }
        // The list is measured and laid out so that getChildAt(0) returns the application row; its
        // leftImage agrees to the application.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).findViewById<View>(Ids.leftImage).performClick()
        // The agreed application leaves the list.
        settle { list.adapter?.itemCount == 0 }

        val page = vm<FamilyHomePageViewModel>(familyId, SavedStateHandle())
        // The leader comes first, then the new member, for two members in all.
        settle { page.familyMembers.value.size == 2 }
        assertEquals(listOf("chief", "climber"), page.familyMembers.value.map { it.nickname })
        page.removeFamilyMember(familyId, fan)
        settle { page.familyMembers.value.size == 1 }
        // The removed member's my_family list on the server is now empty.
        assertEquals(0, call(fan, "relation/v1/family/square_page")!!.getAsJsonArray("my_family").size())
    }

    @Test
    fun memberLeavesTheFamily() {
        val leader = member("host")
        val familyId = createFamily(leader, "Runners")
        val me = signIn("runner")
        call(me, "relation/v1/family/create_apply", "family_id" to "$familyId")
        val apply = call(leader, "relation/v1/family/apply_list?family_id=$familyId")!!.getAsJsonArray("list")[0]
        call(leader, "relation/v1/family/deal_apply", "apply_id" to apply.asJsonObject.get("apply_id").asString, "action" to "1")

        assertEquals(listOf("Runners"), myFamilies())
        vm<FamilyHomePageViewModel>(familyId, SavedStateHandle()).exitFamily(familyId)
        // The server is polled until the leaving member has no family, and only then is the square
        // view model checked.
        settle { call(me, "relation/v1/family/square_page")!!.getAsJsonArray("my_family").isEmpty }
        assertEquals(emptyList<String>(), myFamilies())
    }

    @Test
    fun leaderRenamesTheFamilyOnTheEditScreen() {
        val me = signIn("editor")
        val familyId = createFamily(me, "Walkers")
        val intent = Intent(RuntimeEnvironment.getApplication(), FamilyEditActivity::class.java)
            .putExtra("family_id", "$familyId").putExtra("family_name", "Walkers").putExtra("family_announcement", "hi")
        val screen = Robolectric.buildActivity(FamilyEditActivity::class.java, intent).setup().get()
        val binding = EditSettingsBinding.bind(screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        binding.nicknameInput.setText("Hikers")
        binding.saveButton.performClick()
        settle { screen.isFinishing }
        // The new name must reach the server, since the square reloads it from there.
        assertEquals(listOf("Hikers"), myFamilies())
    }

    @Test
    fun homePageShowsTheFamilyAndOpensItsGroupChat() {
        val me = signIn("elder")
        val familyId = createFamily(me, "Gardeners")
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, FamilyHomePageActivity::class.java).putExtra("key_family_id", familyId)
        val page = Robolectric.buildActivity(FamilyHomePageActivity::class.java, intent).setup().get()
        val name = page.findViewById<TextView>(Ids.userInfoLayoutInfoName)
        val members = page.findViewById<RecyclerView>(Ids.recyclerView)
        settle { name.text.toString() == "Gardeners" && members.adapter?.itemCount == 1 }
        assertEquals("Gardeners", name.text.toString())
        // a new family's prestige, and what its next level takes
        assertEquals(listOf("0", "1000 to the next level"), listOf(Ids.text13, Ids.text12).map { page.findViewById<TextView>(it).text.toString() })
        members.measure(1080, 1920)
        members.layout(0, 0, 1080, 1920)
        // A new family has one member, its leader, so the first row shows the leader's nickname.
        assertEquals("elder", members.getChildAt(0).findViewById<TextView>(Ids.heightText).text.toString())

        // layout3 opens the family's group chat. The chat is built from the started intent, and it
        // must load the family's name as its title.
        page.findViewById<View>(Ids.layout3).performClick()
        val chatIntent = shadowOf(page).nextStartedActivity
        assertEquals(GroupChatActivity::class.java.name, chatIntent.component?.className)
        val chat = Robolectric.buildActivity(GroupChatActivity::class.java, chatIntent).setup().get()
        val groupName = chat.findViewById<TextView>(Ids.tv_welcome_right)
        settle { groupName.text.toString() == "Gardeners" }
        assertEquals("Gardeners", groupName.text.toString())
    }

    @Test
    fun matchmakerGroupChatOpensTheGroupPageWithItsMembers() {
        val friend = member("friend")
        val me = signIn("matchmaker")
        val group = group(me, friend)
        val app = RuntimeEnvironment.getApplication()
        val chatIntent = Intent(app, GroupChatActivity::class.java).putExtra("key_conversation_id", group.get("chat_id").asString)
            .putExtra("key_conversation_type", "ctmatchmakergroup")
        val chat = Robolectric.buildActivity(GroupChatActivity::class.java, chatIntent).setup().get()
        val groupName = chat.findViewById<TextView>(Ids.tv_welcome_right)
        settle { groupName.text.toString() == "Lonely hearts" }
        assertEquals("Lonely hearts", groupName.text.toString())

        groupName.performClick()
        // Clicking the group's name starts a FamilyHomePageActivity for the group, which is built
        // from that intent.
        val page = Robolectric.buildActivity(FamilyHomePageActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()
        val members = page.findViewById<RecyclerView>(Ids.recyclerView)
        settle { members.adapter?.itemCount == 2 }
        members.measure(1080, 1920)
        members.layout(0, 0, 1080, 1920)
        assertEquals(listOf("matchmaker", "friend"),
            (0 until 2).map { members.getChildAt(it).findViewById<TextView>(Ids.heightText).text.toString() })
    }

    @Test
    fun groupLeaderMutesAMemberFromTheChat() {
        val friend = member("friend")
        val me = signIn("matchmaker")
        val group = group(me, friend)
        val chatId = group.get("chat_id").asString
        val chat = vm<GroupChatViewModel>(SavedStateHandle(mapOf("key_conversation_id" to chatId, "key_conversation_type" to "ctmatchmakergroup")))
        chat.getBanedMembers(chatId)
        // The friend's mute state is loaded first, and the friend must be open to being muted
        // before banMember is called.
        settle { chat.bannedMembers.value.any { it.id == friend && it.can_forbidden_msg } }
        chat.banMember(chatId, friend)
        // A muted member has a positive forbidden_msg_second in the view model's list.
        settle { chat.bannedMembers.value.any { it.id == friend && it.forbidden_msg_second > 0 } }
        val muted = otherPhone(me, "relation/v1/group/group_member_list_forbidden", """{"group_id":${group.get("id")}}""")
            .getAsJsonObject("data").getAsJsonArray("list").map { it.asJsonObject }.single { it.get("id").asString == friend }
        // The server's record agrees: the friend can no longer be muted again and has a mute
        // length of 3600 seconds.
        assertEquals(listOf(false, 3600L), listOf(muted.get("can_forbidden_msg").asBoolean, muted.get("forbidden_msg_second").asLong))
    }

    @Test
    fun groupMemberWritesAndTheOtherReadsIt() {
        val friend = member("friend")
        val me = signIn("matchmaker")
        val chatId = group(me, friend).get("chat_id").asString
        inputBar(chatId).sendMessageText("hello, all")
        val db = AppDatabaseProvider.getDatabase()!!
        // The local history marks a delivered message with send_status 0. The test waits for that
        // status and then checks the only stored row.
        settle { db.memberDao().loadHistory(chatId, 0).any { it.send_status == 0 } }
        assertEquals(listOf("hello, all" to 0), db.memberDao().loadHistory(chatId, 0).map { it.content to it.send_status })
        // The other member pulls the text from the server, which shows that it was delivered, with
        // me as its sender.
        assertEquals(listOf(me to "hello, all"), texts(friend, chatId))
    }

    @Test
    fun mutedMembersTextIsRefused() {
        val leader = member("matchmaker")
        val me = signIn("talker")
        val group = group(leader, me)
        otherPhone(leader, "relation/v1/group/group_msg_forbidden", """{"group_id":${group.get("id")},"target_id":"$me"}""")
        val chatId = group.get("chat_id").asString
        inputBar(chatId).sendMessageText("can you hear me?")
        val db = AppDatabaseProvider.getDatabase()!!
        // The refused send is stored with send_status 2, and the leader's pull finds no text at
        // all.
        settle { db.memberDao().loadHistory(chatId, 0).any { it.send_status == 2 } }
        assertEquals(listOf("can you hear me?" to 2), db.memberDao().loadHistory(chatId, 0).map { it.content to it.send_status })
        assertEquals(emptyList<Pair<String, String>>(), texts(leader, chatId))
    }
}
