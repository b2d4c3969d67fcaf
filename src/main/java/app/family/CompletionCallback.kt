package app.family

import com.melnetia.jalralio.R

/** The icons of the first three ranks (ProgressBadgeBinder, the family's contribution list). */
object CompletionCallback {
    @JvmField val levelOneIcon: Int = R.drawable.ic_pk_rank_first
    @JvmField val levelTwoIcon: Int = R.drawable.ic_pk_rank_second
    @JvmField val levelThreeIcon: Int = R.drawable.ic_pk_rank_third
}
