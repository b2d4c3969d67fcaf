package listener

/**
 * What a swipe card (CustomSwipeCardView) asks of and reports to its deck: the time of the deck's last card exit
 * (moves closer to it than the card's exit rate are ignored), whether to take the touch from the card's children,
 * the drag progress (-1 left .. 1 right), a right swipe refused while out of swipes, and the card leaving left or right.
 */
interface CustomSwipeCardViewListener<T> {
    fun getLastActionTime(): Long

    fun shouldInterceptTouch(): Boolean

    fun onSwipeProgress(progress: Float, isRight: Boolean, deltaY: Float = 0f)

    fun onPreloadedSwipe()

    fun onSwipeLeft(view: T)

    fun onSwipeRight(view: T)
}
