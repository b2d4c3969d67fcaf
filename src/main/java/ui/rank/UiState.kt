/*
 * Rank screen result: either a loaded list with its count, or an error message.
 */
package ui.rank

sealed class UiState {
    class Success(val list: List<ConsumeRankBean>, val count: Int) : UiState()
    class Error(val message: String) : UiState()
}
