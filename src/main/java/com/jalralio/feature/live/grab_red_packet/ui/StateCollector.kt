/*
 * Turns each non-null SuperRedPacketData from the view model flow into the fragment's UI. It marks
 * the first item of the coins, delay and range lists as selected and hands the lists to the
 * fragment's adapters. It then loads the images and the current member's avatar, and fills the tip
 * text with the member's nickname and the first coin amount. Every view write goes through the
 * fragment's nullable binding, so view updates are skipped while the binding is null.
 */
package com.jalralio.feature.live.grab_red_packet.ui

import com.obrovan.base.media.imageloader.ImageScaleType
import app.image.ImageLoader.loadUrlOptions as loadImage
import app.i18n.I18nResources
import kotlinx.coroutines.flow.FlowCollector
import app.member.info.MemberInfoManager
import redpacket.SuperRedPacketData
import strings.RedPacketStrings

internal class StateCollector(private val fragment: SuperRedPacketFragment) :
    FlowCollector<SuperRedPacketData?> {
    override suspend fun emit(value: SuperRedPacketData?) {
        // A null emission leaves the current lists and views unchanged.
        value ?: return

        // The first option of each list starts out selected.
        val coinsData = value.coinsRedPacketList
            .mapIndexed { index, item ->
                if (index == 0) item.copy(select = true) else item
            }

        val delayData = value.delayList
            .mapIndexed { index, item ->
                if (index == 0) item.copy(select = true) else item
            }

        val selectedRangeData = value.includeList
            .mapIndexed { index, item ->
                if (index == 0) item.copy(select = true) else item
            }

        fragment.coinsAdapter.submitList(coinsData)
        fragment.delayAdapter.submitList(delayData)
        fragment.rangeAdapter.submitList(selectedRangeData)

        loadImage(fragment.binding?.topImage, value.floatData.background, scaleType = ImageScaleType.CENTER_CROP)
        loadImage(fragment.binding?.bottomImage, value.floatData.icon)

        val member = MemberInfoManager.getCurrentMember()
        loadImage(fragment.binding?.avatarImage, member?.avatar_url, circle = true)

        // Uses the preselected first coins option, so the tip matches the default choice; an empty
        // coins list yields 0.
        val grabNum = coinsData.getOrNull(0)?.coinsCount ?: 0
        fragment.binding?.tipText?.text = I18nResources.getFormattedString(
            fragment,
            RedPacketStrings.grabSuccessText,
            member?.nickname.orEmpty(),
            grabNum.toString()
        )
        // The selected state is what a TextView needs for marquee scrolling of long text.
        fragment.binding?.tipText?.isSelected = true
    }
}
