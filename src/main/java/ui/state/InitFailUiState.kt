/*
 * Holds the toast text and the detail text for an initialization failure.
 */
package ui.state

data class InitFailUiState(
    val errorToast: String,
    val errorDetail: String
)
