/*
 * Shows a sign-in result passed as a parcelable argument, and closes on its close button.
 */
package com.jalralio.feature.live.room.stage.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.image.ImageLoader
import app.live.SignResultBean
import com.melnetia.jalralio.R

/**
 * The daily sign-in result: the reward's picture, title and text from the "data" argument.
 */
class LiveSignWinDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.live_sign_win, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the "data" argument, result is null, so both texts are set to null and show
        // empty, and the image loader gets a null URL.
        val result = arguments?.getParcelable<SignResultBean>("data")
        ImageLoader.loadUrl(view.findViewById<ImageView>(R.id.winImage), result?.imageUrl)
        view.findViewById<TextView>(R.id.winTitle).text = result?.title
        view.findViewById<TextView>(R.id.winContent).text = result?.getContent
        // Closing only dismisses; nothing is reported back.
        view.findViewById<View>(R.id.closeButton).setOnClickListener { dismiss() }
    }
}
