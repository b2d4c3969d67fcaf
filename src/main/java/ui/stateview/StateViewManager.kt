/*
 * Builds and keeps the state-dependent background and text colors of a single view from its
 * StateView XML attributes, then lets later calls change them. applyAttributes reads one
 * TypedArray and passes it through initGradient, applyCornerRadii, applyStrokes,
 * applyBackgroundStates and applyTextColor in that order. The normal, pressed and disabled
 * GradientDrawables are created first and then styled, and applyBackgroundStates registers them in
 * a StateListDrawable that becomes the view's background. The setters afterwards change those same
 * drawable objects in place, so the background updates without being rebuilt, except in setColors.
 */
package ui.stateview

import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import uikit.Styleable

class StateViewManager {
    /**
     * Set by applyAttributes; setCircle reads its measured height and setColors replaces its
     * background.
     */
    var stateView: View? = null
    @JvmField
    var cornerRadius = 0f
    var topLeftRadius = 0f
    var topRightRadius = 0f
    var bottomRightRadius = 0f
    var bottomLeftRadius = 0f
    @JvmField
    var circle: Boolean = false
    @JvmField
    var enterFadeDuration = 0
    var dashWidth = 0f
    var dashGap = 0f
    @JvmField
    var normalStrokeWidth = 0
    @JvmField
    var pressedStrokeWidth = 0
    @JvmField
    var disabledStrokeWidth = 0
    @JvmField
    var normalStrokeColor = 0
    @JvmField
    var pressedStrokeColor = 0
    @JvmField
    var disabledStrokeColor = 0
    @JvmField
    var normalColor = 0
    @JvmField
    var pressedColor = 0
    @JvmField
    var disabledColor = 0
    var textColor = 0
    var pressedTextColor = 0
    var disabledTextColor = 0
    var normalDrawable: GradientDrawable? = null
    var pressedDrawable: GradientDrawable? = null
    var disabledDrawable: GradientDrawable? = null

    /**
     * Four state specs filled by applyBackgroundStates: 0 enabled+pressed, 1 enabled+focused, 2
     * enabled, 3 not enabled. setColors reuses them, so it relies on applyBackgroundStates having
     * run, since an empty spec matches every state.
     */
    var stateSets = arrayOf(IntArray(0), IntArray(0), IntArray(0), IntArray(0))

    var stateDrawable: StateListDrawable? = null

    fun applyAttributes(
        attributes: AttributeSet?,
        defStyle: Int,
        view: View
    ) {
        stateView = view
        // An existing StateListDrawable background is reused, so the states added below are
        // appended to the entries it already has.
        stateDrawable =
            (if (view.background is StateListDrawable) view.background else StateListDrawable()) as StateListDrawable
        // initGradient must run before the radius and stroke steps because it is what assigns
        // normalDrawable, and those steps style all three drawables.
        val ta = view.context.obtainStyledAttributes(attributes, Styleable.StateView, defStyle, 0)
        pressedDrawable = GradientDrawable()
        disabledDrawable = GradientDrawable()
        initGradient(ta)
        applyCornerRadii(ta)
        applyStrokes(ta)
        applyBackgroundStates(ta, view)
        applyTextColor(ta, view)
        // Every read from ta happens above, so it is recycled last.
        ta.recycle()
    }

    /**
     * Re-runs setCircle so the radius can follow the view's measured height once layout has
     * happened.
     */
    fun updateCircle() {
        setCircle(circle)
    }

    /**
     * Only the enter fade of the current stateDrawable changes here; the stored value is also used
     * when setColors rebuilds the list.
     */
    fun setEnterFadeDuration(value: Int) {
        enterFadeDuration = value
        stateDrawable?.setEnterFadeDuration(value)
    }

