/*
 * Sealed states describing whether a room's video plays over RTC, over a CDN url, or over neither.
 * Each state carries its own flags for setup and for the first frame.
 */
package app.live.model2

/**
 * 房间的RTC、CDN状态
 */
sealed class RoomRtcState {
    // 已初始化RTC，未初始化CDN
    class RoomRtcStateRtc(val isInit: Boolean = false,val firstFrameId:String?=null,val rtcChannel:String?=null) : RoomRtcState(){
        override fun toString(): String {
            return "RoomRtcState-Rtc{" +
                    "isInit:$isInit," +
                    "firstFrameId:$firstFrameId" +
                    "},rtcChannel:$rtcChannel"
        }
    }

    // 未初始化RTC，已初始化CDN
    class RoomRtcStateCdn(val isInit: Boolean = false, val url: String,
                          val isFirstFrame: Boolean = false,
                          val isError:Boolean = false
    ) : RoomRtcState(){
        /**
         * Produces one log line that lists isInit, isFirstFrame, isError and url inside
         * RoomRtcState-Cdn braces.
         */
        override fun toString(): String {
            return "RoomRtcState-Cdn{" +
                    "isInit:$isInit," +
                    " isFirstFrame:$isFirstFrame," +
                    "isError:$isError," +
                    "url:$url" +
                    " }"
        }
    }

    //  未初始化RTC/CDN; isActive表示是否需要播放RTC
    class RoomRtcStateIdle(val isActive: Boolean = false) : RoomRtcState()

    /**
     * A singleton with no fields, kept apart from Idle, which carries the isActive flag.
     */
    object RoomRtcStateNone : RoomRtcState()

}
