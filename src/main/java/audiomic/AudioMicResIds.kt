package audiomic

import com.melnetia.jalralio.R

/** Resource ids read through AudioMicResIds (their resources: res/values/shared-base.xml, res/layout). */
object AudioMicResIds {
    @JvmField val paidHintIcon: Int = R.drawable.paidHintIcon
}
