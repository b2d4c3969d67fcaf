/*
 * Two load outcomes: a bare failure, or an error that carries an optional message.
 */
package app.state3

sealed class LoadResult {
    data object Fail : LoadResult()
    class Error(val message: String?) : LoadResult()
}
