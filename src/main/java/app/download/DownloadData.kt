/*
 * Describes one download request passed to the engine's enqueue methods; only url and
 * downloadPriority have no default, and downloadPriority alone can be changed after creation.
 */
package app.download

import com.obrovan.base.download.TaskCategoryPriority
import java.io.File

data class DownloadData(
    val url: String,
    val parentFile: File? = null,
    val fileName: String? = null,
    var downloadPriority: TaskCategoryPriority,
    val connectCount: Int? = 1,
    val forceDownload: Boolean? = false,
    val tag: Any? = null,
    val type: String = "default",
    val source: String = ""
)
