/*
 * Declares the location permission group as a sealed base with a default object and one module
 * object for moments. The base init sets the shared system name, icon and descriptions for
 * location. The permission array depends only on the device SDK level. Each module object runs the
 * base init first and then sets its own flag, name and description.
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

sealed class LocationPermissionGroup : ModulePermission() {

    override fun clear() {
        modulePermissions.forEach {
            it.grantOrDeny(true)
        }
    }

    /**
     * Recomputed on each read: API 29 and above gives ACCESS_COARSE_LOCATION, while for example
     * API 28 gives ACCESS_FINE_LOCATION.
     */
    override val permissions: Array<out String>
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }

    init {
        // GalleryDefaultGroup-style default objects keep this value; LocationMomentsGroup replaces
        // it in its own init.
        flag = "location"

        moduleSettings.apply {
            systemPmsName = {
                I18nResources.getString(ActivityUtils.appContext, StringIds.permission_type_location)
            }

            systemPmsIcon = DimenIds.location

            systemPmsDescriptionShort = {
                I18nResources.getString(ActivityUtils.appContext, StringIds.permission_location_usage)
            }

            systemPmsDescriptionLong = {
                I18nResources.getString(ActivityUtils.appContext, StringIds.permission_location_usage_desc)
            }
        }
    }

    override fun createDefaultModules(): Array<ModulePermission> {
        return arrayOf(LocationMomentsGroup)
    }

    object LocationDefaultGroup : LocationPermissionGroup()

    object LocationMomentsGroup : LocationPermissionGroup() {

        init {
            // Replaces the "location" flag that the superclass init has already set.
            flag = PermissionCategory.Location2.name

            moduleSettings.apply {
                modulePmsName = {
                    PermissionCategory.Location2.hint
                }

                modulePmsDescription = {
                    I18nResources.getString(ActivityUtils.appContext, StringIds.permission_location_usage_moments)
                }
            }
        }
    }
}
