/*
 * Declares a suspend lookup that returns a login's title wall, or null.
 */
package app.member.repo

import app.community.TitleWall

interface UserInfoRepo {

    suspend fun getUserInfo(loginId: String) : TitleWall?
}
