/*
 * Family center outcome: loaded with a center that may still be null, or an error message.
 */
package app.minevex

import com.jalralio.feature.message.family.repo.datasource.bean.FamilyCenter

sealed class FamilyCenterState{
    class FamilyCenterLoaded(val center: FamilyCenter?):FamilyCenterState()
    class FamilyCenterError(val message: String):FamilyCenterState()
}
