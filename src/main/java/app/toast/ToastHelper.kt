/*
 * Toast that shows an inflated ToastBinding layout. withMessage, withStyle and withDuration each
 * return the same instance, so they can be chained before show.
 */
package app.toast

import android.content.Context
import android.view.LayoutInflater
import android.widget.Toast
import databinding.ToastBinding
import widget.setTextFromResource

class ToastHelper(context: Context) : Toast(context) {

    private var binding: ToastBinding? = null

    init {
        binding = ToastBinding.inflate(LayoutInflater.from(context))
        // The inflated root replaces the toast's view, so message text and style changes both go
        // through binding.messageView.
        view = binding?.root
    }

    fun withMessage(message: CharSequence): ToastHelper {
        binding?.messageView?.text = message
        return this
    }

    fun withStyle(styleId: Int): ToastHelper {
        binding?.messageView?.run {
            setTextFromResource(styleId)
        }
        return this
    }

    fun withDuration(duration: Int): ToastHelper {
        this.duration = duration
        return this
    }
}
