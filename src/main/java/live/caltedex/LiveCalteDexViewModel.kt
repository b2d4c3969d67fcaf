package live.caltedex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalralio.feature.live.room.caltedex.bean.CalteDex
import caltedex.CalteDexSource
import ty.launch
import wy.Flow
import wy.MutableSharedFlow

class LiveCalteDexViewModel(
    calteDexRepo: CalteDexSource
) : ViewModel() {

    private val screens = MutableSharedFlow<CalteDex>()

    init {
        // Collection lives in viewModelScope and ends when the ViewModel is cleared.
        viewModelScope.launch {
            launch {
                calteDexRepo.observeCalteDex().collect {
                    // Null values from the repository are dropped, so collectors receive only
                    // non-null screens.
                    if (it != null) {
                        screens.emit(it)
                    }
                }
            }
        }
    }

    fun getScreenFlow(): Flow<CalteDex> = screens
}
