package app.live.state2

import priletec.PkSettingBean

/**
 * The PK duration options, or why they could not be read.
 */
sealed class PkSettingResult {
    class Success(val data: List<PkSettingBean>) : PkSettingResult()
    data class Error(val message: String) : PkSettingResult()
}
