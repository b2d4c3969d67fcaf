/*
 * Pairs a parsed settings value with the raw JSON object it came from.
 */
package settings

import org.json.JSONObject

data class SettingResp<T>(val json: JSONObject, val data: T)
