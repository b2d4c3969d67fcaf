package app.shortvideo.ui

/** The follow button's state on a short video's author panel. */
data class BtnStatusState(val status: Int) {
    companion object {
        const val DEFAULT = 0
    }
}
