/*
 * Closed result type: a success with an optional View that defaults to null, or an error text.
 */
package state2

import android.view.View

sealed class ViewResult {
    data class Success(val view: View? = null) : ViewResult()
    data class Error(val error: String) : ViewResult()
}
