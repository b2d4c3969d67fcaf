package app.pk

/** Where a flirt ("ligar") gift's sending stands. */
sealed class FlirtState {
    object Idle : FlirtState()
    object Loading : FlirtState()
    object Success : FlirtState()
    class Error(val message: String) : FlirtState()
}
