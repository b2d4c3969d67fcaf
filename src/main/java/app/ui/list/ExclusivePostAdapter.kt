/*
 * Binds exclusive posts into RecyclerView rows that show the author's avatar, name, sex and age, a
 * padlock, the text, the time, medals, and either an image grid, a video player or no media.
 * onBindViewHolder picks the media branch by image count first and by a non-empty video url
 * second. Images go to a nested ImageGridAdapter, whose taps open the subscribe dialog when the
 * post is locked and otherwise launch the media preview. bindMoreButton opens a popup menu, and
 * setVideo sets up a PostVideoView with its source, cover, play button, sound toggle and
 * full-screen preview.
 */
package app.ui.list

import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import app.account.AccountManager
import app.base.EventBusUtil
import app.community.ExclusivePostBean
import app.community.PostVideo
import app.gift.model2.GiftOption
import app.i18n.I18nResources
import app.image.ImageLoader
import app.router.Router
import app.ui.adapter2.MedalAdapter
import app.util2.dpToPx
import com.obrovan.core.uikit.component.UiKitMediaPreviewActivity
import com.jalralio.feature.foundation.view.PostVideoView
import com.jalralio.feature.member.privileges.ui.dorvelio.ExclusiveSpaceActivity
import com.jalralio.feature.member.privileges.ui.dorvelio.dialog.PostConfirmDialog
import gift.res.GiftResRepository
import live.customer.ImageItem
import live.view.ViewVisibilityUtils
import member.privileges.DrawableRes
import member.privileges.MemberPrivilegesFlags
import member.privileges.StringRes
import text.isNullOrEmpty
import ui.popup.MenuAdapter
import ui.popup.MenuItem2
import ui.popup.PopupMenuFactory

/**
 * deletePostListener is called only after the user confirms in PostConfirmDialog, and the adapter
 * never removes the item itself, so the caller must submit a new list.
 */
