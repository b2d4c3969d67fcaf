package ui.stateview

/**
 * Mixin for views that hand background styling to a StateViewManager. Each setter forwards its
 * value unchanged, so the manager updates its drawables in place and the view needs no extra
 * wiring.
 */
interface StateViewOwner {
    val stateViewManager: StateViewManager

    fun setNormalColor(value: Int) {
        stateViewManager.setNormalColor(value)
    }

    fun setNormalStrokeColor(value: Int) {
        stateViewManager.setNormalStrokeColor(value)
    }

    fun setNormalStrokeWidth(value: Int) {
        stateViewManager.setNormalStrokeWidth(value)
    }

    fun setCornerRadius(value: Float) {
        stateViewManager.setCornerRadius(value)
    }

    fun setCornerRadii(radii: FloatArray) {
        stateViewManager.setCornerRadii(radii)
    }

    fun setCircle(circle: Boolean) {
        stateViewManager.setCircle(circle)
    }

    /**
     * Arguments are in the order normal, pressed, disabled.
     */
    fun setColors(color1: Int, color2: Int, color3: Int) {
        stateViewManager.setColors(color1, color2, color3)
    }

    fun setPressedColor(value: Int) {
        stateViewManager.setPressedColor(value)
    }

    fun setPressedStrokeColor(value: Int) {
        stateViewManager.setPressedStrokeColor(value)
    }

    fun setPressedStrokeWidth(value: Int) {
        stateViewManager.setPressedStrokeWidth(value)
    }

    fun setDisabledColor(value: Int) {
        stateViewManager.setDisabledColor(value)
    }

    fun setDisabledStrokeWidth(value: Int) {
        stateViewManager.setDisabledStrokeWidth(value)
    }

    fun setDisabledStrokeColor(value: Int) {
        stateViewManager.setDisabledStrokeColor(value)
    }

    fun setEnterFadeDuration(value: Int) {
        stateViewManager.setEnterFadeDuration(value)
    }
}
