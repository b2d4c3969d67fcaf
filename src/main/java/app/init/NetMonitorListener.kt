/*
 * Turns each finished network call into a NetRequestInfo record and passes it to NetworkMonitor
 * for batching. onResponse and onFailure both call recordRequest after the superclass hook, and a
 * null throwable marks the call as a success. Duration is measured from the start time in the
 * request's Timestamp header to the moment the call finishes.
 */
package app.init

import app.core2.ActivityUtils
import app.logger.AppLogger
import app.net.call.CallListener
import com.obrovan.base.util.utils.NetworkUtil
import com.melnetia.jalralio.app.initializers.network.NetRequestInfo
import network2.NetworkRequest2
import network2.NetworkResponse
import text.isNullOrEmpty

class NetMonitorListener : CallListener {
    override fun onStart(call: NetworkRequest2?) {
        super.onStart(call)
    }

    override fun onFailure(call: NetworkRequest2, throwable: Throwable) {
        super.onFailure(call, throwable)
        recordRequest(call, throwable)
    }

    override fun onResponse(call: NetworkRequest2, response: NetworkResponse) {
        super.onResponse(call, response)
        recordRequest(call, null)
    }

    private fun recordRequest(call: NetworkRequest2, e: Throwable?) {
        val host = call.url.host
        val filePath = call.url.encodedPath
        val netType = NetworkUtil.getNetworkType(ActivityUtils.getAppContext()).name
        // Request start time in milliseconds, written into the "Timestamp" header
        val timestamps = call.headers["Timestamp"]
        val startTime = timestamps?.getOrNull(0)
        // With no header value the duration is -1; for example, a header of 1000 read at time 1250
        // gives 250 ms.
        val duration = if (!startTime.isNullOrEmpty()) (System.currentTimeMillis() - startTime!!.toLong()) else -1L
        // success is true only when recordRequest was called without a throwable, that is, from
        // onResponse.
        val netRequestInfo = NetRequestInfo(host!!, filePath!!, e == null, e?.message, duration , netType)
        AppLogger.log2("host:${host},path:${filePath},useTime:${duration},netType:${netType},success:${netRequestInfo.success},throwable:${netRequestInfo.throwable}")
        NetworkMonitor.addRequest(netRequestInfo)
    }
}
