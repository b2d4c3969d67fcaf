package app.message3

/**
 * A progress callback that ignores every value it is given.
 */
object NoopFloatConsumer : (Float) -> Unit {
    override fun invoke(progress: Float) {
        // do nothing
    }
}
