/*
 * Opens the preview with a URL to an empty JPEG stored in the test backend. It checks that the
 * photo view is shown, and that clicking it finishes the activity.
 */
package com.jalralio.member.profile

import android.content.Intent
import appbackend.SignedInAppTestBase
import com.jalralio.member.profile.ui.PicturePreviewActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Account job 24: a member's photo opens full screen, and tapping it closes the preview. */
@RunWith(RobolectricTestRunner::class)
class PicturePreviewJobTest : SignedInAppTestBase() {

    @Test
    fun aPhotoOpensFullScreenAndATapClosesIt() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PicturePreviewActivity::class.java)
            .putExtra("url", backend.baseUrl() + "_files/" + backend.store().putFile(ByteArray(0), "image/jpeg", "jpg"))
        val preview = Robolectric.buildActivity(PicturePreviewActivity::class.java, intent).setup().get()
        val photo = preview.binding!!.photoView
        assertTrue(photo.isShown)
        assertFalse(preview.isFinishing)
        photo.performClick()
        // Finishing is checked right after the click, with no polling.
        assertTrue(preview.isFinishing)
    }
}
