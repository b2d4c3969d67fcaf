package com.jalralio.member_mine

import android.app.Activity
import android.content.Intent
import app.mine.databinding.CoordinatorEmojiBinding
import appbackend.SignedInAppTestBase
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.jalralio.member_mine.ui.feedback.FeedBackActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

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
        val image = File.createTempFile("shot", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val picked = PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { path = image.absolutePath }))
        Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(activity, 999, Activity.RESULT_OK, picked)
        settle { binding.recyclerView.adapter?.itemCount == 2 }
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
