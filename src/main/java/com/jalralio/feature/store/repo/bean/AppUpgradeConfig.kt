package com.jalralio.feature.store.repo.bean

import androidx.annotation.Keep

/**
 * Which versions are offered an upgrade: listed versions (normal or forced), or any version below
 * less_than_version, forced when is_force is 1.
 */
@Keep
data class AppUpgradeConfig(
    val title: String? = null,
    val desc: String? = null,
    val normal_update_versions: List<String>? = null,
    val force_update_versions: List<String>? = null,
    val less_than_version: String? = null,
    val is_force: Int = 0
)
