/*
 * Immutable agent member profile; as a data class, equality compares all eight fields.
 */
package app.live.model

data class AgentMember(
    val id: String,
    val nickname: String,
    val avatarUrl: String,
    val age: Int,
    val sex: Int,
    val nationFlag: String,
    val intro: String,
    val showBtn: Boolean
)
