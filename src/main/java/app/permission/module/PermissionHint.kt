/*
 * Holds text for a system permission and its module counterpart as lambdas, plus an icon resource
 * id defaulting to -1.
 */
package app.permission.module

data class PermissionHint(
    var systemPmsName:  () -> String?= { "" },
    // 对系统权限的简短描述
    var systemPmsDescriptionShort: () -> String? = {""},
    // 对系统权限的详细描述
    var systemPmsDescriptionLong:  () -> String? = {""},
    var  systemPmsIcon: Int = -1,
    var  modulePmsName: () -> String? = {""},
    var  modulePmsDescription: () -> String? = {""},
)
