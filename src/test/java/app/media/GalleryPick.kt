package app.media

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.graphics.Bitmap
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.R
import com.luck.picture.lib.adapter.PictureImageGridAdapter
import com.luck.picture.lib.thread.PictureThreadUtils
import com.obrovan.core.uikit.component.UiKitMediaCropActivity
import com.obrovan.core.uikit.selector.ui.SelectorActivity
import databinding.ActivityCropBinding
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.util.concurrent.ThreadPoolExecutor

/** A photo taken on the phone: a JPEG of one colour (or a file of [type]) in its camera folder, with its media-store row as the gallery reads it. */
fun photoFile(name: String, type: String = "jpeg"): File {
    val resolver = RuntimeEnvironment.getApplication().contentResolver
    val row = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, "$name." + if (type == "jpeg") "jpg" else type)
        put(MediaStore.MediaColumns.MIME_TYPE, "image/$type")
        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera")
        put(MediaStore.MediaColumns.BUCKET_ID, 1)
        put(MediaStore.MediaColumns.WIDTH, 480)
        put(MediaStore.MediaColumns.HEIGHT, 360)
    })!!
    val photo = resolver.query(row, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!.use { it.moveToFirst(); File(it.getString(0)) }
    photo.parentFile!!.mkdirs()
    photo.outputStream().use {
        Bitmap.createBitmap(480, 360, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF000000.toInt() or name.hashCode()) }
            .compress(Bitmap.CompressFormat.JPEG, 90, it)
    }
    // What the media scanner adds once the file is written.
    resolver.update(row, ContentValues().apply {
        put(MediaStore.MediaColumns.SIZE, photo.length())
        put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
    }, null, null)
    return photo
}

/** Runs the main looper, and lets time pass for background work, until [done]. */
private fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }
}

/** The gallery (PictureSelector's screen) that [screen] opened: [photos] are ticked there and Completed is tapped; its answer comes back to [screen]. */
fun pickInGallery(screen: Activity, vararg photos: File) {
    val request = shadowOf(screen).nextStartedActivityForResult
    assertEquals(PictureSelectorActivity::class.java.name, request.intent.component?.className)
    // The user lets the gallery read the phone's photos.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    val gallery = Robolectric.buildActivity(PictureSelectorActivity::class.java, request.intent).setup().get()
    val grid = gallery.findViewById<RecyclerView>(R.id.picture_recycler)
    val media = grid.adapter as PictureImageGridAdapter
    // The gallery reads the phone's photos page by page on its io pool, and each read that ends cancels what else runs
    // there, the copy that Completed starts too: the photos are ticked once it has done reading.
    val reads = PictureThreadUtils.getIoPool() as ThreadPoolExecutor
    waitFor { media.data.size >= photos.size && grid.childCount > photos.size && reads.activeCount == 0 && shadowOf(Looper.getMainLooper()).isIdle }
    for (photo in photos) {
        val at = media.data.indexOfFirst { it.realPath == photo.path } + if (media.isShowCamera) 1 else 0
        grid.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<View>(R.id.btnCheck).performClick()
    }
    gallery.findViewById<View>(R.id.picture_tv_ok).performClick()
    waitFor { gallery.isFinishing }
    shadowOf(screen).receiveResult(request.intent, shadowOf(gallery).resultCode, shadowOf(gallery).resultIntent)
}

/** The picker (/media/select) that [screen] opened: [photo] is ticked in its gallery and cut on the crop screen, and the picker hands it back. */
fun pickAndCrop(screen: Activity, photo: File) {
    val pick = shadowOf(screen).nextStartedActivityForResult.intent
    val selector = Robolectric.buildActivity(SelectorActivity::class.java, pick).setup().get()
    waitFor { shadowOf(selector).peekNextStartedActivityForResult() != null }
    pickInGallery(selector, photo)
    waitFor { shadowOf(selector).peekNextStartedActivityForResult() != null }
    val request = shadowOf(selector).nextStartedActivityForResult.intent
    assertEquals(UiKitMediaCropActivity::class.java.name, request.component?.className)
    val crop = Robolectric.buildActivity(UiKitMediaCropActivity::class.java, request).setup().get()
    val cut = ActivityCropBinding.bind(crop.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
    waitFor { cut.imageView.cropImageView.viewBitmap != null }
    cut.btnConfirm.performClick()
    waitFor { crop.isFinishing }
    shadowOf(selector).receiveResult(request, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
    waitFor { selector.isFinishing }
    shadowOf(screen).receiveResult(pick, shadowOf(selector).resultCode, shadowOf(selector).resultIntent)
}
