/*
 * Tests two /media/select paths, each started from a registered top screen and ending with the
 * selector finishing with a list of paths. With media_type 2 and crop on, a content link is
 * answered to the selector's first request. That link comes from FileProvider for a real PNG, and
 * the crop request it then makes is answered with the Uri it asked for. With media_type 0, the
 * request goes to PictureSelectorActivity and is answered with one LocalMedia built by
 * PictureSelector.putIntentResult. Neither test drives the picker or crop screen; each answers the
 * selector's requests directly.
 */
package app.media

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.core.content.FileProvider
import app.router.Router
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.entity.LocalMedia
import com.obrovan.core.uikit.component.UiKitMediaCropActivity
import com.obrovan.core.uikit.selector.ui.SelectorActivity
import core.CommonCore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.lang.ref.WeakReference

/**
 * Core job 33: a photo picked through /media/select (the system picker, or the gallery) is cropped and comes back to
 * the caller. Its own class: the router keeps the first Application it was given.
 */
@RunWith(RobolectricTestRunner::class)
class PickCropJobTest {

    @After
    fun tearDown() {
        // Koin's global context is stopped so the next test can start it again.
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aPickedPhotoIsCroppedAndComesBack() {
        val top = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonCore.helper.currentActivity = WeakReference(top)
        Router.navigateWithParams("/media/select", "media_type" to 2, "is_crop" to true, "is_compress" to false)
        idle()
        val selector = Robolectric.buildActivity(SelectorActivity::class.java, shadowOf(top).nextStartedActivity).setup().get()
        // Idling after setup lets the selector start its pick request, which is read next.
        idle()
        val pick = shadowOf(selector).nextStartedActivityForResult.intent
        // The system picker hands back a content link to the photo.
        val photo = File(selector.getExternalFilesDir("camera"), "picked.png").apply {
            // A real 4 by 4 PNG, so the picked content decodes as an image.
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The authority is the package name plus .fileprovider, and registerInputStream lets the
        // shadow resolver serve the file's bytes for that link.
        val picked = FileProvider.getUriForFile(selector, selector.packageName + ".fileprovider", photo)
        shadowOf(selector.contentResolver).registerInputStream(picked, photo.inputStream())
        shadowOf(selector).receiveResult(pick, Activity.RESULT_OK, Intent().setData(picked))
        idle()

        val crop = shadowOf(selector).nextStartedActivityForResult.intent
        assertEquals(UiKitMediaCropActivity::class.java.name, crop.component?.className)
        // The crop request names its target as a string output_uri; the answer returns that target
        // as a Uri extra under the same key.
        val cropped = Uri.parse(crop.getStringExtra("output_uri"))
        shadowOf(selector).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra("output_uri", cropped))
        idle()
        assertTrue(selector.isFinishing)
        // The result list holds the path of the cropped target, not of the picked file.
        assertEquals(listOf(cropped.path), shadowOf(selector).resultIntent.getStringArrayListExtra("request_pick_result"))
    }

    @Test
    fun aPhotoPickedInTheGalleryComesBack() {
        val top = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonCore.helper.currentActivity = WeakReference(top)
        Router.navigateWithParams("/media/select", "media_type" to 0, "is_compress" to false)
        idle()
        val selector = Robolectric.buildActivity(SelectorActivity::class.java, shadowOf(top).nextStartedActivity).setup().get()
        idle()
        // The gallery (PictureSelector's screen) opens and hands back the picked photo.
        val gallery = shadowOf(selector).nextStartedActivityForResult.intent
        assertEquals(PictureSelectorActivity::class.java.name, gallery.component?.className)
        // The gallery screen is only set up; its answer is written directly below.
        Robolectric.buildActivity(PictureSelectorActivity::class.java, gallery).setup()
        idle()
        // One byte is enough: without crop the selector hands the path back without reading the
        // file.
        val photo = File(selector.getExternalFilesDir("camera"), "gallery.png").apply { writeBytes(byteArrayOf(1)) }
        shadowOf(selector).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { path = photo.path })))
        idle()

        assertTrue(selector.isFinishing)
        assertEquals(listOf(photo.path), shadowOf(selector).resultIntent.getStringArrayListExtra("request_pick_result"))
    }
}
