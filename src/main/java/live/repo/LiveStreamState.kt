/*
 * Keeps one shared, mutable snapshot of the current live room in a singleton: the room, its
 * streams, a masking flag, a fallback profile and a connection flag. enterRoom assigns only the
 * room and reset clears every field, and neither uses its source argument. The lookups return
 * null, or the fallback profile, until streams is assigned.
 */
package live.repo

import com.obrovan.data.live.bean.LiveRoom
import com.obrovan.data.live.constant.LiveMode
import app.live.model2.LiveMember
import app.live.model2.UserProfile
import app.live.model2.toMemberSnapshot

object LiveStreamState {
    var room: LiveRoom? = null
    var streams: List<LiveMember>? = null
    var videoMasked: Boolean = false
    var source: UserProfile? = null
    var connected: Boolean = false

    fun reset(source: String) {
        room = null
        streams = null
        videoMasked = false
        this.source = null
        connected = false
    }

    fun enterRoom(room: LiveRoom?, source: String) {
        this.room = room
    }

    fun findActiveStream(): LiveMember? {
        // Three-person private audio rooms match audio streams, every other mode matches video streams
        val targetVideoType = if (room?.mode == LiveMode.THREE_AUDIO_PRIVATE.value) "audio" else "video"
        // For example, a gender-1 member on mic 3 with type "video" matches in a LIVE_ROOM room
        // but not in a THREE_AUDIO_PRIVATE room.
        return streams?.firstOrNull { it.mic.micId == 3 && it.mic.micType == targetVideoType && it.member.gender == 1 }
    }

    fun resolveSource(): UserProfile? {
        streams?.let { list ->
            val member = list.firstOrNull { it.mic.isPresenter }?.member
            // A non-null list with no presenter still falls back to the stored source profile.
            return member?.toMemberSnapshot() ?: source
        }
        return source
    }

    fun findSecondaryStream(): LiveMember? {
        val targetVideoType = if (room?.mode == LiveMode.THREE_AUDIO_PRIVATE.value) "audio" else "video"
        return streams?.firstOrNull { it.mic.micId == 2 && it.mic.micType == targetVideoType && it.member.gender == 0 }
    }

    fun getModeLabel(): String {
        return if ((room?.mode ?: 0) == LiveMode.LIVE_ROOM.value) LiveMode.LIVE_ROOM.label else ""
    }

    fun matchesSourceId(specialId: String?): Boolean {
        return specialId != null && resolveSource()?.id == specialId
    }
}
