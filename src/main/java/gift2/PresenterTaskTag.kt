package gift2

/** The log tag of the presenter task's updates. */
const val TAG = "LivePresenterTask"
