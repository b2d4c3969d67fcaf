/*
 * Decides whether the running build should be offered an upgrade, using the version taken from the
 * code tag. An exact match in the normal list gives an optional prompt. Otherwise an exact match
 * in the force list gives a forced one. Otherwise a version below less_than_version gives a prompt
 * whose forcing follows is_force. Null means no upgrade.
 */
package app.upgrade

import app.store.storeLogger
import com.jalralio.feature.store.repo.bean.AppUpgradeConfig
import upgrade.UpgradeInfo

object AppUpgradeUtils {
    const val TAG: String = "AppUpgradeUtils"

    fun checkAppUpgrade(appUpgradeConfig: AppUpgradeConfig, currentCodeTag: String): UpgradeInfo? {
        // Version part after the "jalralio-" prefix, at most 7 characters
        val currentVersion = currentCodeTag.substringAfter("jalralio-").take(7)
        storeLogger.v(TAG, "checkAppUpgrade :: appUpgradeConfig = $appUpgradeConfig")

        val title = appUpgradeConfig.title ?: ""
        val desc = appUpgradeConfig.desc ?: ""
        // Matching is exact string equality against the trimmed version, so list entries must have
        // the same form, at most 7 characters.
        val isNormalUpdate = appUpgradeConfig.normal_update_versions?.any { it == currentVersion } ?: false
        val isForceUpdate = appUpgradeConfig.force_update_versions?.any { it == currentVersion } ?: false
        // A missing less_than_version becomes "", which parses to [0]. Non-negative parts never
        // compare below 0, so that case never triggers.
        val isLessThan = isLessThanVersion(currentVersion, appUpgradeConfig.less_than_version ?: "")
        val isForce = appUpgradeConfig.is_force == 1
        storeLogger.v(
            TAG,
            "checkAppUpgrade :: currentVersion = $currentVersion, isNormalUpdate = $isNormalUpdate, " +
                    "isForceUpdate = $isForceUpdate, isLessThan = $isLessThan, isForce = $isForce"
        )
        // The order of checks sets priority: a version listed as both normal and force is treated
        // as a normal update.
        return if (isNormalUpdate) {
            UpgradeInfo(title, desc, false)
        } else if (isForceUpdate) {
            UpgradeInfo(title, desc, true)
        } else {
            if (isLessThan) {
                UpgradeInfo(title, desc, isForce)
            } else {
                null
            }
        }
    }

    fun isLessThanVersion(currentVersion: String, minVersion: String): Boolean {
        return try {
            // Versions are split on dots and compared part by part as integers, missing parts
            // count as 0; a part that does not parse counts as 0.
            val currentVersionCode = currentVersion.split(".").map { it.toIntOrNull() ?: 0 }
            val minVersionCode = minVersion.split(".").map { it.toIntOrNull() ?: 0 }
            storeLogger.v(TAG, "isLessThanVersion :: currentVersionCode = $currentVersionCode, minVersionCode = $minVersionCode")
            // Shorter lists are padded with 0. For example, "2.0.9" against "2.1" compares [2,0,9]
            // with [2,1,0], and the first difference 0 < 1 gives true. "1.2" against "1.2.0" gives
            // 0, so it is not less.
            val result = (0 until maxOf(currentVersionCode.size, minVersionCode.size)).map {
                currentVersionCode.getOrElse(it) { 0 }.compareTo(minVersionCode.getOrElse(it) { 0 })
            }.firstOrNull { it != 0 } ?: 0
            result < 0
        } catch (e: Exception) {
            storeLogger.e(TAG, "isLessThanVersion :: error = ${e.message}")
            false
        }
    }
}
