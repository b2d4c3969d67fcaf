/*
 * Fills one rank card from a RankListItem and routes its clicks. binding shows the rank and value,
 * then picks one of two avatar views depending on whether the member carries an avatar_url. It
 * loads the target's avatar with its live or online state through loadAvatar. A tap on an avatar
 * opens a live room when the target is living and the member detail page otherwise. A tap on the
 * card builds a moment detail route only when a positive moment id exists.
 */
package rank.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core2.setSafeClickListener
import app.image.ImageLoader
import app.router.Router
import app.util2.dpToPx
import com.obrovan.base.media.imageloader.ImageScaleType
import com.obrovan.core.uikit.view.avatar.UikitAvatarView
import com.obrovan.data.member_info.bean.MemberBean
import com.jalralio.feature.moment.rank.repo.resp.RankListItem
import feature.binding.UserCardBinding

class RankViewHolder(val binding: UserCardBinding) : RecyclerView.ViewHolder(binding.root) {

    fun binding(data: RankListItem) {
        binding.ageText.text = data.rank.toString()
        binding.nameText.text = data.value
        binding.secondTagText.text = data.target?.nickname
        // Without a member avatar_url, the badge is hidden but keeps its space, and the first
        // avatar view is used. With one, the badge shows that image with 8dp corners next to the
        // second avatar view.
        if (data.member?.avatar_url.isNullOrEmpty()) {
            binding.badgeImage.visibility = View.INVISIBLE
            binding.avatarView.visibility = View.VISIBLE
            binding.secondAvatarView.visibility = View.GONE
            loadAvatar(data.target, binding.avatarView)
        } else {
            binding.badgeImage.visibility = View.VISIBLE
            binding.avatarView.visibility = View.GONE
            binding.secondAvatarView.visibility = View.VISIBLE
            loadAvatar(data.target, binding.secondAvatarView)
            ImageLoader.loadUrlOptions(
                binding.badgeImage, data.member?.avatar_url,
                cornerRadius = dpToPx(8),
                scaleType = ImageScaleType.CENTER_CROP
            )
        }
        // A missing target sex or age falls back to 0.
        binding.sexAgeView.updateSexAge(
            data.target?.sex ?: 0, data.target?.age ?: 0
        )
        if (data.target?.location_name.isNullOrEmpty()) {
            binding.firstTagText.visibility = View.GONE
        } else {
            binding.firstTagText.visibility = View.VISIBLE
            binding.firstTagText.text = data.target?.location_name
        }
        // Both avatar views get the same handler, and a tap does nothing when target is null.
        binding.secondAvatarView.setSafeClickListener {
            data.target?.let {
                if (it.live_status?.isLiving() == true) {
                    openLiveRoom(it)
                } else {
                    openMemberDetail(it)
                }
            }
        }
        binding.avatarView.setSafeClickListener {
            data.target?.let {
                if (it.live_status?.isLiving() == true) {
                    openLiveRoom(it)
                } else {
                    openMemberDetail(it)
                }
            }
        }
        // The id is read once at bind time, so the click handler uses this row's value. A null
        // member or moment gives 0, which the check below skips.
        val momentId = data.member?.moment?.momentId ?: 0
        binding.root.setSafeClickListener {
            if (momentId > 0) {
                Router.buildRoute("/moment/detail")
                    .addParameter("moment_id", "$momentId")
                    .build()
            }
        }
    }

    /**
     * Sends the live_status room id, live id and mode, plus the member id (empty when null), as
     * route parameters.
     */
    private fun openLiveRoom(bean: MemberBean) {
        Router.buildRoute("/live/join_live_room").addParameter(
            "room_id", bean.live_status?.roomId
        ).addParameter(
            "live_id", bean.live_status?.liveId
        ).addParameter(
            "mode", bean.live_status?.mode
        ).addParameter("source", "short_video").addParameter(
            "follow_who", bean.id ?: ""
        ).build()
    }

    /**
     * Opens the member detail route for this member with the same source value as the live route.
     */
    private fun openMemberDetail(bean: MemberBean) {
        Router.buildRoute("/member/member_detail")
            .addParameter(
                "target_id", bean.id
            )
            .addParameter(
                "source", "short_video"
            )
            .build()
    }

    /**
     * Does nothing for a null member. A living member gets the light blue living animation, wave
     * and border, with online status hidden. Any other member gets the border, and online status
     * shows only when onLine() is true.
     */
    private fun loadAvatar(bean: MemberBean?, view: UikitAvatarView) {
        bean ?: return
        view.loadUrl(bean.avatar_url, true)
        view.setAvatarVisible(View.VISIBLE)
        if (bean.live_status?.isLiving() == true) {
            view.setLivingStatusSVGAAssets("live_status_light_blue.svga")
            view.setLivingStatusVisible(View.VISIBLE)
            view.setWaveVisible(View.VISIBLE)
            view.setAvatarBorderVisible(View.VISIBLE)
            view.hideOnlineStatus()
        } else {
            view.setLivingStatusVisible(View.INVISIBLE)
            view.setWaveVisible(View.INVISIBLE)
            view.setAvatarBorderVisible(View.VISIBLE)
            if (bean.onLine()) {
                view.showOnlineStatus()
            } else {
                view.hideOnlineStatus()
            }
        }
    }
}
