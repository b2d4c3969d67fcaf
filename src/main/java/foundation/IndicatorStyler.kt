/*
 * Sets a card's action indicator to one of two looks by changing the container background, the
 * icon and the label colour together. Both methods set the same three properties, so the later
 * call replaces whatever the earlier one set.
 */
package foundation

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import live.evaluate.DrawableIds

/**
 * Styles the action indicator of a recommendation card: say hi (pink) or chat (teal).
 */
object IndicatorStyler {
    fun applySayHiStyle(container: View, icon: ImageView, text: TextView) {
        container.setBackgroundResource(DrawableIds.sayHiActionBackground)
        icon.setImageResource(DrawableIds.sayHiIcon)
        // parseColor reads the eight hex digits as alpha then red, green and blue, so "ff" makes
        // the colour opaque.
        text.setTextColor(Color.parseColor("#ffFF399A"))
    }

    fun applyChatStyle(container: View, icon: ImageView, text: TextView) {
        container.setBackgroundResource(DrawableIds.chatActionBackground)
        icon.setImageResource(DrawableIds.chatIcon)
        text.setTextColor(Color.parseColor("#ff00B3B9"))
    }
}
