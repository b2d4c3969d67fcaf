/*
 * Compound view that inflates the follow-button layout into itself on construction and exposes the
 * binding so callers can reach its child views.
 */
package com.jalralio.feature.moment.display.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.FollowButtonBinding

class PostFollowBtn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var binding = FollowButtonBinding.inflate(LayoutInflater.from(context), this, true)
}
