/*
 * Fills one home recommendation card from a HomeRecommendBean. bind runs fixed helpers for the
 * avatar, member row, labels, moments, end action and detail labels, then the just-talked,
 * face-auth and social-goal views. Every click calls one of the constructor callbacks with the
 * bean and bindingAdapterPosition, which is read when the tap happens rather than when the card is
 * bound. Moment thumbnails are bound in a posted runnable because the container's measured width
 * decides whether a third thumbnail is filled. bindActions sets the card background, indicator
 * style, accessibility text and both click handlers in every branch, so these follow the current
 * bean when a holder is reused.
 */
package banner

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.config3.AppRuntime
import app.core2.ActivityUtils
import app.core2.setSafeClickListener
import app.i18n.I18nResources
import app.image.ImageLoader
import app.res.primary.DimenIds
import live.evaluate.DrawableIds
import app.res.primary.StringIds
import app.router.Router
import app.ui.adapter2.MedalAdapter
import app.util2.dpToPx
import com.pelvinix.jalralio.feature.home.recommend.bean.HomeRecommendBean
import com.pelvinix.jalralio.feature.home.recommend.bean.HomeRecommendMemberBean
import com.pelvinix.jalralio.feature.home.recommend.bean.MomentBean
import com.obrovan.base.media.imageloader.ImageScaleType
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import ui.binding2.HomeRecommendBinding
import foundation.IndicatorStyler
import gift.res.GiftResRepository
import live.view.ViewVisibilityUtils
import text.isNullOrEmpty

/**
 * Each listener is nullable and invoked with ?.invoke, so passing null makes the matching tap do
 * nothing apart from click tracking.
 */
