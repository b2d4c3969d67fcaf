/*
 * Fills one recommended-person row from a LiveTabPersonData: the avatar, name, flag, label, online
 * count, family and pk labels, gender styling and face-auth icon. The liveStyle flag is fixed at
 * construction and switches the row between a live look, with the status animation and follow
 * button, and a plain look. bind must be called once per item. Each branch sets both the shown and
 * the hidden state, so the views left over from the previous item get overwritten, but only when
 * the person is non-null.
 */
package app.liveroom.holder

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.RecyclerView
import app.core2.setSafeClickListener
import app.image.ImageLoader
import app.image.loadUrl
import app.util2.dpToPx
import com.obrovan.base.media.imageloader.ImageScaleType
import live.recommend.LiveTabPersonData
import live.view.ViewVisibilityUtils
import live.LiveDrawables
import ui.binding.LiveProfileBinding

class RecommendViewHolder(
    val mBinding: LiveProfileBinding,
    private val liveStyle: Boolean  //是否直播列表展示
) : RecyclerView.ViewHolder(mBinding.root) {
    fun bind(person: LiveTabPersonData?, position: Int) {
        // A null person leaves every view as the previous bind left it.
        person?.let {
            // Only positions 0 and 1 show the spacer. Position 2 and later hide it.
            mBinding.spacer.visibility =
                if (position < 2) View.VISIBLE else View.GONE
            mBinding.apply {
                ImageLoader.loadUrlOptions(
                    avatarIcon, it.member?.avatarUrl, LiveDrawables.avatarPlaceholder,
                    cornerRadius = 16.dpToPx(),
                    scaleType = ImageScaleType.CENTER_CROP
                )

                subtitleText.text = it.member?.nickname

                // Both null and empty nation_flag hide hintText, but the text is still assigned
                // either way.
                hintText.visibility =
                    if (it.member?.nation_flag.isNullOrEmpty()) View.GONE else View.VISIBLE
                hintText.text = it.member?.nation_flag

                actionButton.text = it.label
                captionText.text = it.member?.infoSpan

                if(it.label.isNullOrEmpty()){
                    actionButton.visibility = View.GONE
                }else {
                    actionButton.text = it.label
                    actionButton.visibility = View.VISIBLE
                }
                // Badge precedence: micType 1 comes first, then isMale true. A false or null
                // isMale falls to the female badge. The micType 2 check further down replaces this
                // choice, so it must stay after this block.
                if (it.member?.micType == 1) {
                    badgeIcon.setImageResource(LiveDrawables.micTypeOneIcon)
                } else if (it.member?.isMale == true) {
                    badgeIcon.setImageResource(LiveDrawables.maleBadge)
                } else {
                    badgeIcon.setImageResource(LiveDrawables.femaleBadge)
                }

                // The lambda captures the position passed to this bind, not a live adapter
                // position. It does nothing when onClick2LiveRoom is null.
                contentLayout.setSafeClickListener { _ ->
                    it.onClick2LiveRoom?.invoke(position)
                }
                // A zero or negative online count hides the whole row instead of showing 0.
                if (it.onlineNum > 0) {
                    tagRow.visibility = View.VISIBLE
                    nameText.text = it.onlineNum.toString()
                } else {
                    tagRow.visibility = View.GONE
                }
                // Needs content that is non-null and non-empty. An icon alone does not show the
                // container.
                if (it.familyLabel?.content?.isNotEmpty() == true) {
                    statusContainer.visibility = View.VISIBLE
                    countText.text = it.familyLabel?.content
                    iconTwo.loadUrl(it.familyLabel?.icon)
                } else {
                    statusContainer.visibility = View.GONE
                }
                // Visibility depends only on the icon URL, while the width depends on content. For
                // example, content "pk" gives 32dp, "game" gives 22dp, and any other value or null
                // wraps the image.
                if (it.pkLabel?.icon.isNullOrEmpty()) {
                    thumbIcon.visibility = View.GONE
                } else {
                    thumbIcon.visibility = View.VISIBLE
                    (thumbIcon.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        width =
                            when {
                                (it.pkLabel?.content ?: "") == "pk" -> {
                                    32.dpToPx()
                                }

                                (it.pkLabel?.content ?: "") == "game" -> {
                                    22.dpToPx()
                                }

                                else -> {
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                }
                            }
                        // Assigning the params back makes the view apply the changed width.
                        thumbIcon.layoutParams = this
                    }
                    thumbIcon.loadUrl(it.pkLabel?.icon)
                }
                // A missing member or socialGoalsId is passed as 0.
                goalsTag.bindTag(
                    it.member?.socialGoalsId ?: 0,
                    "#4d000000".toColorInt(),
                    "#ffffff".toColorInt()
                )
                ViewVisibilityUtils.setVisibleOrGone(iconOne, it.member?.isFaceAuth)
                // In live style the subtitle's start margin becomes 1dp.
                when (liveStyle){
                    true -> {
                        dividerOne.setBackgroundResource(LiveDrawables.liveBackground)
                        followButton.visibility = View.VISIBLE
                        livingStatus.visibility = View.VISIBLE
                        livingStatus.setAssets("live_status_white.svga")
                        (subtitleText.layoutParams as ConstraintLayout.LayoutParams).apply {
                            marginStart =  1.dpToPx()
                            subtitleText.layoutParams = this
                        }
                    }
                    else -> {
                        dividerOne.setBackgroundResource(LiveDrawables.normalBackground)
                        followButton.visibility = View.GONE
                        livingStatus.visibility = View.GONE
                    }
                }
                // ====== infoRow & extras ======
                infoRow.visibility = View.VISIBLE
                // Only isMale == true picks the male background, icon and blue age text. A false
                // isMale or a null member gives the female resources and pink text.
                infoRow.setBackgroundResource(
                    if (it.member?.isMale == true) LiveDrawables.maleInfoBg
                    else LiveDrawables.femaleInfoBg
                )
                iconFour.setImageResource(
                    if (it.member?.isMale == true) LiveDrawables.maleIcon
                    else LiveDrawables.femaleIcon
                )
                // A null age sets null text, which shows as an empty field.
                timeText.text = it.member?.age?.toString()
                timeText.setTextColor(
                    if (it.member?.isMale == true) "#66B3FF".toColorInt()
                    else "#FF8C8C".toColorInt()
                )

                // captionText extras
                (captionText.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = 10.dpToPx()
                    captionText.layoutParams = this
                }
                // The float textSize setter takes the size in sp.
                captionText.textSize = 10f

                // This runs after the earlier badge choice, so micType 2 overrides the gender
                // badge.
                if (it.member?.micType == 2) {
                    badgeIcon.setImageResource(LiveDrawables.micTypeTwoIcon)
                }
                iconThree.setImageResource(LiveDrawables.actionIcon)
                // Resource 0 removes tagRow's background on every bind.
                tagRow.setBackgroundResource(0)
            }
        }
    }


}
