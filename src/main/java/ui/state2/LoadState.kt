/*
 * Call info load outcome, where success also carries a Long system time.
 */
package ui.state2

import call2.CallInfoBean

sealed class LoadState {
    class Loaded(val data: CallInfoBean?, val systemTime: Long) : LoadState()
    class Failure(val message: String) : LoadState()

}
