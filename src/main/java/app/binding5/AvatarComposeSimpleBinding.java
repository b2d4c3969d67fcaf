/*
 * Binds the res.LayoutIds.avatarComposeSimple layout and looks up the same ids as
 * AvatarComposeBinding, except there is no name text. inflate builds the tree without attaching
 * it, optionally adds it to parent, and calls bind. bind resolves the content layout, avatar,
 * ComposeView and effect player in that order. It returns a binding holding them or throws for the
 * first one absent.
 */
package app.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.effect.view.view.EffectPlayerView;
import com.obrovan.core.uikit.view.avatar.UikitAvatarView;

public final class AvatarComposeSimpleBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final UikitAvatarView avatarView;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final EffectPlayerView effectPlayer;

    public AvatarComposeSimpleBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout contentLayout, @NonNull UikitAvatarView avatarView, @NonNull ComposeView composeView, @NonNull EffectPlayerView effectPlayer
    ) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.avatarView = avatarView;
        this.composeView = composeView;
        this.effectPlayer = effectPlayer;

    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static AvatarComposeSimpleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; parent only yields layout parameters. Attaching is done by
        // hand below and needs a non-null parent.
        View root = inflater.inflate(res.LayoutIds.avatarComposeSimple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AvatarComposeSimpleBinding bind(@NonNull View rootView) {

        ConstraintLayout contentLayout;
        // id of the view being looked up, reported if it is missing
        int id;
        // Each step writes id before searching, so breaking out of this block leaves id naming the
        // view that was not found. Example: if only composeEffect is missing, the three earlier
        // lookups succeed and id ends as res.DialogViewIds.composeEffect.
        missingId: {
        id = res.DialogViewIds.composeContent;
        contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            break missingId;
        }

        id = res.DialogViewIds.composeAvatar;
        UikitAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
        if (avatarView == null) {
            break missingId;
        }

        id = res.DialogViewIds.composeView;
        ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
        if (composeView == null) {
            break missingId;
        }

        // Fourth and last lookup; past it all children handed to the constructor are non-null.
        id = res.DialogViewIds.composeEffect;
        EffectPlayerView effectPlayer = ViewBindings.findChildViewById(rootView, id);
        if (effectPlayer == null) {
            break missingId;
        }

        // The root must be a ConstraintLayout or this cast throws ClassCastException.
        return new AvatarComposeSimpleBinding((ConstraintLayout) rootView, contentLayout, avatarView, composeView, effectPlayer
        );
        }
        // Only reached by a break; the id is turned into a full resource name so the message
        // identifies the absent view.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }


}
