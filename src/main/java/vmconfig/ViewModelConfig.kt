package vmconfig

/**
 * Whether the room's gift play screen logs its view-model lookups; the shared lookups' debug flag.
 */
object ViewModelConfig {
    fun getConfig(): ViewModelConfig = this

    fun isDebug(): Boolean = SharedViewModelConfig.config.isDebug
}
