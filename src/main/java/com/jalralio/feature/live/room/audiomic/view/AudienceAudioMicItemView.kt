/*
 * Custom RelativeLayout that inflates a StateItemBinding while it is constructed and adds that
 * binding's root as a child, so callers fill the views through mBinding.
 */
package com.jalralio.feature.live.room.audiomic.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.binding.effects.StateItemBinding

class AudienceAudioMicItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet): RelativeLayout(context, attrs) {
    private val tag: String = AudienceAudioMicItemView::class.java.simpleName

    /**
     * Assigned in init, so it is non-null once the constructor returns.
     */
    var mBinding: StateItemBinding? = null
    var mView: View? = null

    init {
        if (mBinding == null) {
            // Inflated with no parent view, so init places the binding root inside this layout.
            mBinding = StateItemBinding.inflate(LayoutInflater.from(context)).also { addView(it.root) }
        }
    }
}
