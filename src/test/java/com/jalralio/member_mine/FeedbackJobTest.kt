/*
 * Types feedback text, adds one image through the gallery tile and submits. It then polls the test
 * backend's feedbacks stub until one entry arrives, and checks its member, text and image count.
 * The binding is read by reflection from the activity's "binding" field.
 */
package com.jalralio.member_mine

import android.view.View
import app.media.photoFile
import app.media.pickInGallery
import app.mine.databinding.CoordinatorEmojiBinding
import appbackend.SignedInAppTestBase
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.jalralio.member_mine.ui.feedback.FeedBackActivity
import com.melnetia.jalralio.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Account job 46: feedback with its text and a picked image reaches the server. */
@RunWith(RobolectricTestRunner::class)
class FeedbackJobTest : SignedInAppTestBase() {

    @Test
    fun feedbackIsSent() {
        val me = signIn("me")
        val activity = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        val binding = FeedBackActivity::class.java.getDeclaredField("binding")
            .apply { isAccessible = true }.get(activity) as CoordinatorEmojiBinding
        binding.editContent.setText("The gift list loads slowly")
        // The add tile opens the gallery, where the image is picked.
        binding.recyclerView.apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }.getChildAt(0).findViewById<View>(R.id.iv_img).performClick()
        pickInGallery(activity, photoFile("shot"))
        // Two items means the picked image has joined the add tile, so the send waits for it.
        settle { binding.recyclerView.adapter?.itemCount == 2 }
        // On this screen nameText acts as the send control.
        binding.nameText.performClick()

        fun feedbacks(): JsonArray = JsonParser.parseString(
            java.net.URL(backend.baseUrl() + "_stub/feedbacks").readText()
        ).asJsonObject.getAsJsonArray("data")
        settle { feedbacks().size() == 1 }
        val feedback = feedbacks()[0].asJsonObject
        assertEquals(me, feedback.get("member_id").asString)
        assertEquals("The gift list loads slowly", feedback.get("content").asString)
        assertEquals(1, feedback.getAsJsonArray("images").size())
    }
}
