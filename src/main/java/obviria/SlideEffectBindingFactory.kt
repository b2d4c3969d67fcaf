/*
 * Used as a () -> EffectContainerBinding factory: each invoke inflates the layout with
 * attachToParent true, adding a new child to the SlideEffectView on every call.
 */
package obviria

import android.view.LayoutInflater
import binding.EffectContainerBinding
import com.obrovan.live_enter_room_effect.ui.view.SlideEffectView

class SlideEffectBindingFactory(private val view: SlideEffectView) :
    () -> EffectContainerBinding {
    override fun invoke(): EffectContainerBinding {
        val binding = EffectContainerBinding.inflate(
            LayoutInflater.from(view.context),
            view,
            true
        )
        return binding
    }

}
