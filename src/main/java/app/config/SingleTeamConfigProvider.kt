package app.config

import app.config3.AppRuntime
import com.pelvinix.jalralio.config.setting.bean.singleteam.SingleTeamConfigBean

/** The single-team (medal) settings from the remote configuration; null until the settings carry them. */
object SingleTeamConfigProvider {
    fun get(): SingleTeamConfigBean? = AppRuntime.store.setting.modules?.all?.singles_config
}
