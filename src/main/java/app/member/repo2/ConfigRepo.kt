package app.member.repo2

/**
 * Loads configuration for the gold bean record screen.
 */
interface ConfigRepo {
    /**
     * reload starts again from the first page.
     */
    suspend fun getGoldBeanRecord(reload: Boolean): GoldBeanRecordState
}
