package gift.panel

class RepeatClickHandler {
    suspend fun handle() {
        // Nothing to do.
    }
}
