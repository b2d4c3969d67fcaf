package app.logger

import app.analytics.Analytics
import app.sdk.SdkHolder
import crashlytics2.getCrashlytics

object AppLogger {
    fun log2(msg: String) {
        // Crashlytics breadcrumbs are written only when the remote analytics config enables
        // logging.
        if (Analytics.instance.config().collect.firebaseConfig.logEnable) {
            getCrashlytics(SdkHolder.app).log(msg)
        }
    }
}
