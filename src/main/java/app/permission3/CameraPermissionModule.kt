/*
 * Defines camera-permission modules. The abstract base's init sets the default flag "camera", plus
 * the system-level name, icon and short and long descriptions. Each nested singleton then replaces
 * flag with a PermissionCategory name, sets its own module name and description, and logs itself.
 * Every module requests only Manifest.permission.CAMERA. createDefaultModules hands out the five
 * scenario objects but not DefaultPermission.
 */
package app.permission3

import android.Manifest
import app.core2.ActivityUtils.getAppContext
import app.i18n.I18nResources
import app.log4.LogFacade
import app.permission.module.ModulePermission
import app.permission.module.PermissionCategory
import app.res.primary.DimenIds
import app.res.primary.StringIds

abstract class CameraPermissionModule : ModulePermission() {
    /**
     * Kotlin runs this superclass init before any subclass init, so the flag and module settings
     * assigned in the nested objects overwrite these defaults rather than the reverse.
     */
    init {
        flag = "camera"
        // The strings are wrapped in lambdas, so each one is looked up through I18nResources when
        // the lambda is invoked, not when the object is built.
        moduleSettings.systemPmsName = {
            I18nResources.getString(getAppContext(), StringIds.permission_type_camera)
        }
        moduleSettings.systemPmsIcon = DimenIds.permission_camera
        moduleSettings.systemPmsDescriptionShort = {
            I18nResources.getString(getAppContext(), StringIds.permission_camera_usage)
        }
        moduleSettings.systemPmsDescriptionLong = {
            I18nResources.getString(getAppContext(), StringIds.permission_camera_usage_desc)
        }
    }

    //默认相机权限模块
    object DefaultPermission : CameraPermissionModule()
    //聊天的模块权限
    object ChatPermission : CameraPermissionModule() {
        init {
            //设置改模块需要的权限
            flag = PermissionCategory.Conversation.name
            //设置权限名称名称
            moduleSettings.modulePmsName = { PermissionCategory.Conversation.hint }
            //设置权限描述描述
            moduleSettings.modulePmsDescription = {
                I18nResources.getString(getAppContext(), StringIds.permission_camera_usage_chat)
            }
            LogFacade.debug("MModulePermission", this.toString())
        }
    }

    //直播间模块权限
    object LivePermission2 : CameraPermissionModule() {
        init {
            //设置改模块需要的权限
            flag = PermissionCategory.LiveBroadcast.name
            //设置权限名称名称
            moduleSettings.modulePmsName = { PermissionCategory.LiveBroadcast.hint }
            //设置权限描述描述
            moduleSettings.modulePmsDescription = {
                I18nResources.getString(getAppContext(), StringIds.permission_camera_usage_live)
            }
            LogFacade.debug("MModulePermission", this.toString())
        }
    }

    //发布权限
    object PublishPermission : CameraPermissionModule() {
        /**
         * Only PublishPermission and VerificationPermission expose their category through state;
         * the other objects set only flag from the category name.
         */
        val state = PermissionCategory.Publish

        init {
            flag = PermissionCategory.Publish.name
            //设置权限名称名称
            moduleSettings.modulePmsName = { PermissionCategory.Publish.hint }
            //设置权限描述描述
            moduleSettings.modulePmsDescription = {
                I18nResources.getString(getAppContext(), StringIds.permission_camera_usage_publish)
            }
            LogFacade.debug("MModulePermission", toString())

        }

    }

    //个人信息模块权限
    object InformationPermission : CameraPermissionModule() {
        init {
            flag = PermissionCategory.Information.name
            //设置权限名称名称
            moduleSettings.modulePmsName = { PermissionCategory.Information.hint }
            //设置权限描述描述
            moduleSettings.modulePmsDescription = {
                I18nResources.getString(getAppContext(), StringIds.permission_camera_usage_information)
            }
            LogFacade.debug("MModulePermission", this.toString())
        }
    }

    //认证模块权限
    object VerificationPermission : CameraPermissionModule() {
        val state = PermissionCategory.Verified

        init {
            flag = PermissionCategory.Verified.name
            //设置权限名称名称
            moduleSettings.modulePmsName = { PermissionCategory.Verified.hint }
            //设置权限描述描述
            moduleSettings.modulePmsDescription = {
                I18nResources.getString(getAppContext(), StringIds.permission_camera_usage_verification)
            }
            LogFacade.debug("MModulePermission", this.toString())
        }

    }

    /**
     * The getter builds a new one-element array on every read.
     */
    override val permissions: Array<out String>
        get() = arrayOf(Manifest.permission.CAMERA)

    /**
     * Calls grantOrDeny(true) on each entry of the inherited modulePermissions, in iteration
     * order; an empty collection does nothing.
     */
    override fun clear() {
        modulePermissions.forEach {
            it.grantOrDeny(true)
        }
    }

    /**
     * The first access to each object initializes it, which runs its init block and its debug log.
     * DefaultPermission is left out of the returned list.
     */
    override fun createDefaultModules(): Array<ModulePermission> {
        LogFacade.debug("MModulePermission", "init")
        return arrayOf(
            ChatPermission,
            LivePermission2,
            PublishPermission,
            InformationPermission,
            VerificationPermission
        )
    }
}
