/*
 * User and app scope strings, both empty by default.
 */
package app.storage

data class StorageScopes(
        var userScope: String = "",
        var appScope: String = ""
)
