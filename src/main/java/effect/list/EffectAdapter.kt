/*
 * Shows a list of ConsumeRankBean rows, each with avatar, nickname, gender and age, and an
 * optional strip of medals. ListAdapter diffs submitted lists with the bean's diffCallback,
 * onCreateViewHolder inflates rows through EffectViewHolder, and onBindViewHolder fills them and
 * wires clicks to the companion functions. Those functions pass the item id to callbacks stored on
 * the bean itself, then report the click to the Sensors analytics helper.
 */
package effect.list

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import app.image.ImageLoader
import app.router.Router
import app.ui.adapter2.MedalAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import gift.res.GiftResRepository
import ui.rank.ConsumeRankBean

class EffectAdapter :
    ListAdapter<ConsumeRankBean, EffectViewHolder>(ConsumeRankBean.diffCallback) {
    override fun onBindViewHolder(holder: EffectViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        ImageLoader.loadUrlOptions(
            binding.avatarView, item.avatarUrl
        )

        // All three buttons are hidden on every bind, so a recycled row never keeps them visible
        // from an earlier item, and nothing here shows them again.
        binding.primaryButton.isGone = true
        binding.secondaryButton.isGone = true
        binding.conversationButton.isGone = true
        binding.nicknameText.text = item.nickname

        binding.primaryButton.setOnClickListener { view ->
            onPrimaryClick(item, view)
        }
        binding.secondaryButton.setOnClickListener { view ->
            onSecondaryClick(item, view)
        }
        binding.genderAgeView.updateSexAge(item.sex, item.age)
        binding.conversationButton.setOnClickListener { view ->
            openConversation(item, view)
        }
        binding.avatarView.setOnClickListener { view ->
            onTertiaryClick(item, view)
        }
        val medals = item.effect?.medals
        if (medals.isNullOrEmpty()) {
            binding.medalList.isGone = true
        } else {
            // Resolve each medal's image and keep only those that have one
            val displayMedals =
                item.effect?.medals?.map { medal ->
                    medal.url = GiftResRepository.getGiftImage(medal.id.toString())
                    medal
                }
                    ?.filter { !it.url.isNullOrEmpty() } ?: emptyList()
            // The strip is shown whenever the bean has medals, even if the filter leaves none with
            // an image.
            binding.medalList.isVisible = true
            // A new MedalAdapter is made on each bind, and a null item id becomes an empty target
            // id.
            val medalAdapter =  MedalAdapter(
                displayMedals,
                targetId = item.id ?: ""
            )
            binding.medalList.adapter = medalAdapter
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EffectViewHolder {
        return EffectViewHolder.create(parent)
    }
    companion object {
        @SensorsDataInstrumented
        fun onPrimaryClick(
            item: ConsumeRankBean,
            view: View
        ) {
            // The callback gets an empty string when the id is null, and nothing runs when the
            // bean carries no callback.
            item.onItemClickFollow?.invoke(item.id ?: "")
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        @SensorsDataInstrumented
        fun onSecondaryClick(
            item: ConsumeRankBean,
            view: View
        ) {
            item.onItemClickSayHi?.invoke(item.id ?: "")
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        @SensorsDataInstrumented
        fun openConversation(
            item: ConsumeRankBean,
            view: View
        ) {
            // Passes the sync flag as true and the item's conversation id, which may be null, as
            // route parameters.
            Router
                .buildRoute("/message/message_detail")
                .addParameter("key_sync", true)
                .addParameter("key_conversation_id", item.conversationId)
                .build()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        @SensorsDataInstrumented
        fun onTertiaryClick(
            item: ConsumeRankBean,
            view: View
        ) {
            item.onItemClickAvatar?.invoke(item.id?:"")
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
