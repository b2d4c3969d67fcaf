/*
 * Runs the points-mall and SVIP info calls on MemberApi synchronously with execute() and wraps the
 * results in PointsMallState and SvipState.
 */
package app.member.repo

import com.jalralio.feature.member.privileges.repo.bean.PointsMallBean
import privileges.state.PointsMallState
import privileges.state.SvipState

class MemberSvipRepoImpl(
    private val serverDataSource: MemberApi,
) : WalletRepo {

    private val tag = MemberSvipRepoImpl::class.java.simpleName

    /**
     * Success with null data still yields a default PointsMallBean. A failed or null result gives
     * Failure, with an empty message if none is given.
     */
    override suspend fun getWalletAccount(): PointsMallState {
        return serverDataSource.getPointsMall().execute()?.let { result ->
            if (result.isSuccess) PointsMallState.Success(result.data ?: PointsMallBean())
            else PointsMallState.Failure(result.message ?: "")
        } ?: PointsMallState.Failure(message = "")
    }

    /**
     * Here null data counts as failure, so Success always holds a non-null bean.
     */
    override suspend fun getWalletSummary(): SvipState {
        return serverDataSource.getSvipInfoPage().execute()?.let { result ->
            if (result.data != null && result.isSuccess) SvipState.Success((result.data!!))
            else SvipState.Failure( result.message ?: "")
        } ?: SvipState.Failure( message = "")
    }
}
