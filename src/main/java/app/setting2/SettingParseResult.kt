/*
 * Parse outcome, either the raw input paired with its parsed SettingBean, or an error message.
 */
package app.setting2

import com.pelvinix.jalralio.config.setting.bean.SettingBean

sealed class SettingParseResult {
    class Parsed(val raw: String, val bean: SettingBean) : SettingParseResult()
    class Failure(val error: String) : SettingParseResult()
}
