/*
 * Applies each room-info update to the live room fragment. For a non-null room it gives the chat
 * child fragment the room's identifiers. It also adds the H5 container and the red-packet entrance
 * child fragments if they are missing. Afterwards it stores the room in LiveRoomConfig2.liveRoom,
 * even when the room is null. Child fragments are found by string tag, so the tag passed to each
 * add call must match the tag used in its lookup.
 */
package com.jalralio.feature.live.room

import com.obrovan.core.liveroom.ui.chat.bean.ChatMsgModel
import com.obrovan.core.liveroom.ui.chat.ui.ChatMsgFragment
import com.obrovan.data.live.bean.EnterRoomExt
import com.obrovan.data.live.bean.LiveRoom
import com.jalralio.feature.live.grab_red_packet.ui.GrabRedPacketEntranceFragment
import com.jalralio.feature.live.h5.container.LiveH5ContainerFragment
import kotlinx.coroutines.flow.FlowCollector
import liveroom.CoreIds

class LiveRoomInfoCollector(
    private val fragment: LiveRoomFragment
) : FlowCollector<LiveRoom?> {

    override suspend fun emit(room: LiveRoom?) {
        // A null room skips all fragment work but still reaches the LiveRoomConfig2 assignment
        // below, which then becomes null.
        if (room != null) {
            (fragment.childFragmentManager.findFragmentByTag("ChatMsgFragment")
                    as? ChatMsgFragment)?.setChatMsgModel(
                ChatMsgModel(
                    roomId = room.roomId.toString(),
                    liveId = room.liveId.toString(),
                    mode = room.mode.toString(),
                    presenterId = fragment.mRoomViewModel.userRepo.currentUser().member.id,
                    isFloatReenterRoom = (fragment.arguments
                        ?.getSerializable("arg_enter_room_ext") as? EnterRoomExt)?.isFloatReenterRoom == true,
                    extBean = fragment.mExtBean
                )
            )
            val fragmentByTag =
                fragment.childFragmentManager.findFragmentByTag("LiveH5ContainerFragment")
            // The tag lookup and isAdded check stop repeated room updates from stacking a second
            // H5 container.
            if (fragmentByTag == null || !fragmentByTag.isAdded) {
                fragment.childFragmentManager.beginTransaction().add(
                    CoreIds.h5Container,
                    LiveH5ContainerFragment.newInstance(
                        room.roomId.toString(),
                        room.liveId.toString(),
                        room.mode.toString(),
                        fragment.mRoomViewModel.userRepo.currentUser().member.id,
                        "live_room"
                    ),
                    "LiveH5ContainerFragment"
                ).commit()
            }
            val grapPkFragmentByTag =
                fragment.childFragmentManager.findFragmentByTag("GrabRedPacketEntranceFragment")
            // The red-packet entrance uses the same guard and needs no room data.
            if (grapPkFragmentByTag == null || !grapPkFragmentByTag.isAdded) {
                fragment.childFragmentManager.beginTransaction()
                    .add(
                        CoreIds.redPacketContainer,
                        GrabRedPacketEntranceFragment.createInstance(),
                        "GrabRedPacketEntranceFragment"
                    )
                    .commit()
            }
        }
        // This runs for every emission, so the shared config always holds the latest value,
        // including null.
        LiveRoomConfig2.liveRoom = room
    }
}
