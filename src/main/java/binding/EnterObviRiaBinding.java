/*
 * Binds the enter-room effect layout. inflate creates the tree without attaching it, adds it to
 * the parent when asked, and delegates to bind. bind finds an EnterObviRiaView and a
 * SlideEffectView under the root and casts the root to ConstraintLayout. The root and container
 * fields end up referring to the same view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import effectresources.AmIdRes;
import effectresources.AmLayoutRes;

import com.obrovan.live_enter_room_effect.ui.view.EnterObviRiaView;
import com.obrovan.live_enter_room_effect.ui.view.SlideEffectView;

public final class EnterObviRiaBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final EnterObviRiaView enterObviRia;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final SlideEffectView slideEffect;

    public EnterObviRiaBinding(
            @NonNull ConstraintLayout root,
            @NonNull EnterObviRiaView enterObviRia,
            @NonNull ConstraintLayout container,
            @NonNull SlideEffectView slideEffect) {
        this.root = root;
        this.enterObviRia = enterObviRia;
        this.container = container;
        this.slideEffect = slideEffect;
    }

    public static EnterObviRiaBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // false is passed so the returned View is the inflated layout root and not the parent.
        // addView then attaches it afterwards, while bind still receives that root.
        final View root = inflater.inflate(AmLayoutRes.enterObviRia, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EnterObviRiaBinding bind(@NonNull View rootView) {

        int id = AmIdRes.enterObviRia;

        final EnterObviRiaView enterObviRia;

        if ((enterObviRia = ViewBindings.findChildViewById(rootView, id)) != null) {

            // The root is cast, not looked up, so id still names enterObviRia. A root that is
            // not a ConstraintLayout throws ClassCastException before effectView is checked.
            final ConstraintLayout container = (ConstraintLayout) rootView;

            id = AmIdRes.effectView;

            final SlideEffectView slideEffect;

            // The SlideEffectView sits under the effectView ID, the same ID EffectContainerBinding
            // uses for its EffectPlayerView. Each bind searches only below the root it is given.
            if ((slideEffect = ViewBindings.findChildViewById(rootView, id)) != null) {

                // container is passed twice, as root and as container, so getRoot() and container
                // return one object.
                return new EnterObviRiaBinding(
                        container, enterObviRia, container, slideEffect);
            }
        }

        // If enterObviRia is absent, id is still enterObviRia here. If only the slide view is
        // absent, id has already moved to effectView, so the message names that one.
        final String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
