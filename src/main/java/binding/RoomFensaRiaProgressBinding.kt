/*
 * Wraps the inflated wealth-level progress layout and looks up its five views once, while the
 * binding is constructed.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.melnetia.jalralio.R

/** The wealth-level progress (res/layout/room_fensa_ria_progress.xml): level icon, progress bar and description. */
class RoomFensaRiaProgressBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Each property has a non-null Kotlin type but is filled from a Java call, so a view missing
     * from the layout throws NullPointerException while the binding is being built.
     */
    val fensaRiaProgressRoot: View = rootView.findViewById(R.id.fensa_ria_progress_root)
    val fensaRiaBg: View = rootView.findViewById(R.id.fensa_ria_bg)
    val fensaRiaIcon: ImageView = rootView.findViewById(R.id.fensa_ria_icon)
    val fensaRiaProgress: ProgressBar = rootView.findViewById(R.id.fensa_ria_progress)
    val fensaRiaDesc: TextView = rootView.findViewById(R.id.fensa_ria_desc)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Unlike the Java bindings, a null parent with attachToParent true is skipped here rather
         * than failing.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            RoomFensaRiaProgressBinding(inflater.inflate(R.layout.room_fensa_ria_progress, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
