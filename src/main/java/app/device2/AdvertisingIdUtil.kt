/*
 * Keeps the device's advertising ID from Google Play services in one process-wide object.
 * initAdvertisingId checks a flag, passes the lookup to ThreadUtils.execute and checks the flag
 * again there. A one-permit semaphore lets one lookup run at a time. The result goes into a
 * volatile field and reaches the optional listener through ThreadUtils.runDelayed.
 * fetchAdvertisingId only reads that field, so callers get an empty string until a lookup
 * succeeds.
 */
package app.device2

import ads.AdsParam
import android.content.Context
import app.concurrent.ThreadUtils
import app.deviceid.DeviceIdListener
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.io.IOException
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

object AdvertisingIdUtil {
    private val TAG = "AdvertisingIdUtil"

    /**
     * Volatile so the value written on the worker thread is seen by fetchAdvertisingId on any
     * thread; it stays empty on failure or when Play services gives a null id.
     */
    @Volatile
    private var AdvertisingId: String = ""

    /**
     * Set only after a successful lookup, so a failed attempt leaves it false and a later
     * initAdvertisingId call tries again.
     */
    private val initialized = AtomicBoolean(false)
    private val initSemaphore = Semaphore(1)

    /**
     * 获取广告 ID，尚未初始化时返回空串。
     */
    @JvmStatic
    fun fetchAdvertisingId(): String {
        logger.v(
            TAG, "getAdvertisingId :: AdvertisingId = " + AdvertisingId
        )
        return AdvertisingId

    }

    @JvmStatic
    fun initAdvertisingId(context: Context, listener: DeviceIdListener?) {
        // 如果已初始化，直接返回
        if (initialized.get()) {
            logger.v(
                TAG, "initAdvertisingId :: AdvertisingId is already init done"
            )
            return
        }
        ThreadUtils.execute {
            // 再次检查，防止在异步任务执行前已经被其他线程初始化
            if (initialized.get()) {
                logger.v(
                    TAG,
                    "initAdvertisingId :: async : AdvertisingId is already init done"
                )
                return@execute
            }

            // A task that cannot get the permit within ten seconds ends here without calling the
            // listener.
            if (initSemaphore.tryAcquire(10L, TimeUnit.SECONDS)) {
                runCatching {
                    val advertisingIdInfo: AdvertisingIdClient.Info =
                        AdvertisingIdClient.getAdvertisingIdInfo(context.applicationContext)
                    AdvertisingId = advertisingIdInfo.id ?: ""
                    logger.d(TAG, "initAdvertisingId :: init success")
                    ThreadUtils.runDelayed {
                        listener?.onDeviceIdReceived(
                            true,
                            "",
                            AdsParam.FACTORY.create(AdvertisingId)
                        )
                    }
                }.onSuccess {
                    logger.v(
                        TAG,
                        "initAdvertisingId :: success id = $AdvertisingId"
                    )
                    initialized.set(true)
                    initSemaphore.release()
                }.onFailure {
                    // Known Play services failures become readable messages for the listener's
                    // second argument; any other exception reports its class name and message.
                    val result: String = when (it) {
                        is IOException -> "connection to Google Play Services failed."
                        is IllegalStateException -> "AdvertisingIdClient.getAdvertisingIdInfo(context) cannot be called in the main thread as it may block leading to ANRs"
                        is GooglePlayServicesNotAvailableException -> "Google Play is not installed on this device."
                        is GooglePlayServicesRepairableException -> "there was a recoverable error connecting to Google Play Services."
                        else -> "${it.javaClass.name} ${it.message ?: "unknown error"}"
                    }
                    logger.d(TAG, "initAdvertisingId :: onFailure $it")
                    ThreadUtils.runDelayed {
                        listener?.onDeviceIdReceived(false, result, null)
                    }
                    // The permit is released on failure as well, so a waiting task or a later call
                    // can retry.
                    initSemaphore.release()
                }
            }
        }
    }
}
