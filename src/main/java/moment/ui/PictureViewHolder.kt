/*
 * Draws one picker cell. With no bitmap it shows the first image and hides delete; with a bitmap
 * it shows it in the second image along with a delete button. Taps reach the weakly held callback
 * as code 1 for the empty cell, 2 for a picture and 3 for delete, each paired with the bound
 * position.
 */
package moment.ui

import android.graphics.Bitmap
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core2.ViewClickUtils
import app.ui.binding.CardImagesBinding
import java.lang.ref.WeakReference

class PictureViewHolder(
    private val mBinding: CardImagesBinding,
    private val callbackRef: WeakReference<((Int, Int) -> Unit)?>?
) : RecyclerView.ViewHolder(mBinding.root) {
    fun bind(bitmap: Bitmap?, position: Int) {
        mBinding.apply {
            if (bitmap == null) {
                secondImage.visibility = View.GONE
                firstImage.visibility = View.VISIBLE
                reportItemDeleteBtn.visibility = View.GONE
            } else {
                firstImage.visibility = View.GONE
                secondImage.visibility = View.VISIBLE
                secondImage.setImageBitmap(bitmap)
                reportItemDeleteBtn.visibility = View.VISIBLE
                // The delete listener is set only for cells with a bitmap; for empty cells the
                // button is hidden instead.
                ViewClickUtils.setSafeClickListener(reportItemDeleteBtn) {
                    // get() returns null once the callback has been collected, and the tap then
                    // does nothing.
                    callbackRef?.get()?.invoke(3, position)
                }
            }
            // This is set in both branches, so a recycled cell never keeps the previous content's
            // action code.
            ViewClickUtils.setSafeClickListener(reportItemPictureCv) {
                callbackRef?.get()?.invoke(if (bitmap == null) 1 else 2, position)
            }
        }
    }
}
