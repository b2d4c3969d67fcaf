/*
 * Starts ANR handling once per process. On the first start, stored ANR report files are uploaded
 * if reporting is enabled, then AnrDetector monitoring begins. sendReports loads each file through
 * InstrumentData, keeps those whose f() returns true, orders them with b(), and sends at most five
 * as "anr_reports". The upload callback calls a() on the reports only when the response's b() is
 * null and its d() JSON has "success" set to true. Each method first checks CrashShield and passes
 * Throwables to it.
 */
package app.anr

import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import crashshield.CrashShield
import instrument.CrashReportFiles
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONException
import sdk.SdkStatus
import utility.FeatureUtils

internal object AnrReportUploader {
    /**
     * getAndSet returns the old value, so only the first call proceeds. Later calls return even if
     * that first call threw after setting the flag.
     */
    private val started = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun start() {
        if (CrashShield.isObjectCrashing(AnrReportUploader::class.java)) {
            return
        }
        try {
            if (started.getAndSet(true)) {
                return
            }
            if (SdkStatus.isReportingEnabled()) {
                // Uploading depends on the reporting setting, but monitoring starts either way.
                sendReports()
            }
            AnrDetector.startMonitoring()
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, AnrReportUploader::class.java)
        }
    }

    @JvmStatic
    fun sendReports() {
        if (CrashShield.isObjectCrashing(AnrReportUploader::class.java)) {
            return
        }
        try {
            // When uploads are restricted, no report files are read or sent.
            if (FeatureUtils.isUploadRestricted()) {
                return
            }
            val reportFiles = CrashReportFiles.listAnrReportFiles()
            
            val reports = reportFiles.map { file: File ->
                InstrumentData.a_2.d(file)
            }
            val validReports = reports.filter { it.f() }
            
            val sorted =
                validReports.sortedWith { a, b -> a.b(b) }
                
            val reportsArray = JSONArray()
            // Limit to 5 reports
            for (i in 0 until minOf(sorted.size, 5)) {
                reportsArray.put(sorted[i])
            }
            
            // The Graph response arrives asynchronously and is passed to onReportsUploaded with
            // the sorted list.
            CrashReportFiles.sendReports("anr_reports", reportsArray) { response ->
                onReportsUploaded(sorted, response)
            }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, AnrReportUploader::class.java)
        }
    }

    @JvmStatic
    private fun onReportsUploaded(
        sentReports: List<InstrumentData>,
        response: GraphResponse,
    ) {
        if (CrashShield.isObjectCrashing(AnrReportUploader::class.java)) {
            return
        }
        try {
            // A null or absent d() counts as failure. A missing "success" key makes getBoolean
            // throw JSONException, which is ignored, so in both cases a() is called on no report.
            if (response.b() == null) {
                val success = response.d()?.getBoolean("success") ?: false
                if (success) {
                    for (report in sentReports) {
                        report.a()
                    }
                }
            }
        } catch (e: JSONException) {
            // silently ignore
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, AnrReportUploader::class.java)
        }
    }
}
