/*
 * Models a rank load outcome: loading, an error message, or member contributions.
 */
package rank.state

import family.FamilyMemberContribution

sealed class RankState {
    data object Loading : RankState()
    class Error(val message: String) : RankState()
    class Success(
        val rankList: List<FamilyMemberContribution>
    ) : RankState()
}
