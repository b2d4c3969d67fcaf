package app.member.repo2

/**
 * Loads configuration for the gold bean record screen.
 */
interface ConfigRepo {
    /**
     * includeDetail asks for the fuller form.
     */
    suspend fun getConfig(includeDetail: Boolean): GoldBeanRecordState
}
