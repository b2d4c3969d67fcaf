/*
 * Holds typed references to the views of the effect container layout. inflate builds the tree
 * without attaching it, adds it to the parent when asked, and hands the root to bind. bind casts
 * the root to FrameLayout and looks up the effect player child by ID. The finished object exposes
 * that one FrameLayout as both root and frame.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import effectresources.AmIdRes;
import effectresources.AmLayoutRes;

import com.obrovan.core.effect.view.view.EffectPlayerView;

public final class EffectContainerBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final EffectPlayerView effectPlayer;

    public EffectContainerBinding(
            @NonNull FrameLayout root,
            @NonNull FrameLayout frame,
            @NonNull EffectPlayerView effectPlayer) {
        this.root = root;
        this.frame = frame;
        this.effectPlayer = effectPlayer;
    }

    public static EffectContainerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // attachToRoot false is passed so that inflate returns the new layout root rather than the
        // parent, because bind has to cast that root. addView then does the attaching when it is
        // requested.
        final View root = inflater.inflate(AmLayoutRes.effectContainer, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EffectContainerBinding bind(@NonNull View rootView) {

        // The cast runs before the lookup, so a root that is not a FrameLayout throws
        // ClassCastException even when the player view is present.
        final FrameLayout frame = (FrameLayout) rootView;

        int id = AmIdRes.effectView;

        final EffectPlayerView effectPlayer;

        if ((effectPlayer = ViewBindings.findChildViewById(rootView, id)) != null) {

            // frame fills both the root and frame slots, so getRoot() and frame are the same
            // object.
            return new EffectContainerBinding(frame, frame, effectPlayer);
        }

        final String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
