/*
 * Defines the single-team feature's data contract: streams of custom messages and the current live
 * room, a membership check, an avatar upload, and a follow request whose outcome reaches the
 * caller through a callback.
 */
package live.singleteam.repo

import app.im.CustomMessage
import app.live.model2.LiveMember
import com.obrovan.core.common.bean.ExtBean
import com.obrovan.data.live.bean.LiveRoom
import java.io.File
import kotlinx.coroutines.flow.Flow as f_2
import kotlinx.coroutines.flow.StateFlow as K_2

interface SingleTeamRepo {

    fun observeMessages(): f_2<CustomMessage>

    fun observeLiveRoom(): K_2<LiveRoom?>

    fun isInSingleTeam(): Boolean

    suspend fun updateAvatar(file: File): Boolean

    suspend fun sendExt(extBean: ExtBean, callback: (Boolean) -> Unit)

    fun getTeamInfo(): LiveMember?
}
