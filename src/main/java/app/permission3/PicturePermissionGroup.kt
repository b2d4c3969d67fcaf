/*
 * Declares a picture-access permission group that reuses the storage name, icon and descriptions
 * but keeps its own flag. The sealed base chooses media or external-storage read permissions each
 * time permissions is read. Its single module object, PictureStorageGroup, sets the conversation
 * category flag and chat-usage text after the base init has run. clear calls grantOrDeny(true) on
 * each entry of modulePermissions.
 */
package app.permission3

import android.Manifest
import android.os.Build
import app.core2.ActivityUtils
import app.i18n.I18nResources
import app.permission.module.ModulePermission
import app.permission.module.PermissionCategory
import app.res.primary.DimenIds
import app.res.primary.StringIds

sealed class PicturePermissionGroup : ModulePermission() {

    override fun clear() {
        modulePermissions.forEach {
            it.grantOrDeny(true)
        }
    }

    /**
     * Example: an API 33 device with target 33 gets the two READ_MEDIA permissions. Any other
     * combination, on API 29+ or older, ends with READ_EXTERNAL_STORAGE alone.
     */
    override val permissions: Array<out String>
        get() = when {
            // Granular media permissions only apply on Android 13+ when the app also targets 13+
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    && ActivityUtils.getTargetSdkVersion() >= Build.VERSION_CODES.TIRAMISU -> {
                arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            else -> {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }

    init {
        // Only an object with no flag of its own keeps this value; PictureStorageGroup overwrites
        // it in its init.
        flag = "picture"

        moduleSettings.apply {
            systemPmsName = {
                I18nResources.getString(ActivityUtils.appContext, StringIds.permission_type_storage)
            }

            systemPmsIcon = DimenIds.storage

            systemPmsDescriptionShort = {
                I18nResources.getString(ActivityUtils.appContext, StringIds.permission_storage_usage)
            }

            systemPmsDescriptionLong = {
                I18nResources.getString(ActivityUtils.appContext, StringIds.permission_storage_usage_desc)
            }
        }
    }

    override fun createDefaultModules(): Array<ModulePermission> {
        return arrayOf(PictureStorageGroup)
    }

    object PictureStorageGroup : PicturePermissionGroup() {

        override val type = PermissionCategory.Conversation

        init {
            flag = PermissionCategory.Conversation.name

            moduleSettings.apply {
                modulePmsName = {
                    PermissionCategory.Conversation.hint
                }

                modulePmsDescription = {
                    I18nResources.getString(ActivityUtils.appContext, StringIds.permission_storage_usage_for_chat)
                }
            }
        }
    }
}
