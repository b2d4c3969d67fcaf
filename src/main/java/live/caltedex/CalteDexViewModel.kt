package live.caltedex

import androidx.lifecycle.ViewModel
import caltedex.CalteDexSource
import com.jalralio.feature.live.room.caltedex.bean.CalteDex
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/**
 * Feeds the live room's float-screen banner from its data source.
 */
class CalteDexViewModel(source: CalteDexSource) : ViewModel() {
    /**
     * The float screens to show, in arrival order; messages that carry none are skipped.
     */
    val screenFlow: Flow<CalteDex> = source.observeCalteDex().filterNotNull()
}
