package message.follow

import com.melnetia.jalralio.R

/** The follows and fans rows' sex tag: its background and icon for sex 0 and for any other value. */
object FollowRes {
    val bgSexZero = R.drawable.bg_sex_age_male
    val bgSexOther = R.drawable.bg_sex_age_female
    val iconSexZero = R.drawable.ic_gender_tag_sex0
    val iconSexOther = R.drawable.ic_gender_tag_sex_other
}
