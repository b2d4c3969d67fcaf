/*
 * Mutable storage settings: MMKV preference mode, debug off, default scopes.
 */
package app.storage

import com.obrovan.base.storage.config.PreferenceMode

data class StorageConfig(
        var preferenceMode: PreferenceMode = PreferenceMode.MMKV,
        var debug: Boolean = false,
        var storageScopes: StorageScopes = StorageScopes()
)
