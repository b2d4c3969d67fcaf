/*
 * Sends analytics records to Aliyun Log Service through LogProducerClient instances cached per
 * project and log store. Callers hand in either stored LocalDataEntity batches, which are grouped
 * by type into their log stores, or a single property map. Both paths build a Log, append shared
 * device, user and process fields, and call addLog on a client from getOrCreateClient. Clients are
 * created lazily under a lock with credentials from AliyunTokenManager and a disk-persistent
 * config, and are reused until refreshConfig destroys and clears them all. The async entry points
 * push work onto the IO dispatcher in GlobalScope, so callers don't wait for the addLog calls.
 */
package app.upload

import android.content.Context
import android.os.SystemClock
import aliyun.AliyunTokenManager
import analytics.Analytics
import analytics.AnalyticsLogger
import apm.core.ProcessUtils
import app.util2.AppUtils
import com.aliyun.sls.android.producer.Log
import com.aliyun.sls.android.producer.LogProducerClient
import com.aliyun.sls.android.producer.LogProducerConfig
import com.aliyun.sls.android.producer.LogProducerResult
import com.obrovan.apm.core.reporter.upload.token.TokenResult
import com.obrovan.apm.core.tools.base.utils.SerializeUtil
import com.obrovan.apm.core.tools.dispatcher.collector.CollectManager
import com.obrovan.apm.core.tools.dispatcher.storage.constant.DataType
import com.obrovan.apm.core.tools.dispatcher.storage.entity.LocalDataEntity
import com.obrovan.apm.core.tools.dispatcher.uploader.IUploader
import com.obrovan.apm.core.tools.monitor.jobs.activity.AsmActivityHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import text.isNullOrEmpty
import utils.UuidHelper
import java.io.File
import java.util.concurrent.ConcurrentHashMap

class AliyunUploader : IUploader {

    private val TAG = AliyunUploader::class.java.simpleName

    /**
     * Endpoint and project name are read from Analytics.config on each call, so clients created
     * after a config change pick up the new values.
     */
    private fun getEndpointUrl2(): String? {
        return Analytics.config.uploader.endpointUrl
    }

    private fun getProjectName2(): String {
        return Analytics.config.uploader.projectName
    }

    /**
     * Client cache keyed by "project_logStore"; it starts non-null and in this class is only
     * cleared, never reassigned, which the !! dereferences rely on.
     */
    @Volatile
    @JvmField
    var clients: ConcurrentHashMap<String, LogProducerClient>? = ConcurrentHashMap()


    /**
     * Token from the most recent createClient call; every client's error callback logs its times,
     * so they may belong to a newer token than the one that client was built with.
     */
    var token: TokenResult? = null
    /**
     * Appends fields shared by every record; everything after app_duration sits in one try, so an
     * exception drops the remaining fields while the caller still sends the log.
     */
    private fun addCommonContent(log: Log) {
        log.putContent("uuid", UuidHelper.generateUuid())
        log.putContent("instance_id", UuidHelper.getUuid())
        // Whole seconds since app start by integer division; e.g. 125400 ms elapsed gives "125".
        log.putContent("app_duration", ((SystemClock.elapsedRealtime() - AsmActivityHelper.getAppStartAt()) / 1000).toString())

        try {
            val commonEvent = CollectManager.getCommonProps()
            commonEvent.forEach {
                val k = it.key
                val v = it.value
                log.putContent(k, v)
                if (Analytics.config.debug) {
                    AnalyticsLogger.logger().v(TAG, "addContentCommonData :: $k = $v")
                }
            }

            val deviceId = Analytics.config.deviceId
            log.putContent("device_id", deviceId)
            if (Analytics.config.debug) {
                AnalyticsLogger.logger().v(TAG, "addContentCommonData :: device_id(encoded) = $deviceId")
            }

            // Scenario and member role are added only when non-empty, so records may lack these
            // keys.
            val sceneValue = Analytics.userInfo().sceneValue
            if (!isNullOrEmpty(sceneValue)) {
                log.putContent("scenario", sceneValue)
                if (Analytics.config.debug) {
                    AnalyticsLogger.logger().v(TAG, "addContentCommonData :: scenario = $sceneValue")
                }
            }

            val memberRole = Analytics.userInfo().memberRole
            if (!isNullOrEmpty(memberRole)) {
                log.putContent("member_role", memberRole)
                if (Analytics.config.debug) {
                    AnalyticsLogger.logger().v(TAG, "addContentCommonData :: member_role = $memberRole")
                }
            }

            log.putContent("process", AppUtils.getHostPackageName())
        } catch (exp: Exception) {
            AnalyticsLogger.logger().e(TAG, "addContentCommonData :: error, exp = ${exp.message}")
        }
    }

