/*
 * Holds optional result, granted and denied callbacks, filled in by the PermissionCallbacks.() ->
 * Unit builder lambdas passed to PermissionManager.
 */
package app.permission2

class PermissionCallbacks{
    // 权限结果回调 (单一Boolean结果)
    var resultCallback: ((Boolean) -> Unit)? = null

    // 权限通过回调 (参数包含通过的权限列表)
    var grantedCallback: ((List<String>) -> Unit)? = null

    // 权限拒绝回调 (参数包含拒绝的权限列表)
    var deniedCallback: ((List<String>) -> Unit)? = null

    /**
     * A later call replaces the earlier callback instead of adding another.
     */
    fun onGranted(init: (List<String>) -> Unit) {
        grantedCallback = init
    }

    fun onDenied(init: (List<String>) -> Unit) {
        deniedCallback = init
    }
}