    fun applyBackgroundStates(ta: TypedArray, view: View) {
        // StateListDrawable shows the first entry that matches, so the pressed and focused specs
        // are added before the plain enabled spec; otherwise they would never be shown.
        stateSets[0] = intArrayOf(android.R.attr.state_enabled, android.R.attr.state_pressed)
        stateSets[1] = intArrayOf(android.R.attr.state_enabled, android.R.attr.state_focused)
        stateSets[2] = intArrayOf(android.R.attr.state_enabled)
        stateSets[3] = intArrayOf(-android.R.attr.state_enabled)
        // When false, no pressed or focused entries are added and no fade durations are set.
        val pressedEnable: Boolean = ta.getBoolean(Styleable.StateView_pressedEnabled, true)

        normalColor = ta.getColor(Styleable.StateView_normalBackgroundColor, 0)
        pressedColor = ta.getColor(Styleable.StateView_pressedBackgroundColor, 0)
        disabledColor = ta.getColor(Styleable.StateView_disabledBackgroundColor, 0)

        // An unset disabled color falls back to the normal one, so a disabled view looks the same
        // as an enabled one.
        if (disabledColor == 0) disabledColor = normalColor

        // A normal color of 0 leaves normalDrawable untouched, which keeps any gradient colors set
        // by initGradient.
        if (normalColor != 0) {
            normalDrawable?.setColor(normalColor)
        }
        disabledDrawable?.setColor(disabledColor)
        if (pressedEnable) {
            if (pressedColor == 0) {
                // Without a pressed color, a translucent dark overlay is laid over the normal background
                // The shared pressedDrawable already carries the radii, so later radius changes reach it.
                val pressedDrawable = this.pressedDrawable ?: GradientDrawable()
                pressedDrawable.setColor(Color.parseColor("#14000000"))
                val pressedLayer = LayerDrawable(
                    arrayOf<Drawable?>(
                        normalDrawable,
                        pressedDrawable
                    )
                )
                stateDrawable?.addState(stateSets[0], pressedLayer)
                stateDrawable?.addState(stateSets[1], pressedLayer)
            } else {
                pressedDrawable?.setColor(pressedColor)
                stateDrawable?.addState(stateSets[0], pressedDrawable)
                stateDrawable?.addState(stateSets[1], pressedDrawable)
            }
            // The current field value serves as the default, so a value set earlier survives when
            // the attribute is absent.
            enterFadeDuration =
                ta.getInteger(Styleable.StateView_enterFadeDuration, enterFadeDuration)
            stateDrawable?.setEnterFadeDuration(enterFadeDuration)
            stateDrawable?.setExitFadeDuration(enterFadeDuration)
        }
        // The "not enabled" spec is added before the enabled one, and neither can match the same
        // state as the other.
        stateDrawable?.addState(stateSets[3], disabledDrawable)
        stateDrawable?.addState(stateSets[2], normalDrawable)
        view.setBackgroundDrawable(stateDrawable)
    }

