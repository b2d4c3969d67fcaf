/*
 * Binds the live effect layout, whose ConstraintLayout root holds eight required children: an
 * image, two nested ConstraintLayouts, an effect player, a state image, a guideline, a linear
 * container and a title. bind looks each one up in turn and stops at the first null, reporting its
 * resource name in a NullPointerException. inflate inflates the layout without attaching it, adds
 * it to a parent on request, then calls bind. root and layoutB are the same cast root view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import effectresources.AmIdRes;
import effectresources.AmLayoutRes;

import com.obrovan.core.effect.view.view.EffectPlayerView;
import com.obrovan.core.uikit.view.stateview.StateImageView;

public final class LiveEffectBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView staticEffectImage;

    @NonNull
    public final ConstraintLayout effectLayout;

    /**
     * Set from the cast root view rather than from a lookup, so it is the same object as root and
     * as getRoot().
     */
    @NonNull
    public final ConstraintLayout layoutB;

    @NonNull
    public final ConstraintLayout layoutC;

    @NonNull
    public final EffectPlayerView effectPlayer;

    @NonNull
    public final StateImageView stateImage;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final LinearLayout linearContainer;

    @NonNull
    public final TextView titleText;

    /**
     * Parameters are stored in declaration order. imageX fills staticEffectImage and layoutA fills
     * effectLayout; the rest keep their names.
     */
    public LiveEffectBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView imageX,
            @NonNull ConstraintLayout layoutA,
            @NonNull ConstraintLayout layoutB,
            @NonNull ConstraintLayout layoutC,
            @NonNull EffectPlayerView effectPlayer,
            @NonNull StateImageView stateImage,
            @NonNull Guideline guideline,
            @NonNull LinearLayout linearContainer,
            @NonNull TextView titleText) {
        this.root = root;
        this.staticEffectImage = imageX;
        this.effectLayout = layoutA;
        this.layoutB = layoutB;
        this.layoutC = layoutC;
        this.effectPlayer = effectPlayer;
        this.stateImage = stateImage;
        this.guideline = guideline;
        this.linearContainer = linearContainer;
        this.titleText = titleText;
    }

    public static LiveEffectBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // The layout is inflated without attaching so the returned View is its own root. Attaching
        // is done by addView only when attachToRoot is true.
        final View root = inflater.inflate(AmLayoutRes.liveEffect, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LiveEffectBinding bind(@NonNull View rootView) {

        // Lookups run image, containerLayout, contentLayout, effectPlayer, stateImage, guideline,
        // linearContainer, titleText. id is reassigned before each one, so it always names the
        // lookup in progress.
        int id = AmIdRes.image;

        final ImageView imageX;

        if ((imageX = ViewBindings.findChildViewById(rootView, id)) != null) {

            id = AmIdRes.containerLayout;

            final ConstraintLayout layoutA;

            if ((layoutA = ViewBindings.findChildViewById(rootView, id)) != null) {

                // The root is cast only after image and containerLayout are found. A root that is
                // not a ConstraintLayout therefore throws ClassCastException here, while a missing
                // earlier child still leads to the NullPointerException below.
                final ConstraintLayout layoutB = (ConstraintLayout) rootView;

                id = AmIdRes.contentLayout;

                final ConstraintLayout layoutC;

                if ((layoutC = ViewBindings.findChildViewById(rootView, id)) != null) {

                    id = AmIdRes.effectPlayer;

                    final EffectPlayerView effectPlayer;

                    if ((effectPlayer = ViewBindings.findChildViewById(rootView, id)) != null) {

                        id = AmIdRes.stateImage;

                        final StateImageView stateImage;

                        if ((stateImage = ViewBindings.findChildViewById(rootView, id)) != null) {

                            id = AmIdRes.guideline;

                            final Guideline guideline;

                            // The Guideline is found like any other child. The lookup matches only
                            // by ID, and the assignment to the typed local is what enforces the
                            // class.
                            if ((guideline = ViewBindings.findChildViewById(rootView, id)) != null) {

                                id = AmIdRes.linearContainer;

                                final LinearLayout linearContainer;

                                if ((linearContainer = ViewBindings.findChildViewById(rootView, id)) != null) {

                                    id = AmIdRes.titleText;

                                    final TextView titleText;

                                    if ((titleText = ViewBindings.findChildViewById(rootView, id)) != null) {

                                        // layoutB is passed twice, in the root slot and in the
                                        // layoutB slot.
                                        return new LiveEffectBinding(
                                                layoutB,
                                                imageX,
                                                layoutA,
                                                layoutB,
                                                layoutC,
                                                effectPlayer,
                                                stateImage,
                                                guideline,
                                                linearContainer,
                                                titleText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the failed ID into its package:type/entry name for the message. An
        // ID with no resource behind it would throw Resources.NotFoundException here instead.
        final String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
