/*
 * Wraps a third-party security device SDK behind RiskTokenManager, initializing it on a background
 * thread and caching the session token it yields. setExtras reads the key and options from the
 * config that init last stored (a default DeviceConfig before that) and, if the key is non-empty,
 * queues initSdk on a cached thread pool. initSdk lets one thread at a time initialize under
 * initLock. It retries SDK init and session reads with sleeps until a valid session appears or the
 * shared initCount passes the configured maximum, then reports the outcome to the listener. The
 * private refreshToken, guarded by refreshLock, reads the SDK session, stores non-empty values in
 * the volatile session field, reports to the listener and may upload the token; getToken only
 * returns that field.
 */
package com.obrovan.rs.device.ali

import android.content.Context
import android.os.SystemClock
import com.obrovan.rs.constant.DeviceServiceErrors
import com.obrovan.rs.device.repo.bean.DeviceTokenActions
import kotlin.collections.L_2
import kotlin.math.max
import app.risk.RiskLogHolder as LogHolder
import net.security.device.api.SecurityDevice
import app.risk2.DeviceConfig
import app.risk2.RiskyModule as RiskModule
import app.risk2.RiskSdkListener
import app.risk2.RiskTokenManager
import util.StringUtils
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

class DeviceServiceImpl : RiskTokenManager {
    /**
     * Only INIT's tokenName is used here, as the source label passed into initSdk and on to
     * listener callbacks.
     */
    enum class GetTokenType(val tokenName: String) {
        INIT("init"), REQUIRE("requireToken")
    }

    /**
     * Passed to the SDK by initSdk; stays null until init runs.
     */
    var context: Context? = null
    private var listener: RiskSdkListener? = null
    private var tokenActions: DeviceTokenActions? = null
    private val tag = DeviceServiceImpl::class.java.simpleName
    private val executor: ExecutorService = Executors.newCachedThreadPool()
    private var initLock = ReentrantLock()
    /**
     * Counts attempts across every initSdk call and is never reset, so once it exceeds maxCount
     * each later initSdk returns REACH_MAX_COUNT at once.
     */
    @Volatile
    private var initCount = 0
    private val initLatch = CountDownLatch(1)
    private var config: DeviceConfig = DeviceConfig()

    override fun init(context: Context, config: DeviceConfig) {
        this.config = config
        this.context = context
    }

    override fun setToken(source: String) {
        // 强制执行一次刷新
        refreshToken(source, listener)
    }

    override fun initialize() = setExtras()

    /**
     * Goes through setToken to the private refreshToken with the current listener, on the caller's
     * thread.
     */
    override fun refreshToken(source: String) = setToken(source)

    override fun uploadToken(action: DeviceTokenActions) {
        tokenActions = action
    }

    override fun setListener(listener: RiskSdkListener) {
        this.listener = listener
        LogHolder.logger.logWarn(tag, "setSdkListener ::")
    }

    override fun setExtras(args: Map<String, String>) {
        if (StringUtils.isEmpty(aliKey)) {
            LogHolder.logger.logError(tag, "initialize :: error, empty key")
            return
        }
        // Runs on the pool so the caller never blocks on the SDK waits and retry sleeps; with an
        // empty key nothing is queued and no listener callback fires.
        executor.execute { initSdk(GetTokenType.INIT.tokenName) }
    }

    /**
     * Written from the SDK's init callback on another thread, hence volatile; 10000 is the only
     * value treated as success, and the start value differs from it so the first loop pass calls
     * SDK init.
     */
    @Volatile
    private var sdkCode = 10001
    @Volatile
    private var session = ""
    private val refreshLock = ReentrantLock()

    /**
     * Never blocks or starts init; returns whatever session holds, which is empty until a refresh
     * stores one.
     */
    override fun getToken(): String {
        if (sdkCode == 10000) {
            if (StringUtils.isEmpty(session)) {
                LogHolder.logger.logVerbose(tag, "getToken :: token is empty")
            }
        } else {
            LogHolder.logger.logVerbose(tag, "getToken :: sdk has not been initialized")
        }
        return session
    }

    // 上报token
    private fun notifySession(session: String) {
        // Uploads only when pushing is enabled, upload actions and a listener were set, and the
        // token passes isValidToken; otherwise nothing happens.
        if (!config.isPushToken) {
            return
        }
        val actions = tokenActions ?: return
        val listener = this.listener
        if (isValidToken(session) && listener != null) {
            RiskModule.uploadToken(session, actions, channel = channel, sdkListener = listener)
        }
    }

    private val aliKey: String
        get() {
            return config.aliKey
        }

    private val maxCount: Int
        get() = config.aliMaxInitCount