    /**
     * Chooses normalDrawable from the start, center and end color attributes and a direction code,
     * where 0..3 map to left-right, top-bottom, right-left and bottom-top. With center 0, only
     * start and end are used, e.g. start red, center 0, end blue gives a two-color gradient.
     */
    fun initGradient(typedArray: TypedArray) {
        val primaryColor: Int = typedArray.getColor(Styleable.StateView_startColor, 0)
        val secondaryColor: Int = typedArray.getColor(Styleable.StateView_centerColor, 0)
        val tartiaryColor: Int = typedArray.getColor(Styleable.StateView_endColor, 0)
        val direction: Int = typedArray.getInt(Styleable.StateView_gradientOrientation, -1)
        var colors = intArrayOf(primaryColor, secondaryColor, tartiaryColor)
        if (0 == secondaryColor) {
            colors = intArrayOf(primaryColor, tartiaryColor)
        }
        // Without a start color or direction, normalDrawable is a plain GradientDrawable that
        // applyBackgroundStates may fill.
        if (0 == primaryColor || direction == -1) {
            normalDrawable = GradientDrawable()
        } else {
            when (direction) {
                0 -> normalDrawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    colors
                )

                1 -> normalDrawable = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    colors
                )

                2 -> normalDrawable = GradientDrawable(
                    GradientDrawable.Orientation.RIGHT_LEFT,
                    colors
                )

                3 -> normalDrawable = GradientDrawable(
                    GradientDrawable.Orientation.BOTTOM_TOP,
                    colors
                )
            }
        }
    }


    fun setNormalColor(value: Int) {
        normalColor = value
        normalDrawable?.setColor(value)
    }

    /**
     * Each stroke setter stores its value and re-applies the full stroke using the stored
     * counterpart and the shared dash settings.
     */
    fun setNormalStrokeColor(value: Int) {
        normalStrokeColor = value
        applyStroke(normalDrawable, value, normalStrokeWidth)
    }

    fun setNormalStrokeWidth(value: Int) {
        normalStrokeWidth = value
        applyStroke(normalDrawable, normalStrokeColor, value)
    }


    fun setPressedColor(value: Int) {
        pressedColor = value
        pressedDrawable?.setColor(value)
    }

    fun setPressedStrokeColor(value: Int) {
        pressedStrokeColor = value
        applyStroke(pressedDrawable, value, pressedStrokeWidth);
    }

    fun setPressedStrokeWidth(value: Int) {
        pressedStrokeWidth = value
        applyStroke(pressedDrawable, pressedStrokeColor, value)
    }

    /**
     * Applied to all three drawables so that the states keep the same shape.
     */
    fun setCornerRadius(value: Float) {
        cornerRadius = value
        normalDrawable?.cornerRadius = cornerRadius
        pressedDrawable?.cornerRadius = cornerRadius
        disabledDrawable?.cornerRadius = cornerRadius
    }

    /**
     * Eight floats, an x/y pair for each corner, clockwise from top-left.
     */
    fun setCornerRadii(radii: FloatArray) {
        normalDrawable?.cornerRadii = radii
        pressedDrawable?.cornerRadii = radii
        disabledDrawable?.cornerRadii = radii
    }

    fun applyCornerRadii(ta: TypedArray) {
        cornerRadius = ta.getDimensionPixelSize(Styleable.StateView_radius, 0).toFloat()
        topLeftRadius = ta.getDimensionPixelSize(Styleable.StateView_topLeftRadius, 0).toFloat()
        topRightRadius = ta.getDimensionPixelSize(Styleable.StateView_topRightRadius, 0).toFloat()
        bottomRightRadius = ta.getDimensionPixelSize(Styleable.StateView_bottomRightRadius, 0).toFloat()
        bottomLeftRadius = ta.getDimensionPixelSize(Styleable.StateView_bottomLeftRadius, 0).toFloat()
        circle = ta.getBoolean(Styleable.StateView_round, false)
        // The uniform radius is applied first, so the per-corner array below, when present, takes
        // over from it.
        if (cornerRadius != 0f) {
            setCornerRadius(cornerRadius)
        }
        // Corners left at 0 fall back to the uniform radius, e.g. radius 4 and topLeftRadius 8
        // give [8,8,4,4,4,4,4,4].
        if (topLeftRadius != 0f || topRightRadius != 0f || bottomRightRadius != 0f || bottomLeftRadius != 0f) {
            val radii = FloatArray(8)
            radii[0] = if (topLeftRadius == 0f) cornerRadius else topLeftRadius
            radii[1] = radii[0]
            radii[2] = if (topRightRadius == 0f) cornerRadius else topRightRadius
            radii[3] = radii[2]
            radii[4] = if (bottomRightRadius == 0f) cornerRadius else bottomRightRadius
            radii[5] = radii[4]
            radii[6] = if (bottomLeftRadius == 0f) cornerRadius else bottomLeftRadius
            radii[7] = radii[6]
            setCornerRadii(radii)
        }
    }

    /**
     * Makes a pill or circle by using half the measured height as the radius, e.g. 48 px gives 24.
     * Before measurement the height is 0, so the radius becomes 0 until updateCircle runs again.
     */
    fun setCircle(value: Boolean) {
        circle = value
        val height: Int = stateView?.measuredHeight ?: 0
        if (circle) {
            setCornerRadius(height / 2f)
        }
    }

    /**
     * Unlike the single-color setters, this builds a new StateListDrawable with plain pressed
     * colors and no translucent overlay, in the same order as applyBackgroundStates, and installs
     * it as the view's background.
     */
    fun setColors(normalColor: Int, pressedColor: Int, disabledColor: Int) {
        this.normalColor = normalColor
        this.pressedColor = pressedColor
        this.disabledColor = disabledColor
        normalDrawable?.setColor(this@StateViewManager.normalColor)
        pressedDrawable?.setColor(this@StateViewManager.pressedColor)
        disabledDrawable?.setColor(this@StateViewManager.disabledColor)
        stateDrawable = StateListDrawable()
        stateDrawable?.setEnterFadeDuration(enterFadeDuration)
        stateDrawable?.setExitFadeDuration(enterFadeDuration)
        stateDrawable?.addState(stateSets[0], pressedDrawable)
        stateDrawable?.addState(stateSets[1], pressedDrawable)
        stateDrawable?.addState(stateSets[2], normalDrawable)
        stateDrawable?.addState(stateSets[3], disabledDrawable)
        stateView?.background = stateDrawable
    }

    fun setDisabledColor(value: Int) {
        disabledColor = value
        disabledDrawable?.setColor(value)
    }

    fun setDisabledStrokeWidth(value: Int) {
        disabledStrokeWidth = value
        applyStroke(disabledDrawable, disabledStrokeColor, value)
    }

    fun setDisabledStrokeColor(value: Int) {
        disabledStrokeColor = value
        applyStroke(disabledDrawable, value, disabledStrokeWidth)
    }

    /**
     * Each state gets its own width and color, while the dash settings are shared. A width of 0
     * draws no stroke.
     */
    fun applyStrokes(ta: TypedArray) {
        dashWidth = ta.getDimensionPixelSize(Styleable.StateView_dash, 0).toFloat()
        dashGap = ta.getDimensionPixelSize(Styleable.StateView_dash, 0).toFloat()
        normalStrokeWidth = ta.getDimensionPixelSize(Styleable.StateView_normalStrokeWidth, 0)
        pressedStrokeWidth = ta.getDimensionPixelSize(Styleable.StateView_pressedStrokeWidth, 0)
        disabledStrokeWidth = ta.getDimensionPixelSize(Styleable.StateView_disabledStrokeWidth, 0)
        normalStrokeColor = ta.getColor(Styleable.StateView_normalStrokeColor, 0)
        pressedStrokeColor = ta.getColor(Styleable.StateView_pressedStrokeColor, 0)
        disabledStrokeColor = ta.getColor(Styleable.StateView_disabledStrokeColor, 0)
        applyStroke(normalDrawable, normalStrokeColor, normalStrokeWidth)
        applyStroke(pressedDrawable, pressedStrokeColor, pressedStrokeWidth)
        applyStroke(disabledDrawable, disabledStrokeColor, disabledStrokeWidth)
    }

    /**
     * With a dashWidth of 0, GradientDrawable draws a solid line rather than dashes.
     */
    fun applyStroke(drawable: GradientDrawable?, color: Int, width: Int) {
        drawable?.setStroke(width, color, dashWidth, dashGap)
    }

    /**
     * Text colors are set only on a TextView, and only when at least one of the three attributes
     * is non-zero, so colors set elsewhere are left alone otherwise.
     */
    fun applyTextColor(ta: TypedArray, view: View) {
        if (view is TextView) {
            textColor = ta.getColor(Styleable.StateView_normalTextColor, 0)
            pressedTextColor = ta.getColor(Styleable.StateView_pressedTextColor, 0)
            disabledTextColor = ta.getColor(Styleable.StateView_disabledTextColor, 0)
            if (textColor != 0 || pressedTextColor != 0 || disabledTextColor != 0) {
                view.setTextColor(
                    createTextColorList(
                        textColor, pressedTextColor, disabledTextColor
                    )
                )
            }
        }
    }

    /**
     * The two lists are alternatives, and only one of them is returned.
     */
    fun createTextColorList(normalColor: Int, pressedColor: Int, disabledColor: Int): ColorStateList {
        val states =
            arrayOf(intArrayOf(android.R.attr.state_pressed), IntArray(0))
        val enabled = arrayOf(
            intArrayOf(android.R.attr.state_enabled), intArrayOf(
                (-android.R.attr.state_enabled)
            )
        )
        // With a pressed color, the list is pressed, then anything else (the empty spec matches
        // every state), and the disabled color is ignored. Without one, it is enabled to normal
        // and disabled to disabled, with the disabled color falling back to normal.
        return if (pressedColor != 0) {
            ColorStateList(states, intArrayOf(pressedColor, normalColor))
        } else {
            ColorStateList(enabled, intArrayOf(normalColor, if (disabledColor == 0) normalColor else disabledColor))
        }
    }
}
