/*
 * Represents honor loading as in progress, empty, or loaded with data.
 */
package app.community

sealed class MemberHonorState {
    data object Loading: MemberHonorState()
    data object Empty: MemberHonorState()
    data class Success(val data: MemberHonorBean): MemberHonorState()
}
