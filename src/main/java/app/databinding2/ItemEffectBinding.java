/*
 * Holds direct references to a layout's root and five required children without any data binding
 * state. inflate builds the view tree and delegates to bind. bind looks each child up by id and
 * either returns a binding with all of them or throws naming the first id it could not find.
 * Callers that already have an inflated view can call bind directly.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.effect.view.view.EffectPlayerView;

import member.privileges.IdRes;
import app.res.primary.LayoutIds;

public final class ItemEffectBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final EffectPlayerView player;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * Stores the looked-up views as given; bind passes them in its own lookup order, which differs
     * from the field order.
     */
    public ItemEffectBinding(@NonNull ConstraintLayout root, @NonNull EffectPlayerView player,
            @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView subtitle,
            @NonNull LinearLayout container) {
        this.root = root;
        this.container = container;
        this.icon = icon;
        this.player = player;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemEffectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attachToRoot false lets the parent supply layout params
        // without attaching the view yet.
        View root = inflater.inflate(LayoutIds.item_effect, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEffectBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        // Every failed lookup breaks out of this block, skipping the return and reaching the throw
        // below with id still set to the view that was not found.
        missingId:
        {
            // id is assigned before each lookup so that the exception can name the exact missing
            // view.
            id = IdRes.effect_player;
            // The lookup searches under rootView and returns null rather than throwing when the id
            // is absent.
            EffectPlayerView player = ViewBindings.findChildViewById(rootView, id);
            if (player == null) {
                break missingId;
            }

            id = IdRes.iv_bottom;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = IdRes.tv_effect_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = IdRes.tv_effect_subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = IdRes.ll_container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or the cast throws ClassCastException instead
            // of the missing-view error.
            return new ItemEffectBinding((ConstraintLayout) rootView, player, icon, title,
                    subtitle, container);
        }
        // Turns the numeric id into its resource name for the message; with several views absent,
        // the first in lookup order, effect_player, is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
