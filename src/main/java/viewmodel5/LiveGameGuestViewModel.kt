/*
 * For the model's life, collects the IM repository's messages on a background dispatcher. It keeps
 * only messages whose JSON content has msgType SPECIAL_EFFECT and turns the first mic effect of
 * each into a JoinMicEffectState.
 */
package viewmodel5

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.live.JoinMicEffectState
import app.live.repo.ImRepository
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.liveroom.ui.chat.bean.CustomMsg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * The guest side of a game room: the mic effects sent to the room ("SPECIAL_EFFECT" messages).
 */
class LiveGameGuestViewModel(private val imRepo: ImRepository) : ViewModel() {

    /**
     * Has no replay, so an effect emitted while nothing collects is dropped.
     */
    private val _micEffectFlow = MutableSharedFlow<JoinMicEffectState>()
    val micEffectFlow: SharedFlow<JoinMicEffectState> = _micEffectFlow

    init {
        viewModelScope.launch(Dispatchers.Default) {
            imRepo.getImData().collect {
                // A null object here, or a null parsed message below, skips the message without
                // emitting anything.
                val msgType = JsonUtil.toJsonObject(it.content)?.optString("msgType")
                if (msgType == "SPECIAL_EFFECT") {
                    // A display_time of 5 becomes 5000 below. The effect's id is passed on as
                    // text, and its mic_id as a whole number.
                    val customMsg = JsonUtil.fromJson(it.content, CustomMsg::class.java)
                    // display_time is in seconds (3 when absent); only the first mic_effect is shown.
                    customMsg?.effect?.get("mic_effect")?.firstOrNull()?.let { effect ->
                        _micEffectFlow.emit(
                            JoinMicEffectState(
                                (customMsg.display_time ?: 3) * 1000,
                                effect.id.toString(),
                                effect.optDouble("mic_id").toInt()
                            )
                        )
                    }
                }
            }
        }
    }
}
