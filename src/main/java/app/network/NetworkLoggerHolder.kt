/*
 * Exposes NetworkManager's "base:network" logger as one shared property.
 */
package app.network

import app.log4.Logger

/**
 * 记录日志
 */
object NetworkLoggerHolder {
    val logger = NetworkManager.getLogger()
}
