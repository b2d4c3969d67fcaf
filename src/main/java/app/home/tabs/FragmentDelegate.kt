/*
 * Lets a host fragment hand its view creation, state saving and resume handling to a separate
 * object.
 */
package app.home.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

interface FragmentDelegate {
    fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    fun saveState(outState: Bundle)
    fun onResume()
}
