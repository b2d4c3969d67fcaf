/*
 * Implements PK operations over a PK server API. Team setup and ending build a PkOperateBean,
 * await the call and discard the response. getPkSetting loads the duration options and maps each
 * one into a PkSettingBean.
 */
package app.live.repo

import api.live.PkApi
import app.live.state2.PkSettingResult
import storage.StorageManager
import com.jalralio.feature.live.game.repo.bean.PkOperateBean
import priletec.PkSettingBean

class PkRepoImpl(private val serverDataSource: PkApi) : PkRepository {

    override suspend fun setPkTeams(
        liveId: Long,
        pkId: String,
        pkType: String,
        redTeam: List<String>,
        blueTeam: List<String>
    ) {
        val pkOp = PkOperateBean()
        pkOp.live_id = liveId
        pkOp.pk_id = pkId
        pkOp.pk_type = pkType
        pkOp.red_team = redTeam
        pkOp.blue_team = blueTeam
        serverDataSource.startPk(pkOp).await()
    }

    override suspend fun getPkSetting(): PkSettingResult {
        // The id stored under "pk_id" is read before the request and later picks the default
        // option.
        val pkIdWithExpired = StorageManager.primaryStore.getString("pk_id")
        val httpResp = serverDataSource.getPkSetting().await()
        if (httpResp != null) {
            val (success, data) = httpResp
            if (success) {
                // Defaults are rewritten only when some option's id matches the stored id.
                // Otherwise the server's default_checked flags stay as sent.
                val selected =
                    data?.pk_duration?.firstOrNull { pkSettingDetailBean -> pkSettingDetailBean.id == pkIdWithExpired }
                if (selected != null) {
                    // For example, ids a and b with b stored give a false and b true.
                    data?.pk_duration?.forEach {
                        it.default_checked = it.id == pkIdWithExpired
                    }
                }
                // A successful response with no data or no durations yields an empty list, not an
                // error. A null id or description becomes an empty string.
                val records = data?.pk_duration?.map {
                    PkSettingBean(
                        it.id ?: "",
                        it.duration_desc ?: "",
                        it.default_checked,
                        it.duration
                    )
                } ?: emptyList()
                return PkSettingResult.Success(records)
            }
        }
        // Reached when the response is null or its success flag is false.
        return PkSettingResult.Error(httpResp?.message ?: "")
    }

    override suspend fun endPk(liveId: Long) {
        val endPkBean = PkOperateBean()
        endPkBean.live_id = liveId
        serverDataSource.endPk(endPkBean).await()
    }
}
