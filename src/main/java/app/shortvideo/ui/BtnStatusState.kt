package app.shortvideo.ui

/** The follow button's state on a short video's author panel. */
data class BtnStatusState(val status: Int) {
    companion object {
        const val DEFAULT = 0
        /** The author panel's name for it: the viewer may follow the author. */
        const val STATUS_CAN_FOLLOW = DEFAULT
    }
}
