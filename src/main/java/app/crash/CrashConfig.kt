/*
 * Mutable settings for crash collection, where every option is a constructor parameter with a
 * default, so callers can name only the ones they change and can still reassign any field later.
 * Both logger fields default to their own separate CrashReporter instance, typed as
 * StringPairCallback. Sizes, counts and intervals are plain Ints that the class stores without
 * checking their range.
 */
package app.crash

import app.crash2.CrashReporter
import callback4.StringPairCallback

/**
 * CrashConfig - クラッシュ収集の設定
 */
class CrashConfig(
    var debug: Boolean = false,
    var appKey: String = "",
    var appSecret: String = "",
    var timeoutMillis: Int = 5000,
    var userId: String? = null,
    var codeTag: String? = null,
    var maxStackLength: Int = 128,
    var enableNativeCrash: Boolean = true,
    var enableAnrCatch: Boolean = true,
    var maxBreadcrumbs: Int = 10,
    var maxLogEntries: Int = 50,
    var maxEventEntries: Int = 50,
    var maxFileSizeKb: Int = 200,
    var enableJavaCrash: Boolean = true,
    var enableSignalCrash: Boolean = true,
    var enableUploadOnWifi: Boolean = true,
    var logger: StringPairCallback = CrashReporter(),
    var enableMemoryDump: Boolean = true,
    var enableThreadDump: Boolean = true,
    var maxRetryCount: Int = 10,
    var maxUploadBatch: Int = 50,
    var maxCacheSize: Int = 50,
    var minUploadIntervalSec: Int = 200,
    var enableFileLog: Boolean = true,
    var enableNetworkLog: Boolean = true,
    var enableCpuSample: Boolean = true,
    var enableMemorySample: Boolean = true,
    var enableAlertOnCrash: Boolean = true,
    var fallbackLogger: StringPairCallback = CrashReporter(),
    var enableAsyncUpload: Boolean = true,
    var enableCompression: Boolean = true,
    var enableEncryption: Boolean = true,
    var retryDelaySec: Int = 10,
    var maxConcurrentUploads: Int = 50,
    var maxPendingReports: Int = 50,
    var maxReportAgeHours: Int = 200,
    var enableDebugOverlay: Boolean = true,
    var enableStrictMode: Boolean = true,
    var isKeepLogFile: Boolean = false
) {
    // Only debug, userId and codeTag are printed; appKey, appSecret and all other fields stay out
    // of the string.
    override fun toString(): String {
        return "CrashConfig(debug=$debug,userId=$userId,codeTag=$codeTag)"
    }
}
