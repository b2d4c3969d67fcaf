/*
 * Models screen state as either the Loading object or Loaded with VjApi data.
 */
package app.ui.state2

sealed class ViewState {
    data object Loading : ViewState()
    class Loaded(val data: VjApi) : ViewState()
}
