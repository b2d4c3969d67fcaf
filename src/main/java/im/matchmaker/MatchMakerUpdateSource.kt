/*
 * Contract for a stream that signals matchmaker apply updates as Booleans.
 */
package im.matchmaker

import kotlinx.coroutines.flow.Flow

interface MatchMakerUpdateSource{
    fun observeApplyUpdate():Flow<Boolean>
}