    private val maxTokenLength: Int
        get() = config.aliMaxTokenLen

    private val channel: String
        get() = "ali"

    // 第三方SDK初始化
    private fun initSdk(source: String, timeout: Long = 1000): DeviceServiceErrors {
        val begin = SystemClock.elapsedRealtime()
        // Cheap checks before locking skip the work when a valid session already exists or retries
        // are used up.
        if (isValidToken(session)) {
            LogHolder.logger.logWarn(tag, "initSdkInternal :: skipped")
            return DeviceServiceErrors.UNNECESSARY
        }
        if (initCount > maxCount) {
            LogHolder.logger.logWarn(tag, "initSdkInternal :: reach max count")
            return DeviceServiceErrors.REACH_MAX_COUNT
        }

        // 初始化只允许一个线程在搞
        if (!initLock.tryLock(timeout, TimeUnit.MILLISECONDS)) {
            // A second caller waits at most timeout ms (1000 by default) for the lock, then gives
            // up with TIMEOUT instead of running a duplicate init.
            LogHolder.logger.logError(tag, "initSdkInternal :: lock failed, source = $source")
            return DeviceServiceErrors.TIMEOUT
        }

        // double check
        if (isValidToken(session)) {
            // The checks are repeated under the lock because the previous holder may have obtained
            // a session or used up the retries while this thread waited; each early return must
            // unlock first.
            initLock.unlock()
            LogHolder.logger.logWarn(tag, "initSdkInternal :: skipped(locked)")
            return DeviceServiceErrors.UNNECESSARY
        }
        if (initCount > maxCount) {
            initLock.unlock()
            LogHolder.logger.logWarn(tag, "initSdkInternal :: reach max count(locked)")
            return DeviceServiceErrors.REACH_MAX_COUNT
        }

        LogHolder.logger.logDebug(tag, "initSdkInternal :: source = $source, options = ${config.aliyunOptions}")
        try {
            // 可能间隔若干时间重做
            while (initCount <= maxCount) {
                // Trace with maxCount = 2 and no valid session: passes run at initCount 0, 1 and
                // 2, then the increment makes it 3, which exceeds 2 and breaks, so three attempts
                // in all.
                LogHolder.logger.logInfo(tag, "initSdkInternal :: start loop, initCount = $initCount, sdkCode = $sdkCode, " +
                        "sessionLen = ${session.length}")
                // SDK init is called only while sdkCode is not 10000; between failed passes the
                // thread sleeps max(aliInitInternal, 3000) ms, so 1000 gives 3000 and 5000 gives
                // 5000.
                if (sdkCode != 10000) {
                    // 同步初始化
                    val latch = CountDownLatch(1)
                    val sdkBegin = SystemClock.elapsedRealtime()
                    // The callback arrives asynchronously; the latch lets this thread wait up to
                    // 10 seconds for it to set sdkCode.
                    SecurityDevice.getInstance().initWithOptions(context, aliKey, L_2.x(config.aliyunOptions)) { code: Int ->
                        sdkCode = code
                        latch.countDown()
                    }
                    LogHolder.logger.logWarn(tag, "initSdkInternal :: initSdk done : code = $sdkCode, " +
                            "initCount = $initCount, sdkCost = ${(SystemClock.elapsedRealtime() - sdkBegin)}")
                    latch.await(10, TimeUnit.SECONDS)
                }
                // 检查是否已成功，获取token
                if (sdkCode == 10000) {
                    // Optional pause after a successful init before the session is read.
                    if (this.config.aliDelayTime > 0) {
                        Thread.sleep(this.config.aliDelayTime)
                    }
                    val getTokenBegin = SystemClock.elapsedRealtime()
                    // Runs while initLock is held, so refreshLock is taken second; a session that
                    // is non-empty but longer than maxTokenLength is still stored, yet fails
                    // isValidToken, so the loop goes on.
                    refreshToken(source, listener)
                    LogHolder.logger.logWarn(tag, "initSdkInternal :: getToken :: success, initCount = $initCount, " +
                            "delay = ${this.config.aliDelayTime}, cost = ${(SystemClock.elapsedRealtime() - getTokenBegin)}, " +
                            "localSession (${session.length}/${isValidToken(session)}) $session")
                    if (isValidToken(session)) {
                        break
                    }
                }
                // 重试
                initCount++
                if (initCount > maxCount) {
                    // reach max count, break and notify
                    break
                }
                // 重试间隔，至少3000ms
                Thread.sleep(max(config.aliInitInternal, 3000L))
            }
            // 三方初始化完毕
            initLatch.countDown()
            val cost = SystemClock.elapsedRealtime() - begin
            LogHolder.logger.logInfo(tag, "initSdkInternal :: finished : count = $initCount, " +
                    "sdkCode = $sdkCode, cost = $cost, token = (${session.length}) $session")
            // The outcome is judged by the session, not by sdkCode: an SDK that initialized but
            // never produced a valid token is reported as reach_max_count.
            if (isValidToken(session)) {
                listener?.onDeviceRiskDetail(isSuccess = true, errorCode = DeviceServiceErrors.SUCCESS.code, sdkCode = sdkCode,
                    errorDetail = "success", retryCount = initCount,
                        costTime = cost.toInt(), sessionLen = 0, sessionValid = source)
            } else {
                listener?.onDeviceRiskDetail(isSuccess = false, errorCode = DeviceServiceErrors.REACH_MAX_COUNT.code,
                    sdkCode = sdkCode, errorDetail = "reach_max_count", retryCount = initCount,
                        costTime = cost.toInt(), sessionLen = 0, sessionValid = source)
            }
        } catch (t: Throwable) {
            // Any throwable, including an interrupted sleep or wait, ends the attempts and is
            // reported as EXCEPTION with sdkCode 0; initCount keeps its value.
            LogHolder.logger.logException(tag, "initSdkInternal :: error, exp = ${t.message}", t)
            listener?.onDeviceRiskDetail(isSuccess = false, errorCode = DeviceServiceErrors.EXCEPTION.code,
                sdkCode = 0, errorDetail = "exp:${t.message}", retryCount = initCount,
                    costTime = (SystemClock.elapsedRealtime() - begin).toInt(), sessionLen = 0, sessionValid = source)
        }
        // Reached after both the normal and the caught-throwable paths, releasing the lock taken
        // above.
        initLock.unlock()
        return DeviceServiceErrors.SUCCESS
    }

