/*
 * Exposes string resource ids as @JvmField properties of an object, which makes them static fields
 * that Java callers read as StringRes.name. Only the ids live here; the text comes from the
 * resource files. The first group serves the SVIP centre and the rest serve the honor and
 * exclusive-space screens.
 */
package member.privileges

import com.melnetia.jalralio.R

/** Strings the SVIP centre reads through StringRes (res/values/svip.xml). */
object StringRes {
    /**
     * The SVIP centre's strings start here. Callers format them with whatever arguments the
     * resource text expects.
     */
    @JvmField val svipPrivilegeTitle: Int = R.string.svip_privilege_title
    @JvmField val svipPrivilegeCount: Int = R.string.svip_privilege_count
    @JvmField val svipRechargeBecome: Int = R.string.svip_recharge_become
    @JvmField val svipRechargeSuffix: Int = R.string.svip_recharge_suffix
    @JvmField val svipRelegationValue: Int = R.string.svip_relegation_value
    // The honor and exclusive-space screens (res/values/privileges.xml).
    @JvmField val activityTitle: Int = R.string.privileges_space_title
    /**
     * Expand and collapse are the two labels of a toggle, so callers switch between these ids.
     */
    @JvmField val labelExpand: Int = R.string.privileges_expand
    @JvmField val labelCollapse: Int = R.string.privileges_collapse
    @JvmField val defaultWelcome: Int = R.string.privileges_default_welcome
    @JvmField val welcomeFormat: Int = R.string.privileges_welcome_format
    @JvmField val delete: Int = R.string.privileges_delete
    @JvmField val report: Int = R.string.privileges_report
    @JvmField val deleteConfirm: Int = R.string.privileges_delete_confirm
    @JvmField val collectProgress: Int = R.string.privileges_collect_progress
    @JvmField val collectedCount: Int = R.string.privileges_collected_count
    @JvmField val rewardPrefix: Int = R.string.privileges_reward_prefix
    @JvmField val rewardTimesLabel: Int = R.string.privileges_reward_times
    @JvmField val expireTimesLabel: Int = R.string.privileges_expire_times
    @JvmField val emptyContentToast: Int = R.string.privileges_empty_content
    @JvmField val exitConfirmMessage: Int = R.string.privileges_exit_confirm
    @JvmField val publishSuccessToast: Int = R.string.privileges_publish_success
    @JvmField val videoPathEmptyToast: Int = R.string.privileges_video_missing
    /**
     * This snake-case field name differs from its neighbours, but callers reference it by this
     * exact name, so renaming it breaks them.
     */
    @JvmField val max_length_limit_tip: Int = R.string.privileges_max_length
}
