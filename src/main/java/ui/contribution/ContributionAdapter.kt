/*
 * Binds each ContributionBean row: avatar, nickname, number and score text, a follow button that
 * passes the member id to onClickFollow, and a row click that opens the member detail route. The
 * gender badge comes from the adapter-wide isMale flag, not from the item. Medals get image urls
 * from GiftResRepository by id, and only those with a url go to a nested MedalAdapter.
 */
package ui.contribution

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.account.AccountManager
import app.core2.setSafeClickListener
import app.image.ImageLoader
import app.router.Router
import app.ui.adapter2.MedalAdapter
import com.melnetia.jalralio.R
import contribution.ContributionBean
import gift.res.GiftResRepository

class ContributionAdapter(
    private val isMale: Boolean,
    val onClickFollow: (String) -> Unit,
) :
    ListAdapter<ContributionBean, ContributionViewHolder>(DIFF_CALLBACK) {
    companion object {
        /**
         * Both callbacks compare whole beans by equality, so any changed field makes DiffUtil
         * treat the row as removed and re-added rather than updated in place.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ContributionBean>() {
            override fun areItemsTheSame(
                oldItem: ContributionBean,
                newItem: ContributionBean
            ): Boolean = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: ContributionBean,
                newItem: ContributionBean
            ): Boolean = oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: ContributionViewHolder, position: Int) {
        val data = getItem(position)
        holder.binding.run {
            ImageLoader.loadUrl(avatarView, data.avatar, isCircle = true)
            countText.text = data.nickname
            timeText.text = "${data.number}"
            // The follow button shows only for members not yet followed and whose memberId differs
            // from the signed-in member.
            stateTextView.isVisible = !data.isFollow && data.memberId != AccountManager.uid
            stateTextView.setSafeClickListener {
                onClickFollow(data.memberId)
            }
            root.setSafeClickListener {
                Router.navigateWithParams(
                    "/member/member_detail",
                    "target_id" to data.memberId,
                    "source" to "live_daily_contribution"
                )
            }

            badgeView.setImageResource(
                if (isMale) R.drawable.ic_male else R.drawable.ic_female
            )

            nameText.text = data.score
            // The medal list is hidden when effect or medals is null or the list is empty; the url
            // assignment changes the medal objects held by the bean itself.
            data.effect?.medals?.takeIf { it.isNotEmpty() }?.let { giftIcons ->
                for (medal in giftIcons) {
                    medal.url = GiftResRepository.getGiftImage(medal.id.toString())
                }
                // Visibility follows the unfiltered list, so when no medal gets a url the list
                // still shows, with an empty adapter.
                val medals = giftIcons.filter { !it.url.isNullOrEmpty() }
                recyclerView.isVisible = true
                recyclerView.adapter =
                    MedalAdapter(medals, targetId = data.memberId)
            } ?: run {
                recyclerView.isVisible = false
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ContributionViewHolder = ContributionViewHolder.create(parent)
}
