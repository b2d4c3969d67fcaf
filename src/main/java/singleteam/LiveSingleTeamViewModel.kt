/*
 * Turns single-party level-up messages from the repository into PlayerState events, and builds the
 * room arguments for the single-team web page. The init block collects repo messages on the IO
 * dispatcher for the view model's lifetime and parses each one as JSON. It emits a state only for
 * msgType SINGLE_PARTY_LEVEL_UP and drops every other type.
 */
package singleteam

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.h5.SingleTeamWebPage
import app.liveroom.LiveRoomRepository
import app.live.state.PlayerState
import app.member.info.MemberInfoManager
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.liveroom.utils.bean.H5ArgumentBean
import com.obrovan.data.live.bean.LiveRoom
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import live.singleteam.repo.SingleTeamRepo
import text.isNullOrEmpty

class LiveSingleTeamViewModel(
    var repo: SingleTeamRepo,
    private val liveServerDataSource: LiveRoomRepository
) : ViewModel() {

    /**
     * With no replay or buffer, emit waits until each current collector takes the state, and a
     * state emitted with no collector is lost.
     */
    private val mutableEvents = MutableSharedFlow<PlayerState>()
    val events: Flow<PlayerState> = mutableEvents

    init {
        viewModelScope.launch(Dispatchers.IO) {
            repo.observeMessages().collect { msg ->
                val data = JsonUtil.toJsonObject(msg.content)
                val msgType = data?.optString("msgType")

                when (msgType) {
                    "SINGLE_PARTY_LEVEL_UP" -> {
                        // data cannot be null here, because a null object gives a null msgType,
                        // which matches no branch.
                        var avatar: String? = data!!.optString("avatar")
                        var nickname: String? = data.optString("nickname")
                        val state = PlayerState()
                        // kind, level and size take the nested level, bg_id and status values in
                        // that order; a missing object or key leaves the field at 0.
                        state.kind = data.optJSONObject("single_party_level")?.optInt("level") ?: 0
                        state.level = data.optJSONObject("single_party_level")?.optInt("bg_id") ?: 0
                        state.size = data.optJSONObject("single_party_level")?.optInt("status") ?: 0

                        // Fall back to the current member's profile when the message omits it
                        if (isNullOrEmpty(avatar)) {
                            // If there is no current member, avatar stays null.
                            avatar = MemberInfoManager.getCurrentMember()?.avatar_url
                        }
                        state.url = avatar
                        if (isNullOrEmpty(nickname)) {
                            nickname = MemberInfoManager.getCurrentMember()?.nickname

                        }
                        state.label = nickname
                        mutableEvents.emit(state)
                    }
                }
            }

        }
    }

    private fun getLiveRoom(): LiveRoom? = liveServerDataSource.liveRoom.value

    fun createH5Argument(): H5ArgumentBean {
        val bean = H5ArgumentBean()
        // With no room loaded, toString on null makes each of these fields the text "null", while
        // cupidId falls back to an empty string.
        bean.room_id = getLiveRoom()?.roomId.toString()
        bean.live_id = getLiveRoom()?.liveId.toString()
        bean.mode = getLiveRoom()?.mode.toString()
        bean.cupidId = liveServerDataSource.currentMic?.member?.id ?: ""
        bean.chat_room_id = getLiveRoom()?.imRoomId.toString()
        return bean
    }

    fun openH5Page() {
        // Arguments are rebuilt on each open, so the page gets the room and mic as they are at
        // that moment.
        SingleTeamWebPage.openTransparentPage(SingleTeamWebPage.cupidUrl, createH5Argument())
    }

    fun updateSingleTeamAvatar(file: File, onSuccess: (Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
        // The callback runs on the IO dispatcher, not the main thread, so any UI work inside it
        // must switch threads.
        onSuccess.invoke(repo.updateAvatar(file))
        }
    }
}
