/*
 * Holds an app version range parsed from JSON; only the maximum is checked against the installed
 * version.
 */
package com.pelvinix.jalralio.config.setting.bean.module

import app.config3.AppRuntime
import app.upgrade.AppUpgradeUtils
import com.obrovan.base.util.utils.DeviceUtil
import androidx.annotation.Keep
import json.JsonName
import strings.StringUtils

@Keep
data class MrsModule(@field:JsonName("mrs_min_version") var minVersion: String = "",
                     @field:JsonName("mrs_max_version") var maxVersion: String = "") {
    /**
     * An empty maxVersion always yields false, because the check short-circuits before any version
     * lookup.
     */
    fun enabled(): Boolean =
        !StringUtils.isEmpty(maxVersion) &&
                !AppUpgradeUtils.isLessThanVersion(maxVersion, DeviceUtil.getVersionName(AppRuntime.appContext.get()))
}
