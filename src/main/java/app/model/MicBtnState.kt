/*
 * Immutable mic-button state: which buttons show, an integer mic status, and whether it belongs to
 * self.
 */
package app.model

data class MicBtnState(
        val showMoreBtn: Boolean,
        val showMicOffBtn: Boolean,
        val micStatus: Int,
        val isSelf: Boolean
) {
    companion object {

    }
}
