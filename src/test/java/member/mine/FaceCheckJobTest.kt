/*
 * Opens the face check through its route from a bare current activity and checks that the started
 * intent targets AliveDetectedActivity. It then feeds a passed result straight into the detector's
 * listener. The test waits for the activity to finish and expects the backend to store face_auth
 * as 1 for me.
 */
package member.mine

import android.app.Activity
import android.os.Looper
import app.router.Router
import appbackend.SignedInAppTestBase
import com.jalralio.member_mine.ui.face_auth.AliveDetectedActivity
import com.netease.nis.alivedetected.AliveDetector
import core.CommonCore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference
import java.time.Duration

/** Account job 36: the face check's route opens it; a liveness result the device passes verifies me and closes it. */
@RunWith(RobolectricTestRunner::class)
class FaceCheckJobTest : SignedInAppTestBase() {

    @Test
    fun aPassedLivenessCheckVerifiesMe() {
        val me = signIn("me")
        val top = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonCore.helper.currentActivity = WeakReference(top)
        Router.navigate("/member/alive_detected")
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(top).nextStartedActivity
        assertEquals(AliveDetectedActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(AliveDetectedActivity::class.java, intent).setup().get()

        // The listener is called directly, as the detector would call it on success, with fixed
        // result and token strings.
        AliveDetector.getInstance().detectedListener.onPassed("liveness-result", "liveness-token")
        settle {
            // The main clock moves 200 ms per check so that delayed main-thread work can run
            // before isFinishing is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            activity.isFinishing
        }
        assertEquals(1, backend.store().member(me).get("face_auth").asInt)
    }
}
