/*
 * Data holder for a post's member: id, nickname, avatar, sex and age.
 */
package app.community

data class PostMember2(val id: String, val nickname: String, val avatar: String, val sex: Int, val age: Int)
