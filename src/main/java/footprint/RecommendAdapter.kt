/*
 * Feeds a RecyclerView with home recommendation rows, picking one of three layouts per item: a
 * member card, a guide row of avatars, or a banner pager. updateBeans diffs the old and new lists
 * with DiffUtil. getItemViewType maps each item's data class to a layout, onCreateViewHolder
 * inflates it, and onBindViewHolder fills it. A "payloads_say_hi" payload rebinds only a member
 * card's action buttons. Click callbacks are read when a holder is created, so they must be
 * assigned before the list first shows rows.
 */
package footprint

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.config3.AppRuntime
import app.core2.setSafeClickListener
import app.i18n.I18nResources
import app.image.ImageLoader
import resources.ColorIds
import live.evaluate.DrawableIds
import app.module2.RecommendDiffCallback
import app.res.primary.StringIds
import app.router.Router
import app.ui.adapter2.MedalAdapter
import app.util2.dpToPx
import banner.BannerViewHolder
import banner.HomeRecommendViewHolder
import com.pelvinix.jalralio.feature.home.recommend.bean.HomeRecommendBean
import com.pelvinix.jalralio.feature.home.recommend.bean.HomeRecommendMemberBean
import com.pelvinix.jalralio.feature.home.recommend.bean.MomentBean
import com.pelvinix.jalralio.feature.home.recommend.repo.bean.RecommendBannerBean
import com.obrovan.core.uikit.view.BaseFlowLayout
import com.obrovan.core.uikit.view.avatar.UikitAvatarView
import com.obrovan.core.uikit.view.sex.UikitSexAgeView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import ui.binding2.BannerPagerBinding
import ui.binding2.HomeRecommendBinding
import ui.binding2.IconRowBinding
import gift.res.GiftResRepository
import live.view.ViewVisibilityUtils
import recommend.adapter.TrackingRecommendAdapter
import ui.recom.UiKitRecomBean

/**
 * Row data comes only from beans, and getItemOrNull exposes it to the tracking superclass by
 * position.
 */
