/*
 * Shows the account and security page, where the user can delete the account after confirming in a
 * dialog. Tapping the title bar's left image closes the page. Two coroutines in the lifecycle
 * scope watch the view model: one shows or hides the loading view, and the other reacts to a
 * delete result. On a delete result it logs out, closes this page and opens the account-deleted
 * screen. String replacement is registered for this context before creation and removed on
 * destroy.
 */
package com.pelvinix.setting.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import app.account.AccountManager
import app.i18n.I18nResources
import app.setting.viewmodel.SettingViewModel
import app.statusbar.applyWindowStyle
import app.ui.binding3.ScrollPageBinding
import com.pelvinix.setting.dialog.SettingDeleteConfirmDialog
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.SettingStrings

class AccountAndSecurityActivity : AppCompatActivity() {
    var binding: ScrollPageBinding? = null
    private val viewModel by viewModel<SettingViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate; it is paired with removeContext in onDestroy.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        binding = ScrollPageBinding.inflate(layoutInflater)
        // binding was assigned on the line above, so the non-null assertions here cannot fail.
        setContentView(binding!!.root)
        applyWindowStyle()
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        binding?.titleBar?.apply {
            setMiddleTitle(
                I18nResources.getString(this@AccountAndSecurityActivity, SettingStrings.accountSecurityTitle),
                true
            )
            leftImg.setOnClickListener{
                finish()
            }
        }
        binding?.titleText?.setOnClickListener{
            // Deletion starts only from the dialog's confirm action, not from the tap itself.
            SettingDeleteConfirmDialog(this)
                .setConfirmAction { viewModel.deleteAccount() }
                .show()
        }

        // collect suspends, so each flow gets its own child coroutine to run side by side; both
        // stop when the lifecycle scope is cancelled.
        lifecycleScope.launch {
            launch {
                // The emitted value is ignored: every emission logs out and navigates.
                viewModel.deleteResult.collect {
                    AccountManager.logout(true)
                    finish()
                    // finish only marks this activity to close, so it can still start the next
                    // one.
                    startActivity(Intent(this@AccountAndSecurityActivity, AccountDeletedActivity::class.java))
                }
            }
            launch {
                viewModel.loading.collect { loading ->
                    if (loading)
                        binding?.loadingView?.show()
                    else
                        binding?.loadingView?.hide()
                }
            }
        }
    }

    override fun onDestroy() {
        // Removed before super.onDestroy, matching the registration made before super.onCreate.
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }
}
