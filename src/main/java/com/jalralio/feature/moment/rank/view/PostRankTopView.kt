/*
 * Shows one top-three entry of the post rank: a rank background and badge, the score text, the
 * target member's nickname and avatar, and the post author's image when one exists. It starts
 * invisible, and setRankData hides it again for a null item; otherwise it fills the views and
 * rebinds every click listener to the given item. With a post image, the small image and
 * secondAvatarView show; without one, only avatarView does. Avatar taps open the target's live
 * room while they are living, otherwise their member page, and a root tap opens the moment detail.
 */
package com.jalralio.feature.moment.rank.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.core2.setSafeClickListener
import app.image.ImageLoader
import app.log.PostRankConfig
import app.log.RankDrawables
import app.router.Router
import app.util2.dpToPx
import com.obrovan.base.media.imageloader.ImageScaleType
import com.obrovan.core.uikit.view.avatar.UikitAvatarView
import com.obrovan.data.member_info.bean.MemberBean
import com.jalralio.feature.moment.rank.repo.resp.RankListItem
import feature.binding.AvatarRankBinding

/**
 * PostRankTopView 是一个自定义视图组件，用于显示排行榜前三名的用户信息
 *
 * @param context Context 对象
 * @param attrs AttributeSet 对象
 */
class PostRankTopView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val tag: String = PostRankTopView::class.java.simpleName
    private val binding: AvatarRankBinding =
        AvatarRankBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // INVISIBLE rather than GONE keeps its space in the parent layout until data arrives.
        visibility = View.INVISIBLE
    }

    /**
     * 打开直播间
     */
    private fun navigateToLiveRoom(bean: MemberBean) {
        // Room, live and mode come from live_status and are passed as null when it is absent;
        // follow_who falls back to an empty string.
        Router.buildRoute("/live/join_live_room")
            .addParameter("room_id", bean.live_status?.roomId)
            .addParameter("live_id", bean.live_status?.liveId)
            .addParameter("mode", bean.live_status?.mode)
            .addParameter("source", "short_video")
            .addParameter("follow_who", bean.id ?: "")
            .build()
    }

    /**
     * 打开别人主页
     */
    private fun navigateToMemberDetail(bean: MemberBean) {
        Router.buildRoute("/member/member_detail")
            .addParameter("target_id", bean.id)
            .addParameter("source", "short_video")
            .build()
    }

    /**
     * 绑定头像
     */
    private fun bindAvatar(bean: MemberBean?, avatarView: UikitAvatarView) {
        // A null member leaves the avatar view as an earlier bind set it.
        bean?.let {
            avatarView.loadUrl(it.avatar_url, true)
            avatarView.setAvatarVisible(View.VISIBLE)
            // When living, the SVGA ring, wave and border are shown, the online dot is hidden and
            // the animation starts; otherwise the ring and wave are hidden, the border is kept,
            // and the online dot follows onLine().
            if (it.live_status?.isLiving() == true) {
                avatarView.setLivingStatusSVGAAssets("live_status_light_blue.svga")
                avatarView.setLivingStatusVisible(View.VISIBLE)
                avatarView.setWaveVisible(View.VISIBLE)
                avatarView.setAvatarBorderVisible(View.VISIBLE)
                avatarView.hideOnlineStatus()
                avatarView.startLivingAnimation()
            } else {
                avatarView.setLivingStatusVisible(View.INVISIBLE)
                avatarView.setWaveVisible(View.INVISIBLE)
                avatarView.setAvatarBorderVisible(View.VISIBLE)
                if (it.onLine()) {
                    avatarView.showOnlineStatus()
                } else {
                    avatarView.hideOnlineStatus()
                }
            }
        }
    }

    fun setRankData(data: RankListItem?) {
        PostRankConfig.logger.d(tag, "data == null is ${data == null}    rank = ${data?.rank}")
        if (data == null) {
            visibility = View.INVISIBLE
            return
        }
        visibility = View.VISIBLE
        // Only rank 1 resizes the views, to 110×138 dp and 80×80 dp. Ranks 2 and 3 swap only the
        // images and keep any size an earlier rank-1 bind set, and any other rank changes no
        // images.
        when (data.rank) {
            1 -> {
                binding.firstIcon.setImageResource(RankDrawables.rank_bg_1)
                binding.badgeImage.setImageResource(RankDrawables.rank_icon_1)
                binding.firstIcon.apply {
                    val param = layoutParams as ConstraintLayout.LayoutParams
                    param.width = dpToPx(110)
                    param.height = dpToPx(138)
                    layoutParams = param
                }
                binding.secondIcon.apply {
                    val param = layoutParams as ConstraintLayout.LayoutParams
                    param.width = dpToPx(80)
                    param.height = dpToPx(80)
                    layoutParams = param
                }
            }
            2 -> {
                binding.firstIcon.setImageResource(RankDrawables.rank_bg_2)
                binding.badgeImage.setImageResource(RankDrawables.rank_icon_2)
            }
            3 -> {
                binding.firstIcon.setImageResource(RankDrawables.rank_bg_3)
                binding.badgeImage.setImageResource(RankDrawables.rank_icon_3)
            }
        }
        binding.infoText.text = data.value
        // The name comes from target, while the post image below comes from member, the post
        // author.
        binding.nameText.text = data.target?.nickname
        // Null and empty avatar_url both take the else branch.
        if (!data.member?.avatar_url.isNullOrEmpty()) {
            binding.secondIcon.isVisible = true
            binding.avatarView.isGone = true
            binding.secondAvatarView.isVisible = true
            bindAvatar(data.target, binding.secondAvatarView)
            ImageLoader.loadUrlOptions(
                binding.secondIcon,
                data.member?.avatar_url,
                scaleType = ImageScaleType.CENTER_CROP,
                cornerRadius = dpToPx(8)
            )
        } else {
            binding.secondIcon.isGone = true
            binding.avatarView.isVisible = true
            binding.secondAvatarView.isGone = true
            bindAvatar(data.target, binding.avatarView)
        }
        // Listeners are replaced on every call and capture this item; a null target makes the tap
        // do nothing.
        binding.secondAvatarView.setSafeClickListener {
            data.target?.let {
                if ((it.live_status?.isLiving() == true)) {
                    navigateToLiveRoom(it)
                } else {
                    navigateToMemberDetail(it)
                }
            }
        }
        binding.avatarView.setSafeClickListener {
            data.target?.let {
                if ((it.live_status?.isLiving() == true)) {
                    navigateToLiveRoom(it)
                } else {
                    navigateToMemberDetail(it)
                }
            }
        }
        binding.root.setSafeClickListener {
            // A null momentId becomes 0 and is ignored; for 42, the route gets moment_id "42" as a
            // string.
            val momentId = data.member?.moment?.momentId ?: 0
            if (momentId > 0) {
                Router.buildRoute("/moment/detail")
                    .addParameter("moment_id", "$momentId")
                    .build()
            }
        }
    }
}
