/*
 * Caches the connectivity service and the last network type in atomic references so that repeated
 * queries can reuse them. A cached type is reused until something clears it or it is NONE. In
 * either case getCachedNetType looks the type up again, and all three queries read through it.
 */
package app.network2

import android.content.Context
import android.net.ConnectivityManager
import app.common.CommonBundle
import com.obrovan.base.util.utils.NetworkUtil.NetType
import java.util.concurrent.atomic.AtomicReference

abstract class CachedNetworkStateWatcher(val context: Context) : NetworkStateWatcher() {
  val netType = AtomicReference<NetType?>(null)
  val connectivityManager = AtomicReference<ConnectivityManager?>(null)

  init {
    CommonBundle.getCommonBundle()
      .d(
        tag,
        "DefaultNetworkStateWatcher init ${getConnectivityManager(context) == null}"
      )
  }

  override fun getConnectivityManager(context: Context?): ConnectivityManager? {
    // compareAndSet from null keeps the first service stored if two threads race. A null context
    // leaves the reference empty, so a later call can try again.
    if (connectivityManager.get() == null) {
      connectivityManager.compareAndSet(
        null,
        context?.getSystemService(
          Context.CONNECTIVITY_SERVICE
        ) as? ConnectivityManager
      )
    }
    return connectivityManager.get()
  }

  override fun getNetType(context: Context?): NetType {
    return getCachedNetType(context) ?: NetType.NONE
  }

  override fun isNetworkAvailable(context: Context?): Boolean {
    // A null type counts as no network.
    return getCachedNetType(context)?.let { return !(it == NetType.NONE) } ?: false
  }

  override fun isWifiConnected(context: Context?): Boolean {
    return getCachedNetType(context) == NetType.WIFI
  }

  fun getCachedNetType(context: Context?): NetType? {
    // 刷新获取一次网络类型
    var cachedNetType = netType.get()
    if (
      cachedNetType == null || cachedNetType == NetType.NONE
    ) {
      // compareAndSet stores the new type only if no other thread changed the cache meanwhile.
      // Either way, the value is read again below, so the caller gets whatever the cache now
      // holds.
      netType.compareAndSet(
        cachedNetType,
        getNetTypeOf(
          getConnectivityManager(
            context
          )
        )
      ).run {
        CommonBundle.getCommonBundle().d(
          tag,
          "CachedNetworkStateWatcher refreshNetworkTypeIfNecessary $this"
        )
      }
      cachedNetType = netType.get()
    }
    return cachedNetType
  }
}
