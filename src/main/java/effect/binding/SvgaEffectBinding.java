/*
 * Binds the SVGA effect layout's root and its two player views. inflate builds
 * EffectLayoutIds.svgaEffect and passes the root to bind. bind looks up effectPlayer and then
 * svgaEffect, and constructs the binding only when both exist.
 */
package effect.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrovan.core.effect.view.view.EffectPlayerView;
import com.obrovan.core.effect.view.view.svga.SvgaEffectView;

import effect.res.EffectIds;
import effect.res.EffectLayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SvgaEffectBinding implements ViewBinding {
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final EffectPlayerView effectPlayer;

    @NonNull
    public final SvgaEffectView svgaEffect;

    public SvgaEffectBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final EffectPlayerView effectPlayer,
            @NonNull final SvgaEffectView svgaEffect) {
        this.root = rootView;
        this.effectPlayer = effectPlayer;
        this.svgaEffect = svgaEffect;
    }

    @Override
    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * A non-null parent only supplies layout params. The root is added to parent only when
     * attachToParent is true, which then requires a non-null parent.
     */
    @NonNull
    public static SvgaEffectBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(EffectLayoutIds.svgaEffect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups search the root's descendants, not the root itself. If effectPlayer and svgaEffect
     * are both absent, the error names effectPlayer because it is checked first.
     */
    @NonNull
    public static SvgaEffectBinding bind(@NonNull final View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = EffectIds.effectPlayer;
            final EffectPlayerView effectPlayer = (EffectPlayerView) ViewBindings.findChildViewById(rootView, id);
            if (effectPlayer == null) {
                break missingId;
            }

            id = EffectIds.svgaEffect;
            final SvgaEffectView svgaEffect = (SvgaEffectView) ViewBindings.findChildViewById(rootView, id);
            if (svgaEffect == null) {
                break missingId;
            }

            // The root is cast only here, after both lookups. A root that is not a
            // ConstraintLayout but has both children therefore throws ClassCastException at this
            // point.
            return new SvgaEffectBinding((ConstraintLayout) rootView, effectPlayer, svgaEffect);
        }
        // Resolves the id stored at the failed step to its resource name for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
