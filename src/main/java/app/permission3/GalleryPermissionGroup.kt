/*
 * Declares the storage permission group for gallery access as a sealed hierarchy of singleton
 * objects: one default object and three feature modules. The base class chooses the runtime
 * permission strings from the device and target SDK levels. Its init block fills in the shared
 * system-level name, icon and descriptions. Each module object's own init runs after that,
 * replacing flag and adding a module name and description.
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

sealed class GalleryPermissionGroup : ModulePermission() {

    /**
     * Walks modulePermissions in order; when the list is empty, nothing happens.
     */
    override fun clear() {
        modulePermissions.forEach {
            it.grantOrDeny(true)
        }
    }

    /**
     * This is a getter, so it is re-evaluated on every read. Example: an API 33 device with target
     * 33 gets READ_MEDIA_IMAGES and READ_MEDIA_VIDEO, while the same device with target 32 falls
     * through to READ_EXTERNAL_STORAGE.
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
                // Below Android 10, for example on API 28, both write and read external storage
                // are requested.
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }

    init {
        // Superclass init runs before each nested object's init, so modules that set flag override
        // this value; GalleryDefaultGroup keeps it.
        flag = "galley"

        moduleSettings.apply {
            // These are stored as lambdas, so each string is looked up when it is invoked, not
            // once here.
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
        return arrayOf(PublishStorageGroup, InformationStorageGroup, ChatStorageGroup)
    }

    /**
     * Adds nothing, so it carries only the base flag and the system settings.
     */
    object GalleryDefaultGroup : GalleryPermissionGroup()

    object PublishStorageGroup : GalleryPermissionGroup() {

        override val type = PermissionCategory.Publish

        init {
            flag = PermissionCategory.Publish.name

            moduleSettings.apply {
                modulePmsName = {
                    PermissionCategory.Publish.hint
                }

                modulePmsDescription = {
                    I18nResources.getString(ActivityUtils.appContext, StringIds.permission_storage_usage_for_publish)
                }
            }
        }
    }

    object InformationStorageGroup : GalleryPermissionGroup() {

        override val type = PermissionCategory.Information

        init {
            flag = PermissionCategory.Information.name

            moduleSettings.apply {
                modulePmsName = {
                    PermissionCategory.Information.hint
                }

                modulePmsDescription = {
                    I18nResources.getString(ActivityUtils.appContext, StringIds.permission_storage_usage_for_information)
                }
            }
        }
    }

    object ChatStorageGroup : GalleryPermissionGroup() {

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
