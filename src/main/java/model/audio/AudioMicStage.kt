package model.audio

import com.obrovan.core.liveroom.repo.bean.AudioMicSeat
import member.relation.MemberRelation

/**
 * 麦位列表及其关系列表。
 */
internal data class AudioMicStage(
    val seats: List<AudioMicSeat>,
    val relations: List<MemberRelation>,
)
