/*
 * Holds localized liveness-check prompt strings, keyed by action type and by index. Both maps are
 * built once, on first access to the object, through the app context, so each string is resolved a
 * single time and is not looked up again afterwards.
 */
package upload

import com.netease.nis.alivedetected.ActionType
import app.core2.ActivityUtils
import app.i18n.I18nResources
import app.res.primary.StringIds

object LivenessPrompts {

    /**
     * Only these five action types have entries, so a lookup for any other type returns null.
     */
    val actionPrompts: Map<ActionType, String> = mapOf(
        ActionType.ACTION_STRAIGHT_AHEAD to I18nResources.getString(ActivityUtils.getAppContext(), StringIds.straightAhead),
        ActionType.ACTION_TURN_HEAD_TO_RIGHT to I18nResources.getString(ActivityUtils.getAppContext(), StringIds.turnHeadRight),
        ActionType.ACTION_TURN_HEAD_TO_LEFT to I18nResources.getString(ActivityUtils.getAppContext(), StringIds.turnHeadLeft),
        ActionType.ACTION_BLINK_EYES to I18nResources.getString(ActivityUtils.getAppContext(), StringIds.blinkEyes),
        ActionType.ACTION_OPEN_MOUTH to I18nResources.getString(ActivityUtils.getAppContext(), StringIds.openMouth))

    /**
     * Indices outside 0 to 4 have no prompt.
     */
    val indexPrompts: Map<Int, String> = mapOf(
        0 to I18nResources.getString(ActivityUtils.getAppContext(), StringIds.indexPrompt0),
        1 to I18nResources.getString(ActivityUtils.getAppContext(), StringIds.indexPrompt1),
        2 to I18nResources.getString(ActivityUtils.getAppContext(), StringIds.indexPrompt2),
        3 to I18nResources.getString(ActivityUtils.getAppContext(), StringIds.indexPrompt3),
        4 to I18nResources.getString(ActivityUtils.getAppContext(), StringIds.indexPrompt4)
    )

}
