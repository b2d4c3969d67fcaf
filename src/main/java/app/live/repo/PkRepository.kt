package app.live.repo

import app.live.state2.PkSettingResult

/**
 * PK operations; only getPkSetting reports an outcome, and the other two return Unit.
 */
interface PkRepository {
    /**
     * PK 队伍设置
     */
    suspend fun setPkTeams(liveId: Long, pkId: String, pkType: String, redTeam: List<String>, blueTeam: List<String>)

    /**
     * 获取 PK 配置信息
     */
    suspend fun getPkSetting(): PkSettingResult

    /**
     * 结束 pk
     */
    suspend fun endPk(liveId: Long)
}
