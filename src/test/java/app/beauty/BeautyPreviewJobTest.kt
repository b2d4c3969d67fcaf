package app.beauty

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.beauty.faceunity.FaceunityStrategy
import app.media2.ProcessorRegistry
import appbackend.SignedInAppTestBase
import com.jalralio.feature.live.processor.setting.BeautyControlFragment
import com.jalralio.feature.live.processor.setting.BeautyPreviewFragment
import com.jalralio.feature.live.processor.setting.BeautySettingFragment
import com.jalralio.feature.live.processor.setting.LiveProcessorPreviewActivity
import com.melnetia.jalralio.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Live job 4, the beauty preview: the preview screen runs the camera through the FaceUnity processor, and its beauty
 * sheet (the /live/processor/setting screen) sets the level of the effect picked on that processor.
 */
@RunWith(RobolectricTestRunner::class)
class BeautyPreviewJobTest : SignedInAppTestBase() {

    @Test
    fun theBeautySheetSetsThePickedEffectsLevelOnThePreviewsProcessor() {
        signIn("Host")
        // The FaceUnity processor's provider registers from a background task of the start.
        settle { runCatching { ProcessorRegistry.createProcessor(FaceunityStrategy::class.java) }.isSuccess }
        val activity = Robolectric.buildActivity(
            LiveProcessorPreviewActivity::class.java, Intent().putExtra("live_mode", "0")
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val preview = activity.supportFragmentManager.findFragmentByTag("BeautyPreviewFragment") as BeautyPreviewFragment
        preview.requireView().findViewById<View>(R.id.texture_title_text).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = preview.childFragmentManager.findFragmentByTag(BeautySettingFragment.TAG) as BeautySettingFragment
        val beauty = sheet.childFragmentManager.fragments.filterIsInstance<BeautyControlFragment>().single()
        val list = beauty.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 2000, 200)
        val smooth = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.relative_subtitle_text).text == "Smooth" }
        smooth.findViewById<View>(R.id.relative_image_view).performClick()
        sheet.requireView().findViewById<SeekBar>(R.id.pager_seek_bar).progress = 60
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0.6, ProcessorRegistry.processor!!.getSession().getBeautyModel().blurLevel, 1e-9)
    }

}
