/*
 * Declares a plain, non-suspend call that returns the member ranking as a state.
 */
package app.family3

import app.minevex.RankState

interface MemberInfoRepo {
    fun getMemberInfo(): RankState
}
