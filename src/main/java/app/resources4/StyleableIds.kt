/*
 * Exposes RegisterProgressView's attribute array and the progress attribute's index in it, for
 * obtainStyledAttributes.
 */
package app.resources4

import com.melnetia.jalralio.R

/** Styleables read through StyleableIds (res/values/signin.xml). */
object StyleableIds {
    @JvmField val RegisterProgressView: IntArray = R.styleable.RegisterProgressView
    @JvmField val RegisterProgressView_progress: Int = R.styleable.RegisterProgressView_progress
}