class RecommendAdapter(private val mContext: Context, private val fragmentManager: FragmentManager?, private val lifecycle: Lifecycle?) :
  TrackingRecommendAdapter<UiKitRecomBean<*>, RecyclerView.ViewHolder>() {
  /**
   * Built once from mContext and used for guide and banner rows; the member card inflates from the
   * parent's context instead.
   */
  private val inflater: LayoutInflater

  /**
   * Replaced only through updateBeans, so every count, view-type and bind call reads the list the
   * last dispatch described.
   */
  private var beans: List<UiKitRecomBean<*>> = emptyList()

  /**
   * These callbacks are passed into holders inside onCreateViewHolder; reassigning one later does
   * not reach holders that already exist.
   */
  var onAvatarClick: ((HomeRecommendBean, Int) -> Unit)? = null
  var onLiveClick: ((HomeRecommendBean, Int) -> Unit)? = null
  var onProfileClick: ((HomeRecommendBean, Int) -> Unit)? = null
  var onSayHiClick: ((HomeRecommendBean, Int) -> Unit)? = null
  var onGuideClick: (() -> Unit)? = null

  init {
    this.inflater = LayoutInflater.from(this.mContext)
  }

  /**
   * The diff is computed against the old list before the swap, and the swap comes before dispatch,
   * because the dispatched notifications make RecyclerView read getItemCount and bind against the
   * new list. Moves are not detected, so a reordered item shows up as a removal plus an insertion.
   */
  fun updateBeans(beans: List<UiKitRecomBean<*>>) {
    val result =
      DiffUtil.calculateDiff(RecommendDiffCallback(this.beans, beans), false)
    this.beans = beans
    result.dispatchUpdatesTo(this)
  }

  override fun getItemCount(): Int {
    return beans.size
  }

  // 1: member card, 2: guide row, 3: banner
  override fun getItemViewType(position: Int): Int {
    // A HomeRecommendBean whose recommendType is 2 gives 2, and one with a null or other type
    // gives 1; data of any other class also gives 1 and so gets a member card.
    val bean: UiKitRecomBean<*> = beans[position]
    return if (bean.data is HomeRecommendBean) {
      val data = bean.data as HomeRecommendBean
      val recommendType = data.recommendType
      (if ((recommendType != null && recommendType == 2)) 2 else 1)
    } else if (bean.data is RecommendBannerBean) {
      3
    } else {
      1
    }
  }

  /**
   * An out-of-range position yields null instead of an IndexOutOfBoundsException.
   */
  override fun getItemOrNull(position: Int): UiKitRecomBean<*>? {
    return beans.getOrNull(position)
  }

  /**
   * Only the first payload is checked. A say-hi payload on a member card refreshes just the action
   * area, leaving avatar, labels and moments untouched; anything else goes to the superclass.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
    try {
      val isSpecialUpdate = payloads.getOrNull(0) == "payloads_say_hi"
      if (isSpecialUpdate && (holder is RecommendViewHolder || holder is HomeRecommendViewHolder)) {
        // If the data here is not a HomeRecommendBean, the cast throws and the catch below
        // swallows it, leaving the row as it was.
        val bean = beans[position].data as HomeRecommendBean
        if (holder is RecommendViewHolder) {
          holder.bindActionButton(bean)
        } else if (holder is HomeRecommendViewHolder) {
          holder.bindActions(bean)
        }
      } else {
        super.onBindViewHolder(holder, position, payloads)
      }
    } catch (e: Exception) {
      // Binding failures are ignored.
    }
  }

  /**
   * The else branch covers type 1 and any other value, so an unknown type still inflates a member
   * card.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      2 -> {
        val binding = IconRowBinding.inflate(inflater, parent, false)
        // onGuideClick's value at this moment is captured by the holder.
        GuideViewHolder(binding, onGuideClick)
      }

      3 -> {
        val binding = BannerPagerBinding.inflate(inflater, parent, false)
        // Either argument may be null, since the adapter's constructor accepts null for both.
        BannerViewHolder(binding, fragmentManager, lifecycle)
      }

      else -> {
        val binding = HomeRecommendBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        HomeRecommendViewHolder(binding, onProfileClick, onAvatarClick, onSayHiClick, onLiveClick)
      }
    }
  }

  /**
   * The superclass runs first, then the holder's runtime class picks the binder. Banner and guide
   * rows use hard casts, while member cards use safe casts, so non-matching data reaches them as
   * null.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    super.onBindViewHolder(holder, position)
    val bean = beans[position].data
    when (holder) {
      is BannerViewHolder -> {
        val bannerBean = bean as RecommendBannerBean
        holder.bind(bannerBean)
      }

      is GuideViewHolder -> {
        val beanData = bean as HomeRecommendBean
        holder.bindGuide(beanData)
      }

      is RecommendViewHolder -> {
        val recommendBean = bean as? HomeRecommendBean
        holder.bindItem(recommendBean)
      }

      is HomeRecommendViewHolder -> {
        val recommendBean = bean as? HomeRecommendBean
        holder.bind(recommendBean)
      }
    }
  }

  /**
   * Shows up to three circular avatars from the guide's avatar list, plus its subtitle, and
   * forwards row taps to the callback given at creation.
   */
  class GuideViewHolder(private val mBinding: IconRowBinding, private val guideClickListener: (() -> Unit)?) : RecyclerView.ViewHolder(mBinding.root) {
    fun bindGuide(bean: HomeRecommendBean) {
      val recommendGuide = bean.recommendGuide
      val avatarList = recommendGuide?.recommendAvatarList

      // Each slot is shown only when the list is longer than its index. With two avatars, iconOne
      // and iconTwo are visible and iconThree is GONE; a null guide or list hides all three and
      // sets the subtitle to null.
      if (avatarList != null && avatarList.size > 0) {
        mBinding.iconOne.visibility = View.VISIBLE
        ImageLoader.loadUrlOptions(mBinding.iconOne, avatarList.getOrNull(0)?.avatar_url, circle = true)
      } else {
        mBinding.iconOne.visibility = View.GONE
      }

      if (avatarList != null && avatarList.size > 1) {
        mBinding.iconTwo.visibility = View.VISIBLE
        ImageLoader.loadUrlOptions(mBinding.iconTwo, avatarList.getOrNull(1)?.avatar_url, circle = true)
      } else {
        mBinding.iconTwo.visibility = View.GONE
      }

      if (avatarList != null && avatarList.size > 2) {
        mBinding.iconThree.visibility = View.VISIBLE
        ImageLoader.loadUrlOptions(mBinding.iconThree, avatarList.getOrNull(2)?.avatar_url, circle = true)
      } else {
        mBinding.iconThree.visibility = View.GONE
      }
      mBinding.labelText.text = recommendGuide?.subTitle

      // The listener is set again on every bind, and it always calls the callback captured at
      // construction.
      mBinding.root.setSafeClickListener {
        guideClickListener?.invoke()
      }
    }
  }

  /**
   * bindItem is the full binder and bindActionButton the partial one used by the say-hi payload.
   * Every lateinit view must be assigned before either runs; reading one earlier throws
   * UninitializedPropertyAccessException.
   */
  class RecommendViewHolder protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private lateinit var avatarView: UikitAvatarView
    private lateinit var cardView: View
    private lateinit var sexAgeView: UikitSexAgeView
    private lateinit var iconView: ImageView
    private val sendMessageClickListener: ((HomeRecommendBean?, Int) -> Unit)? = null
    private lateinit var actionText: TextView
    private val profileClickListener: ((HomeRecommendBean?, Int) -> Unit)? = null
    private lateinit var nicknameView: TextView
    private lateinit var detailView: TextView
    private lateinit var context: Context
    private lateinit var labelLayout: BaseFlowLayout
    /**
     * labelTextSize is applied with COMPLEX_UNIT_PX, so it holds pixels; labelMargin is the right
     * margin between labels.
     */
    private var labelTextSize: Int = 0
    private var labelMargin: Int = 0
    private val sayHiClickListener: ((HomeRecommendBean?, Int) -> Unit)? = null
    private lateinit var momentsLayout: View
    private lateinit var medalList: RecyclerView
    private lateinit var justTalkedView: View
    private lateinit var momentImage1: ImageView
    private lateinit var momentImage2: ImageView
    private lateinit var momentImage3: ImageView
    private lateinit var momentImage4: ImageView
    private lateinit var momentOverlay1: ImageView
    private lateinit var momentOverlay2: ImageView
    private lateinit var momentOverlay3: ImageView
    private lateinit var momentOverlay4: ImageView
    private lateinit var faceAuthIcon: ImageView
    private val liveClickListener: ((HomeRecommendBean?, Int) -> Unit)? = null

    /**
     * Living status takes priority over online status. The online dot shows only when onLine()
     * returns true, so a null member or a null result hides it.
     */
    private fun bindAvatar(member: HomeRecommendMemberBean?, bean: HomeRecommendBean) {

      avatarView.setAvatar(member?.avatar_url, true)
      avatarView.setAvatarVisible(View.VISIBLE)

      if (bean.isLiving()) {
        avatarView.setLivingStatusSVGAAssets("live_status_light_blue.svga")
        avatarView.setLivingStatusVisible(View.VISIBLE)
        avatarView.hideOnlineStatus()
      } else {
        avatarView.setLivingStatusVisible(View.INVISIBLE)
        avatarView.setWaveVisible(View.INVISIBLE)
        avatarView.setAvatarBorderVisible(View.INVISIBLE)
        val online = member?.onLine()
        if (online ?: false) {
          avatarView.showOnlineStatus()
        } else {
          avatarView.hideOnlineStatus()
        }
      }
    }

    /**
     * A null member falls back to sex -1 and age 0. Each medal's url is overwritten in place from
     * GiftResRepository by its id, and medals with no image are filtered out before reaching the
     * adapter.
     */
    private fun bindMember(member: HomeRecommendMemberBean?, bean: HomeRecommendBean) {
      nicknameView.text = member?.nickname
      sexAgeView.updateSexAge(member?.sex ?: -1, member?.age ?: 0)

      val medalList = bean.effect?.medals
      if (medalList?.isNotEmpty() == true) {
        val medals = medalList.map {
          it.url = GiftResRepository.getGiftImage(it.id.toString())
          it
        }.filter {
          !it.url.isNullOrEmpty()
        }
        this.medalList.visibility = View.VISIBLE
        // With no member, the medal adapter gets an empty target id.
        this.medalList.adapter = MedalAdapter(medals, targetId = member?.id ?: "")
      } else {
        this.medalList.visibility = View.GONE
      }
    }

    /**
     * Visibility depends on whether appendSpannableInfo yields text, but the chips themselves come
     * from the labels' values, with null values shown as empty strings; the layout is capped to
     * one line on every bind.
     */
    private fun bindLabels(picture: HomeRecommendBean) {
      if (picture.appendSpannableInfo(picture.labels).isNotEmpty()) {
        labelLayout.visibility = View.VISIBLE
        showLabels(picture.labels?.map { it.value ?: "" } ?: emptyList())
      } else {
        labelLayout.visibility = View.GONE
      }
      labelLayout.setMaxLines(1)
    }

    /**
     * Up to four thumbnails are filled. With two moments, slots three and four go INVISIBLE and
     * keep their space; a fifth moment is never shown.
     */
    private fun bindMoments(picture: HomeRecommendBean) {
      if (picture.moments?.isNotEmpty() == true) {
        momentsLayout.visibility = View.VISIBLE
        picture.moments?.let {
          bindMomentItem(momentImage1, momentOverlay1, it.getOrNull(0))
          bindMomentItem(momentImage2, momentOverlay2, it.getOrNull(1))
          bindMomentItem(momentImage3, momentOverlay3, it.getOrNull(2))
          bindMomentItem(momentImage4, momentOverlay4, it.getOrNull(3))
        }
      } else {
        momentsLayout.visibility = View.GONE
      }
    }

    /**
     * The layout is cleared at once so stale labels vanish, and again inside post. If two calls
     * are queued before the layout runs them, each posted block clears first, so only the last
     * call's labels remain.
     */
    private fun showLabels(labels: List<String>) {

      labelLayout.removeAllViews()
      labelLayout.visibility = View.VISIBLE
      if (labels.isEmpty()) return

      labelLayout.post {
        labelLayout.removeAllViews()

        for (i in labels.indices) {
          val textView = TextView(this.context)
          textView.text = labels.get(i)
          textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.labelTextSize.toFloat())
          textView.setTextColor(ContextCompat.getColor(this.context, ColorIds.labelText))
          textView.setTypeface(null, Typeface.BOLD)
          textView.setSingleLine()
          textView.setBackgroundResource(DrawableIds.labelBackground)
          // -2 is WRAP_CONTENT for both width and height.
          val layoutParams = LinearLayout.LayoutParams(-2, -2)
          // Only gaps between labels get the margin: with three labels, the first two have a right
          // margin and the last has none.
          if (i < labels.size - 1) {
            layoutParams.rightMargin = this.labelMargin
          }
          textView.setLayoutParams(layoutParams)
          labelLayout.addView(textView)
        }
      }
    }

    /**
     * The priority is living, then say-hi, then chat. cardView is re-enabled first because a
     * say-hi tap disables it, and each branch resets background, icon size, text, colour and both
     * click listeners, so a recycled card keeps nothing from its previous state.
     */
    fun bindActionButton(picture: HomeRecommendBean) {
      cardView.isEnabled = true
      if (picture.isLiving()) {
        cardView.setBackgroundResource(DrawableIds.liveActionBackground)
        ImageLoader.loadUrlOptions(iconView, picture.liveStatus?.live_label?.icon)
        val layoutParams = iconView.getLayoutParams()
        // The live icon is 16dp while the other branches use 14dp; each branch writes the size
        // because the same layout params object is mutated.
        layoutParams.height = dpToPx(16)
        layoutParams.width = dpToPx(16)
        iconView.setLayoutParams(layoutParams)
        actionText.setText(picture.liveStatus?.live_label?.content)
        actionText.setTextColor(context.resources.getColor(ColorIds.liveActionText))
        cardView.contentDescription = "进入直播间"
        cardView.setSafeClickListener {
          liveClickListener?.invoke(picture, bindingAdapterPosition)
        }
        itemView.contentDescription = "进入直播间"
        itemView.setSafeClickListener {
          liveClickListener?.invoke(picture, bindingAdapterPosition)
        }
      } else if (picture.showSayHi()) {
        cardView.setBackgroundResource(DrawableIds.sayHiActionBackground)
        iconView.setImageResource(DrawableIds.sayHiIcon)
        val layoutParams = iconView.getLayoutParams()
        layoutParams.height = dpToPx(14)
        layoutParams.width = dpToPx(14)
        iconView.setLayoutParams(layoutParams)
        // Remote translation config text wins when present; otherwise the localized string
        // resource is used.
        val translationConfig = AppRuntime.instance.store.config.translationConfig
        val hiButton =
          translationConfig?.homeHiButton?.value ?: I18nResources.getString(context, StringIds.homeHiButton)
        actionText.text = hiButton
        actionText.setTextColor(Color.parseColor("#ffFF399A"))
        cardView.setEnabled(true)
        cardView.contentDescription = "打招呼"
        cardView.setSafeClickListener {
          // The button stays disabled until the next bind, which blocks repeat taps; a say-hi
          // payload rebind calls this method and enables it again.
          cardView.isEnabled = false
          sayHiClickListener?.invoke(picture, bindingAdapterPosition)
        }
        itemView.contentDescription = "查看资料"
        itemView.setSafeClickListener {
          profileClickListener?.invoke(picture, bindingAdapterPosition)
        }
      } else {
        cardView.setBackgroundResource(DrawableIds.chatActionBackground)
        iconView.setImageResource(DrawableIds.chatIcon)
        val layoutParams = iconView.getLayoutParams()
        layoutParams.height = dpToPx(14)
        layoutParams.width = dpToPx(14)
        iconView.setLayoutParams(layoutParams)
        val translationConfig = AppRuntime.instance.store.config.translationConfig
        val chatButton =
          translationConfig?.homeChatButton?.value ?: I18nResources.getString(context, StringIds.homeChatButton)
        actionText.text = chatButton
        actionText.setTextColor(Color.parseColor("#ff00B3B9"))
        cardView.isEnabled = true
        cardView.contentDescription = "发消息"
        cardView.setSafeClickListener {
          sendMessageClickListener?.invoke(picture, bindingAdapterPosition)
        }
        itemView.contentDescription = "查看资料"
        itemView.setSafeClickListener {
          profileClickListener?.invoke(picture, bindingAdapterPosition)
        }
      }
    }

    /**
     * The detail line is always made visible, even when appendInfo returns empty text.
     */
    private fun bindDetailLabels(picture: HomeRecommendBean) {
      detailView.visibility = View.VISIBLE
      detailView.text = picture.appendInfo(picture.detailLabels)
    }

    /**
     * A null bean returns early, so a recycled view keeps whatever the previous item bound.
     */
    fun bindItem(picture: HomeRecommendBean?) {
      if (picture == null) return

      val member = picture.member
      bindAvatar(member, picture)
      bindMember(member, picture)
      bindLabels(picture)
      bindMoments(picture)
      bindActionButton(picture)
      bindDetailLabels(picture)
      justTalkedView.visibility = if (picture.isJustTalked) View.VISIBLE else View.GONE
      ViewVisibilityUtils.setVisibleOrGone(faceAuthIcon, picture.member?.isFaceAuth())
    }

    /**
     * A missing moment hides both its image and its overlay but keeps their space. The overlay
     * shows only when image() is false, marking non-image media.
     */
    private fun bindMomentItem(imageView: ImageView, overlay: View, momentBean: MomentBean?) {
      if (momentBean == null) {
        imageView.visibility = View.INVISIBLE
        overlay.visibility = View.INVISIBLE
        return
      }

      imageView.visibility = View.VISIBLE
      ImageLoader.loadUrlOptions(imageView, momentBean.mediaUrl, DrawableIds.momentPlaceholder, cornerRadius = dpToPx(4))
      if (momentBean.image()) {
        overlay.visibility = View.INVISIBLE
      } else {
        overlay.visibility = View.VISIBLE
      }
      // The listener is replaced on every bind, so a recycled slot opens the moment it now shows;
      // the tap is also reported to Sensors Analytics after navigation.
      imageView.setOnClickListener { v ->
        Router.buildRoute("/moment/detail").addParameter("moment_id", momentBean.momentId).navigate()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
    }

  }
}