    /**
     * Checks the cache without locking, then again inside synchronized(this) so two threads asking
     * for the same key don't both build a client; returns null when no token is available, and
     * callers treat that as a failed add.
     */
    protected fun getOrCreateClient(project: String = getProjectName2(),
                                    logStore: String,
                                    commonData: Map<String, String> = mapOf()): LogProducerClient? {
        val context = Analytics.appContext()
        // E.g. project "app" and logStore "crash" give key "app_crash", which also names the
        // persistence file.
        val key = "${project}_$logStore"
        var client: LogProducerClient? = clients!![key]
        if (client == null) {
            //decorated double check for Singleton
            synchronized(this@AliyunUploader) {
                client = clients!![key]
                if (client == null) {
                    AnalyticsLogger.logger().i(TAG, "getOrCreateClient :: create client, progressName=${AppUtils.getHostPackageName()}, isMainProcess=${AppUtils.isHostPackage(Analytics.appContext())}")
                    client = createClient(logStore, context, project, commonData, key)
                }
            }
        } else {
            if (Analytics.config.debug) {
                AnalyticsLogger.logger().i(TAG, "getOrCreateClient :: from cache, " +
                        "progressName=${AppUtils.getHostPackageName()}, " +
                        "logStore = $logStore," +
                        "isMainProcess=${AppUtils.isHostPackage(Analytics.appContext())}, client = $client, thread=${Thread.currentThread().name}, this=$this")
            }
        }
        return client
    }

