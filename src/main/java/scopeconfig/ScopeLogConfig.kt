package scopeconfig

import vmconfig.SharedViewModelConfig

/** Whether the scoped view-model lookups are logged; the shared lookups' debug flag. */
object ScopeLogConfig {
    object settings {
        val debugEnabled: Boolean get() = SharedViewModelConfig.config.isDebug
    }
}
