package resources

import com.melnetia.jalralio.R

/** Resource ids read through SettingBackgrounds (their resources: res/values/home.xml). */
object SettingBackgrounds {
    @JvmField val page: Int = R.drawable.settingPageBackground
}
