/*
 * Tests the exclusive-space publisher and welcome editor as a signed-in member, checking what the
 * backend then returns. A post typed on ExclusivePostPublishActivity and sent must close the
 * screen and come first in the member's post list. A welcome text saved in WelcomeEditDialog must
 * become the space's desc. A second test fills the input with 2000 characters, selects all and
 * types over it, and expects only the new text posted. mySpace reads each result back through the
 * member's own phone.
 */
package app.member.exclusive

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import appbackend.SignedInAppTestBase
import com.jalralio.feature.member.privileges.ui.dorvelio.ExclusivePostPublishActivity
import com.jalralio.feature.member.privileges.ui.dorvelio.dialog.WelcomeEditDialog
import com.melnetia.jalralio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Account job 42: a text written on the publisher is posted to my exclusive space and the screen closes; a welcome message saved in its editor is my space's (opened by Intent). */
@RunWith(RobolectricTestRunner::class)
class ExclusivePublishJobTest : SignedInAppTestBase() {

    /**
     * Asks the backend, as the member's own phone, for one part of the member's own space, such as
     * post_list or info.
     */
    private fun mySpace(me: String, what: String) = otherPhone(me, "relation/v1/dorvelio/$what", """{"target_id": "$me"}""")

    @Test
    fun aWrittenPostAndAWelcomeMessageReachMySpace() {
        val me = signIn("Mia")
        val publisher = Robolectric.buildActivity(ExclusivePostPublishActivity::class.java).setup().get()
        publisher.findViewById<EditText>(R.id.input_edit).setText("Only for my subscribers")
        // The state layout acts as the send button.
        publisher.findViewById<View>(R.id.state_layout).performClick()
        // the screen closes 100 ms after the app has the server's answer, which can come after the post is stored
        settle { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); publisher.isFinishing }

        assertTrue(publisher.isFinishing)
        // The newest post comes first in post_list.
        assertEquals("Only for my subscribers", mySpace(me, "post_list").getAsJsonArray("data")[0].asJsonObject.get("content").asString)

        // AppCompat theme is set before setup so the dialog inflates under it.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar) }.setup().get()
        // An empty Bundle is given so the dialog has arguments even though none are needed here.
        val editor = WelcomeEditDialog().apply { arguments = Bundle() }
        editor.show(host.supportFragmentManager, "WelcomeEditDialog")
        settle { editor.view != null }
        editor.requireView().findViewById<EditText>(R.id.input_edit).setText("Welcome, friends")
        // edit_second_text saves the welcome message.
        editor.requireView().findViewById<View>(R.id.edit_second_text).performClick()
        // desc stays empty until the save reaches the backend.
        settle { mySpace(me, "info").getAsJsonObject("data").get("desc").asString.isNotEmpty() }
        assertEquals("Welcome, friends", mySpace(me, "info").getAsJsonObject("data").get("desc").asString)
    }

    @Test
    fun aFullPostIsRewrittenBySelectingItAndTypingAnew() {
        val me = signIn("Mia")
        val publisher = Robolectric.buildActivity(ExclusivePostPublishActivity::class.java).setup().get()
        val input = publisher.findViewById<EditText>(R.id.input_edit)
        // Fills the input with 2000 characters, a full post.
        input.setText("a".repeat(2000))
        input.selectAll()
        // Replacing the whole selection through the Editable is how typing over a selected text
        // arrives, leaving only the new text.
        input.text.replace(input.selectionStart, input.selectionEnd, "Only for my subscribers")
        publisher.findViewById<View>(R.id.state_layout).performClick()
        settle { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); publisher.isFinishing }

        assertEquals("Only for my subscribers", mySpace(me, "post_list").getAsJsonArray("data")[0].asJsonObject.get("content").asString)
    }
}
