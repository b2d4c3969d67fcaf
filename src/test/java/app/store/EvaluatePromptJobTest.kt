/*
 * Routes to the evaluate dialog while a themed activity is on screen, waits for the fragment
 * tagged "evaluate", taps its OK button and checks that it closes. The test then resets the stored
 * evaluate_show_time and routes again, expecting no prompt. prompt returns null when settle's
 * limit passes with no dialog.
 */
package app.store

import androidx.appcompat.app.AppCompatActivity
import app.router.Router
import appbackend.SignedInAppTestBase
import com.jalralio.feature.store.ui.EvaluateDialog
import com.melnetia.jalralio.R
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import storage.StorageManager

/** Core job 10: after a live, /app/evaluate_dialog asks the server whether to ask for a rating; rating closes the prompt. */
@RunWith(RobolectricTestRunner::class)
class EvaluatePromptJobTest : SignedInAppTestBase() {

    private fun prompt(activity: AppCompatActivity): EvaluateDialog? {
        // live_id is passed as a string and conversation_id as empty.
        Router.navigateWithParams("/app/evaluate_dialog", "live_id" to "7", "conversation_id" to "")
        var dialog: EvaluateDialog? = null
        settle {
            dialog = activity.supportFragmentManager.findFragmentByTag("evaluate") as EvaluateDialog?
            dialog != null
        }
        return dialog
    }

    @Test
    fun theServerAsksForARatingUntilTheMemberHasRated() {
        signIn("Rater")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            it.get().setTheme(R.style.Theme_Jalralio_Main)
        }.setup().get()
        // The !! fails the test right here if the server did not ask for a rating the first time.
        val dialog = prompt(activity)!!
        dialog.requireView().findViewById<android.view.View>(R.id.btnOk).performClick()
        settle { activity.supportFragmentManager.findFragmentByTag("evaluate") == null }
        assertNull(activity.supportFragmentManager.findFragmentByTag("evaluate"))
        // A week later the server no longer asks this member.
        StorageManager.primaryStore.putLong("evaluate_show_time", 0L)
        assertNull(prompt(activity))
    }
}
