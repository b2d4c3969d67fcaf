/*
 * Bottom sheet that lists share targets from ShareAppViewModel and, when one is tapped, builds a
 * plain-text send intent from the fragment's arguments. The view model's state flow fills the
 * adapter while the view exists. Only Success states replace the list, so other states leave the
 * last list showing. The adapter's click lambda reads the arguments at the moment of the tap,
 * starts the chooser and then closes the sheet.
 */
package com.jalralio.feature.share.app

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.share.ShareAppViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import share.ShareAppUIState
import sharebinding.DialogShareAppBinding
import sharelist.InviteUserAdapter

/**
 * The share-app sheet (`/share/share_app`, opened from the invite screen with `share_image` and
 * `invite_url`): the view model's targets; a tap hands the invite link and image to the platform's
 * share chooser and closes the sheet.
 */
class ShareAppDialog : BottomSheetDialogFragment() {

    private val viewModel by viewModel<ShareAppViewModel>()

    /**
     * The adapter is created with the fragment rather than the view, so the same instance is
     * reattached if the view is rebuilt.
     */
    private val adapter = InviteUserAdapter {
        // For example, invite_url "u" with no share_image gives "u". With both present the text is
        // the URL, a newline, then the image value. With both missing it is an empty string.
        val text = listOf(arguments?.getString("invite_url"), arguments?.getString("share_image"))
            .filterNot { it.isNullOrEmpty() }.joinToString("\n")
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // The chooser's title is the name of the tapped item.
        startActivity(Intent.createChooser(send, it.name))
        // Unlike dismiss, this does not throw if the fragment's state has already been saved.
        dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogShareAppBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // The collection is tied to the view's lifecycle, so it is cancelled when the view is
        // destroyed, not when the fragment is.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect {
                if (it is ShareAppUIState.Success) adapter.submitList(it.list)
            }
        }
        return binding.root
    }
}
