/*
 * Turns friend-level upgrade control messages into LiveFriendLevelEffect values and broadcasts
 * them through levelStream. Collection starts in the initializer on the main dispatcher and lasts
 * as long as viewModelScope, while truncate is a standalone text helper.
 */
package dorrotia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrovan.core.liveroom.repo.bean.LiveFriendLevelUpgradeMsg
import app.liveroom.message.ControlMsgSource
import live.effect2.LiveFriendLevelEffect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class FriendLevelViewModel(
    private val repo: ControlMsgSource
) : ViewModel() {


    /**
     * Has no replay or buffer, so an effect emitted while nothing collects levelStream is dropped.
     */
    private val levelFlow = MutableSharedFlow<LiveFriendLevelEffect>()
    init {
        viewModelScope.launch {
            launch(Dispatchers.Main) {
                repo.observeControlMsg()
                    .collect { msg ->
                        when (msg) {
                            is LiveFriendLevelUpgradeMsg -> {
                                // emit suspends this collector until current subscribers take the
                                // effect, so a slow subscriber holds back later control messages.
                                levelFlow.emit(
                                    LiveFriendLevelEffect(
                                        msg.effectId,
                                        msg.content,
                                        msg.targetAvatar,
                                        msg.targetNickname,
                                        msg.memberAvatar,
                                        msg.memberNickname
                                    )
                                )
                            }
                            else -> {}
                        }
                    }
            }
        }
    }

    fun truncate(text: String?, maxLength: Int): String {
        val value = text ?: ""
        // Null is treated as empty text. For example, "abcdef" with maxLength 3 gives "abc…". A
        // negative maxLength makes substring throw.
        return if (value.length > maxLength) value.substring(0, maxLength) + "…" else value
    }

    val levelStream = levelFlow
}
