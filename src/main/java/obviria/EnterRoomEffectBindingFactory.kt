/*
 * Used as a () -> LiveEffectBinding factory: each call inflates LiveEffectBinding and attaches it
 * as a child of the given view, so repeated calls add more children.
 */
package obviria

import android.view.LayoutInflater
import binding.LiveEffectBinding
import com.obrovan.live_enter_room_effect.ui.view.EnterObviRiaView

class EnterRoomEffectBindingFactory(private val view: EnterObviRiaView) :
    () ->LiveEffectBinding {
    override fun invoke(): LiveEffectBinding {
        val binding = LiveEffectBinding.inflate(
            LayoutInflater.from(view.context),
            view,
            true
        )
        return binding
    }

}
