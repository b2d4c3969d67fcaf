package model

/**
 * The insets of the game view inside its container, in pixels.
 */
class GameViewRectModel {
    var left: Int = 0
    var top: Int = 0
    var right: Int = 0
    var bottom: Int = 0

    override fun toString(): String = "GameViewRectModel(left=$left, top=$top, right=$right, bottom=$bottom)"
}
