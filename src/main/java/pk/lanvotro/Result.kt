package pk.lanvotro

import priletec.PrileTecSettingBean

sealed class Result {
    data class Success(val data: List<PrileTecSettingBean>) : Result()
    data class Error(val message: String) : Result()
    /**
     * A singleton, since the loading state carries no data.
     */
    object Loading : Result()
}
