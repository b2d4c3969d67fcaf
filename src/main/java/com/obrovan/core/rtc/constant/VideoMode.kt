/*
 * Enumerates three video modes, passed with a privilege string to setNoNameAuth.
 */
package com.obrovan.core.rtc.constant

// video mode
enum class VideoMode {
    MODE_3_ROOM, MODE_7_ROOM, MODE_CALL;
}
