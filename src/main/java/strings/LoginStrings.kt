package strings

import com.melnetia.jalralio.R

/** String ids read through LoginStrings (their resources: res/values/r2-home-member.xml). */
object LoginStrings {
    @JvmField val emailLoginTitle: Int = R.string.emailLoginTitle
}
