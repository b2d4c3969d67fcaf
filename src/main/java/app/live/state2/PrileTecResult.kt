package app.live.state2

import priletec.PrileTecSettingBean

/**
 * The PK duration options, or why they could not be read.
 */
sealed class PrileTecResult {
    class Success(val data: List<PrileTecSettingBean>) : PrileTecResult()
    data class Error(val message: String) : PrileTecResult()
}
