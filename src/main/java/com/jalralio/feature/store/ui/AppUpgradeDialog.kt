/*
 * Builds an AlertDialog from the fragment's arguments and wires its buttons. A forced upgrade
 * turns off cancelling and leaves out the negative button, and its positive button keeps the
 * dialog open after sending the user to the store. Otherwise both buttons close the dialog. The
 * store is tried first through the Play Store app's market link, then through the web page.
 */
package com.jalralio.feature.store.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Offers the app upgrade: the arguments "title", "content" and "isForce". Updating opens the app's
 * store page; a forced upgrade can't be dismissed, else "later" closes the dialog.
 */
class AppUpgradeDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no arguments, or no "isForce" key, this reads as false, so the upgrade is optional.
        val isForce = arguments?.getBoolean("isForce") ?: false
        isCancelable = !isForce
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(arguments?.getString("title"))
            .setMessage(arguments?.getString("content"))
            .setPositiveButton(R.string.store_upgrade_confirm, null)
        if (!isForce) {
            builder.setNegativeButton(R.string.store_upgrade_later) { _, _ -> dismiss() }
        }
        val dialog = builder.create()
        // The button can only be fetched after the dialog is shown, so its click listener is
        // replaced in onShow.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                openStore(requireContext())
                if (!isForce) dismiss()
            }
        }
        return dialog
    }

    private fun openStore(context: Context) {
        val packageName = context.packageName
        try {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                    .setPackage("com.android.vending")
            )
        } catch (e: Exception) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            )
        }
    }
}
