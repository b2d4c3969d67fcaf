/*
 * Fills the dialog's texts from a subscription info bean and enables the subscribe button. A click
 * disables the button and calls the view model's subscribe; SubscribeResultCollector enables it
 * again once a result arrives.
 */
package com.jalralio.feature.member.privileges.ui.dorvelio.dialog

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.jalralio.feature.member.exclusive.space.bean.SubscribeInfoDialogBean
import app.databinding2.StateTextBinding
import app.i18n.I18nResources
import kotlinx.coroutines.flow.FlowCollector
import resources.R

class SubscribeInfoCollector(private val dialog: SubscribeDialog) : FlowCollector<SubscribeInfoDialogBean> {
    override suspend fun emit(value: SubscribeInfoDialogBean) {
        dialog.binding?.let { binding ->
            binding.thirdText.text = I18nResources.getFormattedFragmentString(dialog, R.string.subscribe_days, value.days.toString())
            binding.secondText.text = value.price.toString()
            // The gold count is formatted into a sentence, and then the same digits are coloured
            // inside it.
            val wholeString = I18nResources.getFormattedFragmentString(dialog, R.string.subscribe_gold_count, value.goldCount.toString())
            setTextColor(binding.firstText, wholeString, value.goldCount.toString())
            binding.titleText.isEnabled = true
            binding.titleText.setOnClickListener {
                onSubscribeClicked(binding)
            }
        }
    }
    /**
     * Disabling the button first stops repeated taps from sending several subscribe requests.
     */
    private fun onSubscribeClicked(binding: StateTextBinding) {
        binding.titleText.isEnabled = false
        dialog.viewModel.subscribe()
    }

    private fun setTextColor(textView: TextView, source: String, keyWord: String) {
        val ss = SpannableString(source)
        // Only the first occurrence is coloured. For example, source "Get 50 gold" with keyWord
        // "50" gives start 4 and a span from 4 to 6. If the key is absent, the text is set without
        // colour.
        val start = source.indexOf(keyWord)
        if (start != -1) {
            val colorSpan =
                ForegroundColorSpan(Color.parseColor("#807200"))
            ss.setSpan(
                colorSpan,
                start,
                start + keyWord.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        textView.text = ss
    }
}
