/*
 * Base for the network watchers. Subclasses answer the three queries and may override startWatch
 * and stopWatch, which do nothing here. All of them share getNetTypeOf, which maps the active
 * network to a NetType and logs it.
 */
package app.network2

import android.content.Context
import android.net.ConnectivityManager
import app.common.CommonBundle
import com.obrovan.base.util.utils.NetworkUtil
import com.obrovan.base.util.utils.NetworkUtil.NetType

abstract class NetworkStateWatcher {

  abstract fun getNetType(context: Context?): NetType

  abstract fun isNetworkAvailable(context: Context?): Boolean

  abstract fun isWifiConnected(context: Context?): Boolean

  open fun startWatch() {}

  open fun stopWatch() {}

  open fun getConnectivityManager(context: Context?): ConnectivityManager? {
    return context?.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as?
      ConnectivityManager
  }

  open fun getCurrentNetType(context: Context?): NetType {
    return getNetTypeOf(getConnectivityManager(context))
  }

  /**
   * A connected Wi-Fi network maps to WIFI and a connected mobile network to CMWAP. Any other
   * type, a disconnected network, no active network or a null manager gives NONE.
   */
  fun getNetTypeOf(connectivityManager: ConnectivityManager?): NetType =
    (connectivityManager?.activeNetworkInfo?.run {
      if (isConnected) {
        when (type) {
          ConnectivityManager.TYPE_WIFI -> NetType.WIFI
          ConnectivityManager.TYPE_MOBILE -> NetType.CMWAP
          else -> NetType.NONE
        }
      } else NetType.NONE
    } ?: NetType.NONE).also {
      CommonBundle.commonBundle.i("NetworkUtil", "getNetworkType :: $it")
    }

  companion object {
    val tag = NetworkUtil::class.java.simpleName
  }
}
