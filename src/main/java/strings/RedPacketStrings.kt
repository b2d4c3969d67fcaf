package strings

import com.melnetia.jalralio.R

/** Resource ids read through RedPacketStrings (their resources: res/values/gifts.xml). */
object RedPacketStrings {
    @JvmField val grabSuccessText: Int = R.string.redPacketSuperTip
}
