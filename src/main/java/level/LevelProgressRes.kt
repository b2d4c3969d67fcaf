package level

import com.melnetia.jalralio.R

/** The wealth-level progress bar's drawable for each band of levels (RoomWealthLevelProgressFragment). */
object LevelProgressRes {
    val progressLevel0: Int = R.drawable.live_level_progress_0
    val progressLevel1: Int = R.drawable.live_level_progress_1
    val progressLevel5: Int = R.drawable.live_level_progress_5
    val progressLevel10: Int = R.drawable.live_level_progress_10
    val progressLevel15: Int = R.drawable.live_level_progress_15
    val progressLevel20: Int = R.drawable.live_level_progress_20
}