    /**
     * Builds and caches one client after re-checking the key; a null token returns null without
     * caching anything, so the next request tries the token fetch again.
     */
    private fun createClient(logStore: String, context: Context?, project: String, commonData: Map<String, String>, key: String): LogProducerClient? {
        val cached = clients!![key]
        if (cached != null) {
            return cached
        }

        val client: LogProducerClient
        val accessKeyId: String?
        val accessKeySecret: String?
        val securityToken: String?
        val tokenResult = AliyunTokenManager.getToken()
        if (tokenResult == null) {
            AnalyticsLogger.logger().e(TAG, "getOrCreateClient :: get valid token error for $logStore")
            return null
        }
        // Stored before the client exists so the send callbacks can log this token's createTime
        // and expiration.
        token = tokenResult
        accessKeyId = tokenResult.access_key_id
        accessKeySecret = tokenResult.access_key_secret
        securityToken = tokenResult.access_token

        val config = LogProducerConfig(context, getEndpointUrl2(), project, logStore, accessKeyId, accessKeySecret, securityToken)
        //获取当前进程信息
        var processName: String? = ProcessUtils.getProcessName2()
        // A null or empty process name becomes "other", which is then used as a directory name
        // under apm/.
        if (isNullOrEmpty(processName)) processName = null
        if (processName == null) processName = "other"

        AnalyticsLogger.logger().v(TAG, "getOrCreateClient :: endpoint = " +
                "${getEndpointUrl2()},processName=$processName, project = $project, logStore = $logStore")

        // 设置内存中每一个 LogGroup 最大缓存 1M，可按需调节
        config.packetLogBytes = 1024 * 1024
        // 设置内存中每一个 LogGroup 最多缓存 1024 条日志，可按需调节
        config.packetLogCount = 1024
        // 设置每一个 LogGroup 的打包超时时间，单位：毫秒
        config.packetTimeout = 3000
        // 设置内存最多缓存的日志量，单位：字节
        config.maxBufferLimit = 64 * 1024 * 1024
        // 设置并发线程个数为 1
        config.sendThreadCount = 1
        // 开启本地缓存功能
        config.persistent = 1


        // Each process and log store gets its own persistence directory, e.g.
        // files/apm/other/crash/app_crash_log.dat, so different processes don't write to the same
        // cache file.
        val persistentFilePath = File(context?.filesDir.toString() + "/apm/$processName/$logStore")
        if (!persistentFilePath.exists()) {
            persistentFilePath.mkdirs()
        }
        val persistentFile = persistentFilePath.toString() + "/${key}_log.dat"

        // 设置本地缓存文件路径
        config.persistentFilePath = persistentFile
        // 设置缓存故障安全等级
        config.persistentForceFlush = 1
        // 设置最多缓存 10 个文件
        config.persistentMaxFileCount = 10
        // 设置每一个缓存文件的最大文件大小
        config.persistentMaxFileSize = 1024 * 1024
        // 设置每一个缓存文件可存最多日志条目
        config.persistentMaxLogCount = 65536
        // 设置连接超时为 30 秒
        config.connectTimeoutSec = 30
        // 设置发送超时为 30 秒
        config.sendTimeoutSec = 30
        // Hands the config to AliyunTokenManager, the same manager whose refreshLogConfigs the
        // send callback calls on authorization failures.
        AliyunTokenManager.addLogConfig(config)
        // Runs once per send result from the producer: successes are logged only in debug mode,
        // failures every time; UNAUTHORIZED or INVALID results call refreshLogConfigs with the
        // token captured when this client was created, not the current token field.
        client = LogProducerClient(config) { resultCode, reqId, errorMessage, rawLogBytesSize, compressedBytesSize ->
            val logProducerResult = LogProducerResult.fromInt(resultCode)
            if (logProducerResult == LogProducerResult.LOG_PRODUCER_OK) {
                if (Analytics.config.debug) {
                    AnalyticsLogger.logger().v(TAG, "LogProducerCallback.onCall :: logStore = $logStore, reqId = $reqId, success, logBytes = $rawLogBytesSize, compressedBytes = $compressedBytesSize")
                }
            } else {
                AnalyticsLogger.logger().e(TAG, "LogProducerCallback.onCall :: logStore = $logStore, " +
                            "reqId = $reqId, error, code = $logProducerResult," +
                        "createTime=${token?.createTime}, expiration=${token?.expiration},"+
                        "errorMsg = $errorMessage", Analytics.config.uploader.logEnable)
            }

            // 当发生 token 过期的时候，刷新一次 token
            if (logProducerResult == LogProducerResult.LOG_PRODUCER_SEND_UNAUTHORIZED
                    || logProducerResult == LogProducerResult.LOG_PRODUCER_INVALID){
                AliyunTokenManager.refreshLogConfigs(tokenResult)
            }
        }
        AnalyticsLogger.logger().i(TAG, "getOrCreateClient :: create client success," +
                "processName=$processName,"+
                " logStore=$logStore,"+
                " client = $client,"+
                " thread=${Thread.currentThread()}, this=$this")

        // Cached only after construction succeeds; the lock in getOrCreateClient keeps concurrent
        // creators of the same key apart.
        clients!![key] = client
        return client
    }

