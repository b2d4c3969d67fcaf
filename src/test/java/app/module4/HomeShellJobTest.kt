package app.module4

import android.app.NotificationManager
import android.provider.Settings
import android.view.View
import app.member.info.MemberInfoManager
import appbackend.SignedInAppTestBase
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalralio.feature.login.main.activity.GuideActivity
import com.melnetia.jalralio.MainActivity
import com.melnetia.jalralio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Core job 2 and account job 1: the app's launcher entry opens MainActivity; a signed-in member stays on its home
 * shell with the five bottom tabs, a signed-out start is sent to the sign-in guide. On the Messages tab the bar that
 * asks to turn notifications on shows only while the app's are off, and its Turn on opens their settings.
 */
@RunWith(RobolectricTestRunner::class)
class HomeShellJobTest : SignedInAppTestBase() {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun launch(): MainActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Created, not laid out: the recommend tab's pager lays out the moments list, whose route table is not in yet.
        return Robolectric.buildActivity(MainActivity::class.java, intent).create().get()
    }

    @Test
    fun theLauncherOpensTheHomeShellWithItsTabs() {
        val me = signIn("Eli")

        val home = launch()

        assertFalse(home.isFinishing)
        val menu = home.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).menu
        assertEquals(listOf("Recommend", "Moments", "Live", "Messages", "Me"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        assertTrue((0 until menu.size()).any { menu.getItem(it).isChecked })
        // the session has loaded the member's own profile
        settle { MemberInfoManager.getCurrentMember()?.id == me }
        assertEquals(me, MemberInfoManager.getCurrentMember()?.id)
    }

    @Test
    fun aSignedOutStartGoesToTheSignInGuide() {
        val home = launch()

        assertTrue(home.isFinishing)
        assertEquals(GuideActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun theMessagesTabAsksToTurnNotificationsOnOnlyWhileTheyAreOff() {
        signIn("Eli")
        val home = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        fun tapTab(id: Int, shown: (View?) -> Boolean): View? {
            home.findViewById<View>(id).performClick()
            settle { shown(home.findViewById(R.id.barLayout)) }
            return home.findViewById(R.id.barLayout)
        }
        assertEquals(View.GONE, tapTab(R.id.main_message_tab) { it != null }?.visibility)

        // Notifications turned off for the app, then the tab opened again, as a new view.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        tapTab(R.id.main_recommend_tab) { it == null }
        val bar = tapTab(R.id.main_message_tab) { it != null }!!
        assertEquals(View.VISIBLE, bar.visibility)
        generateSequence { shadowOf(app).nextStartedActivity }.count()
        bar.findViewById<View>(R.id.btnNotificationTipOpen).performClick()
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(listOf(Settings.ACTION_APP_NOTIFICATION_SETTINGS, app.packageName), listOf(settings.action, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE)))
    }
}
