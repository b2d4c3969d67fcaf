package app.media

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import app.router.Router
import com.obrovan.core.uikit.selector.ui.CameraActivity
import core.CommonCore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.lang.ref.WeakReference
import java.time.Duration

/**
 * Core job 34 when the system recreates the camera screen while the camera app is in front. Its own class: the
 * FileProvider keeps the roots of the first Application it was given.
 */
@RunWith(RobolectricTestRunner::class)
class CameraRecreateJobTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aPhotoTakenWhileTheScreenWasRecreatedComesBack() {
        val top = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonCore.helper.currentActivity = WeakReference(top)
        Router.navigateWithParams("/media/camera", "is_compress" to false)
        shadowOf(Looper.getMainLooper()).idle()
        val controller = Robolectric.buildActivity(CameraActivity::class.java, shadowOf(top).nextStartedActivity).setup()
        val capture = shadowOf(controller.get()).nextStartedActivityForResult.intent
        val output = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The member takes a few seconds in the camera app; meanwhile the system recreates the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val camera = controller.recreate().get()
        val photo = File(camera.getExternalFilesDir("camera"), output.lastPathSegment!!).apply { writeBytes(byteArrayOf(1)) }

        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, Intent())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(photo.path, shadowOf(camera).resultIntent.data?.path)
    }
}
