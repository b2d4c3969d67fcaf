/*
 * Contract exposing incoming IM messages as a Flow, with login and logout.
 */
package app.member.repo2

import com.jalralio.member_mine.repo.bean.IMMsgBase
import kotlinx.coroutines.flow.Flow

interface ImDataRepo {
    val messageFlow: Flow<IMMsgBase>

    fun login()

    fun logout()
}