class ExclusivePostAdapter(
    val deletePostListener: (ExclusivePostBean) -> Unit
) : ListAdapter<ExclusivePostBean, PostViewHolder>(DIFF_CALLBACK) {

    companion object {

        /**
         * areItemsTheSame uses full equality rather than an id, so an edited post is diffed as a
         * removal plus an insertion. areContentsTheSame is only reached for items already equal,
         * so it always returns true there.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ExclusivePostBean>() {

            override fun areContentsTheSame(oldItem: ExclusivePostBean, newItem: ExclusivePostBean): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: ExclusivePostBean, newItem: ExclusivePostBean): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Log tag for setVideo. It is separate from the player view's own tag property, which holds
     * the adapter position.
     */
    private val tag = "ExclusivePostAdapter"

    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        val data: ExclusivePostBean = getItem(position)
        holder.binding.run {
            ImageLoader.loadUrlOptions(
                imageMember,
                data.member.avatar
            )
            tvMemberName.text = data.member.nickname
            imgPadLock.isVisible = data.showLock
            // The text's start margin is 6dp when the padlock shows beside it and 12dp otherwise.
            // It is set on every bind because holders are recycled.
            tvPostContent.updateLayoutParams<ViewGroup.MarginLayoutParams>() {
                this.marginStart = dpToPx(if (data.showLock) 6 else 12)
            }
            tvPostContent.text = data.content
            tvPostContent.isVisible = data.content.isNullOrEmpty().not()
            tvTime.text = data.createTime
            manager.updateSexAge(data.member.sex, data.member.age)
            // Images take priority, so a post that has both images and a video shows only the
            // grid.
            val imgCount = data.images.size
            if (imgCount > 0) {
                layoutVideo.isVisible = false
                recyclerView.isVisible = true
                // Column count depends on how many images the post has
                val gridCount: Int = when (imgCount) {
                    // For example, 4 images give a 2x2 grid and 5 give 3 columns over two rows,
                    // while 1 image or more than 9 fall to 1 column.
                    2, 4 -> 2
                    3, 5, 6, 7, 8, 9 -> 3
                    else -> 1
                }
                // A fresh layout manager and a fresh adapter are created on every bind, replacing
                // whatever the recycled holder had before.
                recyclerView.layoutManager = GridLayoutManager(root.context, gridCount)
                recyclerView.setNestedScrollingEnabled(false)
                // The lambda's position is the tapped image's index within the grid, not the
                // post's position. When the post is locked, the tap does nothing unless the
                // context is an ExclusiveSpaceActivity.
                val imageGridAdapter = ImageGridAdapter { position ->
                    if (data.showLock) {
                        (root.context as? ExclusiveSpaceActivity)?.showSubscribeDialog()
                    } else {
                        // The preview receives every image url of the post together with the
                        // tapped index, so it can page through all of them.
                        val intent = Intent(root.context, UiKitMediaPreviewActivity::class.java)
                        intent.putStringArrayListExtra(
                            "imgList",
                            ArrayList(data.images.map { i -> i.url })
                        )
                        intent.putExtra("position", position)
                        intent.putExtra("enable_secure", true)
                        root.context.startActivity(intent)
                    }
                }
                recyclerView.adapter = imageGridAdapter
                imageGridAdapter.submitList(data.images.map { image ->
                    ImageItem(
                        image.url
                    )
                })
            } else if (data.video.url.isNullOrEmpty().not()) {
                recyclerView.isVisible = false
                layoutVideo.isVisible = true
                // The post's adapter position is passed on as the player's tag and as the play
                // argument.
                setVideo(position, imgLastVideo, data.video)
            } else {
                // Both views are hidden explicitly because a recycled holder may still show media
                // from an earlier post.
                recyclerView.isVisible = false
                layoutVideo.isVisible = false
            }
            ViewVisibilityUtils.setVisibleOrGone(iconFacePhoto, data.isFaceAuth)
            bindMoreButton(btnLike, data)
            val postEffect = data.effect
            // medals is null when the post has no effect, and that case hides the row like an
            // empty list does.
            val medals = postEffect?.medals
            if (medals.isNullOrEmpty()) {
                rvMedal.isVisible = false
            } else {
                rvMedal.isVisible = true
                // The map step writes each medal's url in place from GiftResRepository, so the
                // post's own medal objects change. Medals whose gift image is null or empty are
                // then dropped.
                rvMedal.adapter = MedalAdapter(
                    medals.map {
                        it.url = GiftResRepository.getGiftImage(it.id.toString())
                        it
                    }.filter {
                        it.url?.isNotEmpty() == true
                    }, targetId = data.member.id
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
        return PostViewHolder.create(parent)
    }

    /**
     * If view is null, no listener is attached. The menu is built at click time from data as it
     * was bound.
     */
    fun bindMoreButton(view: ImageView?, data: ExclusivePostBean) {
        view?.setOnClickListener {
            // The post is the user's own when its member id is the signed-in uid. Own posts offer
            // delete, and other posts offer report.
            val menuList = if (data.member.id == AccountManager.uid) {
                val del = I18nResources.getString(view.context, StringRes.delete)
                listOf(MenuItem2("delete", del))
            } else {
                val del = I18nResources.getString(view.context, StringRes.report)
                listOf(MenuItem2("report", del))
            }
            val popup = PopupMenuFactory.createPopup(
                view.context,
                menuList,
                dpToPx(100f), object : MenuAdapter.OnItemClickListener {
                    override fun onItemClick(position: Int, item: MenuItem2?) {
                        // A null item or an unknown action does nothing.
                        when (item?.action) {
                            "delete" -> {
                                // The negative button does nothing, so the post is deleted only
                                // through onPositiveClick.
                                PostConfirmDialog(
                                    view.context,
                                    I18nResources.getString(view.context, StringRes.deleteConfirm),
                                    onPositiveClick = {
                                        deletePostListener.invoke(data)
                                    },
                                    onNegativeClick = {

                                    }
                                ).show()
                            }

                            "report" -> {
                                // The report targets the author's member id, not the post.
                                Router.buildRoute("/member/report")
                                    .addParameter("target_id", data.member.id)
                                    .navigate()
                            }
                        }
                    }
                })
            // The horizontal offset is the negative of the button's measured height plus
            // dpToPx(20f), and the vertical offset is 0.
            popup.showAsDropDown(view, -(view.measuredHeight + dpToPx(20f as Number)), 0)
        }
    }


    /**
     * A null view is ignored. The callbacks capture position and video from this bind, so a rebind
     * replaces them.
     */
    fun setVideo(position: Int, view: PostVideoView?, video: PostVideo) {
        view?.let { decodePlayer ->
            decodePlayer.videoWidth = video.width
            decodePlayer.videoHeight = video.height
            decodePlayer.tag = position
            MemberPrivilegesFlags.memberPrivilegesFlag.d(tag, "setVideo :: tag = ${decodePlayer.tag}")
            decodePlayer.setVideoSource(video.url)
            decodePlayer.loadCoverImage(video.imageUrl)
            decodePlayer.playBtn.setOnClickListener {
                // Each manual play also posts a GiftOption carrying "onDestroy" and the video url
                // on the event bus.
                decodePlayer.play(true, true, position)
                EventBusUtil.post(GiftOption("onDestroy", video.url))
            }
            decodePlayer.setVideoAllCallBack(object : PostVideoView.VideoCallback {
                override fun onStart() {
                }

                override fun onPrepared() {
                    MemberPrivilegesFlags.memberPrivilegesFlag.d(
                        tag,
                        "setContentVideo :: VideoAllCallBack -> onPrepared ::"
                    )
                }
            })
            // Tapping the video surface opens the preview with only this video's url.
            decodePlayer.texture.setOnClickListener {
                val intent =
                    Intent(decodePlayer.context, UiKitMediaPreviewActivity::class.java)
                intent.putExtra("video_path", video.url)
                intent.putExtra("enable_secure", true)
                decodePlayer.context.startActivity(intent)
            }
            // The toggle flips isPlaySound, swaps the icon and mutes when sound is off. If the
            // player is idle, it also starts playback, passing !isPlaySound. For example, with
            // sound off and the player idle, a tap turns sound on, unmutes and calls play(true,
            // false, position).
            decodePlayer.layoutSound.setOnClickListener {
                decodePlayer.isPlaySound = !decodePlayer.isPlaySound
                decodePlayer.ivSound
                    .setImageResource(if (decodePlayer.isPlaySound) DrawableRes.iconSoundOn else DrawableRes.iconSoundOff)
                decodePlayer.setMute(!decodePlayer.isPlaySound)
                if (!decodePlayer.isPlaying) {
                    decodePlayer.play(true, !decodePlayer.isPlaySound, position)
                    EventBusUtil.post(GiftOption("onDestroy", video.url))
                }
            }
        }
    }
}