class HomeRecommendViewHolder(
    val binding: HomeRecommendBinding,
    private val liveListener: ((HomeRecommendBean, Int) -> Unit)?,
    private val sayHiListener: ((HomeRecommendBean, Int) -> Unit)?,
    private val profileListener: ((HomeRecommendBean, Int) -> Unit)?,
    private val messageListener: ((HomeRecommendBean, Int) -> Unit)?
) : RecyclerView.ViewHolder(binding.root) {

    private val textPaint: Paint = Paint()

    private var textSize = 12.dpToPx()
    private val maxItems = 7
    private val spacing = 6.dpToPx()

    init {
        // The 12dp default is replaced at construction by the TEXT_SIZE dimension, and the paint
        // is sized from that pixel value.
        textSize = ActivityUtils.getAppContext().resources.getDimensionPixelSize(DimenIds.TEXT_SIZE)
        textPaint.textSize = textSize.toFloat()
    }

    fun bind(bean: HomeRecommendBean?) {
        // A null bean returns before any view is touched, so the views keep whatever the previous
        // bind put there.
        if (bean == null) return

        val member = bean.member
        bindAvatar(member, bean)
        bindMember(member, bean)
        bindLabels(bean)
        bindMoments(bean)
        bindActions(bean)
        bindDetailLabels(bean)

        binding.viewJustTalked.visibility = if (bean.isJustTalked) View.VISIBLE else View.GONE
        ViewVisibilityUtils.setVisibleOrGone(binding.ivFaceAuth, bean.member?.isFaceAuth())

        // A missing member or target id is passed as 0. The callback adds a 3dp top margin only
        // when isShow is true and leaves the margin unchanged when it is false.
        binding.layoutSocialGoals.bindTag(
            member?.socialize_target_id ?: 0,
            textSize = 12f
        ) { isShow ->
            if (isShow) {
                val layoutParams = binding.layoutSocialGoals.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = 3.dpToPx()
                binding.layoutSocialGoals.layoutParams = layoutParams
            }
        }
    }

    private fun bindAvatar(member: HomeRecommendMemberBean?, bean: HomeRecommendBean) {
        ImageLoader.loadUrlOptions(
            binding.ivAvatar,
            member?.avatar_url,
            cornerRadius = 12.dpToPx(),
            scaleType = ImageScaleType.CENTER_CROP
        )
        // A living bean sends avatar taps to liveListener and any other bean sends them to
        // profileListener; tracking runs after either.
        binding.ivAvatar.setOnClickListener { view ->
            if (bean.isLiving()) {
                liveListener?.invoke(bean, bindingAdapterPosition)
            } else {
                profileListener?.invoke(bean, bindingAdapterPosition)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private fun bindMember(member: HomeRecommendMemberBean?, bean: HomeRecommendBean) {
        binding.tvNickname.text = member?.nickname
        binding.tvNationFlag.visibility =
            if (!member?.nation_flag.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.tvNationFlag.text = member?.nation_flag
        binding.sexAgeView.updateSexAge(
            member?.sex ?: -1,
            member?.age ?: 0
        )
        // Medals are handled in two passes. Each medal object in the bean gets its url overwritten
        // from the gift repository by id, and then any medal whose url is null or empty is
        // dropped. Example: ids 5 and 9, where only 5 resolves, give the adapter one medal. The
        // list stays visible even if none resolve.
        if (bean.effect?.medals.isNullOrEmpty()) {
            binding.rvMedals.visibility = View.GONE
        } else {
            bean.effect?.medals?.forEach {
                it.url = GiftResRepository.getGiftImage(it.id.toString())
            }
            val filteredMedals =  bean.effect?.medals?.filter { it.url?.isNotEmpty() == true}
            binding.rvMedals.visibility = View.VISIBLE
            // A member without an id is passed as an empty target id.
            binding.rvMedals.adapter = MedalAdapter(filteredMedals ?: emptyList(), targetId = member?.id ?: "")
        }
    }

    private fun bindLabels(bean: HomeRecommendBean) {
        // An empty result from appendSpannableInfo hides the labels row. The single-line limit is
        // applied in both cases.
        val labels = bean.appendSpannableInfo(bean.labels)
        if (labels.isNotEmpty()) {
            binding.tvLabels.visibility = View.VISIBLE
            binding.tvLabels.text = labels
        } else {
            binding.tvLabels.visibility = View.GONE
        }
        binding.tvLabels.maxLines = 1
    }

    private fun bindDetailLabels(bean: HomeRecommendBean) {
        binding.tvDetailLabels.visibility = View.VISIBLE
        binding.tvDetailLabels.text = bean.appendInfo(bean.detailLabels)
        // Detail labels get one line if there are moments or a positive social-goal id, and two
        // lines otherwise. Example: no moments and a target id of 0 give 2 lines; the same bean
        // with one moment gives 1.
        binding.tvDetailLabels.maxLines = if (bean.moments?.isNotEmpty() == true ) {
            1
        } else {
            if (bean.member?.socialize_target_id ?: 0 > 0) {
                1
            } else {
                2
            }
        }
    }

    private fun bindMoments(bean: HomeRecommendBean) {
        val moments = bean.moments
        if (moments.isNullOrEmpty()) {
            binding.layoutMoments.visibility = View.GONE
        } else {
            binding.layoutMoments.visibility = View.VISIBLE
            // The width check needs a measured layout. Before the first layout pass the container
            // width is 0, so binding runs in a posted runnable after layout.
            binding.layoutMoments.post {
                //moments转image
                bindMomentThumbs(binding, this, moments)
            }
        }
    }

    private fun bindMomentThumbs(
        binding: HomeRecommendBinding,
        viewHolder: HomeRecommendViewHolder,
        moments: List<MomentBean>?
    ) {
        val containerWidth: Int = binding.layoutMoments.width
        // 3 thumbnails of 40dp plus 2 gaps of 4dp make 128dp. A narrower container binds only the
        // first two slots and leaves the third slot's views as they were.
        val maxWidth: Int = 40.dpToPx() * 3 + 4.dpToPx() * 2
        viewHolder.bindMoment(binding.ivMedia1, binding.ivPlayArrow1, moments?.getOrNull(0))
        viewHolder.bindMoment(binding.ivMedia2, binding.ivPlayArrow2, moments?.getOrNull(1))
        // The third thumbnail is only shown when the container is wide enough for it
        if (containerWidth >= maxWidth) {
            viewHolder.bindMoment(binding.ivMedia3, binding.ivPlayArrow3, moments?.getOrNull(2))
        }
    }

    /**
     * A missing moment hides both its image and its overlay. For a present moment, the overlay is
     * shown only when image() is false, so it marks non-image media.
     */
    private fun bindMoment(image: ImageView, line: View, moment: MomentBean?) {
        if (moment == null) {
            image.visibility = View.GONE
            line.visibility = View.GONE
        } else {
            image.visibility = View.VISIBLE
            ImageLoader.loadUrlOptions(
                image,
                moment.mediaUrl,
                DrawableIds.PLACEHOLDER,
                cornerRadius = 4.dpToPx()
            )
            if (moment.image()) {
                line.visibility = View.GONE
            } else {
                line.visibility = View.VISIBLE
            }
            // Tapping a thumbnail builds the detail route with this moment's id, captured when the
            // card was bound.
            image.setOnClickListener { view ->
                Router.buildRoute("/moment/detail")
                    .addParameter("moment_id", moment.momentId)
                    .build()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

    fun bindActions(bean: HomeRecommendBean) {
        // These two resets run first so that each branch below starts from an enabled indicator
        // and a hidden live badge.
        binding.constraintEndIndicator.isEnabled = true
        binding.layoutLiving.visibility = View.GONE
        // Live state takes priority over say-hi. The live label text fills both the badge and the
        // indicator, and both the indicator and the whole card open the live room.
        if (bean.isLiving()) {
            binding.svgaLiveStatus.visibility = View.VISIBLE
            binding.svgaLiveStatus.setAssets("live_status_white.svga")
            binding.layoutLiving.visibility = View.VISIBLE
            binding.tvLiveLabel.text = bean.liveStatus?.live_label?.content
            binding.layoutCard.setBackgroundResource(DrawableIds.LIVE_BG)
            binding.constraintEndIndicator.setBackgroundResource(DrawableIds.LIVE_INDICATOR_BG)
            binding.ivEndIndicator.setImageResource(DrawableIds.LIVE_ICON)
            binding.tvEndIndicator.text = bean.liveStatus?.live_label?.content
            binding.tvEndIndicator.setTextColor(Color.parseColor("#FE667F"))
            binding.constraintEndIndicator.contentDescription = "进入直播间"
            binding.constraintEndIndicator.setSafeClickListener {
                    liveListener?.invoke(bean, bindingAdapterPosition)
            }
            itemView.contentDescription = "进入直播间"
            itemView.setSafeClickListener {
                liveListener?.invoke(bean, bindingAdapterPosition)
            }
        } else {
            if (bean.showSayHi()) {
                binding.layoutCard.setBackgroundResource(DrawableIds.SAY_HI_BG)
                IndicatorStyler.applySayHiStyle(binding.constraintEndIndicator, binding.ivEndIndicator, binding.tvEndIndicator)
                // The button text comes from the remote translation config when present and falls
                // back to the bundled string otherwise.
                val config = AppRuntime.store.config
                val translationConfig = config.translationConfig
                val getHiText =
                    translationConfig?.homeHiButton?.value ?: I18nResources.getString(
                        binding.root.context,
                        StringIds.SAY_HI_BUTTON
                    )
                binding.tvEndIndicator.text = getHiText
                binding.constraintEndIndicator.isEnabled = true
                binding.constraintEndIndicator.contentDescription = "打招呼"
                binding.constraintEndIndicator.setSafeClickListener {
                    // The indicator is disabled on the first tap so say-hi cannot be sent twice.
                    // It is only re-enabled by the next bindActions call, at its first line or in
                    // this branch.
                    binding.constraintEndIndicator.isEnabled = false
                    sayHiListener?.invoke(bean, bindingAdapterPosition)
                }
                itemView.contentDescription = "查看资料"
                // When the user is not live, a tap anywhere on the card opens the profile, while
                // the indicator button does the specific action.
                itemView.setSafeClickListener {
                    profileListener?.invoke(bean, bindingAdapterPosition)
                }
            } else {
                binding.layoutCard.setBackgroundResource(DrawableIds.CHAT_BG)
                IndicatorStyler.applyChatStyle(binding.constraintEndIndicator, binding.ivEndIndicator, binding.tvEndIndicator)
                val config = AppRuntime.store.config
                val translationConfig = config.translationConfig
                // The chat branch picks its text the same way as say-hi, from homeChatButton or
                // CHAT_BUTTON. Unlike say-hi, its indicator stays enabled after a tap.
                val getHiText =
                    translationConfig?.homeChatButton?.value ?: I18nResources.getString(
                        binding.root.context,
                        StringIds.CHAT_BUTTON
                    )
                binding.tvEndIndicator.text = getHiText
                binding.constraintEndIndicator.isEnabled = true
                binding.constraintEndIndicator.contentDescription = "发消息"
                binding.constraintEndIndicator.setSafeClickListener {
                    messageListener?.invoke(bean, bindingAdapterPosition)
                }
                itemView.contentDescription = "查看资料"
                itemView.setSafeClickListener {
                    profileListener?.invoke(bean, bindingAdapterPosition)
                }
            }
        }
    }
}
