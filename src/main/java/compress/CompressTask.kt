/*
 * Base for blocking compression jobs. The factories build an image or video task with its input
 * path set; the caller then runs compress, directly or through CompressRunner, on a background
 * thread.
 */
package compress

import android.content.Context
import media.compress.ImageCompressTask
import media.compress.VideoCompressTask
import java.io.IOException
import java.net.URISyntaxException

/**
 * 压缩使用的类
 */
abstract class CompressTask(val context: Context) {

    /**
     * 执行压缩，会阻塞当前线程，需要放置到后台线程进行
     *
     * @return 可能抛出异常，包括执行失败，File/Stream操作异常
     */
    @Throws(IOException::class, URISyntaxException::class)
    abstract fun compress(onProgress: ((Float) -> Unit)?): String?

    companion object {

        fun createImageTask(
            context: Context,
            input: String?
        ): ImageCompressTask = ImageCompressTask(context).apply {
            // The input path may be null; apply sets it before the task is returned.
            inputPath = input
        }

        fun createVideoTask(
            context: Context,
            input: String?
        ): VideoCompressTask = VideoCompressTask(context).apply {
            inputPath = input
        }

    }
}
