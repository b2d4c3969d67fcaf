/*
 * Member feature flags; any flag that is not supplied defaults to false.
 */
package member.model

data class MemberConfigBean(
    val livePayReceiveSwitch: Boolean = false,
    val faceAuthShow: Boolean = false,
    val livePayReceiveShow: Boolean = false
)
