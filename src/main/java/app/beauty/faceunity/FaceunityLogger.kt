/*
 * Shares one tagged log channel for the Faceunity media processor code.
 */
package app.beauty.faceunity

import app.log4.LogFacade

object FaceunityLogger {

    val logger = LogFacade.forTag("base:media:processor-faceunity")

    /**
     * Renamed for the JVM because the logger property already compiles to a getLogger() getter, so
     * the two would clash.
     */
    @JvmName("loggerOf")
    fun getLogger() = logger
}
