/*
 * Adds a Firebase.crashlytics property returning FirebaseCrashlytics.getInstance().
 */
package crashlytics

import com.google.firebase.Firebase as c_2
import com.google.firebase.crashlytics.FirebaseCrashlytics

val c_2.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
