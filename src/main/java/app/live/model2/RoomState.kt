/*
 * Sealed lifecycle of a live room: initial, living with room data, stopped, or errored with a
 * message and a blacklist flag. In the stopped state the room may be null, and the room may be
 * switching to private with a profile.
 */
package app.live.model2

import com.obrovan.data.live.bean.LiveRoom

sealed class RoomState {
    data object RoomStateInit : RoomState() {
        override fun toString() = "Init"
    }

    class RoomStateLiving(val liveRoom: LiveRoom) : RoomState(){
        override fun toString() = "RoomState.Living(liveRoom=$liveRoom)"
    }

    class RoomStateLiveStopped(val liveRoom: LiveRoom?, val isToPrivate: Boolean = false,
                               val userProfile: UserProfile?=null) : RoomState(){
        /**
         * The userProfile field is left out of this text.
         */
        override fun toString(): String {
            return "RoomState.LiveStopped(liveRoom=$liveRoom,isToPrivate=$isToPrivate)"
        }

    }

    class RoomStateError(val msg: String, val isBlacked:Boolean=false) : RoomState() {
        override fun toString() = "RoomState.Error(msg=$msg,isBlacked=$isBlacked)"
    }
}
