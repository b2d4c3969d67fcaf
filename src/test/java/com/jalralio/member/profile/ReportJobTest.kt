/*
 * Fills in the report screen with one category, a typed reason and one screenshot, then submits.
 * It then reads back what the test backend received through its reports stub. The binding is held
 * behind a lazy delegate, so it is taken from the "binding$delegate" field and forced.
 */
package com.jalralio.member.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardImagesBinding
import app.ui.binding.ContentLayoutBinding
import appbackend.SignedInAppTestBase
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.jalralio.member.profile.ui.report.ReportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Account job 45: report a member with a category, a reason and a screenshot; the server receives the report with it. */
@RunWith(RobolectricTestRunner::class)
class ReportJobTest : SignedInAppTestBase() {

    @Test
    fun aMemberIsReported() {
        val me = signIn("me")
        val rude = member("Rude")
        val intent = Intent(RuntimeEnvironment.getApplication(), ReportActivity::class.java)
            .putExtra("target_id", rude).putExtra("source", "profile")
        val controller = Robolectric.buildActivity(ReportActivity::class.java, intent).setup()
        // A `by lazy` property stores its Lazy in a field with the "$delegate" suffix, and reading
        // value creates the binding if needed.
        val binding = ReportActivity::class.java.getDeclaredField("binding\$delegate").let {
            it.isAccessible = true
            (it.get(controller.get()) as Lazy<*>).value as ContentLayoutBinding
        }
        val categories: RecyclerView = binding.recyclerView
        settle { (categories.adapter?.itemCount ?: 0) > 0 }
        // The list is laid out so its rows exist. Child 1 is the second category, which is
        // expected to be sent as "2".
        categories.measure(1080, 1920)
        categories.layout(0, 0, 1080, 1920)
        categories.getChildAt(1).performClick()
        binding.inputEdit.setText("Rude words in chat")
        // A screenshot picked from the pictures' add slot goes with the report.
        val pictures = binding.listView.adapter!!
        // Position 0 is bound by hand as the add slot, and clicking its card starts the picker for
        // a result.
        val addSlot = pictures.createViewHolder(binding.listView, 0).also { pictures.bindViewHolder(it, 0) }
        CardImagesBinding.bind(addSlot.itemView).reportItemPictureCv.performClick()
        val shot = java.io.File(controller.get().cacheDir, "shot.png")
        // A real 4x4 PNG is written so the file decodes as an image.
        shot.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val pick = shadowOf(controller.get()).nextStartedActivityForResult
        shadowOf(controller.get()).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("request_pick_result", arrayListOf(shot.path)))
        // Category, reason and picture are all set at this point, so the button must be enabled.
        assertTrue(binding.button.isEnabled)
        binding.button.performClick()

        fun reports(): JsonArray = JsonParser.parseString(
            java.net.URL(backend.baseUrl() + "_stub/reports").readText()
        ).asJsonObject.getAsJsonArray("data")
        settle { reports().size() == 1 }
        val report = reports()[0].asJsonObject
        assertEquals(me, report.get("reporter").asString)
        assertEquals(rude, report.get("target_id").asString)
        assertEquals("Rude words in chat", report.get("reason").asString)
        assertEquals("2", report.getAsJsonArray("categories")[0].asString)
        // Here "images" is a count, not a list.
        assertEquals(1, report.get("images").asInt)
        // The screen closes 100 ms after the server takes the report.
        settle { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); controller.get().isFinishing }
        assertTrue(controller.get().isFinishing)
    }
}
