package caltedex

import com.jalralio.feature.live.room.caltedex.bean.CalteDex
import kotlinx.coroutines.flow.Flow

/**
 * Float Screen Data source
 */
interface CalteDexSource{

     /**
      * Null emissions mean a message carried no float screen to show.
      */
     fun observeCalteDex(): Flow<CalteDex?>
}
