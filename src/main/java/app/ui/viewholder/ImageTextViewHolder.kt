/*
 * ViewHolder that looks up its image and text views once, at construction, using ids from
 * ResourceIds, so binding code can use them directly.
 */
package app.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res2.ResourceIds

/** 带图片和文字的ViewHolder
 */
class ImageTextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val imageView: ImageView
    val textView: TextView

    init {
        imageView = view.findViewById(ResourceIds.imageViewId)
        textView = view.findViewById(ResourceIds.textViewId)
    }
}
