/*
 * Drives the home screen's Cards tab under Robolectric against the test backend, with members
 * created and one signed in before the screen opens. openCards launches MainActivity as the
 * launcher does, taps the tab and waits for a resumed card fragment. Tests then press the deck's
 * buttons through tap and poll with settle until the screen, or the backend read through get,
 * reflects each swipe or gift. shows searches a view tree for exact text, and RecommendState's
 * preload flag, which one test waits on, is cleared after every test.
 */
package app.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.config3.AppRuntime
import app.module2.RecommendState
import app.res.primary.ViewIds
import appbackend.SignedInAppTestBase
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melnetia.jalralio.MainActivity
import com.melnetia.jalralio.R
import com.pelvinix.jalralio.feature.home.recommend.card.RecommendCardFragment
import com.pelvinix.jalralio.feature.home.recommend.dialog.SwipeCardBlockDialog
import com.pelvinix.jalralio.feature.home.recommend.fragments.TabHomeFragment
import com.pelvinix.jalralio.feature.home.recommend.fragments.TabRecomFragment
import com.ogaclejapan.smarttablayout.SmartTabLayout
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** D14: the swipe card page (its entry TabRecomFragment, the Cards tab of home) and its cards show the recommended members; right says hi, left skips, and out of swipes the block sheet shows. D15: the flirt gift from a card. */
@RunWith(RobolectricTestRunner::class)
class SwipeCardsJobTest : SignedInAppTestBase() {

    /**
     * RecommendState's flag outlives each test instance, so clearing it stops a later test from
     * finding it already true when it waits for the deck to preload.
     */
    @After
    fun resetDeck() {
        RecommendState.isRecommendPreloaded = false
    }

    /**
     * Sends a GET carrying a token the backend store issues for the named member, so any member
     * can be queried, and returns the "data" object of the JSON reply.
     */
    private fun get(member: String, path: String): JsonObject {
        val request = Request.Builder().url(backend.baseUrl() + path).header("Authorization", backend.store().issueToken(member)).get().build()
        return JsonParser.parseString(OkHttpClient().newCall(request).execute().use { it.body!!.string() }).asJsonObject.getAsJsonObject("data")
    }

    /**
     * Depth-first search for a TextView whose whole text equals text: "eve" matches a view reading
     * "eve" but not "eve, 24". Visibility is not checked, and views that are neither TextView nor
     * ViewGroup never match.
     */
    private fun shows(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }

