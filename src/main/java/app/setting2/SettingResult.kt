/*
 * Settings lookup result, either the singleton Empty, or Loaded with a SettingBean and a
 * timestamp.
 */
package app.setting2

import com.pelvinix.jalralio.config.setting.bean.SettingBean

sealed class SettingResult {
    object Empty : SettingResult()
    class Loaded(val data: SettingBean, val timestamp: Long) : SettingResult()
}
