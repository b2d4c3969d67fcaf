/*
 * Holds a search result: an optional error message, an optional member list and an int state.
 */
package app.ui.state2

data class MemberSearchState(
    val error: String? = null ,
    val data : List<MemberState>? = null,
    val state : Int = 0
){
    companion object{
        /**
         * Constant 8, shared through the companion rather than per instance.
         */
        const val MAX_SIZE = 8
    }
}
