/*
 * A seven-step progress bar for registration. At construction it reads the progress attribute from
 * XML, defaulting to 1, and paints each step done or to-do by its position. Progress is fixed once
 * the view is built.
 */
package com.jalralio.feature.register.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import live.evaluate.DrawableIds
import app.resources4.StyleableIds
import feature.viewbinding.DividerGroupBinding

class RegisterProgressView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {
    /**
     * Non-null after init, which sets viewBinding before any step is read.
     */
    private val binding get() = viewBinding!!
    private var viewBinding: DividerGroupBinding? = null
    /**
     * List order is the step order: index 0 is step1 and index 6 is step7.
     */
    private val steps = mutableListOf<View>()
    private var progress = 1

    init {
        viewBinding = DividerGroupBinding.inflate(LayoutInflater.from(context), this, true)
        steps.add(binding.step1)
        steps.add(binding.step2)
        steps.add(binding.step3)
        steps.add(binding.step4)
        steps.add(binding.step5)
        steps.add(binding.step6)
        steps.add(binding.step7)
        val a = context.obtainStyledAttributes(
            attrs,
            StyleableIds.RegisterProgressView
        )
        progress = a.getInteger(StyleableIds.RegisterProgressView_progress, 1)
        setProgress(progress)
        // The attribute array is recycled only after progress has been read.
        a.recycle()
    }

    /**
     * A step is done when its index is below progress; progress 3 marks step1 to step3 done and
     * step4 to step7 to-do, 0 or less marks none done, and 7 or more marks all done.
     */
    private fun setProgress(progress: Int) {
        for ((index, step) in steps.withIndex()) {
            step.setBackgroundResource(
                if (index < progress) DrawableIds.ProgressDone else DrawableIds.ProgressTodo
            )
        }
    }
}
