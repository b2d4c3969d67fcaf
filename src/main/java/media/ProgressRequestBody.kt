package media

import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody

/** A file upload body that reports its progress in percent to [listener]. */
fun ProgressRequestBody(mediaType: MediaType, file: File, listener: (Int) -> Unit): RequestBody =
    upload.ProgressRequestBody(mediaType, file, object : upload.ProgressRequestBody.ProgressListener {
        override fun onProgress(progress: Int) = listener(progress)
    })
