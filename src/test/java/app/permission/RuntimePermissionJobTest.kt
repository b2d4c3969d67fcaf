package app.permission

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import app.permission3.RecordAudioPermissionGroup
import app.res.primary.R
import app.res.primary.PermissionModule
import app.res.primary.ViewIds
import com.obrovan.core.permission.ui.PermissionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Core job 31: a runtime permission is asked for on the request screen, and the requester hears the answer, though
 * nothing but the request screen holds its callback while the screen opens.
 */
@RunWith(RobolectricTestRunner::class)
class RuntimePermissionJobTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theRequesterHearsThePermissionGranted() {
        val top = Robolectric.buildActivity(Activity::class.java).setup().get()
        var granted: List<String>? = null
        PermissionModule.logger.requestPermissionsWithCallback(top, arrayOf(Manifest.permission.CAMERA)) {
            onGranted { granted = it }
        }
        val request = shadowOf(top).nextStartedActivity
        assertEquals(PermissionActivity::class.java.name, request.component?.className)

        System.gc()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        Robolectric.buildActivity(PermissionActivity::class.java, request).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(Manifest.permission.CAMERA), granted)
    }

    /** The request screen is recreated on a rotation while it asks: the recreated screen still answers the requester. */
    @Test
    fun theRequesterHearsTheAnswerAfterTheScreenIsRecreated() {
        val top = Robolectric.buildActivity(Activity::class.java).setup().get()
        var granted: List<String>? = null
        PermissionModule.logger.requestPermissionsWithCallback(top, arrayOf(Manifest.permission.CAMERA)) {
            onGranted { granted = it }
        }
        val screen = Robolectric.buildActivity(PermissionActivity::class.java, shadowOf(top).nextStartedActivity).setup()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(Manifest.permission.CAMERA), granted)
    }

    /** A module asked for again after its denial and declined once more: the requester hears the permission denied. */
    @Test
    fun theRequesterHearsAModuleDeclined() {
        val top = Robolectric.buildActivity(Activity::class.java).setup().get()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val chat = RecordAudioPermissionGroup.RecordAudioChatGroup
        chat.grantOrDeny(false)
        var denied: List<String>? = null
        PermissionModule.logger.requestModulePermissions(top, arrayOf(chat)) {
            onDenied { denied = it }
        }
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_deny).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), denied)
        chat.grantOrDeny(true)
    }

    /** A permission not yet granted: the request screen shows the rationale rows while it asks. */
    @Test
    fun theRequestScreenShowsWhyItAsks() {
        val top = Robolectric.buildActivity(Activity::class.java).setup().get()
        PermissionModule.logger.requestPermissionsWithCallback(top, arrayOf(Manifest.permission.CAMERA)) {}
        val request = shadowOf(top).nextStartedActivity
        val screen = Robolectric.buildActivity(PermissionActivity::class.java, request).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val rows = screen.findViewById<android.view.ViewGroup>(ViewIds.viewId5)
        assertEquals(View.VISIBLE, rows?.visibility)
        assertEquals(true, rows!!.childCount > 0)
    }
}
