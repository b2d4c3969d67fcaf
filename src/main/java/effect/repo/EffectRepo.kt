/*
 * Declares how gift overlay effects are observed as a stream of states.
 */
package effect.repo

import kotlinx.coroutines.flow.Flow
import ui.gift.GiftOverlayState

/**
 * # <EffectRepo> 相关的数据请求操作变成接口类
 *
 */
interface EffectRepo {
    suspend fun observeEffect(): Flow<GiftOverlayState>
}
