package switches

import app.config3.AppRuntime

/** Whether unfriending from a profile opens the dialog that lists what the friendship loses (remote setting `unfriend_switch` = 1). */
object UnfriendSwitch {
    fun isEnabled(): Boolean = AppRuntime.store.setting.modules?.all?.unfriend_switch == 1
}
