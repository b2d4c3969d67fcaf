package app.beauty

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.beauty.faceunity.FaceunityStrategy
import app.media2.ProcessorRegistry
import app.processor.VideoProcessor
import app.router.Router
import appbackend.SignedInAppTestBase
import com.jalralio.feature.live.processor.setting.BeautyControlFragment
import com.jalralio.feature.live.processor.setting.BeautyMakeupControlFragment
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
        tapEffect(beauty, "Smooth")
        sheet.requireView().findViewById<SeekBar>(R.id.pager_seek_bar).progress = 60
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0.6, ProcessorRegistry.processor!!.getSession().getBeautyModel().blurLevel, 1e-9)
    }

    /** The room's beauty button: the /live/processor/setting route's sheet works on the processor the RTC channel made. */
    @Test
    fun theSettingRoutesSheetSetsThePickedFilterOnTheRoomsProcessor() {
        signIn("Host")
        // Held as the RTC channel holds its processor: the registry keeps its last one only weakly.
        var channels: VideoProcessor? = null
        settle { runCatching { ProcessorRegistry.createProcessor(FaceunityStrategy::class.java) }.onSuccess { channels = it }.isSuccess }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar) }.setup().get()
        val sheet = Router.navigate("/live/processor/setting", "live_mode" to "0", "processor_type" to "faceunity") as BeautySettingFragment
        sheet.show(host.supportFragmentManager, BeautySettingFragment.TAG)
        shadowOf(Looper.getMainLooper()).idle()

        // the makeup tab: its page applies a picked entry as a filter
        sheet.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        val makeup = sheet.childFragmentManager.fragments.filterIsInstance<BeautyMakeupControlFragment>().single()
        tapEffect(makeup, "Natural")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("ziran3", channels!!.getSession().getBeautyModel().filterName)
    }

    /** Taps the effect of that title in a tab's list (laid out by hand: the sheet is never drawn). */
    private fun tapEffect(tab: Fragment, title: String) {
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 4000, 200)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.relative_subtitle_text).text == title }
        row.findViewById<View>(R.id.relative_image_view).performClick()
    }
}
