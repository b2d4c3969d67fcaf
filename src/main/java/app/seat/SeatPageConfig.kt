/*
 * Holds seat page settings: a replaceable config loader, the DI module array, a fixed seat count
 * and the friend seat page address.
 */
package app.seat

import app.di2.module as seatModule

object SeatPageConfig {
    class SeatConfigLoader

    @JvmField
    var loader: SeatConfigLoader = SeatConfigLoader()

    val modules = arrayOf(seatModule)

    const val seatCount = 8

    /** 好友座位 H5 页面地址 */
    val friendSeatUrl: String
        get() = "https://h5.app.example/webview/page/view/friendSeat/index.html?half=1"
}
