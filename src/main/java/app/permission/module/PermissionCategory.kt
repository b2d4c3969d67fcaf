/*
 * Lists the features a module permission can belong to, each pairing a name with a hint string
 * resource. hint is looked up through I18nResources with the app context every time it is read.
 * LiveRoom2 and LiveBroadcast share the name "live", so the objects themselves, not their names,
 * tell them apart.
 */
package app.permission.module

import androidx.annotation.StringRes
import app.core2.ActivityUtils
import app.i18n.I18nResources
import app.res.primary.StringIds

sealed class PermissionCategory(open val name: String, @StringRes private val hintRes: Int) {
    open val hint: String
        get() = I18nResources.getString(ActivityUtils.getAppContext(), hintRes)

    object Information : PermissionCategory("information", StringIds.stringId10)
    object Conversation : PermissionCategory("conversation", StringIds.stringId8)
    object Publish : PermissionCategory("publish", StringIds.stringId9)
    object Verified : PermissionCategory("verified", StringIds.stringId11)
    object LiveRoom2 : PermissionCategory("live", StringIds.stringId7)
    object LiveBroadcast : PermissionCategory("live", StringIds.stringId12)
    object Location2 : PermissionCategory("location", StringIds.stringId9)
}
