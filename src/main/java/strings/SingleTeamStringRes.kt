package strings

import com.melnetia.jalralio.R

/** Resource ids read through SingleTeamStringRes (their resources: res/values/shared-base.xml, res/layout). */
object SingleTeamStringRes {
    @JvmField val subtitleFormat: Int = R.string.subtitleFormat
}
