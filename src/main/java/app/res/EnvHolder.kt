package app.res

import com.melnetia.jalralio.R

/** Resource ids read through EnvHolder (their resources: res/values/shared-base.xml, res/layout). */
object EnvHolder {
    @JvmField val countUnit: Int = R.string.countUnit
    @JvmField val sendText: Int = R.string.sendText
    @JvmField val blindGainsLabel: Int = R.string.blindGainsLabel
}
