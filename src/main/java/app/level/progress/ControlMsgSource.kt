package app.level.progress

import com.obrovan.core.liveroom.repo.bean.AbsControlMsg
import kotlinx.coroutines.flow.Flow

/**
 * The room's level-effect control messages (wealth-level and befriend effects), which
 * LevelEffectViewModel plays.
 */
interface ControlMsgSource {

    fun observeControlMsgs(): Flow<AbsControlMsg>
}
