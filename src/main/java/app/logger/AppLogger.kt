/*
 * Passes messages to the Firebase Crashlytics log only while the analytics config's Firebase
 * logEnable flag is set, and drops them otherwise.
 */
package app.logger

import app.analytics.Analytics
import app.analytics.config
import com.google.firebase.Firebase
import crashlytics.crashlytics

object AppLogger {
    fun log2(msg: String) {
        if (Analytics.instance.config().collect.firebaseConfig.logEnable) {
            Firebase.crashlytics.log(msg)
        }
    }
}
