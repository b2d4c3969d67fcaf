/*
 * albumUploadView is the array for obtainStyledAttributes.
 */
package foundation

import com.melnetia.jalralio.R

/** Styleables read through StyleableAttrIds (res/values/login-register.xml). */
object StyleableAttrIds {
    @JvmField val albumUploadView: IntArray = R.styleable.AlbumUploadView
    /**
     * The index of the hasAvatar attribute in the typed array that albumUploadView yields.
     */
    @JvmField val spareCounter: Int = R.styleable.AlbumUploadView_hasAvatar
}
