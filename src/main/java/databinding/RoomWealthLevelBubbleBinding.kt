/*
 * Holds the three views of the wealth-level bubble, each found by ID once while the binding is
 * built. The constructor is private, so inflate is the only way to get an instance.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.melnetia.jalralio.R

/** The wealth-level bubble (res/layout/room_wealth_level_bubble.xml): its image and text. */
class RoomWealthLevelBubbleBinding private constructor(private val rootView: View) : ViewBinding {
    val fensaRiaBubbleRoot: View = rootView.findViewById(R.id.fensa_ria_bubble_root)
    val bubbleImage: ImageView = rootView.findViewById(R.id.bubble_image)
    val bubbleText: TextView = rootView.findViewById(R.id.bubble_text)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Inflates without attaching, then adds the new root to parent only when attachToParent is
         * true. With a null parent, the safe call skips addView and the view stays detached.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            RoomWealthLevelBubbleBinding(inflater.inflate(R.layout.room_wealth_level_bubble, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
