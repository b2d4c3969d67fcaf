// Stand-in for the Aliyun device fingerprint SDK (SecurityDevice, not served). Not part of the app.
// initWithOptions succeeds (10000) for a context and a non-empty app key, else answers 10002; the session is then
// the device's token: the SHA-256 hex of the app key, the package, the build fingerprint and the Android id.
package net.security.device.api

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import java.security.MessageDigest

fun interface SecurityInitListener {
    fun onInitFinish(code: Int)
}

class SecuritySession(val code: Int, val session: String?)

class SecurityDevice private constructor() {
    @Volatile
    private var context: Context? = null
    @Volatile
    private var appKey: String = ""

    fun initWithOptions(context: Context?, appKey: String?, options: Map<String, String>?, listener: SecurityInitListener?) {
        val code = if (context != null && !appKey.isNullOrEmpty()) SUCCESS else ERROR_PARAMS
        if (code == SUCCESS) {
            this.context = context!!.applicationContext
            this.appKey = appKey!!
        }
        listener?.onInitFinish(code)
    }

    val session: SecuritySession
        @SuppressLint("HardwareIds")
        get() {
            val context = context ?: return SecuritySession(ERROR_NOT_INIT, null)
            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
            val digest = MessageDigest.getInstance("SHA-256")
                .digest("$appKey|${context.packageName}|${Build.FINGERPRINT}|$androidId".toByteArray())
            return SecuritySession(SUCCESS, digest.joinToString("") { "%02x".format(it) })
        }

    companion object {
        const val SUCCESS = 10000
        const val ERROR_PARAMS = 10002
        const val ERROR_NOT_INIT = 10003

        private val instance = SecurityDevice()

        @JvmStatic
        fun getInstance(): SecurityDevice = instance
    }
}
