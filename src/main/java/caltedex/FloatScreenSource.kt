/*
 * Abstracts a source that exposes a flow of nullable float screen values.
 */
package caltedex

import com.jalralio.feature.live.room.caltedex.bean.FloatScreen
import kotlinx.coroutines.flow.Flow

/**
 * Float Screen Data source
 */
interface FloatScreenSource{

     fun observeFloatScreen(): Flow<FloatScreen?>
}
