package app.member.repo

/**
 * 无操作的进度监听器
 */
object NoopProgressListener : (Int) -> Unit {
    /**
     * Ignores every progress value, for uploads that need no progress reporting.
     */
    override fun invoke(progress: Int) {
        // do nothing
    }

}
