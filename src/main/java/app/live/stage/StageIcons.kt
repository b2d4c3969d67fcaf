package app.live.stage

import com.melnetia.jalralio.R

/** The sex icons of the room members' rows. */
object StageIcons {
    @JvmField val MALE: Int = R.drawable.ic_live_male
    @JvmField val FEMALE: Int = R.drawable.ic_live_female
}
