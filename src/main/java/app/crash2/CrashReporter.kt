/*
 * Receives a crash record's path and tag as a callback, reads the record from crash storage and
 * uploads a filtered copy asynchronously through the analytics uploader. The payload keeps only
 * whitelisted crash fields plus a fixed crash type and the process name, while member id and code
 * tag travel separately as common data. Only when the upload callback reports success is the file
 * removed, or renamed with a leading underscore when the crash config asks to keep logs.
 */
package app.crash2

import analytics.Analytics
import app.crash.CrashLoggerHolder
import app.crash.CrashManager
import callback4.StringPairCallback
import com.obrovan.apm.core.tools.monitor.bean.MatrixData
import com.obrovan.micrash.micrash.storage.CrashStorage
import java.io.File

/**
 * Uploads stored crash records and deletes (or keeps, renamed) the log file after a successful upload.
 */
open class CrashReporter : StringPairCallback {
    private val tag: String = javaClass.simpleName
    private val matrixId = "apm-matrix"
    private val product = "demo-android"

    override fun handle(path: String?, tag: String?) {
        uploadMicrach(path, tag)
    }

    @Suppress("TooGenericExceptionCaught")
    private fun uploadMicrach(file: String?, tag: String?) {
        try {
            // Reading, payload building and scheduling sit inside the try, so an unreadable record
            // is logged instead of propagating to the callback caller.
            val data: Map<String, String> = CrashStorage.read(file, tag)
            val uploadData = buildUploadData(data)
            // Missing values fall back to empty strings, so commonData always has both keys.
            val memberIdOfCrash = data["member_id"] ?: ""
            val codeTag = data["code_tag"] ?: ""
            val commonData = mapOf("member_id" to memberIdOfCrash, "code_tag" to codeTag)
            CrashLoggerHolder.getLogger().info(this.tag, "onCrash :: uploading : file = $file, commonData = $commonData")
            // If getUploader returns null, nothing is uploaded and the file stays on disk.
            Analytics.getUploader()?.uploadAsync(
                product,
                matrixId,
                uploadData,
                emptyMap(),
                commonData
            ) { success ->
                if (success) {
                    CrashLoggerHolder.getLogger().debug(this.tag, "onCrash :: upload success : file = $file")
                    deleteLogAfterUpload(file)
                } else {
                    CrashLoggerHolder.getLogger().error(this.tag, "onCrash :: upload failed : file = $file")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CrashLoggerHolder.getLogger().logThrowable(this.tag, e, "onCrash :: upload exception")
        }
    }

    private fun buildUploadData(data: Map<String, String>): Map<String, String> {
        val keys = listOf(
            "crash_type",
            "record_time",
            "start_at",
            "rooted",
            "foreground",
            "reason",
            "java_stack",
            "native_stack",
            "backtrace",
            "signal",
            "code",
            "currentPage",
            "pageInfo",
            "instance_id"
        )
        val uploadData = LinkedHashMap<String, String>()
        val each = data.entries.iterator()
        while (each.hasNext()) {
            val entry: Map.Entry<String, String> = each.next()
            // Keys outside the list, such as member_id and pname, are dropped; a record with
            // reason, pname and member_id yields only reason here.
            if (entry.key in keys) {
                uploadData[entry.key] = entry.value
            }
        }

        // platform extra hard code as crash
        val extras = LinkedHashMap<String, String>()
        extras.putAll(uploadData)
        // type is always the crash type name, and process comes from pname, empty when absent.
        extras["type"] = MatrixData.Type.Crash.getTypeName()
        extras["process"] = data["pname"] ?: ""

        return extras
    }

    private fun deleteLogAfterUpload(path: String?) {
        path ?: return
        val logger = CrashLoggerHolder.getLogger()
        try {
            if (!CrashManager.config.isKeepLogFile) {
                val file = File(path)
                if (file.exists()) {
                    file.delete()
                    logger.verbose(tag, "onDeleteLogAfterUpload :: path = $path")
                }
            } else {
                val file = File(path)
                // The renamed file stays in the same directory, so crash.log becomes _crash.log.
                val newFile = File(file.parentFile, "_${file.name}")
                file.renameTo(newFile)
                logger.verbose(tag, "onDeleteLogAfterUpload :: rename to ${newFile.absolutePath}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
