/*
 * Exposes a stream of room control messages for callers to collect.
 */
package app.redpacket

import com.obrovan.core.liveroom.repo.bean.AbsControlMsg
import kotlinx.coroutines.flow.Flow

interface ControlMsgRepo {
    fun observeControlMsg(): Flow<AbsControlMsg>
}