    private fun tap(fragment: RecommendCardFragment, id: Int) {
        // Idling the looper does not move System time, so the wait has to be a real sleep.
        Thread.sleep(250) // the deck's buttons take one tap in 200 ms of the wall clock
        val view = fragment.requireView().findViewById<View>(id)
        if (view.isEnabled) view.performClick() // as a finger: a disabled view takes no tap
        // Runs the main-looper tasks due within one second of the looper's clock, so work the
        // click posted has run before the caller settles.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Home as the launcher opens it, and a tap on its Cards tab: the swipe card page (TabRecomFragment) and its cards. */
    private fun openCards(): Triple<ActivityController<MainActivity>, TabRecomFragment, RecommendCardFragment> {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        // The navigation host's primary fragment is the shown destination; the cast throws if it
        // is not TabHomeFragment.
        val home = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as TabHomeFragment
        // Index 3 is the fourth tab, the Cards tab the class doc names.
        home.requireView().findViewById<SmartTabLayout>(R.id.tabLayout).getTabAt(3).performClick()
        // Both lookups are lambdas, so each call sees the fragment managers as they stand after
        // the tab switch has run; a card fragment counts only once it is resumed.
        val tab = { home.childFragmentManager.fragments.filterIsInstance<TabRecomFragment>().firstOrNull() }
        val cards = { tab()?.childFragmentManager?.fragments?.filterIsInstance<RecommendCardFragment>()?.firstOrNull { it.isResumed } }
        settle { cards() != null }
        return Triple(controller, tab()!!, cards()!!)
    }

    @Test
    fun theHomesCardsTabShowsTheSwipeCardsAndWithLocationOffTheTipBar() {
        member("eve")
        signIn("me")
        val (_, tab, cards) = openCards()
        settle { shows(cards.requireView(), "eve") }
        assertTrue(shows(cards.requireView(), "eve"))
        // no location permission: one tip bar asks for it, the home's over all its tabs' pages
        val bars = listOf(tab.requireParentFragment().requireView(), tab.requireView()).map { it.findViewById<View>(R.id.tipView) }
        // isShown is true only if the view and every ancestor are visible, so the list says the
        // home's bar shows and the tab page's own bar does not.
        assertEquals(listOf(true, false), bars.map { it.isShown })
    }

    @Test
    fun rightSaysHiLeftSkipsAndOutOfSwipesBlocks() {
        member("bob")
        val carla = member("carla")
        val dora = member("dora")
        val eve = member("eve")
        val me = signIn("me")
        val (_, _, fragment) = openCards()
        settle { shows(fragment.requireView(), "eve") }
        assertTrue(shows(fragment.requireView(), "eve"))
        // True when any message pulled for member in chat 0 from id 0 has me's id anywhere in its
        // JSON text, as a substring.
        fun greeted(member: String) = get(member, "msgs/v1/pull_msgs?chat_id=0&last_id=0").getAsJsonArray("msgs").any { it.asJsonObject.toString().contains(me) }

        // The test expects the cards in the order eve, dora, carla, bob, so this right swipe
        // greets eve.
        tap(fragment, R.id.swipe_deck_like)
        settle { greeted(eve) }
        assertTrue(greeted(eve))

        tap(fragment, R.id.swipe_deck_dislike)
        // After one right and one left swipe, the server's current_swipe_count reaches 2.
        settle { get(me, "msgs/v1/remain_swipe_count").get("current_swipe_count").asInt == 2 }
        assertFalse(get(me, "member/v1/member_list?page=1").toString().contains(dora))

        // the second right swipe, the member's last: a hi, and the next right swipe opens the sheet with the counts
        backend.store().saveMember(me, backend.store().member(me).apply { addProperty("swipe_limit", 3) })
        tap(fragment, R.id.swipe_deck_like)
        settle { greeted(carla) }
        assertTrue(greeted(carla))
        settle { RecommendState.isRecommendPreloaded }
        tap(fragment, R.id.swipe_deck_like)
        // The sheet is a child of the card fragment and counts as shown once its view exists.
        settle { fragment.childFragmentManager.fragments.any { it is SwipeCardBlockDialog && it.view != null } }
        val sheet = fragment.childFragmentManager.fragments.filterIsInstance<SwipeCardBlockDialog>().single().requireView()
        assertEquals(listOf("Swipes today\n3", "Swipes after the next refresh\n3"),
            listOf(R.id.swipe_block_first_hint, R.id.swipe_block_second_hint).map { sheet.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun aFlirtGiftFromACardPaysItsPriceAndHidesTheIcon() {
        // Turns the flirt gift on for Android at a price of 30.
        backend.store().patchSettings(JsonParser.parseString(
            """{"modules": {"all": {"ligar_switch": {"android_open": true, "ligar_gift_price": 30}}}}""").asJsonObject)
        // the settings are read at start-up; the app's own refresh (as on coming to the foreground) picks the switch up
        AppRuntime.store.updateSetting()
        settle { AppRuntime.store.setting.modules?.all?.ligar_switch != null }
        backend.store().createMember(JsonObject().apply { addProperty("nickname", "flora"); addProperty("ligar_status", 1) })
        val me = signIn("me", backend.store().createMember(JsonObject().apply { addProperty("nickname", "me"); addProperty("gold_count", 100) }))
        val (_, _, fragment) = openCards()
        val icon = fragment.requireView().findViewById<View>(R.id.swipe_deck_ligar)
        settle { shows(fragment.requireView(), "flora") && icon.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, icon.visibility)

        tap(fragment, R.id.swipe_deck_ligar)
        val sheet = fragment.requireView().findViewById<View>(R.id.edit_input)
        assertTrue(sheet.isShown)
        // The message goes into the input found by ViewIds.editInput, and the tap on
        // ViewIds.editStateLayout submits it.
        fragment.requireView().findViewById<EditText>(ViewIds.editInput).setText("hi flora")
        tap(fragment, ViewIds.editStateLayout)
        // 100 gold less the price of 30 leaves 70.
        settle { backend.store().member(me).get("gold_count").asLong == 70L }
        assertEquals(70L, backend.store().member(me).get("gold_count").asLong)
        // Once the gift is paid, the icon goes and the input sheet is no longer shown.
        settle { icon.visibility == View.GONE }
        assertEquals(View.GONE, icon.visibility)
        assertFalse(sheet.isShown)
    }
}
