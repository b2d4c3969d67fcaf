/*
 * Supplies gift side-effect states as a flow.
 */
package live.sideeffect.data

import gift.SendGiftState
import kotlinx.coroutines.flow.Flow

/** 送礼副作用仓 */
interface SideEffectRepo {
    suspend fun loadSideEffects(): Flow<SendGiftState?>
}
