package app.module4

import android.content.Intent
import androidx.fragment.app.DialogFragment
import appbackend.SignedInAppTestBase
import com.jalralio.feature.foundation.dialog.AppActivityDialog
import com.melnetia.jalralio.MainActivity
import com.obrovan.core.webview.ui.CommonWebViewActivity
import databinding.AppDialogBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Core job 30: a pop-up the operator has put up shows on the home screen at start; its button opens the pop-up's link
 * and closes it. Its own class: the router keeps the first Application it was given.
 */
@RunWith(RobolectricTestRunner::class)
class AppPopupJobTest : SignedInAppTestBase() {

    @Test
    fun theStartUpPopupShowsAndItsButtonOpensItsLink() {
        val id = signIn("Fay")
        otherPhone(id, "_stub/app_popup", """{"popup_id":"p1","background_img":"${backend.baseUrl()}/bg.png",
            "button_img":"${backend.baseUrl()}/btn.png","jump_schema":"https://h5.app.example/event"}""")
        val app = RuntimeEnvironment.getApplication()

        val home = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
            .create().start().resume().get()
        var popup: DialogFragment? = null
        // The safe cast stays null until that fragment is added, and the loop also waits for its
        // view, so requireView() below cannot throw.
        settle { popup = home.supportFragmentManager.findFragmentByTag("AppActivityDialog") as? AppActivityDialog; popup?.view != null }

        AppDialogBinding.bind(popup!!.requireView()).ivButton.performClick()

        val opened = mutableListOf<Intent>()
        settle {
            // nextStartedActivity removes each intent it returns, so the list lives outside settle
            // and keeps what earlier rounds drained.
            opened += generateSequence { shadowOf(app).nextStartedActivity }
            opened.any { it.getStringExtra("page_url") != null }
        }
        // Intents without a page_url are ignored, but a second web page would make this list
        // longer than one and fail.
        assertEquals(listOf(CommonWebViewActivity::class.java.name to "https://h5.app.example/event"),
            opened.filter { it.getStringExtra("page_url") != null }.map { it.component?.className to it.getStringExtra("page_url") })
        // The dismissal may land only after the click returns, so the check waits until the
        // fragment is no longer added.
        settle { !popup!!.isAdded }
        assertFalse(popup!!.isAdded)
    }
}
