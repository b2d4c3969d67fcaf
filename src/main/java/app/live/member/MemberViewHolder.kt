/*
 * Fills one user card row: an avatar with an optional gift or animated frame, the nickname, a sex
 * icon, an age/height/location line and a single-group medal. The invite button's look and
 * clickability follow the member's invite flags and the two guest-vacancy flags. Every click goes
 * to the shared onItemClick callback with a click type: 3 for invite, and 1 or 2 for the two
 * entries of a popup menu opened from the badge.
 */
package app.live.member

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import live.repo.LiveStreamState
import app.live.stage.StageIcons
import app.model2.SpecialEffectUtils
import app.ui.binding5.StatusPanelBinding
import app.ui.binding5.UserCardBinding
import app.util2.dpToPx
import com.obrovan.core.effect.view.analysis.EffectEventScene
import com.jalralio.feature.live.room.stage.bean.MemberInfoBean
import live.effect.EffectCallback
import text.isNullOrEmpty
import ui.click.DebouncedClickListener

class MemberViewHolder(private val mBinding: UserCardBinding) : RecyclerView.ViewHolder(mBinding.root) {

    @SuppressLint("SetTextI18n")
    fun bind(
        data: MemberInfoBean,
        position: Int,
        mIsMaleGuestEmpty: Boolean,
        mIsFemaleGuestEmpty: Boolean,
        onItemClick: ((member: MemberInfoBean, position: Int, clickType: Int) -> Unit)?
    ) {
        mBinding.avatar.setAvatar(data.avatar_url, true)

        // A missing frame or gift id falls back to 0, and the gift SVGA name is built only when
        // the frame counts as a gift effect; otherwise it is empty.
        val giftId = data.special_effect?.avatar_frame?.gift_id ?: 0
        val isGift = SpecialEffectUtils.isGiftEffect(data.special_effect?.avatar_frame)
        val giftSVGName =
            if (isGift) "avatar_gift_id_${data.special_effect?.avatar_frame?.gift_id}.svga" else ""
        val avatarFrameSVGUrl = data.special_effect?.avatar_frame?.dynamic
        val avatarFramePngUrl = data.special_effect?.avatar_frame?.static
        mBinding.avatar.setWreath(
            EffectCallback.WreathRes(
                giftId, giftSVGName, avatarFrameSVGUrl, avatarFramePngUrl,
                EffectEventScene.buildEventKey(
                    LiveStreamState.getModeLabel(),
                    EffectEventScene.Widget.MEMBER_LIST
                )
            )
        )

        mBinding.caption.text = data.nickname.orEmpty()

        // Sex 0 picks the male icon; any other value picks female.
        mBinding.arrow.setImageResource(
            if (data.sex == 0) StageIcons.MALE else StageIcons.FEMALE
        )

        // Parts are joined with a middle dot, skipping a non-positive age or height and an empty
        // location; e.g. age 25, height 0 and a location give "25  ·  <location>", while age 0 and
        // height 170 give "  ·  170cm" with a leading separator.
        var tempText = ""
        if (data.age > 0) {
            tempText += data.age
        }

        if (data.height > 0) {
            tempText += "  ·  ${data.height}cm"
        }

        // 地区为空时，不显示
        if (!data.location.isNullOrEmpty()) {
            tempText += "  ·  ${data.location}"
        }
        mBinding.title.text = tempText

        // A null effect or level counts as not in the group and hides the icon, but the medal URL
        // is still loaded either way.
        val isSingleGroup = data.special_effect?.single_party_level?.inSingleGroup() == true
        mBinding.icon.visibility = if (isSingleGroup) View.VISIBLE else View.GONE
        ImageLoader.loadUrl(mBinding.icon, data.special_effect?.single_party_level?.getSingleTeamMedalUrl())

        bindInviteButton(data, position, mIsMaleGuestEmpty, mIsFemaleGuestEmpty, onItemClick)

        // The listener is replaced on every bind, so the popup uses this row's current data and
        // position.
        mBinding.badge.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                showActionMenu(view, data, position, onItemClick)
            }
        })
    }

    private fun bindInviteButton(
        data: MemberInfoBean,
        position: Int,
        mIsMaleGuestEmpty: Boolean,
        mIsFemaleGuestEmpty: Boolean,
        onItemClick: ((member: MemberInfoBean, position: Int, clickType: Int) -> Unit)?
    ) {
        // The button shows only when the member can be invited and at least one guest flag is
        // true; when hidden it is INVISIBLE, so it keeps its layout space.
        val viewInvite = data.isInviteUsable && (mIsMaleGuestEmpty || mIsFemaleGuestEmpty)
        if (viewInvite) {
            mBinding.stateLayout.visibility = View.VISIBLE
            // When clickable the button gets a stroke and subtitle coloured by sex; otherwise it
            // gets a grey stroke and an invited SVGA animation in place of the subtitle.
            if (data.isInviteClickable) {
                val normalColor = if (data.sex == 0) "#72B9FF" else "#FF72D0"
                mBinding.stateLayout.setNormalStrokeColor(normalColor.toColorInt())
                mBinding.svgView.visibility = View.GONE
                mBinding.subtitle.visibility = View.VISIBLE
                mBinding.subtitle.setTextColor(normalColor.toColorInt())
            } else {
                mBinding.stateLayout.setNormalStrokeColor("#33000000".toColorInt())
                mBinding.subtitle.visibility = View.GONE
                mBinding.svgView.setSvg("live_room_invited_bt.svga")
                mBinding.svgView.visibility = View.VISIBLE
            }
        } else {
            mBinding.stateLayout.visibility = View.INVISIBLE
            mBinding.svgView.visibility = View.GONE
        }

        val contentDescription = if (data.sex == 0) "邀请男用户上麦" else "邀请女用户上麦"
        mBinding.stateLayout.contentDescription = contentDescription
        // The listener is set even when the button is hidden, and isClickable is assigned
        // afterwards because setting a listener makes the view clickable again.
        mBinding.stateLayout.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                onItemClick?.invoke(data, position, 3)
            }
        })
        mBinding.stateLayout.isClickable = data.isInviteClickable
    }

    private fun showActionMenu(
        view: View,
        data: MemberInfoBean,
        position: Int,
        onItemClick: ((member: MemberInfoBean, position: Int, clickType: Int) -> Unit)?
    ) {
        // A new popup is built on every badge click; the secondary entry reports type 1 and the
        // primary entry type 2, and each then dismisses it.
        val contentView = StatusPanelBinding.inflate(LayoutInflater.from(view.context), null, false)

        // 创建一个 PopupWindow
        val popupWindow = PopupWindow(contentView.root, 126.dpToPx(), ViewGroup.LayoutParams.WRAP_CONTENT)

        contentView.secondaryText.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                onItemClick?.invoke(data, position, 1)
                popupWindow.dismiss()
            }
        })

        contentView.primaryText.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                onItemClick?.invoke(data, position, 2)
                popupWindow.dismiss()
            }
        })

        // 点击后关闭 PopupWindow
        contentView.panel.setOnClickListener { popupWindow.dismiss() }

        // 设置一个不可见的背景，以便点击窗口外面时能收回PopupWindow
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // 设置点击外部区域时可以关闭 PopupWindow
        popupWindow.isOutsideTouchable = true

        // 设置可聚焦（这样才能接收到点击事件）
        popupWindow.isFocusable = true

        // 显示 PopupWindow
        popupWindow.showAsDropDown(view)
    }
}
