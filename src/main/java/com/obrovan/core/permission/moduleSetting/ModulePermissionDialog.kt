/*
 * Shows a bottom dialog for one module permission with a title, a description and a switch whose
 * starting position comes from PermissionRequester.isGranted. Flipping the switch calls
 * grantOrDeny on the held ModulePermission with the new state and then dismisses the dialog. The
 * close icon dismisses without any change. All views are looked up and wired in onCreate, after
 * the superclass call, so they exist only once the layout named by onBindContentLayout is in
 * place.
 */
package com.obrovan.core.permission.moduleSetting

import app.permission.module.ModulePermission
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import app.i18n.I18nResources
import app.res.primary.PermissionRequester
import app.res.primary.R
import com.obrovan.core.permission.ui.CustomBottomDialog
import com.obrovan.core.uikit.view.UiKitSwitchButton
import uikit.DialogAnimations

class ModulePermissionDialog(
    context: Context,
    private val modulePermission: ModulePermission
) : CustomBottomDialog(context) {

    /**
     * Fills the grant_use_permission format string with the permission name; a null system name
     * reaches here as an empty string.
     */
    private fun spanTitle(permissionNames: String): String {
        return I18nResources.getFormattedString(
            context,
            R.string.grant_use_permission, permissionNames
        )
    }

    override fun onBindContentLayout(): Int {
        return R.layout.dialog_module_permission
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setWindowAnimations(DialogAnimations.bottomDialog)
        window?.attributes?.dimAmount = 0.5f
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_title).text = (modulePermission.moduleSettings.systemPmsName() ?: "")
        findViewById<TextView>(R.id.tv_description).text = modulePermission.moduleSettings.modulePmsDescription()
        findViewById<TextView>(R.id.tv_span_title).text = spanTitle((modulePermission.moduleSettings.systemPmsName() ?: ""))

        findViewById<UiKitSwitchButton>(R.id.switch_permission).setChecked(PermissionRequester.isGranted(modulePermission))
        findViewById<UiKitSwitchButton>(R.id.switch_permission).setOnStateChangedListener(object :
            UiKitSwitchButton.OnStateChangedListener {
            override fun onClosed(view: UiKitSwitchButton?) {
                modulePermission.grantOrDeny(false)
                // Reads the granted state back after the deny call, so the switch shows what
                // isGranted now reports rather than the position the user moved it to.
                findViewById<UiKitSwitchButton>(R.id.switch_permission).setChecked(PermissionRequester.isGranted(modulePermission))
                dismiss()
            }

            override fun onOpened(view: UiKitSwitchButton?) {
                modulePermission.grantOrDeny(true)
                dismiss()
            }

        })
    }

}
