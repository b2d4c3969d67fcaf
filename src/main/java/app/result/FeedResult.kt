/*
 * Feed load states for FamilyInfo2 items, where both data classes print short Success or Error
 * labels.
 */
package app.result

import family.FamilyInfo2

sealed class FeedResult {
    /**
     * The timestamp defaults to the construction time and takes part in equals, so two successes
     * with the same items can differ.
     */
    data class FeedSuccess(
        val items: List<FamilyInfo2>,
        val timestamp: Long = System.currentTimeMillis()
    ) : FeedResult() {
        override fun toString() = "Success(data=$items, ts=$timestamp)"
    }
    
    data class FeedError(val message: String) : FeedResult() {
        override fun toString() = "Error(message=$message)"
    }
    object FeedLoading : FeedResult()
}
