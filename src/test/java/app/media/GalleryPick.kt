package app.media

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.entity.LocalMedia
import com.obrovan.core.uikit.component.UiKitMediaCropActivity
import com.obrovan.core.uikit.selector.ui.SelectorActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A small PNG photo, as the gallery lists it. */
fun photoFile(name: String): File = File.createTempFile(name, ".png").apply {
    outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/** The gallery (PictureSelector's screen) that [screen] opened: [photo] is picked there and comes back to [screen]. */
fun pickInGallery(screen: Activity, photo: File) {
    val gallery = shadowOf(screen).nextStartedActivityForResult.intent
    assertEquals(PictureSelectorActivity::class.java.name, gallery.component?.className)
    Robolectric.buildActivity(PictureSelectorActivity::class.java, gallery).setup()
    shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { path = photo.path })))
}

/** The picker (/media/select) that [screen] opened: [photo] is picked in its gallery and cut on the crop screen, and the picker hands it back. */
fun pickAndCrop(screen: Activity, photo: File, settle: (() -> Boolean) -> Unit) {
    val pick = shadowOf(screen).nextStartedActivityForResult.intent
    val selector = Robolectric.buildActivity(SelectorActivity::class.java, pick).setup().get()
    settle { shadowOf(selector).peekNextStartedActivityForResult() != null }
    pickInGallery(selector, photo)
    settle { shadowOf(selector).peekNextStartedActivityForResult() != null }
    val crop = shadowOf(selector).nextStartedActivityForResult.intent
    assertEquals(UiKitMediaCropActivity::class.java.name, crop.component?.className)
    val cropped = Uri.parse(crop.getStringExtra("output_uri"))
    photo.copyTo(File(cropped.path!!), overwrite = true)
    shadowOf(selector).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra("output_uri", cropped))
    settle { selector.isFinishing }
    shadowOf(screen).receiveResult(pick, shadowOf(selector).resultCode, shadowOf(selector).resultIntent)
}
