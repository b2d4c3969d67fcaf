package app.live.stage

import com.melnetia.jalralio.R

/** The sex icons of the room members' rows, and the task rows' icons. */
object StageIcons {
    @JvmField val MALE: Int = R.drawable.ic_live_male
    @JvmField val FEMALE: Int = R.drawable.ic_live_female
    /** The matchmaker task rows' state (TaskViewHolder): done, and not done yet. */
    @JvmField val TASK_DONE: Int = R.drawable.checked
    @JvmField val TASK_PENDING: Int = R.drawable.unchecked
}
