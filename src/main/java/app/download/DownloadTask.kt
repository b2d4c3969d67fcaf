/*
 * Describes a task as reported to listener callbacks; only its tag can be reassigned, and isBusy
 * defaults to false.
 */
package app.download

import java.io.File

data class DownloadTask(
    val id: Int,
    val url: String,
    val parentFile: File,
    val file: File?,
    val fileName: String?,
    val taskStatus: String?,
    var tag: Any?,
    val isBusy : Boolean=false
)