    /**
     * Groups entities by DataType, keeping input order within each type, then sends each group to
     * its type's log store through one client per group.
     */
    override fun uploadLocalData(data: List<LocalDataEntity>, callback: CompletionCallback?) {
        val typeLogSet = mutableMapOf<DataType, MutableList<LocalDataEntity>>()
        val iterator = data.iterator()
        while (iterator.hasNext()) {
            val localDataEntity = iterator.next()
            val dataType = localDataEntity.type
            val logSet = typeLogSet[dataType]
            if (logSet == null) {
                val sets = mutableListOf<LocalDataEntity>()
                typeLogSet[dataType] = sets
            }
            typeLogSet[dataType]?.add(localDataEntity)
        }


        typeLogSet.entries.forEach {
            val type = it.key
            val logSet = it.value

            // If no client can be made, each record in the group is still built, but addLog is
            // skipped and an error with ret = null is logged.
            val client = getOrCreateClient(getProjectName2(), type.logStore)

            logSet.forEach {
                var ret: LogProducerResult? = null
                val log = Log()

                // Properties are turned into a plain map through SerializeUtil (newJson, then
                // jsonToMap); the intermediate value is also what the debug success log prints.
                val map = SerializeUtil.newJson(it.properties)
                val tmpMap = SerializeUtil.jsonToMap(map)
                tmpMap.forEach {
                    val keySplit = it.key

                    // recordTime, id and exJson are dropped; return@forEach targets the innermost
                    // lambda, so only this key is skipped and the remaining keys are still copied.
                    if (keySplit == "recordTime"
                            || keySplit == "id"
                            ||keySplit=="exJson") {
                        AnalyticsLogger.logger().c(TAG, "uploadData :: name = ${type.value}, key = $keySplit, ignored")
                        return@forEach
                    }

                    val vSplit = it.value
                    // Lists become comma-joined text, maps become JSON, null becomes an empty
                    // string and anything else uses toString(); e.g. [1, 2] gives "1,2".
                    val vStr = if (vSplit is List<*>) {
                        vSplit.joinToString(",")
                    } else if (vSplit is Map<*, *>) {
                        SerializeUtil.toJson(vSplit)
                    } else {
                        vSplit?.toString() ?: ""
                    }
                    log.putContent(keySplit, vStr)
                    AnalyticsLogger.logger().c(TAG, "uploadData :: name = ${type.value}, key = $keySplit, value = $vStr")
                }
                addCommonContent(log)
                //上报Log
                ret = client?.addLog(log)
                if (ret == LogProducerResult.LOG_PRODUCER_OK) {
                    if (Analytics.config.debug) {
                        AnalyticsLogger.logger().v(TAG, "uploadLocalData :: success : logStore = ${type.logStore}, properties = $map")
                    }
                } else {
                    AnalyticsLogger.logger().e(TAG, "uploadLocalData :: error : logStore = ${type.logStore}, ret = $ret")
                }
            }
        }
    }

    /**
     * Runs the upload on Dispatchers.IO in GlobalScope and returns at once; the result arrives
     * later through callback.onComplete, and nothing cancels the job.
     */
    override fun uploadAsync(project: String?,
                             logStore: String,
                             properties: Map<String, String>,
                             attrsMap: Map<String, Any?>,
                             commonData: Map<String, String>,
                             callback: LiveRoomViewModel?) {
        GlobalScope.launch(Dispatchers.IO) {
            uploadData(project, logStore, properties, attrsMap, commonData, callback)
        }
    }

    override fun uploadAsync(data: List<LocalDataEntity>, callback: CompletionCallback?) {
        // The batch upload runs on Dispatchers.IO in GlobalScope without the caller waiting.
        GlobalScope.launch(Dispatchers.IO) {
            uploadLocalData(data, null)
        }
    }

    /**
     * Builds one Log from properties, a JSON "attrs" field and the common fields, then reports
     * onComplete(true) only when addLog returns LOG_PRODUCER_OK; a null client or any other result
     * gives false.
     */
    private fun uploadData(project: String?,
                           logStore: String,
                           properties: Map<String, String>,
                           attrsMap: Map<String, Any?>,
                           commonData: Map<String, String>,
                           callback: LiveRoomViewModel?) {
        var ret: LogProducerResult? = null
        // A null project falls back to the configured project name; commonData is passed through
        // to client creation.
        val client = getOrCreateClient(project ?: getProjectName2(), logStore, commonData)
        val log = Log()
        properties.forEach {
            log.putContent(it.key, it.value)
        }

        // attrsMap is stored as a single JSON string under "attrs" rather than as separate keys.
        log.putContent("attrs", SerializeUtil.toJson(attrsMap))

        addCommonContent(log)

        //上报Log
        ret = client?.addLog(log)
        if (ret == LogProducerResult.LOG_PRODUCER_OK) {
            if (Analytics.config.debug) {
                AnalyticsLogger.logger().v(TAG, "uploadData :: success : logStore = $logStore, properties = $properties, Thread=${Thread.currentThread().name}")
            }

            callback?.onComplete(true)
        } else {
            AnalyticsLogger.logger().e(TAG, "uploadData :: error : logStore = $logStore, ret = $ret, Thread=${Thread.currentThread().name}")
            callback?.onComplete(false)
        }
    }

    /**
     * Destroys every cached producer and empties the cache, so the next upload builds new clients
     * with a fresh token and the current config values.
     */
    override fun refreshConfig() {
        //destroy all clients
        AnalyticsLogger.logger().i(TAG, "refreshConfig :: clear all ali  client for refresh")
        clients!!.forEach {
            it.value.destroyLogProducer()
        }
        clients!!.clear()

    }

}
