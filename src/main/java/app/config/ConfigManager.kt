package app.config

import com.pelvinix.jalralio.config.setting.bean.singleteam.SingleTeamConfigBean

/** The remote configuration's parts, as the single team reads them. */
object ConfigManager {
    /** The single-team settings; empty until the remote settings carry them. */
    fun getSingleTeamConfig(): SingleTeamConfigBean = SingleTeamConfigProvider.get() ?: SingleTeamConfigBean()
}
