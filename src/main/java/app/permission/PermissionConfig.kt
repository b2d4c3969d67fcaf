/*
 * Describes groups of Android runtime permissions: each config pairs permission names with a
 * request code, a priority, and title and description texts that are produced on demand. The
 * companion holds fixed configs whose text lambdas fetch localized strings through I18nResources
 * on each call, and findByPermission maps a single permission name to its config.
 */
package app.permission

import app.i18n.I18nResources
import app.res.primary.DimenIds
import app.res.primary.PermissionModule
import app.res.primary.StringIds

/**
 * title and desc are functions, so their text is produced when they are invoked rather than when
 * the config is built; both default to returning null.
 */
class PermissionConfig(
    val requestCode: Int? = null,
    val title: () -> String? = { null },
    val desc: () -> String? = { null },
    val priority: Int = 0,
    val behaviorNeedPmsList: List<String>? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PermissionConfig) return false

        if (requestCode != other.requestCode) return false
        // Lambdas compare by identity, so configs are equal only when they share the very same
        // title and desc function objects as well as equal codes, priorities and lists.
        if (title != other.title) return false
        if (desc != other.desc) return false
        if (priority != other.priority) return false
        if (behaviorNeedPmsList != other.behaviorNeedPmsList) return false

        return true
    }

    override fun hashCode(): Int {
        // A null requestCode or behaviorNeedPmsList contributes 0 through Kotlin's nullable
        // hashCode, and the lambdas hash by identity, which keeps this consistent with equals.
        var result = requestCode.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + desc.hashCode()
        result = 31 * result + priority.hashCode()
        result = 31 * result + behaviorNeedPmsList.hashCode()
        return result
    }

    override fun toString(): String {
        // This invokes both text lambdas, so for the companion configs it performs resource
        // lookups; requestCode is not printed, and a null list prints as null.
        return "PermissionConfig(title=${title()},desc=${desc()},priority=${priority},behaviorNeedPmsList=${behaviorNeedPmsList?.joinToString()})"
    }

    companion object {
        /**
         * Resolves against the app context at call time, so the lambdas below read their strings
         * only when invoked.
         */
        private fun getString(resId: Int): String {
            return I18nResources.getString(PermissionModule.getAppContext(), resId)
        }

        @JvmField
        val fineLocation = PermissionConfig(
            requestCode = DimenIds.permissionLocation,
            title = { getString(StringIds.permissionLocationTitle) },
            desc = { getString(StringIds.permissionLocationDesc) },
            priority = 4,
            behaviorNeedPmsList = listOf(android.Manifest.permission.ACCESS_FINE_LOCATION)
        )

        @JvmField
        val recordAudio = PermissionConfig(
            requestCode = DimenIds.permissionRecordAudio,
            title = { getString(StringIds.permissionRecordAudioTitle) },
            desc = { getString(StringIds.permissionRecordAudioDesc) },
            priority = 2,
            behaviorNeedPmsList = listOf(android.Manifest.permission.RECORD_AUDIO)
        )

        @JvmField
        val camera = PermissionConfig(
            requestCode = DimenIds.permissionCamera,
            title = { getString(StringIds.permissionCameraTitle) },
            desc = { getString(StringIds.permissionCameraDesc) },
            priority = 1,
            behaviorNeedPmsList = listOf(android.Manifest.permission.CAMERA)
        )
        /**
         * Groups write and read external storage in one config, so findByPermission returns it for
         * either name.
         */
        @JvmField
        val storage = PermissionConfig(
            requestCode = DimenIds.permissionStorage,
            title = { getString(StringIds.permissionStorageTitle) },
            desc = { getString(StringIds.permissionStorageDesc) },
            priority = 3,
            behaviorNeedPmsList = listOf(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            )
        )

        //媒体读取权限
        @JvmField
        val mediaRead = PermissionConfig(
            requestCode = DimenIds.permissionStorage,
            title = { getString(StringIds.permissionMediaTitle) },
            desc = { getString(StringIds.permissionMediaDesc) },
            priority = 4,
            behaviorNeedPmsList = listOf(
                android.Manifest.permission.READ_MEDIA_AUDIO,
                android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO
            )
        )

        //通知权限
        @JvmField
        val notifications = PermissionConfig(
            requestCode = null,
            title = { getString(StringIds.permissionNotificationTitle) },
            desc = { getString(StringIds.permissionNotificationDesc) },
            priority = 4,
            behaviorNeedPmsList = listOf(
                android.Manifest.permission.POST_NOTIFICATIONS
            )
        )
        /**
         * Lists only four configs, leaving out mediaRead and notifications, so code that iterates
         * this list never sees those two.
         */
        @JvmField
        val allConfigs = listOf(fineLocation, recordAudio, camera, storage)

        /**
         * Maps one permission name to its config; for example, READ_MEDIA_VIDEO gives mediaRead,
         * and a null or unlisted name falls to else and returns null.
         */
        fun findByPermission(permission: String?): PermissionConfig? {
            return when (permission) {
                // ACCESS_COARSE_LOCATION also maps to fineLocation, although that config's list
                // names only the fine permission.
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION -> fineLocation

                android.Manifest.permission.RECORD_AUDIO -> recordAudio

                android.Manifest.permission.CAMERA -> camera

                // mediaRead carries the same request code as storage.
                android.Manifest.permission.READ_MEDIA_AUDIO,
                android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO -> mediaRead

                // notifications is the only config here whose requestCode is null.
                android.Manifest.permission.POST_NOTIFICATIONS -> notifications

                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE -> storage

                else -> null
            }
        }
    }
}
