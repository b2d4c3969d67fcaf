package oi

import com.melnetia.jalralio.R

/** The audio seat's mic icons (their resources: res/values/r2-base-data.xml). */
object LuckyGoldResources {
    @JvmField val micMuted: Int = R.drawable.seat_mic_muted
    @JvmField val micMale: Int = R.drawable.seat_mic_male
    @JvmField val micFemale: Int = R.drawable.seat_mic_female
}
