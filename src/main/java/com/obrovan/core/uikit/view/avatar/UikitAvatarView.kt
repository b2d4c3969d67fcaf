/*
 * Builds a layered avatar widget: an image with a border, a static or animated wreath, a voice
 * wave, a live-status animation, an online dot and a suit image, all inflated from one binding.
 * The constructor reads styled attributes once to size and show or hide each layer, then recycles
 * them. After that, each setter changes a single child. setWreath either shows a static
 * placeholder through setWreathDefault or runs an effect request, and that request's success or
 * error callback decides which wreath layer stays visible.
 */
package com.obrovan.core.uikit.view.avatar

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.image.ImageLoader
import app.request.RequestHandler
import app.util2.dpToPx
import effect.BaseEffectRes
import effect.EffectRequest
import live.effect.EffectCallback
import databinding.UikitAvatarBinding
import text.isNullOrEmpty
import uikit.ColorRes
import uikit.DrawableRes
import uikit.Styleable
import uikit.UiKit

/**
 * Implements EffectCallback, so the overridden setters are the contract other code calls through;
 * the remaining public methods are extra setters for this view.
 */
class UikitAvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                defStyleAttr: Int = 0) : FrameLayout(context,
  attrs), EffectCallback {

  /**
   * Assigned as the first step of init; every child lookup goes through it, so nothing may read it
   * before inflation.
   */
  private lateinit var binding: UikitAvatarBinding

  val avatarImage: ImageView
    get() = binding.ivAvatar

  /**
   * Picks the branch setAvatar takes; init overwrites it from the defaultPlaceholder attribute,
   * keeping true when that attribute is absent.
   */
  private var showDefaultPlaceholder = true

  init {
    // Inflates with this view as the parent and attaches the result, so the children exist before
    // the attributes below resize them.
    binding = UikitAvatarBinding.inflate(LayoutInflater.from(context), this, true)

    // 头像
    val typeArray = context.obtainStyledAttributes(attrs, Styleable.UikitAvatarView)
    // With no avatarSize attribute, the default 0 makes the image 0 by 0 pixels; only a negative
    // dimension takes the fill-parent branch, which also applies avatarMargin.
    val avatarSize = typeArray.getDimensionPixelSize(Styleable.avatarSize, 0)
    if (avatarSize >= 0) {
      binding.ivAvatar.layoutParams?.width = avatarSize
      binding.ivAvatar.layoutParams?.height = avatarSize
    } else {
      // The cast throws if the image's params are not FrameLayout params; reassigning them at the
      // end makes the view request a new layout.
      val layoutParamsAvatarCivAvatar = binding.ivAvatar.layoutParams as LayoutParams
      layoutParamsAvatarCivAvatar.width = LayoutParams.MATCH_PARENT
      layoutParamsAvatarCivAvatar.height = LayoutParams.MATCH_PARENT
      val margin = typeArray.getDimensionPixelSize(Styleable.avatarMargin, 0)
      if (margin >= 0) {
        layoutParamsAvatarCivAvatar.setMargins(margin, margin, margin, margin)
      }
      binding.ivAvatar.layoutParams = layoutParamsAvatarCivAvatar
    }

    // 头像边的颜色
    val avatarBorderSize = typeArray.getDimensionPixelSize(Styleable.avatarBorderSize, 0)
    // The branch is chosen by avatarSize, not avatarBorderSize, so the border fills the parent
    // exactly when the avatar does.
    if (avatarSize >= 0) {
      binding.avatarCivBorder.layoutParams?.width = avatarBorderSize
      binding.avatarCivBorder.layoutParams?.height = avatarBorderSize
    } else {
      val layoutParamsBorder = binding.avatarCivBorder.layoutParams as LayoutParams
      layoutParamsBorder.width = LayoutParams.MATCH_PARENT
      layoutParamsBorder.height = LayoutParams.MATCH_PARENT
      binding.avatarCivBorder.layoutParams = layoutParamsBorder
    }
    val avatarBorderBackground = typeArray.getResourceId(Styleable.avatarBorderBackground, -1)
    // The -1 default and the positive test leave the layout's own border background in place when
    // the attribute is unset.
    if (avatarBorderBackground > 0) {
      binding.avatarCivBorder.setBackgroundResource(avatarBorderBackground)
    }
    // 属性值：0 可见，1 不可见，2 隐藏，其他不处理
    when (typeArray.getInt(Styleable.avatarBorderVisible, 4)) {
      0 -> binding.avatarCivBorder.visibility = View.VISIBLE
      1 -> binding.avatarCivBorder.visibility = View.INVISIBLE
      2 -> binding.avatarCivBorder.visibility = View.GONE
    }

    // 花环
    var wreathSize = typeArray.getDimensionPixelSize(Styleable.wreathSize, avatarSize)
    // No measure pass has run yet, so measuredWidth is 0 here and any positive wreathSize fills
    // the parent. For example, 60 px gives MATCH_PARENT, while 0 reaches the else branch and is
    // raised to avatarSize.
    if (wreathSize < 0 || wreathSize > measuredWidth) {
      binding.avatarEvFrame.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
      binding.avatarEvFrame.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
      binding.avatarEvEffect.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
      binding.avatarEvEffect.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
    } else {
      if (wreathSize < avatarSize) {
        wreathSize = avatarSize
      }

      binding.avatarEvFrame.layoutParams?.width = wreathSize
      binding.avatarEvFrame.layoutParams?.height = wreathSize
      binding.avatarEvEffect.layoutParams?.width = wreathSize
      binding.avatarEvEffect.layoutParams?.height = wreathSize
    }

    val wreathFrameSize = typeArray.getDimensionPixelSize(Styleable.wreathFrameSize, wreathSize)
    // Compares the already clamped wreathSize with the unmeasured width of 0, so any positive
    // wreath size also sends this frame to MATCH_PARENT.
    if (wreathFrameSize < 0 || wreathSize > measuredWidth) {
      binding.avatarEvAvatarEffect.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
      binding.avatarEvAvatarEffect.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    } else {
      // nSize becomes the largest of wreathFrameSize, avatarSize and wreathSize, so this frame is
      // never smaller than the avatar or the wreath.
      var nSize = wreathFrameSize
      if (nSize < avatarSize) {
        nSize = avatarSize
      }
      if (nSize < wreathSize) {
        nSize = wreathSize
      }

      binding.avatarEvAvatarEffect.layoutParams.width = nSize
      binding.avatarEvAvatarEffect.layoutParams.height = nSize
    }

    val avatarBackground = typeArray.getResourceId(Styleable.avatarBackground, 0)
    if (avatarBackground > 0) {
      binding.ivAvatar.setBackgroundResource(avatarBackground)
    }

    // 语音播放的小波浪
    val waveSize = typeArray.getDimensionPixelSize(Styleable.waveSize, 0)
    // With the default 0, the wave gets zero size; only a negative waveSize makes it fill the
    // parent.
    if (waveSize >= 0) {
      binding.avatarVwWave.layoutParams?.width = waveSize
      binding.avatarVwWave.layoutParams?.height = waveSize
    } else {
      val layoutParamsWave = binding.avatarVwWave.layoutParams as LayoutParams
      layoutParamsWave.width = ViewGroup.LayoutParams.MATCH_PARENT
      layoutParamsWave.height = ViewGroup.LayoutParams.MATCH_PARENT
      binding.avatarVwWave.layoutParams = layoutParamsWave
    }
    val waveColor = typeArray.getColor(Styleable.waveColor, resources.getColor(ColorRes.defaultWaveColor))
    binding.avatarVwWave.setColor(waveColor)
    when (typeArray.getInt(Styleable.waveVisible, 4)) {
      0 -> binding.avatarVwWave.visibility = View.VISIBLE
      1 -> binding.avatarVwWave.visibility = View.INVISIBLE
      2 -> binding.avatarVwWave.visibility = View.GONE
    }

    // 直播状态
    val livingStatusSize = typeArray.getDimensionPixelSize(Styleable.livingStatusSize, 0)
    // This branch is chosen by waveSize: the live-status view gets livingStatusSize when the wave
    // size is non-negative, and a 16 dp fallback otherwise.
    if (waveSize >= 0) {
      binding.avatarVlsLivingStatus.layoutParams?.width = livingStatusSize
      binding.avatarVlsLivingStatus.layoutParams?.height = livingStatusSize
    } else {
      val layoutParamsLivingStatus = binding.avatarVlsLivingStatus.layoutParams as LayoutParams
      layoutParamsLivingStatus.width = dpToPx(16)
      layoutParamsLivingStatus.height = dpToPx(16)
      binding.avatarVlsLivingStatus.layoutParams = layoutParamsLivingStatus
    }
    when (typeArray.getInt(Styleable.livingStatusVisible, 4)) {
      0 -> binding.avatarVlsLivingStatus.visibility = View.VISIBLE
      1 -> binding.avatarVlsLivingStatus.visibility = View.INVISIBLE
      2 -> binding.avatarVlsLivingStatus.visibility = View.GONE
    }
    val livingStatusMargin = typeArray.getDimensionPixelSize(Styleable.livingStatusMargin, 0)
    // Only a positive margin is applied, and only to FrameLayout params; it sets the bottom and
    // end margins and leaves top and start as they were.
    if (livingStatusMargin > 0) {
      if (binding.avatarVlsLivingStatus.layoutParams is LayoutParams) {
        (binding.avatarVlsLivingStatus.layoutParams as LayoutParams).bottomMargin = livingStatusMargin
        (binding.avatarVlsLivingStatus.layoutParams as LayoutParams).marginEnd = livingStatusMargin
      }
    }
    val livingStatusAssetsName = typeArray.getString(Styleable.livingStatusAssets)
    if (!livingStatusAssetsName.isNullOrEmpty()) {
      // The non-null assertion relies on the check above having ruled out null.
      binding.avatarVlsLivingStatus.setAssets(livingStatusAssetsName!!)
    }
    // 是否显示在线状态
    if (typeArray.getBoolean(Styleable.onlineStatusVisible, false)) {
      binding.avatarOnlineStatus.visibility = View.VISIBLE
    } else {
      binding.avatarOnlineStatus.visibility = View.GONE
    }
    // 默认头像
    showDefaultPlaceholder = typeArray.getBoolean(Styleable.defaultPlaceholder, true)
    // 在线状态大小
    val avatarOnlineStatusSize = typeArray.getDimensionPixelSize(Styleable.onlineStatusSize, 0)
    (binding.avatarOnlineStatus.layoutParams as LayoutParams).apply {
      // A negative size falls back to 16 dp, while the default 0 leaves the dot zero-sized.
      if (avatarOnlineStatusSize >= 0) {
        width = avatarOnlineStatusSize
        height = avatarOnlineStatusSize
      } else {
        width = dpToPx(16)
        height = dpToPx(16)
      }
      binding.avatarOnlineStatus.layoutParams = this
    }
    // 在线状态底部margin
    val onlineStatusMargin = typeArray.getDimensionPixelSize(Styleable.onlineStatusMargin, 0)
    if (onlineStatusMargin > 0) {
      if (binding.avatarOnlineStatus.layoutParams is LayoutParams) {
        (binding.avatarOnlineStatus.layoutParams as LayoutParams).bottomMargin = onlineStatusMargin
        (binding.avatarOnlineStatus.layoutParams as LayoutParams).marginEnd = onlineStatusMargin
      }
    }
    // 在线状态背景
    val onLineStatusBackground = typeArray.getResourceId(Styleable.onlineStatusBackground, 0)
    if (onLineStatusBackground > 0) {
      binding.avatarOnlineStatus.setBackgroundResource(onLineStatusBackground)
    }
    // Recycling hands the TypedArray back, so every attribute read must come before this line.
    typeArray.recycle()
  }

  /**
   * With placeholders on, a null or empty URL shows the male placeholder when isMale is true and
   * clears the image (resource 0) otherwise; a real URL loads with that same placeholder. With
   * placeholders off, the same test on isMale picks avatarPlaceholderFemale, and the load also
   * passes 8 dp.
   */
  override fun setAvatar(avatar: String?, isMale: Boolean) {
    if(showDefaultPlaceholder) {
      if (avatar.isNullOrEmpty()) {
        binding.ivAvatar.setImageResource(if (isMale) DrawableRes.avatarPlaceholderMale else 0)
      } else {
        ImageLoader.loadUrl(binding.ivAvatar, avatar, if (isMale) DrawableRes.avatarPlaceholderMale else 0, true)
      }
    } else {
    if (avatar.isNullOrEmpty()) {
      binding.ivAvatar.setImageResource(if (isMale) DrawableRes.avatarPlaceholderFemale else 0)
    } else {
      ImageLoader.loadUrl(binding.ivAvatar, avatar, if (isMale) DrawableRes.avatarPlaceholderFemale else 0, false, dpToPx(8))
    }
    }
  }

  /**
   * Loads a static wreath image as a circle and shows the frame, or hides the frame when the
   * string is null or empty. setWreath falls back to it both when no effect is given and when an
   * effect fails.
   */
  private fun setWreathDefault(wreath: String?) {
    if (!TextUtils.isEmpty(wreath)) {
      ImageLoader.loadUrl(binding.avatarEvFrame, wreath, isCircle = true)
      binding.avatarEvFrame.visibility = View.VISIBLE
    } else {
      binding.avatarEvFrame.visibility = View.GONE
    }
  }

  /** Redraws the view once its avatar, border and status are set. */
  fun refresh() {
    // invalidate only schedules a redraw and requests no new layout, so size changes need the
    // setters that reassign layout params.
    invalidate()
  }

  fun setAvatarBorderVisible(visible: Int) {
    binding.avatarCivBorder.visibility = visible
  }

  /**
   * Reassigning the params through the setter makes the image request a layout; only the image is
   * resized, not the border or wreath layers.
   */
  fun setAvatarSize(avatarSize: Int) {
    val layoutParams = binding.ivAvatar.layoutParams
    layoutParams.width = avatarSize
    layoutParams.height = avatarSize
    binding.ivAvatar.layoutParams = layoutParams
  }

  override fun setWreathVisible(visible: Int) {
    binding.avatarEvEffect.visibility = visible
    binding.avatarEvFrame.visibility = visible
  }

  override fun setWreath(res: EffectCallback.WreathRes) {
    // An effect counts as absent only when its id is 0 or less and both its URL and name are
    // empty; the global disable flag forces the same static path. For example, id 0 with an empty
    // URL and the name "x" still runs the request.
    if ((res.effectId <= 0 && TextUtils.isEmpty(res.effectUrl) && TextUtils.isEmpty(res.effectName)) ||
      UiKit.config.isDynamicResWreathDisable) {
      hideWreath()
      setWreathDefault(res.placeHolder)
    } else {
      // The listener is set before execute so it receives the outcome: success shows the effect
      // and hides the static frame, while error hides the effect and falls back to the
      // placeholder.
      binding.avatarEvEffect.setListener(object : RequestHandler.RequestListener {
        override fun onSuccess(request: EffectRequest, effectRes: BaseEffectRes?) {
          binding.avatarEvEffect.visibility = View.VISIBLE
          binding.avatarEvFrame.visibility = View.GONE
        }

        override fun onError(error: Throwable, request: EffectRequest, effectRes: BaseEffectRes?) {
          binding.avatarEvEffect.visibility = View.GONE
          setWreathDefault(res.placeHolder)
        }
      })
      binding.avatarEvEffect.execute(EffectRequest().apply {
        id = res.effectId.toString()
        name = res.effectName
        // An empty URL yields an empty list rather than a list holding an empty string; the id is
        // sent as a decimal string, so 12 becomes "12".
        urls = if (TextUtils.isEmpty(res.effectUrl)) arrayListOf() else arrayListOf(res.effectUrl)
        scene = res.scene
      })
    }
  }

  fun hideWreath() {
    // The static frame is left as it is, which is why resetAvatar hides it separately.
    binding.avatarEvEffect.cancel()
    binding.avatarEvEffect.visibility = View.GONE
  }

  /**
   * 播放波浪
   */
  fun startWave() {
    // Made visible before starting because stopWave alone does not hide the wave;
    // stopLivingAnimation sets it GONE afterwards.
    binding.avatarVwWave.visibility = View.VISIBLE
    binding.avatarVwWave.start()
  }

  /**
   * 停止波浪
   */
  fun stopWave() {
    binding.avatarVwWave.stop()
  }

  /**
   * 直播中的头像动画（波浪）
   */
  fun startLivingAnimation() {
    startWave()
  }

  fun stopLivingAnimation() {
    stopWave()
    setWaveVisible(View.GONE)
  }

  /**
   * Clears what an earlier bind left on a reused view: the image and the wreath.
   */
  fun resetAvatar() {
    binding.ivAvatar.setImageDrawable(null)
    hideWreath()
    binding.avatarEvFrame.visibility = View.GONE
  }

  fun setWaveColor(color: Int) {
    binding.avatarVwWave.setColor(color)
  }

  /**
   * Takes a color resource id and resolves it against this view's context before passing the color
   * value on.
   */
  fun setWaveResColor(color: Int) {
    setWaveColor(ContextCompat.getColor(context, color))
  }

  fun setWaveVisible(visibility: Int) {
    binding.avatarVwWave.visibility = visibility
  }

  fun setLivingStatusVisible(visibility: Int) {
    binding.avatarVlsLivingStatus.visibility = visibility
  }

  fun setLivingStatusSVGAAssets(newAssetsName: String) {
    binding.avatarVlsLivingStatus.setAssets(newAssetsName)
  }

  /**
   * A null or empty URL hides the suit image; any other value shows it and loads the URL into it.
   */
  override fun setMedalSuit(url: String?) {
    if (url.isNullOrEmpty()) {
      binding.avatarIvSuit5.visibility = View.GONE
    } else {
      binding.avatarIvSuit5.visibility = View.VISIBLE
      ImageLoader.loadUrl(binding.avatarIvSuit5, url)
    }
  }

  override fun setAvatarClickListener(listener: OnClickListener) {
    binding.ivAvatar.setOnClickListener(listener)
  }

  fun setAvatarBorderBackground(res: Int) {
    binding.avatarCivBorder.setBackgroundResource(res)
  }

  override fun setAvatarVisible(visible: Int) {
    // Any value other than VISIBLE, INVISIBLE or GONE becomes GONE.
    binding.ivAvatar.visibility = when (visible) {
      VISIBLE, INVISIBLE, GONE -> visible
      else -> GONE
    }
  }

  override fun setBackground(res: Int) {
    // Applies the resource to the image child only, leaving this FrameLayout's own background
    // unchanged.
    binding.ivAvatar.setBackgroundResource(res)
  }

  fun setOnlineStatusBackResId(res: Int) {
    binding.avatarOnlineStatus.setBackgroundResource(res)
  }

  fun hideOnlineStatus() {
    binding.avatarOnlineStatus.visibility = View.GONE
  }

  fun showOnlineStatus() {
    binding.avatarOnlineStatus.visibility = View.VISIBLE
  }


  /**
   * Loads the avatar image as a circle; with needFade it fades in from transparent.
   */
  fun loadUrl(url: String?, needFade: Boolean = false) {
    // The load starts before the fade, so with needFade the image goes from alpha 0 to 1 over 300
    // ms; without it, alpha is left untouched.
    ImageLoader.loadUrl(binding.ivAvatar, url, isCircle = true)
    if (needFade) {
      binding.ivAvatar.alpha = 0f
      binding.ivAvatar.animate().alpha(1f).setDuration(300).start()
    }
  }

}
