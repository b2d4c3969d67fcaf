package member.privileges

import com.melnetia.jalralio.R

/** Strings the SVIP centre reads through StringRes (res/values/svip.xml). */
object StringRes {
    @JvmField val svipPrivilegeTitle: Int = R.string.svip_privilege_title
    @JvmField val svipPrivilegeCount: Int = R.string.svip_privilege_count
    @JvmField val svipRechargeBecome: Int = R.string.svip_recharge_become
    @JvmField val svipRechargeSuffix: Int = R.string.svip_recharge_suffix
    @JvmField val svipRelegationValue: Int = R.string.svip_relegation_value
}
