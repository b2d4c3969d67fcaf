/*
 * Tests two media routes on a bare Robolectric app. The camera test opens /media/camera from a
 * registered top screen, builds the camera screen from the intent it started, and puts a file
 * where the capture intent asked. It then answers the capture and expects that file's path as the
 * result. The preview test hands a video path to the UiKit facade and expects the preview's video
 * view visible.
 */
package app.media

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import app.router.Router
import com.melnetia.jalralio.R
import com.obrovan.core.uikit.component.UiKitMediaPreviewActivity
import com.obrovan.core.uikit.selector.ui.CameraActivity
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
import uikit.UiKit
import java.io.File
import java.lang.ref.WeakReference

/** Core jobs 34 and 35: a photo taken through /media/camera comes back to the caller; a video opens in the preview. */
@RunWith(RobolectricTestRunner::class)
class MediaJobsTest {

    @After
    fun tearDown() {
        // Koin keeps one global context, so it is stopped after each test to let the next test's
        // Application start it again.
        stopKoin()
    }

    /**
     * Registered as the current activity, so routes and the facade start their screens from it and
     * shadowOf(top) sees the intent.
     */
    private fun screenOnTop(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get().also {
        CommonCore.helper.currentActivity = WeakReference(it)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aPhotoTakenComesBackAsTheResult() {
        val top = screenOnTop()
        Router.navigateWithParams("/media/camera", "is_compress" to false)
        idle()
        // The camera screen is built from the exact intent the router started, extras included.
        val camera = Robolectric.buildActivity(CameraActivity::class.java, shadowOf(top).nextStartedActivity).setup().get()
        val capture = shadowOf(camera).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        val output = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The camera app would write to the EXTRA_OUTPUT target; one byte in the camera folder
        // under that Uri's last segment is enough for the path check.
        val photo = File(camera.getExternalFilesDir("camera"), output.lastPathSegment!!).apply { writeBytes(byteArrayOf(1)) }

        // RESULT_OK with an empty intent: the result path comes from the file named in the
        // request, not from the answer's data.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, Intent())
        idle()
        assertTrue(camera.isFinishing)
        assertEquals(photo.path, shadowOf(camera).resultIntent.data?.path)
    }

    @Test
    fun aVideoOpensInThePreview() {
        val top = screenOnTop()
        // The path is never opened; the test checks only the view the preview shows.
        UiKit.facade.previewVideo(top, "/sdcard/clip.mp4")
        val preview = Robolectric.buildActivity(UiKitMediaPreviewActivity::class.java, shadowOf(top).nextStartedActivity)
            .setup().get()
        assertEquals(View.VISIBLE, preview.findViewById<View>(R.id.videoView).visibility)
    }
}
