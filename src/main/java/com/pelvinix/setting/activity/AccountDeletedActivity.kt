/*
 * Shows the screen reached after account deletion: a card whose button leads to the login guide.
 * The button closes this screen and navigates to "/login/guide". The route carries request code
 * 100 and this activity as the result receiver. String replacement is registered for this context
 * before creation and removed on destroy. On every resume, it asks ActivityUtils to finish
 * activities, passing this class as the exception.
 */
package com.pelvinix.setting.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.core2.ActivityUtils
import app.statusbar.applyWindowStyle
import app.transition.TransitionExtra
import app.ui.binding3.ButtonCardBinding
import app.router.Router
import com.obrovan.i18n.xml.XmlStringResourceProcessor

class AccountDeletedActivity : AppCompatActivity() {

    var binding: ButtonCardBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        binding = ButtonCardBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        applyWindowStyle()
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // finish is called before routing; the route is still built and launched from this
        // instance.
        binding?.button?.setOnClickListener{
            finish()
            Router.buildRoute("/login/guide")
                .setTransitionExtra(TransitionExtra(requestCode = 100, resultReceiver = this))
                .navigate()
        }


    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate.
        ActivityUtils.finishActivitiesExcept(AccountDeletedActivity::class.java)
    }
}
