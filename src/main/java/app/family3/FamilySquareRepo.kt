/*
 * Declares suspend calls to apply to a family, page through recommended families and load the
 * user's own families.
 */
package app.family3

import app.minevex.ActionState
import app.minevex.ItemsState
import app.minevex.ListState

interface FamilySquareRepo {

    suspend fun applyFamily(familyId: Int): ActionState
    suspend fun getRecommendList(page: Int): ItemsState
    suspend fun familyMine(): ListState

}
