/*
 * Submission states: loading, done with no payload, or failed with a message.
 */
package app.result

sealed class SubmitResult {
    class SubmitError(val message: String) : SubmitResult()
    object SubmitLoading : SubmitResult()
    object SubmitDone : SubmitResult()
}
