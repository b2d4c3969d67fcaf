/*
 * For each non-null GiftWallBean, shows the banner and loads the wall icon plus the first three
 * gift icons into its image views. It writes the localized title with the collected count and
 * makes a banner click open the gift wall route for the target user. A null value leaves the
 * banner unchanged.
 */
package com.obrovan.core.liveroom.ui.membercard

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.i18n.I18nResources
import app.image.ImageLoader
import kotlinx.coroutines.flow.FlowCollector
import app.model.GiftWallBean
import res.ChatStringRes
import app.router.Router

/**
 * 礼物墙绑定器
 * 专门处理礼物墙入口的绑定
 */
class MemberCardUserInfoBinder(private val dialog: LiveMemberCardDialog) : FlowCollector<GiftWallBean?> {
    
    override suspend fun emit(value: GiftWallBean?) {
        bindUserInfo(value)
    }
    
    private suspend  fun bindUserInfo(t: GiftWallBean?) {
            t?.also { giftWall ->
                dialog.binding?.layoutBanner?.visibility = View.VISIBLE
                dialog.binding?.imageGiftIcon?.let {
                    ImageLoader.load(it, giftWall.giftIcon)
                }
                // The count is appended with no space. For example, a collectCount of 12 gives the
                // title followed by "(12)".
                dialog.binding?.textInfo4?.text =
                    I18nResources.getFragmentString(dialog, ChatStringRes.giftWallTitle) + "(${giftWall.collectCount})"
                // getOrNull returns null past the end, so with two gifts the third view gets a
                // null icon instead of an exception.
                dialog.binding?.imageClose?.let {
                    ImageLoader.load(it, giftWall.giftList.getOrNull(0)?.icon)
                }
                dialog.binding?.imageMore?.let {
                    ImageLoader.load(it, giftWall.giftList.getOrNull(1)?.icon)
                }
                dialog.binding?.imageShare?.let {
                    ImageLoader.load(it, giftWall.giftList.getOrNull(2)?.icon)
                }
                // The target id goes into the route unchanged, so it may be null here.
                dialog.binding?.layoutBanner?.setOnClickListener { view ->
                    Router.navigateWithParams(
                        "/member/member_gift_wall", "target_id" to dialog.getTargetId()
                    )
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }

    }
}
