/*
 * Source of a flow of live-room control messages.
 */
package app.liveroom.message

import com.obrovan.core.liveroom.repo.bean.AbsControlMsg
import kotlinx.coroutines.flow.Flow

interface ControlMsgSource {

    fun observeControlMsg(): Flow<AbsControlMsg>
}
