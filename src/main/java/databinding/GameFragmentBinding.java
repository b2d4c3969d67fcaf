/*
 * Binds the game layout's FrameLayout root, its inner container and its hint TextView, failing
 * fast when either child is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import game.R;

/**
 * Binding for the game layout: the container the game view is added to and the hint text.
 */
public final class GameFragmentBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout gameFragmentFl;

    @NonNull
    public final TextView hintText;

    private GameFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout gameFragmentFl,
            @NonNull TextView hintText) {
        this.rootView = rootView;
        this.gameFragmentFl = gameFragmentFl;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GameFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so layout params come from the parent while bind sees a
        // detached root; the explicit addView covers attachToParent.
        View root = inflater.inflate(R.layout.game_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameFragmentBinding bind(@NonNull View rootView) {
        // The nested checks leave id at the last id tried, so the exception after them names the
        // first view not found: game_fragment_fl if the container is absent, otherwise hint_text.
        int id = R.id.game_fragment_fl;
        FrameLayout gameFragmentFl = ViewBindings.findChildViewById(rootView, id);
        if (gameFragmentFl != null) {
            id = R.id.hint_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText != null) {
                // Both children exist here; the cast requires the root itself to be a FrameLayout
                // or it throws ClassCastException.
                return new GameFragmentBinding((FrameLayout) rootView, gameFragmentFl, hintText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
