package app.level.progress

import com.obrovan.core.liveroom.repo.bean.AbsControlMsg
import fensaria.WealthLevelProgressData
import kotlinx.coroutines.flow.Flow

/**
 * The wealth-level progress (LevelProgressViewModel): the room's and the member's own WEALTH_LEVEL_UPDATE messages
 * and the level the server gives.
 */
interface LevelEffectRepo {

    fun observeControlMsg(): Flow<AbsControlMsg>

    /** The member's own messages, heard between start and stop. */
    fun observeMessageControlMsg(): Flow<AbsControlMsg>

    fun start()

    fun stop()

    suspend fun getWealthLevelProgress(userId: Long?, levelScore: Long?, type: Int?, level: Int): WealthLevelProgressData?
}
