/*
 * Installs a process-wide uncaught-exception handler and uploads crash data stored on disk.
 * install first uploads stored reports when reporting is enabled, then installs a single
 * CrashReportHandler that chains to the previous default handler. sendCrashReports loads each
 * report file, keeps those passing f(), orders them with b() and uploads up to five.
 * handleUploadResponse runs as the upload callback and calls a() on each kept report only when the
 * response reports success.
 */
package crash.report

import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import instrument.CrashReportFiles
import instrument.ErrorLogger
import org.json.JSONArray
import org.json.JSONException
import sdk.SdkStatus
import utility.FeatureUtils

class CrashReportHandler (
    private val previousHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {
    /**
     * Only exceptions accepted by CrashReportFiles.isReportable are logged and turned into report
     * data.
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        // Save a crash report for reportable exceptions, then pass on to the previous handler
        if (CrashReportFiles.isReportable(e)) {
            ErrorLogger.log(e)
            val report = InstrumentData.a_2.b(e, InstrumentData.Type.CrashReport)
            report.g()
        }
        // Every exception still reaches the handler that was the default before install, whether
        // reportable or not; if there was none, nothing more runs here.
        previousHandler?.uncaughtException(t, e)
    }

    companion object {
        /**
         * Shared singleton; install checks it so repeated calls do not wrap the handler around
         * itself.
         */
        private var instance: CrashReportHandler? = null

        private val TAG = CrashReportHandler::class.java.canonicalName

        fun getInstance(): CrashReportHandler? {
            return instance
        }

        fun getTag(): String? {
            return TAG
        }

        fun setInstance(c: CrashReportHandler?) {
            instance = c
        }

        /**
         * Synchronized on the companion, so concurrent install calls cannot both see a null
         * instance and install twice.
         */
        @Synchronized
        fun install() {
            if (SdkStatus.isReportingEnabled()) {
                sendCrashReports()
            }
            if (getInstance() != null) {
                getTag()
                return
            }
            // Captured before replacement so the new handler can forward to it.
            val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
            setInstance(CrashReportHandler(previousHandler))
            Thread.setDefaultUncaughtExceptionHandler(getInstance())
        }

        fun sendCrashReports() {
            if (FeatureUtils.isRestricted()) {
                return
            } else {
                // With no files, an empty array is still sent.
                val reportFiles = CrashReportFiles.listReportFiles()
                val instrumentData: MutableList<InstrumentData> =
                    ArrayList(reportFiles.size)

                for (file in reportFiles) {
                    instrumentData.add(InstrumentData.a_2.d(file))
                }

                val validReports: List<InstrumentData> = instrumentData
                    .filter { it.f() }
                    .sortedWith(Comparator<InstrumentData> { data, data1 ->
                        compareReports(data, data1)
                    }
                    )
                    .toList()

                // Upload at most the first 5 sorted reports
                val jsonArray = JSONArray()
                // With eight valid reports, only indices 0 to 4 go into the array.
                for (i in 0 until minOf(validReports.size, 5)) {
                    jsonArray.put(validReports[i])
                }
                CrashReportFiles.sendReports(
                    "crash_reports",
                    jsonArray
                ) { response: GraphResponse ->
                    handleUploadResponse(validReports, response)
                }
            }
        }

        /**
         * Ordering is delegated to b() on the first report.
         */
        fun compareReports(data: InstrumentData, data1: InstrumentData): Int {
            return data.b(data1)
        }

        private fun handleUploadResponse(
            validReports: List<InstrumentData>,
            response: GraphResponse
        ) {
            try {
                if (response.b() == null) {
                    val jsonObject = response.d()
                    // A null body skips the loop, and a missing or non-boolean "success" key
                    // throws JSONException, which the catch below ignores.
                    if (jsonObject?.getBoolean("success") == true) {
                        for (report in validReports) {
                            report.a()
                        }
                    }
                }
            } catch (e: JSONException) {
            }
        }
    }

}
