package teamres

import com.melnetia.jalralio.R

/** Resource ids read through SingleTeamStrings (their resources: res/values/shared-base.xml, res/layout). */
object SingleTeamStrings {
    @JvmField val levelText: Int = R.string.levelText
}
