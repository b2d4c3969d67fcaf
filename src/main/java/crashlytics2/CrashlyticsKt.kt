/*
 * Gives any RedPacketSendApi the process-wide FirebaseCrashlytics instance, ignoring the receiver.
 */
package crashlytics2

import app.sdk.RedPacketSendApi
import com.google.firebase.crashlytics.FirebaseCrashlytics

val RedPacketSendApi.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
