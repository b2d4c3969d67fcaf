/*
 * Implements the APM monitor interface through Firebase entry points. initialize passes the
 * context to the FirebaseApp class. The other methods forward log lines, custom keys, user
 * attributes, user and device ids, and exceptions through accessor chains evaluated on each call.
 * The class holds no state beyond its logger and name.
 */
package monitor.firebase

import android.content.Context
import app.log4.LogFacade
import com.obrovan.apm.core.config.ApmConfig
import com.obrovan.apm.core.tools.monitor.IMonitor
import com.google.firebase.perf.FirebasePerformance as e_2
import com.google.firebase.FirebaseApp as f_2

internal class FirebaseMonitor: IMonitor {

    private val simpleName: String = FirebaseMonitor::class.java.simpleName
    private val logger = LogFacade.forTag("base:firebase")

    override fun initialize(context: Context, config: ApmConfig) {
        logger.verbose(simpleName, "initialize:: ${config.collect.firebaseConfig}")
        f_2.q(context)
    }


    /**
     * Null messages and blank (whitespace-only) messages are dropped before anything is forwarded.
     */
    override fun recordLog(level: Int, msg: String?) {
        msg?.let {
            if(!it.isBlank())
               sa.a_2.a(Ka.a_2.a).log(it)
        }
    }

    /**
     * A null value is stored as an empty string. Any Exception thrown by the call is swallowed, so
     * tagging does not propagate errors to the caller.
     */
    override fun setCustomTag(key: String, value: String?) {
        try {
            sa.a_2.a(Ka.a_2.a).setCustomKey(key, value ?: "")
        } catch (ex: Exception) {
            // ignore exception
        }
    }

    /**
     * A null deviceId is only logged. Otherwise the id is set as the custom key "deviceId" and
     * also passed under the same key to the FirebasePerformance chain.
     */
    override fun setDeviceId(deviceId: String?) {
        logger.verbose(simpleName, "setDeviceId:: deviceId=$deviceId")
        deviceId?.let {
            sa.a_2.a(Ka.a_2.a).setCustomKey("deviceId", it)
            e_2.d().f("deviceId", it)
        }
    }

    override fun setUserAttribute(key: String, value: String?) {
        try {
            // 仅仅设置 anlytics的用户属性
            da.a_2.a(Ka.a_2.a).c(key, value?:"")
        } catch (e : Exception) {
            // ignore exception
        }
    }


    /**
     * A null userId changes nothing. Otherwise the same id goes to three calls, and the last one
     * uses the key "userId".
     */
    override fun setUserId(userId: String?) {
        logger.verbose(simpleName, "setUserId:: userId=$userId")
        userId?.let {
            val firebase = Ka.a_2.a
            sa.a_2.a(firebase).setUserId(it)
            da.a_2.a(firebase).b(it)
            e_2.d().f("userId", it)
        }

    }


    override fun trackException(throwable: Throwable) {
        sa.a_2.a(Ka.a_2.a).recordException(throwable)
    }
}
