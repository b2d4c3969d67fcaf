package app.message

import com.pelvinix.jalralio.feature.message.detail.bean.cp.MessageCpEffect

/** The chat's friend seat (`MessageDorlaTraFragment`): hidden, or shown with what the seat and its tip dialog show. */
sealed class MessageCpSeatState {
    object SeatStateIdle : MessageCpSeatState()

    data class SeatStateShow(
        val friendFireId: Int,
        val isLighting: Boolean,
        val popTitle: String,
        val popText: String,
        val popNotice: String,
        val popButtonText: String,
        val skinId: String,
        val memberAvatarUrl: String,
        val targetAvatarUrl: String,
        val memberEffect: MessageCpEffect?,
        val targetEffect: MessageCpEffect?,
        val friendGradeDetail: String?,
    ) : MessageCpSeatState()
}
