/*
 * Maps Android permission names to localized description strings for display. A map holds
 * descriptions for five permissions. mapPermission sends three related permissions to a shared
 * entry before looking one up.
 */
package permission

import android.Manifest
import app.core2.ActivityUtils
import app.i18n.I18nResources
import app.res.primary.StringIds

object PermissionKeyMapper {
    /**
     * Values are plain strings fetched with the app context once, when this object is first
     * initialized.
     */
    private val PERMISSION_MAP = HashMap<String, String>().apply {
        put(
            Manifest.permission.CAMERA,
            I18nResources.getString(
                ActivityUtils.getAppContext(), StringIds.permissionCameraDesc
            )
        )
        put(
            Manifest.permission.RECORD_AUDIO,
            I18nResources.getString(ActivityUtils.getAppContext(), StringIds.permissionRecordAudioDesc)
        )
        put(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            I18nResources.getString(ActivityUtils.getAppContext(), StringIds.permissionStorageDesc)
        )
        put(
            Manifest.permission.ACCESS_FINE_LOCATION,
            I18nResources.getString(ActivityUtils.getAppContext(), StringIds.permissionLocationDesc)
        )
        put(
            Manifest.permission.READ_PHONE_STATE,
            I18nResources.getString(ActivityUtils.getAppContext(), StringIds.permissionPhoneStateDesc)
        )
    }


    /**
     * 尝试做一些权限的映射, 解决多个权限可以合并为一个权限注释的问题
     */
    fun mapPermission(permission: String): String? {
        // CALL_PHONE, ACCESS_COARSE_LOCATION and READ_EXTERNAL_STORAGE reuse a related entry. For
        // example, ACCESS_COARSE_LOCATION returns the ACCESS_FINE_LOCATION text.
        return when (permission) {
            Manifest.permission.CALL_PHONE -> {
                PERMISSION_MAP[Manifest.permission.READ_PHONE_STATE]
            }
            Manifest.permission.ACCESS_COARSE_LOCATION -> {
                PERMISSION_MAP[Manifest.permission.ACCESS_FINE_LOCATION]
            }
            Manifest.permission.READ_EXTERNAL_STORAGE -> {
                PERMISSION_MAP[Manifest.permission.WRITE_EXTERNAL_STORAGE]
            }
            else -> {
                // Any permission not in the map returns null.
                PERMISSION_MAP[permission]
            }
        }
    }

}
