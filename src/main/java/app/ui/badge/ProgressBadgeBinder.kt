/*
 * Shows a rank level in a pair of views: levels 1 to 3 as icons from CompletionCallback, any other
 * level as text, and each branch sets both visibilities so exactly one view shows.
 */
package app.ui.badge

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.family.CompletionCallback

object ProgressBadgeBinder {
    @SuppressLint("SetTextI18n")
    fun bindLevel(iv: ImageView, tv: TextView, level: Int) {
        when (level) {
            1 -> {
                tv.visibility = View.GONE
                iv.visibility = View.VISIBLE
                iv.setImageResource(CompletionCallback.levelOneIcon)
            }
            2 -> {
                tv.visibility = View.GONE
                iv.visibility = View.VISIBLE
                iv.setImageResource(CompletionCallback.levelTwoIcon)
            }
            3 -> {
                tv.visibility = View.GONE
                iv.visibility = View.VISIBLE
                iv.setImageResource(CompletionCallback.levelThreeIcon)
            }
            else -> {
                tv.visibility = View.VISIBLE
                iv.visibility = View.GONE
                // Levels above 3 are zero-padded to two digits (7 shows "07", 12 shows "12"); zero
                // or a negative level shows a dash.
                if (level > 0) {
                    val text: String = String.format("%02d", level)
                    tv.text = text
                } else {
                    tv.text = "-"
                }
            }
        }
    }
}
