// Stand-in for FaceUnity's log levels (the FaceUnity beauty SDK is not served).
package com.faceunity.core.utils

object FULogger {
    enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR, OFF }
}
