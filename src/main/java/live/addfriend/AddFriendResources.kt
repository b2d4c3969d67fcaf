package live.addfriend

import com.melnetia.jalralio.R

/** The add-friend dialog's texts; res/values/live-addfriend.xml. */
object AddFriendStrings {
    @JvmField val SENT_TIP: Int = R.string.add_friend_sent_tip
    @JvmField val WAIT_TIP: Int = R.string.add_friend_wait_tip
}

/** The halo around each avatar of the add-friend dialog, by the member's sex (0, other). */
object GarlandIcons {
    @JvmField val GARLAND_A: Int = R.drawable.add_friend_garland_a
    @JvmField val GARLAND_B: Int = R.drawable.add_friend_garland_b
}

/** The add-friend result dialog's images: the refused result's, and the sex marks (0, other). */
object GState {
    @JvmField val rejectTopImage: Int = R.drawable.add_friend_reject_top
    @JvmField val rejectButtonImage: Int = R.drawable.add_friend_reject_button
    @JvmField val sexZeroIcon: Int = R.drawable.ic_gender_tag_sex0
    @JvmField val sexOtherIcon: Int = R.drawable.ic_gender_tag_sex_other
}
