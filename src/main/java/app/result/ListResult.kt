/*
 * List load states, where success carries FamilyInfo2 items, a create-family flag and a rank URL.
 */
package app.result

import family.FamilyInfo2

sealed class ListResult {
    data class ListSuccess(
        val items: List<FamilyInfo2>,
        val canCreateFamily: Boolean,
        val rankUrl: String
    ) : ListResult() {
        /**
         * Prints as Success(...) without the class name, the same short label style FeedResult and
         * ToastResult use.
         */
        override fun toString() =
            "Success(data=$items, canCreateFamily=$canCreateFamily, rankUrl=$rankUrl)"
    }

    data class ListError(val message: String) : ListResult() {
        override fun toString() = "Error(message=$message)"
    }

    object ListLoading : ListResult()
}
