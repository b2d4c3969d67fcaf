/*
 * Turns control messages from ControlMsgSource into WealthLevelEffectData items for the UI. On
 * construction it collects the source's stream on Dispatchers.Default and drops messages that
 * carry no usable effect. Each remaining message starts its own coroutine, which maps the message
 * and emits it into a shared flow that the UI reads through observeEffects(). All of this work
 * runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
package app.live.level

import fensaria.WealthLevelEffectData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.level.progress.ControlMsgSource
import com.obrovan.core.liveroom.repo.bean.AbsControlMsg
import com.obrovan.core.liveroom.repo.bean.BeFriendEffectMsg
import com.obrovan.core.liveroom.repo.bean.WealthLevelEffectMsg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class LevelEffectViewModel(private val mLevelEffectRepo: ControlMsgSource) : ViewModel() {
    private val className = LevelEffectViewModel::class.java.simpleName

    /**
     * Created with no replay and no extra buffer. An emit with no collector is dropped, and with
     * collectors it suspends until each one takes the value.
     */
    private val effectFlow: MutableSharedFlow<WealthLevelEffectData> = MutableSharedFlow()

    /**
     * Public and mutable, with a default of 8 * 1000 = 8000 milliseconds.
     */
    var effectDurationMs:Int = 8 * 1000


    init {
        viewModelScope.launch {
            // The inner launch moves collection onto Dispatchers.Default, while the outer launch
            // in viewModelScope ties its lifetime to this ViewModel.
            launch(Dispatchers.Default) {
                mLevelEffectRepo.observeControlMsgs().collect{ msg->
                    when(msg) {
                        is WealthLevelEffectMsg -> {
                            // A wealth-level message with a null effectUrl is skipped and produces
                            // no effect.
                            if (msg.effectUrl != null) {
                                handleWealthLevelEffectData(msg)
                            }
                        }
                        is BeFriendEffectMsg -> {
                            // A be-friend message whose effectId is zero or negative is ignored.
                            if (msg.effectId > 0) {
                                handleWealthLevelEffectData(msg)
                            }
                        }
                        else -> {}
                    }
                }
            }

        }
    }

    /**
     * Returned as a read-only Flow so that callers can collect effects but cannot emit into it.
     */
    fun observeEffects(): Flow<WealthLevelEffectData> {
        return effectFlow
    }

    /**
     * The lock covers only the launch call; the emit itself happens later, inside the new
     * coroutine.
     */
    @Synchronized
    private fun handleWealthLevelEffectData(msg:AbsControlMsg) {
        // A separate coroutine keeps the collector from being suspended while emit waits for slow
        // subscribers.
        viewModelScope.launch{
            when(msg) {
                is WealthLevelEffectMsg -> {
                    // The check ignores case, so "a/b.PNG" gives true, while "x.jpeg" or "x.webp"
                    // give false.
                    val isImg =
                        (msg.effectUrl?.endsWith(".jpg", true) == true) || (msg.effectUrl?.endsWith(".png", true) == true)

                    effectFlow.emit(
                        WealthLevelEffectData(
                            avatar = msg.avatar,
                            nickname = msg.nickname,
                            content = msg.content,
                            contentBg = msg.contentBg,
                            levelIcon = msg.levelIcon,
                            effectUrl = msg.effectUrl,
                            isImgEffect = isImg
                        )
                    )
                }
                is BeFriendEffectMsg -> {
                    // effectType 2 is set only on this path; wealth-level data keeps the
                    // constructor's default for effectType.
                    effectFlow.emit(
                        WealthLevelEffectData(
                            content = msg.content,
                            contentBg = msg.contentBg,
                            effectId = msg.effectId,
                            effectDuration = msg.effectDuration,
                            effectType = 2, // 标记双人互动特效。
                            leftMember = msg.leftMember,
                            rightMember = msg.rightMember
                        )
                    )
                }
                else -> {}
            }

        }
    }
}