    /**
     * Example: with aliMaxTokenLen = 100, a 100-character token passes, while an empty or
     * 101-character one fails.
     */
    private fun isValidToken(token: String): Boolean {
        return !StringUtils.isEmpty(token) && token.length <= maxTokenLength
    }

    /**
     * Returns the SDK call's time in ms, or 0 when the lock wait times out; the callers here
     * ignore it.
     */
    private fun refreshToken(source: String, sdkListener: RiskSdkListener?): Long {
        var cost = 0L
        // 获取锁超时，回调原有Session
        if (!refreshLock.tryLock(3, TimeUnit.SECONDS)) {
            // After 3 seconds without the lock, the listener gets TIMEOUT with the cached session
            // and the SDK is not read.
            sdkListener?.onDeviceRisk(
                isSuccess = false, code = DeviceServiceErrors.TIMEOUT.code,
                message = "timeout", token = session, costTime = cost.toInt(), source = "refreshInternal")
            LogHolder.logger.logVerbose(tag, "refreshInternal :: try lock timeout, skipped")
            return cost
        }
        try {
            val begin = SystemClock.elapsedRealtime()
            val sessionObj = SecurityDevice.getInstance().session
            val newSession = sessionObj?.session
            val code = sessionObj?.code
            cost = SystemClock.elapsedRealtime() - begin
            // A null or empty SDK session leaves the cached one in place, so getToken keeps
            // returning the previous value.
            if (newSession != null && !StringUtils.isEmpty(newSession)) {
                setSession(newSession)
            }
            LogHolder.logger.logWarn(tag, "refreshInternal :: code = $code, cost = ${cost}ms, session = (${newSession?.length}) $newSession")
            // Success means the SDK code equals 10000; a null session object yields code UNKNOWN
            // and an empty token.
            sdkListener?.onDeviceRisk(
                isSuccess = (code == 10000), code = code ?: DeviceServiceErrors.UNKNOWN.code,
                message = "", token = newSession ?: "", costTime = cost.toInt(), source = source)
            notifySession(newSession ?: "")

        } catch (e: Exception) {
            // Failures are reported with the cached session and a cost of 0.
            LogHolder.logger.logError(tag, "refreshInternal :: error, exp = ${e.message}")
            e.printStackTrace()
            sdkListener?.onDeviceRisk(
                isSuccess = false, code = DeviceServiceErrors.EXCEPTION.code,
                message = "exp:${e.message}", token = session, costTime = 0, source = "refreshInternal")
        }
        refreshLock.unlock()
        return cost
    }

    /**
     * Also stamps lastSessionTime with the elapsed-realtime clock, which counts from boot and
     * ignores wall-clock changes.
     */
    private fun setSession(session: String) {
        this.session = session
        lastSessionTime = SystemClock.elapsedRealtime()
    }

    private var lastSessionTime: Long = 0
}
