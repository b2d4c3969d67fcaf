package com.jalralio.feature.store.repo.bean

import androidx.annotation.Keep

/**
 * setting/v1/update_config: the upgrade rules for Android, absent when none are set.
 */
@Keep
data class AppUpgradeResponse(
    val android_update_setting: AppUpgradeConfig? = null
)
