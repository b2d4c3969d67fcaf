package app.module3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.live.model2.Member2
import audio.mic.seat.AudioSeatAdapter
import com.obrovan.core.liveroom.repo.bean.AudioMicSeat
import com.obrovan.data.live.bean.LiveRoom
import com.obrovan.gift_play.giftplay.bean.GiftFaceTrack
import gift2.GiftProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.liveroom.repo2.ControlMsgRepo
import live.FriendMicPair
import live.LiveAudioFriendRelation
import live.repo.LiveRoomApi
import member.relation.MemberRelation
import relation.line.RelationshipRepository
import model.audio.AudioMicStage
import com.melnetia.jalralio.R

/**
 * The audio seat row of a room: its seats from the room's members on audio mics, the relation lines between
 * neighbouring seats, and the gift and seat effects the row plays.
 */
class AudioMicViewModel(
    private val controlMsgRepo: ControlMsgRepo,
    private val relationshipRepository: RelationshipRepository,
    private val giftProvider: GiftProvider,
    private val roomRepo: LiveRoomApi,
) : ViewModel() {

    val liveRoomFlow: StateFlow<LiveRoom?> = roomRepo.observeRoom()

    val stageModeFlow: Flow<Boolean> = liveRoomFlow.map { it != null }.distinctUntilChanged()

    private var seatedIds: List<String> = emptyList()

    val emptyLayoutVisibleFlow = MutableStateFlow(true)
    val contentLayoutVisibleFlow = MutableStateFlow(false)
    val selfMicChangedFlow = MutableSharedFlow<Unit>()
    val stopGiftEffectFlow = MutableSharedFlow<String?>()
    val seatEffectClearFlow = MutableSharedFlow<List<String>>()

    /** The seats 1 to MAX_SEATS: the member on that audio mic, or an empty seat. */
    internal val audioMicStageFlow: Flow<AudioMicStage> = roomRepo.observeStreamList().map { members ->
        val audio = members.filter { it.mic.micType == "audio" }
        val seats = (1..AudioSeatAdapter.MAX_SEATS).map { seat ->
            audio.firstOrNull { it.mic.micId == seat }?.let { AudioMicSeat.Seat(seat, it) }
                ?: AudioMicSeat.Empty(seat, R.drawable.audio_mic_empty_seat)
        }
        AudioMicStage(seats, relationsOf(seats))
    }.onEach { stage ->
        val ids = stage.seats.mapNotNull { it.member?.member?.id }
        // A member who left the row stops the gift effects queued on their seat.
        val left = seatedIds - ids.toSet()
        left.forEach { stopGiftEffectFlow.emit(it) }
        if (left.isNotEmpty()) seatEffectClearFlow.emit(left)
        seatedIds = ids
        emptyLayoutVisibleFlow.value = ids.isEmpty()
    }

    val giftTrackFlow: Flow<GiftFaceTrack> = giftProvider.getGiftList().filterIsInstance<GiftFaceTrack>()

    // The row's chat, footprint and seat-effect events; no room source posts them yet.
    val messageListFlow = MutableSharedFlow<List<Member2>>()
    val commonChatListDistinctFlow = MutableSharedFlow<List<Member2>>()
    val footprintFlow = MutableSharedFlow<String>()
    val showFriendRelationFlow = MutableSharedFlow<Unit>()
    val showCpRelationFlow = MutableSharedFlow<Unit>()
    val seatEffectHideFlow = MutableSharedFlow<String>()
    val seatEffectPlayFlow = MutableSharedFlow<Pair<String, Int>>()
    val relationHideFlow = MutableSharedFlow<Unit>()
    val relationPlayFlow = MutableSharedFlow<LiveAudioFriendRelation>()
    val relationClearFlow = MutableSharedFlow<Unit>()
    val effectQueueEmptyFlow = MutableSharedFlow<List<String>>()
    val decorationSizeFlow = MutableSharedFlow<Pair<Int, Int>>()

    /** The relations between members on neighbouring seats, as the server has them. */
    private suspend fun relationsOf(seats: List<AudioMicSeat>): List<MemberRelation> {
        val pairs = seats.zipWithNext().mapNotNull { (a, b) ->
            val first = a.member?.member?.id
            val second = b.member?.member?.id
            if (first != null && second != null) first to second else null
        }
        return if (pairs.isEmpty()) emptyList() else relationshipRepository.fetchMemberRelations(pairs)
    }

    /** Shows the first relation line of the row over its two seats, or clears the line when none is left. */
    fun loadRelationLines(relations: List<MemberRelation>) {
        viewModelScope.launch {
            val relation = relations.firstOrNull()
            contentLayoutVisibleFlow.value = relation != null
            if (relation == null) {
                relationClearFlow.emit(Unit)
                return@launch
            }
            val first = findMember(relation.ids.first)?.mic?.takeIf { it.micType == "audio" }?.micId
            val second = findMember(relation.ids.second)?.mic?.takeIf { it.micType == "audio" }?.micId
            if (first == null || second == null) {
                contentLayoutVisibleFlow.value = false
                relationClearFlow.emit(Unit)
                return@launch
            }
            relationPlayFlow.emit(LiveAudioFriendRelation(minOf(first, second), FriendMicPair().apply {
                memberName = relation.ids.first
                targetName = relation.ids.second
                memberType = relation.category
                targetType = relation.category
                memberIndex = first
                targetIndex = second
            }))
        }
    }

    // The relation lines' refresh (live job 24, RelationshipCollector): a relation applied between two members
    // (VIDEO_ROOM_RELATION_APPLY) and the members' seats as the room has them now.
    fun relationshipFlow(): Flow<com.obrovan.core.liveroom.repo.bean.UpdateRelationshipMsg> =
        controlMsgRepo.observeControlMsg().filterIsInstance()

    suspend fun findMember(id: String): app.live.model2.LiveMember? =
        roomRepo.observeStreamList().first().firstOrNull { it.member.id == id }

    /** Asks the row's relations again and shows them. */
    fun refreshRelationLines() {
        viewModelScope.launch { loadRelationLines(audioMicStageFlow.first().relations) }
    }
}
