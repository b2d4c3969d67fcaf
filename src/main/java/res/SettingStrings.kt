/*
 * Keeps the string ids of the settings page and its logout dialog as @JvmField static fields, so
 * Java callers read them without going through an instance.
 */
package res

import com.melnetia.jalralio.R

/** Resource ids read through SettingStrings (their resources: res/values/home.xml). */
object SettingStrings {
    @JvmField val settingsTitle: Int = R.string.settingsTitle
    @JvmField val accountSecurityTitle: Int = R.string.accountSecurityTitle
    @JvmField val logoutDialogTitle: Int = R.string.logoutDialogTitle
    @JvmField val logoutDialogContent: Int = R.string.logoutDialogContent
    @JvmField val logoutDialogConfirm: Int = R.string.logoutDialogConfirm
}
