/*
 * Returns true only when the ligar_switch android_open setting is true.
 */
package exchange

import app.config3.AppRuntime

object FlirtSwitchCheck : () -> Boolean {
    override fun invoke(): Boolean {
        return AppRuntime.instance.store.setting.modules?.all?.ligar_switch?.android_open == true
    }
}
