/*
 * Gives a view a set of styling setters that each forward to the StateViewManager the view
 * provides. The "Unable" methods act on the disabled state, and each call changes the manager's
 * drawables in place. The exception is setColors, which replaces the background.
 */
package ui.stateview

interface StateViewOwner {
    val stateViewManager: StateViewManager

    fun setNormalBackgroundColor(value: Int) {
        stateViewManager.setNormalColor(value)
    }

    fun setNormalStrokeColor(value: Int) {
        stateViewManager.setNormalStrokeColor(value)
    }

    fun setNormalStrokeWidth(value: Int) {
        stateViewManager.setNormalStrokeWidth(value)
    }

    fun setRadius(value: Float) {
        stateViewManager.setCornerRadius(value)
    }

    fun setRadius(radii: FloatArray) {
        stateViewManager.setCornerRadii(radii)
    }

    /**
     * The radius comes from the view's measured height, so calling this before layout gives a
     * radius of 0.
     */
    fun setRound(circle: Boolean) {
        stateViewManager.setCircle(circle)
    }

    /**
     * The arguments are the normal, pressed and disabled colors, in that order.
     */
    fun setColors(color1: Int, color2: Int, color3: Int) {
        stateViewManager.setColors(color1, color2, color3)
    }

    fun setPressedBackgroundColor(value: Int) {
        stateViewManager.setPressedColor(value)
    }

    fun setPressedStrokeColor(value: Int) {
        stateViewManager.setPressedStrokeColor(value)
    }

    fun setPressedStrokeWidth(value: Int) {
        stateViewManager.setPressedStrokeWidth(value)
    }

    fun setUnableBackgroundColor(value: Int) {
        stateViewManager.setDisabledColor(value)
    }

    fun setUnableStrokeWidth(value: Int) {
        stateViewManager.setDisabledStrokeWidth(value)
    }

    fun setUnableStrokeColor(value: Int) {
        stateViewManager.setDisabledStrokeColor(value)
    }

    /**
     * Only the enter fade is changed, and the exit fade stays as it was.
     */
    fun setAnimationDuration(value: Int) {
        stateViewManager.setEnterFadeDuration(value)
    }
}
