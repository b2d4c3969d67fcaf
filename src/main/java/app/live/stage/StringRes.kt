package app.live.stage

import com.melnetia.jalralio.R

/** Resource ids read through StringRes (their resources: res/values/shared-base.xml, res/layout). */
object StringRes {
    @JvmField val micOffTip: Int = R.string.micOffTip
    @JvmField val micOpenTip: Int = R.string.micOpenTip
    @JvmField val micCloseTip: Int = R.string.micCloseTip
    @JvmField val signedDaysFormat: Int = R.string.signedDaysFormat
    @JvmField val bottomBtnSignable: Int = R.string.bottomBtnSignable
    @JvmField val bottomBtnDefault: Int = R.string.bottomBtnDefault
    // The paid video seat's charge dialog.
    @JvmField val costLabel: Int = R.string.live_video_mic_cost
    @JvmField val confirmText: Int = R.string.live_video_mic_confirm
    @JvmField val insufficientText: Int = R.string.live_video_mic_insufficient
    // The room members dialog's mic users tab.
    @JvmField val mic_users_empty: Int = R.string.live_stage_mic_users_empty
}
