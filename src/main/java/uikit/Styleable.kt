/*
 * Republishes generated R.styleable attribute arrays and their indices as static fields for custom
 * views in Java and Kotlin. Each IntArray is the set passed to obtainStyledAttributes, and each
 * Int is the position of one attribute within that array, used to index the TypedArray that call
 * returns. An index only means something with its own array: UikitImageView_radius used on a
 * StateView TypedArray reads another attribute. Most fields keep their R name, while some drop the
 * styleable prefix or rename the entry.
 */
package uikit

import com.melnetia.jalralio.R

/**
 * The uikit views' attribute arrays and indices (res/values/shared-base.xml).
 */
object Styleable {
    /**
     * Reading position UiKitTipView_icon of the TypedArray obtained with UiKitTipView yields the
     * icon attribute, or the getter's default when the layout leaves it unset.
     */
    @JvmField val UiKitTipView: IntArray = R.styleable.UiKitTipView
    @JvmField val UiKitTipView_icon: Int = R.styleable.UiKitTipView_icon
    @JvmField val UiKitTipView_text: Int = R.styleable.UiKitTipView_text
    /**
     * StateView covers background, stroke width, stroke colour and text colour, each for the
     * normal, pressed and disabled states, plus gradient colours, corner radii, dash and fade
     * duration. Each of these indices points into StateView.
     */
    @JvmField val StateView: IntArray = R.styleable.StateView
    @JvmField val StateView_pressedEnabled: Int = R.styleable.StateView_pressedEnabled
    @JvmField val StateView_normalBackgroundColor: Int = R.styleable.StateView_normalBackgroundColor
    @JvmField val StateView_pressedBackgroundColor: Int = R.styleable.StateView_pressedBackgroundColor
    @JvmField val StateView_disabledBackgroundColor: Int = R.styleable.StateView_disabledBackgroundColor
    @JvmField val StateView_enterFadeDuration: Int = R.styleable.StateView_enterFadeDuration
    @JvmField val StateView_startColor: Int = R.styleable.StateView_startColor
    @JvmField val StateView_centerColor: Int = R.styleable.StateView_centerColor
    @JvmField val StateView_endColor: Int = R.styleable.StateView_endColor
    @JvmField val StateView_gradientOrientation: Int = R.styleable.StateView_gradientOrientation
    /**
     * The overall radius and the four corner radii are separate indices, so TypedArray.hasValue
     * can tell an unset corner from one set to zero.
     */
    @JvmField val StateView_radius: Int = R.styleable.StateView_radius
    @JvmField val StateView_topLeftRadius: Int = R.styleable.StateView_topLeftRadius
    @JvmField val StateView_topRightRadius: Int = R.styleable.StateView_topRightRadius
    @JvmField val StateView_bottomRightRadius: Int = R.styleable.StateView_bottomRightRadius
    @JvmField val StateView_bottomLeftRadius: Int = R.styleable.StateView_bottomLeftRadius
    /**
     * The field name differs from the entry: StateView_round holds
     * R.styleable.StateView_stateRound, so in layout XML the attribute is written stateRound.
     */
    @JvmField val StateView_round: Int = R.styleable.StateView_stateRound
    @JvmField val StateView_dash: Int = R.styleable.StateView_dash
    @JvmField val StateView_normalStrokeWidth: Int = R.styleable.StateView_normalStrokeWidth
    @JvmField val StateView_pressedStrokeWidth: Int = R.styleable.StateView_pressedStrokeWidth
    @JvmField val StateView_disabledStrokeWidth: Int = R.styleable.StateView_disabledStrokeWidth
    @JvmField val StateView_normalStrokeColor: Int = R.styleable.StateView_normalStrokeColor
    @JvmField val StateView_pressedStrokeColor: Int = R.styleable.StateView_pressedStrokeColor
    @JvmField val StateView_disabledStrokeColor: Int = R.styleable.StateView_disabledStrokeColor
    @JvmField val StateView_normalTextColor: Int = R.styleable.StateView_normalTextColor
    @JvmField val StateView_pressedTextColor: Int = R.styleable.StateView_pressedTextColor
    @JvmField val StateView_disabledTextColor: Int = R.styleable.StateView_disabledTextColor
    /**
     * Only these two entries of UiKitFloatConstraintLayout are exposed here. A TypedArray obtained
     * with this array still needs recycle after reading, like any other.
     */
    @JvmField val UiKitFloatConstraintLayout: IntArray = R.styleable.UiKitFloatConstraintLayout
    @JvmField val UiKitFloatConstraintLayout_releaseState: Int = R.styleable.UiKitFloatConstraintLayout_releaseState
    @JvmField val UiKitFloatConstraintLayout_stickSide: Int = R.styleable.UiKitFloatConstraintLayout_stickSide
    /**
     * UikitImageView repeats StateView's radius names, but UikitImageView_radius and
     * StateView_radius are separate indices into different arrays and need not be equal.
     */
    @JvmField val UikitImageView: IntArray = R.styleable.UikitImageView
    @JvmField val UikitImageView_radius: Int = R.styleable.UikitImageView_radius
    @JvmField val UikitImageView_topLeftRadius: Int = R.styleable.UikitImageView_topLeftRadius
    @JvmField val UikitImageView_bottomLeftRadius: Int = R.styleable.UikitImageView_bottomLeftRadius
    @JvmField val UikitImageView_topRightRadius: Int = R.styleable.UikitImageView_topRightRadius
    @JvmField val UikitImageView_bottomRightRadius: Int = R.styleable.UikitImageView_bottomRightRadius
    @JvmField val UikitImageView_isCircle: Int = R.styleable.UikitImageView_isCircle
    /**
     * The avatar indices drop the UikitAvatarView_ prefix: avatarSize holds
     * R.styleable.UikitAvatarView_avatarSize, and so on through onlineStatusBackground. All of
     * them index only UikitAvatarView.
     */
    @JvmField val UikitAvatarView: IntArray = R.styleable.UikitAvatarView
    @JvmField val avatarSize: Int = R.styleable.UikitAvatarView_avatarSize
    @JvmField val avatarMargin: Int = R.styleable.UikitAvatarView_avatarMargin
    @JvmField val avatarBorderSize: Int = R.styleable.UikitAvatarView_avatarBorderSize
    @JvmField val avatarBorderBackground: Int = R.styleable.UikitAvatarView_avatarBorderBackground
    @JvmField val avatarBorderVisible: Int = R.styleable.UikitAvatarView_avatarBorderVisible
    @JvmField val wreathSize: Int = R.styleable.UikitAvatarView_wreathSize
    @JvmField val wreathFrameSize: Int = R.styleable.UikitAvatarView_wreathFrameSize
    @JvmField val avatarBackground: Int = R.styleable.UikitAvatarView_avatarBackground
    @JvmField val waveSize: Int = R.styleable.UikitAvatarView_waveSize
    @JvmField val waveColor: Int = R.styleable.UikitAvatarView_waveColor
    @JvmField val waveVisible: Int = R.styleable.UikitAvatarView_waveVisible
    @JvmField val livingStatusSize: Int = R.styleable.UikitAvatarView_livingStatusSize
    @JvmField val livingStatusVisible: Int = R.styleable.UikitAvatarView_livingStatusVisible
    @JvmField val livingStatusMargin: Int = R.styleable.UikitAvatarView_livingStatusMargin
    @JvmField val livingStatusAssets: Int = R.styleable.UikitAvatarView_livingStatusAssets
    @JvmField val onlineStatusVisible: Int = R.styleable.UikitAvatarView_onlineStatusVisible
    @JvmField val defaultPlaceholder: Int = R.styleable.UikitAvatarView_defaultPlaceholder
    @JvmField val onlineStatusSize: Int = R.styleable.UikitAvatarView_onlineStatusSize
    @JvmField val onlineStatusMargin: Int = R.styleable.UikitAvatarView_onlineStatusMargin
    @JvmField val onlineStatusBackground: Int = R.styleable.UikitAvatarView_onlineStatusBackground
    /**
     * The UiKitSexView indices also drop the UiKitSexView_ prefix. Each field name matches its
     * attribute's XML name, such as uikitContainerWitdh.
     */
    @JvmField val UiKitSexView: IntArray = R.styleable.UiKitSexView
    @JvmField val uikitContainerWitdh: Int = R.styleable.UiKitSexView_uikitContainerWitdh
    @JvmField val uikitAgeTextSize: Int = R.styleable.UiKitSexView_uikitAgeTextSize
    @JvmField val uikitContainerHeight: Int = R.styleable.UiKitSexView_uikitContainerHeight
    // The chat message menu's pointer (res/values/messaging.xml).
    @JvmField val UiKitTriangleView: IntArray = R.styleable.UiKitTriangleView
    @JvmField val UiKitTriangleView_paintColor: Int = R.styleable.UiKitTriangleView_paintColor
    @JvmField val UiKitTriangleView_direction: Int = R.styleable.UiKitTriangleView_direction
    @JvmField val UiKitTriangleView_cornerRadius: Int = R.styleable.UiKitTriangleView_cornerRadius
    /**
     * The button has separate width and height attributes for its background, its icon and the
     * whole button. If one is a dimension read with getDimensionPixelSize, it comes back already
     * in whole pixels.
     */
    @JvmField val UiKitSvgaEffectButton: IntArray = R.styleable.UiKitSvgaEffectButton
    @JvmField val UiKitSvgaEffectButton_buttonBackground: Int = R.styleable.UiKitSvgaEffectButton_buttonBackground
    @JvmField val UiKitSvgaEffectButton_buttonIcon: Int = R.styleable.UiKitSvgaEffectButton_buttonIcon
    @JvmField val UiKitSvgaEffectButton_buttonIconWidth: Int = R.styleable.UiKitSvgaEffectButton_buttonIconWidth
    @JvmField val UiKitSvgaEffectButton_buttonIconHeight: Int = R.styleable.UiKitSvgaEffectButton_buttonIconHeight
    @JvmField val UiKitSvgaEffectButton_buttonBackgroundWidth: Int = R.styleable.UiKitSvgaEffectButton_buttonBackgroundWidth
    @JvmField val UiKitSvgaEffectButton_buttonBackgroundHeight: Int = R.styleable.UiKitSvgaEffectButton_buttonBackgroundHeight
    @JvmField val UiKitSvgaEffectButton_buttonWidth: Int = R.styleable.UiKitSvgaEffectButton_buttonWidth
    @JvmField val UiKitSvgaEffectButton_buttonHeight: Int = R.styleable.UiKitSvgaEffectButton_buttonHeight
    // The countdown ring of the mic-seat rewards (UiKitCircleProgressView; res/values/mic-rewards.xml).
    @JvmField val UiKitCircleProgressView: IntArray = R.styleable.UiKitCircleProgressView
    /**
     * These are UiKitCircleProgressView's own entries. minWidth and minHeight here are not
     * android:minWidth, which R would name UiKitCircleProgressView_android_minWidth.
     */
    @JvmField val UiKitCircleProgressView_strokeColor: Int = R.styleable.UiKitCircleProgressView_strokeColor
    @JvmField val UiKitCircleProgressView_segmentColor: Int = R.styleable.UiKitCircleProgressView_segmentColor
    @JvmField val UiKitCircleProgressView_emptyColor: Int = R.styleable.UiKitCircleProgressView_emptyColor
    @JvmField val UiKitCircleProgressView_segmentDegree: Int = R.styleable.UiKitCircleProgressView_segmentDegree
    @JvmField val UiKitCircleProgressView_strokeWidth: Int = R.styleable.UiKitCircleProgressView_strokeWidth
    @JvmField val UiKitCircleProgressView_drawable: Int = R.styleable.UiKitCircleProgressView_drawable
    @JvmField val UiKitCircleProgressView_minWidth: Int = R.styleable.UiKitCircleProgressView_minWidth
    @JvmField val UiKitCircleProgressView_minHeight: Int = R.styleable.UiKitCircleProgressView_minHeight
    @JvmField val UiKitCircleProgressView_progress: Int = R.styleable.UiKitCircleProgressView_progress
    @JvmField val UiKitCircleProgressView_maxProgress: Int = R.styleable.UiKitCircleProgressView_maxProgress
    @JvmField val UiKitCircleProgressView_needSegment: Int = R.styleable.UiKitCircleProgressView_needSegment
    /**
     * Both indices belong to UiKitHrefTextView's array. When a layout leaves textAppearance unset,
     * the getter's default is used, and DialogAnimations.defaultTextAppearance supplies that
     * fallback; underlineText is read at its own position.
     */
    @JvmField val UiKitHrefTextView: IntArray = R.styleable.UiKitHrefTextView
    @JvmField val UiKitHrefTextView_textAppearance: Int = R.styleable.UiKitHrefTextView_textAppearance
    @JvmField val UiKitHrefTextView_underlineText: Int = R.styleable.UiKitHrefTextView_underlineText
}
