/*
 * A sealed set of loading, success and error states; each one overrides toString to print a short
 * label and its payload.
 */
package app.member.repo2

// App state
sealed class ViewState {
    data object LoadingState : ViewState() {
        override fun toString() = "Loading"
    }

    data class SuccessState(val data: TransferCheckBean) : ViewState() {
        override fun toString() = "Success(data=$data)"
    }
    data class ErrorState(val error: String) : ViewState() {
        override fun toString() = "Error(error=$error)"
    }
}
