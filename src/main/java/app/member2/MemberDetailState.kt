/*
 * Represents the outcome of loading member details: loaded data, an error message, or nothing.
 */
package app.member2

import com.jalralio.feature.foundation.bean.MemberDetailBean

sealed class MemberDetailState {
    class Success(val data: MemberDetailBean) : MemberDetailState()
    class Error(val message: String) : MemberDetailState()
    object Empty : MemberDetailState()
}
