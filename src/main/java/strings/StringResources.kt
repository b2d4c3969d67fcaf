package strings

import com.melnetia.jalralio.R

/** Resource ids read through StringResources (their resources: res/values/platform.xml). */
object StringResources {
    @JvmField val recordDetailTitle: Int = R.string.consume_gold_record_title
}
