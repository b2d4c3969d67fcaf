/*
 * Asks the user, in a bottom dialog, whether a module may use a system permission, showing the
 * permission's icon, a title built from both names and the module's description. Neither button
 * changes the permission here. Deny passes false and grant passes true to the onGrantOrDined
 * callback from the caller, then the dialog dismisses, so the caller decides what to do with the
 * answer.
 */
package com.obrovan.core.permission.moduleSetting

import app.permission.module.ModulePermission
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import app.i18n.I18nResources
import app.res.primary.R
import com.obrovan.core.permission.ui.CustomBottomDialog
import androidx.core.content.res.ResourcesCompat as FontLoader
import uikit.DialogAnimations

class ModulePermissionRequestDialog(
    context: Context,
    private val modulePermission: ModulePermission,
    val onGrantOrDined: (granted: Boolean) -> Unit
) :
    CustomBottomDialog(context) {

    /**
     * Fills request_dialog_title with the module name first and the permission name second; either
     * one is empty when its source name is null.
     */
    private fun spanTitle(moduleName: String, permissionName: String): String {
        return I18nResources.getFormattedString(
            context, R.string.request_dialog_title,
            moduleName, permissionName
        )
    }


    override fun onBindContentLayout(): Int {
        return R.layout.dialog_module_permission_request
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setWindowAnimations(DialogAnimations.bottomDialog)
        window?.attributes?.dimAmount = 0.5f
        findViewById<ImageView>(R.id.iv_icon).setImageDrawable(
            FontLoader.getDrawable(
                context.resources,
                modulePermission.moduleSettings.systemPmsIcon,
                context.theme
            )
        )


        findViewById<TextView>(R.id.tv_title).text = spanTitle(
            (modulePermission.moduleSettings.modulePmsName() ?: ""),
            (modulePermission.moduleSettings.systemPmsName() ?: "")
        )
        findViewById<TextView>(R.id.tv_description).text = modulePermission.moduleSettings.modulePmsDescription()
        findViewById<TextView>(R.id.tv_deny).setOnClickListener {
            onGrantOrDined(false)
            dismiss()
        }
        findViewById<TextView>(R.id.tv_grant).setOnClickListener {
            onGrantOrDined(true)
            dismiss()
        }
    }
}
