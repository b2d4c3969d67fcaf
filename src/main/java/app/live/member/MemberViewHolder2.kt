/*
 * Fills one member row from a MemberInfoBean: rank number, avatar with an optional effect frame, a
 * group medal background, nickname and a mic icon that shows the mute state. Two debounced
 * listeners report taps through the shared callback with a type code: 1 for the mic icon and 2 for
 * the badge. Each tap also passes the member and the position captured at bind time.
 * updateMuteIcon redraws only the mic image for partial updates.
 */
package app.live.member

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.live.stage.MicIcons
import app.model2.SpecialEffectUtils
import app.ui.binding5.ProfileHeaderBinding
import ui.click.DebouncedClickListener
import com.obrovan.core.effect.view.analysis.EffectEventScene
import com.jalralio.feature.live.room.stage.bean.MemberInfoBean
import live.effect.EffectCallback
import live.repo.LiveStreamState

class MemberViewHolder2(
    private val mBinding: ProfileHeaderBinding,
) : RecyclerView.ViewHolder(mBinding.root) {

    fun bind(
        data: MemberInfoBean,
        index: Int,
        onItemClick: ((MemberInfoBean, position: Int, type: Int) -> Unit)?,
    ) {
        // Rank is one-based, so position 0 shows "1".
        mBinding.subtitle.text = (index + 1).toString()
        mBinding.avatar.setAvatar(data.avatar_url, true)
        val specialEffect = data.special_effect
        // With no avatar frame the effect id falls back to 0. A file name is built only for gift
        // frames, so gift_id 12 gives "avatar_gift_id_12.svag"; any other frame gets a blank name.
        val effectId = specialEffect?.avatar_frame?.gift_id ?: 0
        val effectName = if (SpecialEffectUtils.isGiftEffect(specialEffect?.avatar_frame)) {
            "avatar_gift_id_" + specialEffect?.avatar_frame?.gift_id + ".svag"
        } else {
            ""
        }
        mBinding.avatar.setWreath(
            EffectCallback.WreathRes(
                effectId = effectId,
                effectName = effectName,
                effectUrl = specialEffect?.avatar_frame?.dynamic,
                placeHolder = specialEffect?.avatar_frame?.static,
                scene = EffectEventScene.buildEventKey(
                    LiveStreamState.getModeLabel(),
                    EffectEventScene.Widget.MEMBER_LIST
                )
            )
        )
        // Both branches set visibility, so a recycled view never keeps the previous member's medal
        // background. A null level counts as not in the group.
        if (specialEffect?.single_party_level?.inSingleGroup() == true) {
            mBinding.background.visibility = View.VISIBLE
        } else {
            mBinding.background.visibility = View.GONE
        }
        ImageLoader.load(mBinding.background, specialEffect?.single_party_level?.getSingleTeamMedalUrl())
        mBinding.title.text = data.nickname ?: ""
        val micImageRes = if (data.isMute) {
            MicIcons.close
        } else {
            MicIcons.open
        }
        mBinding.icon.setImageResource(micImageRes)
        // The accessibility text is picked from the same mute flag as the icon.
        mBinding.icon.contentDescription = if (data.isMute) "开麦" else "关麦"
        // New listeners are set on every bind, so they carry this row's member and index rather
        // than those of a recycled row.
        mBinding.icon.setOnClickListener(MuteClickListener(onItemClick, data, index))
        mBinding.badge.setOnClickListener(ActionClickListener(onItemClick, data, index))
    }

    /**
     * Unlike bind, this leaves contentDescription unchanged.
     */
    fun updateMuteIcon(isMute: Boolean) {
        val micImageRes = if (isMute) {
            MicIcons.close
        } else {
            MicIcons.open
        }
        mBinding.icon.setImageResource(micImageRes)
    }

    private class MuteClickListener(
        private val onItemClick: ((MemberInfoBean, Int, Int) -> Unit)?,
        private val member: MemberInfoBean,
        private val position: Int
    ) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            onItemClick?.invoke(member, position, 1)
        }
    }

    private class ActionClickListener(
        private val onItemClick: ((MemberInfoBean, Int, Int) -> Unit)?,
        private val member: MemberInfoBean,
        private val position: Int
    ) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            onItemClick?.invoke(member, position, 2)
        }
    }

}
