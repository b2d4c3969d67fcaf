package com.jalralio.feature.live.room.stage

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.obrovan.core.liveroom.repo.bean.InviteConfig
import liveroom.LiveRoomViewModel

/**
 * The invite to a seat that the room's view model hands on (inviteConfigFlow): accepting takes the seat, refusing or
 * closing answers no. LiveRoomFragment finds it by its tag to dismiss it when the room closes or turns into a hall.
 */
class RoomReceiveInviteDialog : DialogFragment() {

    private val mRoomViewModel: LiveRoomViewModel by sharedViewModel()

    private var answered = false

    companion object {
        fun show(fragmentManager: FragmentManager, config: InviteConfig) {
            RoomReceiveInviteDialog().apply {
                arguments = Bundle().apply { putParcelable("invite_config", config) }
            }.show(fragmentManager, "RoomReceiveInviteDialog")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.live_room_receive_invite_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.receive_invite_accept).setOnClickListener { answer(1) }
        view.findViewById<View>(R.id.receive_invite_refuse).setOnClickListener { answer(2) }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        answer(2)
    }

    /** [mode] 1 accepts, 2 refuses (operateInviteSuspend). */
    private fun answer(mode: Int) {
        val config = arguments?.getParcelable<InviteConfig>("invite_config")
        if (!answered && config != null) {
            answered = true
            mRoomViewModel.operateInvite(mode, config)
        }
        dismissAllowingStateLoss()
    }
}
