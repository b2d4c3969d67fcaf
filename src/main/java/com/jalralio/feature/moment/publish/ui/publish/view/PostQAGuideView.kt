/*
 * Shows a banner whose look depends on the status passed to showGuide. In the rules status the
 * view shows the safety-rules text, and a tap on the bottom container opens the rule page in a web
 * view. In the qualified status it shows the qualified text with 12dp side margins and hides both
 * icons. In the normal status the whole view is hidden. onGuideClicked reads the status stored by
 * showGuide, and getContent reads back the title that showGuide wrote.
 */
package com.jalralio.feature.moment.publish.ui.publish.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.InfoBinding
import app.core2.H5UrlConfig
import app.i18n.I18nResources
import app.router.Router
import app.util2.dpToPx
import com.jalralio.feature.moment.publish.R

class PostQAGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private val TAG: String = PostQAGuideView::class.java.getSimpleName()

    private var binding: InfoBinding? = null

    init {
        val inflater = LayoutInflater.from(getContext())
        // attachToRoot is true, so the inflated layout is added as children of this
        // ConstraintLayout.
        binding = InfoBinding.inflate(inflater, this, true)
    }

    fun onGuideClicked(v: View?) {
        // A click navigates only in the rules status; in the qualified or normal status it does
        // nothing.
        if (status == STATUS_RULES) {
            Router.navigateWithParams("/webview", Pair("page_url", H5UrlConfig.getRuleUrl()),
                Pair("webpage_title_type", -1))
        }
    }

    /**
     * Starts at 0, which equals STATUS_NORMAL, until showGuide sets it.
     */
    var status: Int = 0

    fun showGuide(status: Int, content: String) {
        this.status = status
        when (this.status) {
            STATUS_RULES -> {
                visibility = VISIBLE
                val view = binding?.descriptionText
                view?.text = I18nResources.getString(getContext(), R.string.short_video_qa_safety_rules_des)
            }
            STATUS_QUALIFIED -> {
                visibility = VISIBLE
                binding?.apply {
                    descriptionText.text = I18nResources.getString(
                        getContext(), R.string.short_video_qualified)

                    // The same pixel value is used for both the start and end margins.
                    val textWidth = 12.dpToPx()
                    val rulesTextLayoutParams = descriptionText.layoutParams as ViewGroup.MarginLayoutParams
                    rulesTextLayoutParams.marginStart = textWidth
                    rulesTextLayoutParams.marginEnd = textWidth
                    descriptionText.layoutParams = rulesTextLayoutParams

                    iconLeft.visibility = GONE
                    iconRight.visibility = GONE
                }
            }
            STATUS_NORMAL -> {
                visibility = GONE
            }
        }
        // The title is set for every status, even when the view is GONE, and each call replaces
        // the earlier click listener.
        binding?.titleText?.text = content
        binding?.containerBottom?.setOnClickListener { v: View? -> onGuideClicked(v) }
    }

    fun getContent(): String {
        // If the binding or the text is null, the safe-call chain gives null and toString returns
        // the string "null".
        return binding?.titleText?.text.toString()
    }

    companion object {
        const val STATUS_NORMAL: Int = 0
        const val STATUS_RULES: Int = 1
        const val STATUS_QUALIFIED: Int = 2
    }
}
