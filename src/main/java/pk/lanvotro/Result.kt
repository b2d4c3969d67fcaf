/*
 * Sealed load result: PK settings, an error message, or loading.
 */
package pk.lanvotro

import priletec.PkSettingBean

sealed class Result {
    data class Success(val data: List<PkSettingBean>) : Result()
    data class Error(val message: String) : Result()
    object Loading : Result()
}
