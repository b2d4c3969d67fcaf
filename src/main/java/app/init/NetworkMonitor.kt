/*
 * Collects request records per host and, once a host has BATCH_SIZE of them, reports that batch to
 * Analytics and starts a new list for that host. addRequest is synchronized, so records from
 * concurrent calls enter the map one at a time, and uploadBatch runs inside that lock.
 * registerListener attaches the shared NetMonitorListener to ApiService, and that listener feeds
 * addRequest.
 */
package app.init

import analytics.Analytics
import app.log4.LogFacade
import com.obrovan.base.network.legacy.ApiService
import com.melnetia.jalralio.app.initializers.network.NetRequestInfo

object NetworkMonitor {

    private val TAG = NetworkMonitor::class.java.simpleName

    private val pendingRequests = mutableMapOf<String, MutableList<NetRequestInfo>>()

    private val listener = NetMonitorListener()

    private val BATCH_SIZE = 10

    private val RETRY_LIMIT = 8

    fun getBatchSize() = BATCH_SIZE

    @Synchronized
    fun addRequest(info: NetRequestInfo) {
        val host = info.host
        var netRequest = pendingRequests[host]
        if (netRequest == null) {
            netRequest = mutableListOf()
            pendingRequests[host] = netRequest
        }
        netRequest.add(info)
        // With BATCH_SIZE at 10, the tenth record for a host triggers the upload and removes the
        // list, so the next record for that host starts a new one.
        if (netRequest.size >= BATCH_SIZE) {
            uploadBatch(host, netRequest)
            pendingRequests.remove(host)
        }
    }

    /**
     * 注册监听器，重新注册需要先删除已经注册的
     */
    fun registerListener() {
        ApiService.run {
            removeInspector(listener)
            addInspector(listener)
        }
    }

    private fun uploadBatch(host: String, netRequestInfoList: MutableList<NetRequestInfo>) {
        var totalTime = 0L
        var successCounter = 0
        val successList = netRequestInfoList.filter {
            if (it.success) totalTime += it.useTime
            it.success
        }
        successCounter = successList.size
        // Only successful calls are averaged; for example, successes of 100, 200 and 300 ms give
        // 200, and a batch with no successes reports 0.
        val averageTime = if (successCounter == 0) 0 else (totalTime * 1.0f / successCounter).toInt()
        LogFacade.debug(TAG, "upload host = $host ,netRequestInfo = ${netRequestInfoList.size} ,successCounter = $successCounter ,averageTime = $averageTime")
        Analytics.getInstance().trackApmMonitor("network_monitor", "network_duration", averageTime.toString()) {
            put("host", host)
        }
        Analytics.getInstance().trackApmMonitor("network_monitor", "network_connection", successCounter.toString()) {
            put("host", host)
            put("collect_size", getBatchSize().toString())
            // The list is not empty here because uploadBatch is only reached once the list holds
            // at least BATCH_SIZE records.
            put("network_type", netRequestInfoList.first().netType)
        }
    }
}
