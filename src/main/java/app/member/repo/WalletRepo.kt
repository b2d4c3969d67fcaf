/*
 * Declares suspend loads of the wallet account and summary states; either can be null.
 */
package app.member.repo

import privileges.state.PointsMallState
import privileges.state.SvipState

interface WalletRepo {

    suspend fun getWalletAccount(): PointsMallState?

    suspend fun getWalletSummary(): SvipState?
}
