/*
 * Answers each network query by asking the system's connectivity service again on every call, with
 * no caching and no callbacks. getNetType uses the base class lookup. The two checks catch any
 * exception, log the result and return false on failure.
 */
package app.network2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import app.common.CommonBundle
import com.obrovan.base.util.utils.NetworkUtil.NetType

class DefaultNetworkStateWatcher : NetworkStateWatcher() {

  init {
    CommonBundle.commonBundle
      .i(tag, "DefaultNetworkStateWatcher init")
  }

  override fun getNetType(context: Context?): NetType {
    return getCurrentNetType(context)
  }

  override fun isNetworkAvailable(context: Context?): Boolean {
    // A null context or manager leaves networkInfo null, so the result is false without an
    // exception.
    return try {
      val connectivityManager =
        context?.applicationContext?.getSystemService(
          Context.CONNECTIVITY_SERVICE
        ) as? ConnectivityManager

      // Manager对象为空，接着做其他操作没有意义，直接返回false
      val networkInfo =
        connectivityManager?.activeNetworkInfo

      // 网络信息不为空，且已连接，且连接的状态为CONNECTED
      val connected =
        networkInfo != null && networkInfo.isConnected && networkInfo.state == NetworkInfo.State.CONNECTED
      connected
    } catch (e: Exception) {
      e.printStackTrace()
      false
    }.let {
      CommonBundle.commonBundle.d("NetworkUtil", "isNetworkAvailable :: $it")
      it
    }
  }

  override fun isWifiConnected(context: Context?): Boolean {
    return try {
      val connectivityManager =
        context?.applicationContext?.getSystemService(
          Context.CONNECTIVITY_SERVICE
        ) as? ConnectivityManager

      // activeNetwork or its capabilities can be null when nothing is connected, and either case
      // gives false; only Wi-Fi transport counts as true.
      connectivityManager?.getNetworkCapabilities(
        connectivityManager.activeNetwork
      )?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
    } catch (e: Exception) {
      e.printStackTrace()
      false
    }.let {
      CommonBundle.commonBundle.d("NetworkUtil", "isWifiConnected :: $it")
      it
    }
  }
}
