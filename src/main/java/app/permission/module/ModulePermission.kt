/*
 * Models a feature-level permission that pairs a choice kept in app storage with the Android
 * system permissions the feature needs. request reads the stored choice through grantOrDeny and
 * shows ModulePermissionRequestDialog only when that choice is false. isAllGranted and
 * filterUngranted instead check the system permissions of a fixed list of default modules. The
 * storage key comes from the flag delegate, the texts shown to the user come from the lambdas in
 * moduleSettings, and buildSystemSettingSpan turns one localized phrase inside a longer text into
 * a link.
 */
package app.permission.module

import android.content.Context
import android.content.pm.PackageManager
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.core2.ActivityUtils
import app.i18n.I18nResources
import app.permission3.CameraPermissionModule
import app.permission3.GalleryPermissionGroup
import app.permission3.LocationPermissionGroup
import app.permission3.RecordAudioPermissionGroup
import app.res.primary.PermissionModule
import app.res.primary.PermissionRequester
import app.res.primary.StringIds
import com.obrovan.core.permission.moduleSetting.ModulePermissionRequestDialog
import storage.StorageManager

open class ModulePermission(
    systemPmsName: String = "",
    systemPmsDescriptionShort: String = "",
    systemPmsDescriptionLong: String = "",
    @DrawableRes systemPmsIcon: Int = -1,
    modulePmsName: String = "",
    modulePmsDescription: String = ""
) : PermissionRequester {

    companion object {

        /**
         * Built on the first getInstance call, this is the base class created with no arguments,
         * so it has an empty permission array.
         */
        private val modulePermissionsLazy = lazy { ModulePermission() }

        fun getInstance() = modulePermissionsLazy.value

        // True when every system permission of the module is granted
        fun ModulePermission.isAllGranted(context: Context): Boolean {
            var rejectedPermission: String? = null
            // Any permission that is not granted leaves rejectedPermission non-null, which makes
            // the result false; an empty array gives true.
            permissions.forEach { permission ->
                if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    rejectedPermission = permission
                    return@forEach
                }
            }
            return rejectedPermission == null
        }
    }

    private val flagStorage = SpanFlagDelegate("module_permission")

    /**
     * This is the key under which grantOrDeny stores the choice; it reads as "module_permission",
     * and each assignment appends a suffix (see SpanFlagDelegate).
     */
    var flag by flagStorage

    /**
     * The feature this module's permission is for; null for the default (whole-app) module.
     */
    open val type: PermissionCategory? = null

    /**
     * Each text is wrapped in a lambda over its constructor argument, so callers must invoke it to
     * get the string.
     */
    var moduleSettings = PermissionHint()
        .apply {
            this.systemPmsName = { systemPmsName }
            this.systemPmsDescriptionShort = { systemPmsDescriptionShort }
            this.systemPmsDescriptionLong = { systemPmsDescriptionLong }
            this.systemPmsIcon = systemPmsIcon
            this.modulePmsName = { modulePmsName }
            this.modulePmsDescription = { modulePmsDescription }
        }

    open fun createDefaultModules(): Array<ModulePermission> {
        return arrayOf(
            CameraPermissionModule.DefaultPermission,
        )
    }

    /**
     * Calls createDefaultModules on every read, so each access returns a new array, and subclasses
     * decide what it contains.
     */
    val modulePermissions: Array<ModulePermission>
        get() = createDefaultModules()

    private val modulePermissionListLazy = lazy {
        listOf(
            CameraPermissionModule.DefaultPermission,
            RecordAudioPermissionGroup.RecordAudioDefaultGroup,
            LocationPermissionGroup.LocationDefaultGroup,
            GalleryPermissionGroup.GalleryDefaultGroup
        )
    }

    val permissionList: List<ModulePermission> by modulePermissionListLazy

    /**
     * Only system permissions are checked here; the stored choice from grantOrDeny plays no part.
     */
    fun filterUngranted(context: Context): List<ModulePermission> {
        val itemList = mutableListOf<ModulePermission>()

        permissionList.forEach { modulePermission ->
            if (!modulePermission.isAllGranted(context)) {
                itemList.add(modulePermission)
            }
        }
        return itemList
    }

    // Saves the choice when one is given, then returns the stored choice (granted by default)
    override fun grantOrDeny(grant: Boolean?): Boolean {
        if (grant != null) {
            StorageManager.secondaryStore.putBoolean(flag, grant)
        }
        // When nothing has been stored, the default true is returned, so request goes straight to
        // onGrant without showing a dialog.
        return StorageManager.secondaryStore.getBoolean(flag, true)
    }

    override val permissions: Array<out String>
        get() = arrayOf()

    override fun request(
        context: Context,
        onGrant: () -> Unit,
        onDined: () -> Unit
    ) {
        if (grantOrDeny().not()) {
            showModuleDialog(context) { grant ->
                if (grant) onGrant.invoke() else onDined.invoke()
            }
        } else onGrant.invoke()
    }

    open fun showModuleDialog(context: Context, onGrantOrDined: (Boolean) -> Unit) {
        ModulePermissionRequestDialog(
            context,
            modulePermission = this,
            onGrantOrDined = onGrantOrDined
        ).show()
    }

    override fun clear() {}

    fun buildSystemSettingSpan(longString: String): SpannableStringBuilder {
        val spannableText = I18nResources.getString(ActivityUtils.getAppContext(), StringIds.stringId16)
        val spanMatcher = Regex(spannableText)
        val spanBuilder = SpannableStringBuilder(longString)
        // Only the first match gets the span. IntRange.last is inclusive while the end passed to
        // setSpan is exclusive, hence the +1. If the phrase is not found, the text is returned
        // without a span.
        spanMatcher.find(spanBuilder)?.apply {
            spanBuilder.apply {
                setSpan(PermissionSettingsSpan(),
                    range.first,
                    range.last + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return spanBuilder
    }

    private class PermissionSettingsSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            PermissionModule.logger.init(widget.context)
        }

        /**
         * Sets only the color and skips ClickableSpan's default drawing, so the link text is not
         * underlined.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = 0xffffbd21.toInt()
        }

    }
}
