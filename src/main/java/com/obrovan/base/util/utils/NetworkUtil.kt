package com.obrovan.base.util.utils

import android.content.Context
import app.network2.DefaultNetworkStateWatcher
import app.network2.NetworkStateWatcher

/**
 * Network state for the app, read from ConnectivityManager on every call (DefaultNetworkStateWatcher).
 */
object NetworkUtil {

    enum class NetType {
        NONE,
        WIFI,
        CMWAP,
        AUTO
    }

    private val watcher: NetworkStateWatcher = DefaultNetworkStateWatcher()

    /** The watcher reads ConnectivityManager on each call: nothing is cached to drop. */
    @JvmStatic
    fun refresh() {
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean = watcher.isNetworkAvailable(context)

    @JvmStatic
    fun getNetType(context: Context?): NetType = watcher.getNetType(context)

    @JvmStatic
    fun getNetworkType(context: Context?): NetType = watcher.getNetType(context)

    @JvmStatic
    fun isWifi(context: Context?): Boolean = watcher.isWifiConnected(context)
}
