/*
 * Backs the sign-in contract with a single LanraRelDatasource passed in through the constructor
 * and keeps no state of its own between calls.
 */
package live.signin.repo

import app.state3.LoadResult
import app.state3.OperateState
import com.jalralio.feature.live.room.bean.DaySignInfoBean
import lanrarel.LanraRelDatasource

/**
 * Pass-through repository: each method forwards its arguments unchanged to LanraRelDatasource
 * and returns that result as is.
 */
class SignInRepositoryImpl(
    private val dataSource: LanraRelDatasource
) : SignInRepository {

    /**
     * The last two parameters are named signDay and token here but roomType and contentId in the
     * interface; values pass by position, so they reach liveDaySign as its third and fourth
     * arguments.
     */
    override suspend fun signIn(
        roomId: String,
        userId: String,
        signDay: Int,
        token: String
    ): LoadResult {
        return dataSource.liveDaySign( roomId, userId, signDay, token )
    }

    override suspend fun getDaySignInfo(userId: String): DaySignInfoBean? {
        return dataSource.getLiveDaySingList( userId )
    }

    override suspend fun getSignInTask(
        roomtId: String,
        userId: String,
        type: Int,
    ): OperateState {
        return dataSource.lanraRel( roomtId, userId, type )
    }
}
