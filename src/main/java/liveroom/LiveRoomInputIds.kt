/*
 * Exposes R.id values as static int fields (@JvmField on an object), each named exactly as its
 * R.id entry. The values are app-wide id ints, so some equal constants elsewhere: titleText here
 * and CoreIds.titleText both read R.id.titleText and are the same number.
 */
package liveroom

import com.melnetia.jalralio.R

/** Resource ids the view bindings read through LiveRoomInputIds (layouts in res/layout). */
object LiveRoomInputIds {
    @JvmField val firstButton: Int = R.id.firstButton
    @JvmField val secondButton: Int = R.id.secondButton
    @JvmField val thirdButton: Int = R.id.thirdButton
    @JvmField val buttonPanelImage: Int = R.id.buttonPanelImage
    @JvmField val titleText: Int = R.id.titleText
    /**
     * This reads R.id.subtitleText, not the R.id.subtitle_text behind CoreIds.subtitleText, so the
     * two constants are different ints and find different views.
     */
    @JvmField val subtitleText: Int = R.id.subtitleText
    @JvmField val firstText: Int = R.id.firstText
    @JvmField val labelText: Int = R.id.labelText
    @JvmField val stateImageView: Int = R.id.stateImageView
    @JvmField val iconImage: Int = R.id.iconImage
    @JvmField val giftProgress: Int = R.id.giftProgress
    @JvmField val quickGiftView: Int = R.id.quickGiftView
    @JvmField val giftList: Int = R.id.giftList
    @JvmField val scrollView: Int = R.id.scrollView
    @JvmField val dividerView: Int = R.id.dividerView
    @JvmField val counterText: Int = R.id.counterText
    @JvmField val inputView: Int = R.id.inputView
    @JvmField val bottomDivider: Int = R.id.bottomDivider
    @JvmField val progressText: Int = R.id.progressText
    @JvmField val singleImageView: Int = R.id.singleImageView
    @JvmField val emojiScroll: Int = R.id.emojiScroll
    @JvmField val firstContainer: Int = R.id.firstContainer
    @JvmField val emojiHintView: Int = R.id.emojiHintView
    @JvmField val stateLayout: Int = R.id.stateLayout
    @JvmField val emojiEditText: Int = R.id.emojiEditText
    @JvmField val sendImage: Int = R.id.sendImage
    @JvmField val emojiButton: Int = R.id.emojiButton
    @JvmField val deleteButton: Int = R.id.deleteButton
    @JvmField val extraContainer: Int = R.id.extraContainer
    @JvmField val tabPagerImage: Int = R.id.tabPagerImage
    @JvmField val tabLayout: Int = R.id.tabLayout
    @JvmField val viewPager: Int = R.id.viewPager
}
