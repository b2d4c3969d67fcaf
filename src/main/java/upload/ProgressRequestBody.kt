/*
 * Streams a file as an OkHttp request body in 8 KB chunks, reporting upload percent to an optional
 * listener after each chunk.
 */
package upload

import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.BufferedSource
import okio.buffer
import okio.source

class ProgressRequestBody(
    private val mediaType: MediaType,
    private val file: File,
    private val listener: ProgressListener?
) :
    RequestBody() {
    private var bytesWritten: Long = 0
    private val tag = ProgressRequestBody::class.java.simpleName

    /**
     * Read on each call, so progress uses the file's current size.
     */
    override fun contentLength(): Long {
        return file.length()
    }

    override fun contentType(): MediaType? {
        return mediaType
    }

    override fun writeTo(sink: BufferedSink) {
        val source: BufferedSource = file.source().buffer()
        // Reset so a repeated write starts counting from zero.
        bytesWritten = 0
        try {
            val buffer = ByteArray(8192)
            var read: Long
            while ((source.read(buffer).toLong().also { read = it }) > 0L) {
                sink.write(buffer, 0, read.toInt())
                bytesWritten += read
                // Percent is bytes written over file length, truncated: 4096 of 10000 bytes gives
                // 40.
                val progress: Int = (bytesWritten / contentLength().toFloat() * 100f).toInt()
                // 更新上传进度
                listener?.onProgress((bytesWritten / contentLength().toFloat() * 100f).toInt())
            }
        } finally {
            // Closes the file source even if writing throws.
            source.close()
        }
    }

    interface ProgressListener {
        fun onProgress(progress: Int)
    }
}
