package app.config5

import com.melnetia.jalralio.R

/** Resource ids read through StringResIds (their resources: res/values/liveroom.xml). */
object StringResIds {
    @JvmField val homepage_imi_cant_send_for_bad_network: Int = R.string.homepage_imi_cant_send_for_bad_network
    // The recent visitors rows' buttons (res/values/relation.xml).
    @JvmField val recentVisitorChat: Int = R.string.recent_visitor_chat
    @JvmField val recentVisitorHi: Int = R.string.recent_visitor_hi
}
