/*
 * A hand-written view binding for the sign-in day layout. The constructor looks up every child
 * view once, and callers reach it through inflate.
 */
package app.live.sign

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.melnetia.jalralio.R

/** A day of the daily sign-in (res/layout/live_day_sign_item.xml): the day, its total and up to two rewards. */
class DaySignItemBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Each lookup runs at construction, so a view id missing from the layout makes building the
     * binding fail.
     */
    val daySignItemLl: View = rootView.findViewById(R.id.day_sign_item_ll)
    val label: TextView = rootView.findViewById(R.id.label)
    val caption: TextView = rootView.findViewById(R.id.caption)
    val frame: View = rootView.findViewById(R.id.frame)
    val title: TextView = rootView.findViewById(R.id.title)
    val spacer: View = rootView.findViewById(R.id.spacer)
    val image: ImageView = rootView.findViewById(R.id.image)
    val container: View = rootView.findViewById(R.id.container)
    val subtitle: TextView = rootView.findViewById(R.id.subtitle)
    val separator: View = rootView.findViewById(R.id.separator)
    val icon: ImageView = rootView.findViewById(R.id.icon)
    val badge: View = rootView.findViewById(R.id.badge)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The inflater itself never attaches the view. When attachToParent is set and parent is
         * non-null, the new view is added with addView; for example, inflate(i, list, true) ends
         * with the row as list's last child.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            DaySignItemBinding(inflater.inflate(R.layout.live_day_sign_item, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
