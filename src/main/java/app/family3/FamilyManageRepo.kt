/*
 * Declares suspend operations on a family: loading its detail, listing its members, and renaming
 * it, setting its announcement or leaving it, each returning a state. Members can be listed either
 * by family id or by page number.
 */
package app.family3

import app.minevex.ActionState
import app.minevex.DetailState
import app.minevex.FamilyCenterState

interface FamilyManageRepo {



    suspend fun getFamilyDetail(familyId: Int): FamilyCenterState
    suspend fun getMemberList(familyId: Int):DetailState
    /**
     * Takes only a page number, with no family id, unlike getMemberList.
     */
    suspend fun getMemberPage(page:Int):DetailState

    suspend fun updateName(familyId: Int, name: String?): ActionState
    suspend fun updateAnnouncement(familyId: Int, announcement: String): ActionState
    suspend fun quitFamily(familyId: Int): ActionState
}
