package app.pk

/** Where a flirt ("ligar") gift's sending stands. */
sealed class LigarState {
    object Idle : LigarState()
    object Loading : LigarState()
    object Success : LigarState()
    class Error(val message: String) : LigarState()
}
