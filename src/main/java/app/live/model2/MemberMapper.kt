/*
 * Maps a Member2 to a UserProfile by position, so the argument order must match UserProfile's
 * constructor.
 */
package app.live.model2

fun Member2.toMemberSnapshot() =
    UserProfile(nickname, avatar, id, vip, gender, badge, role, age, svgaLevel, effectUrl,svgaName, decorate)
