/*
 * Keeps the cached network type current by registering a ConnectivityManager callback. Whenever a
 * network becomes available, changes capabilities or is lost, the cached type is cleared, so the
 * next query looks it up again. startWatch and stopWatch register and unregister the same callback
 * object, and log whether the call went through.
 */
package app.network2

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.common.CommonBundle

class CallbackNetworkStateWatcher(context: Context) : CachedNetworkStateWatcher(context) {

  override fun startWatch() {
    // An exception from registering, such as a SecurityException without the network-state
    // permission, is caught and logged as a failure. A null manager is also logged as a failure.
    val successInCall = try {
      getConnectivityManager(context)?.run {
        registerNetworkCallback(
          NetworkRequest.Builder().build(),
          networkCallback
        )
        true
      } ?: false
    } catch (e: Exception) {
      false
    }
    CommonBundle.getCommonBundle()
      .i(
        tag,
        "CallbackNetworkStatWatcher startWatch ${
          if (successInCall) {
            "success"
          } else {
            "failure"
          }
        }"
      )
  }

  override fun stopWatch() {
    val successInCall = try {
      getConnectivityManager(context)?.run {
        // Unregistering a callback that is not registered throws IllegalArgumentException; it is
        // caught here and logged as a failure.
        unregisterNetworkCallback(networkCallback)
        true
      } ?: false
    } catch (e: Exception) {
      false
    }
    CommonBundle.getCommonBundle()
      .i(
        tag,
        "CallbackNetworkStatWatcher stopWatch ${
          if (successInCall) {
            "success"
          } else {
            "failure"
          }
        }"
      )
  }

  /**
   * Initialised at construction like the other properties, so it is set before startWatch or
   * stopWatch can use it.
   */
  private val networkCallback = object : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
      super.onAvailable(network)
      // Clearing rather than recomputing keeps the callback short; the type is looked up on the
      // next query instead.
      netType.getAndSet(null).run {
        CommonBundle.getCommonBundle().d(
          tag,
          "CallbackNetworkStatWatcher onAvailable "
        )
      }
    }

    override fun onCapabilitiesChanged(
      network: Network,
      networkCapabilities: NetworkCapabilities
    ) {
      super.onCapabilitiesChanged(network, networkCapabilities)
      netType.getAndSet(null).run {
        CommonBundle.getCommonBundle()
          .d(
            tag,
            "CallbackNetworkStatWatcher onCapabilitiesChanged"
          )
      }
    }

    override fun onLost(network: Network) {
      super.onLost(network)
      netType.getAndSet(null).run {
        CommonBundle.getCommonBundle()
          .d(
            tag,
            "CallbackNetworkStatWatcher onLost"
          )
      }
    }
  }
}
