/*
 * Carries one member's id, nickname, avatar, sex and age.
 */
package app.community

data class ExclusiveSpaceMember(
    val id: String,
    val nickname: String,
    val avatar: String,
    val sex: Int,
    val age: Int
)
