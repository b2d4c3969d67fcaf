/*
 * Inflates the Frame binding and returns its root view, leaving it unattached so the caller adds
 * it to the container.
 */
package app.ui.tablayout

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.FrameBinding

class ContentViewInflater(private val mContext: Context) {
    fun inflate(container: ViewGroup): View {
        return FrameBinding.inflate(LayoutInflater.from(mContext), container, false).root
    }
}
