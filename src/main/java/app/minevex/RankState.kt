/*
 * Ranking states: a header whose lateinit text must be set before reading, or the loaded ranking
 * plus a separate myContribution entry.
 */
package app.minevex

import family.FamilyMemberContribution

sealed class RankState {
    class RankHeaderState : RankState() {
        lateinit var header: String
    }

    class RankLoaded(val rankList:List<FamilyMemberContribution>,val myContribution:FamilyMemberContribution) : RankState()
}
