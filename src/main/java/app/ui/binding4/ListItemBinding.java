/*
 * View binding for the layout LayoutIds.layoutId6, which holds a title TextView, an avatar
 * ImageView and a subtitle TextView under a RelativeLayout root. inflate creates the tree and
 * hands it to bind. bind looks the three children up in turn and throws if any one is missing.
 */
package app.ui.binding4;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView subtitle;

    public ListItemBinding(@NonNull RelativeLayout root, @NonNull TextView title,
                           @NonNull ImageView avatar, @NonNull TextView subtitle) {
        this.root = root;
        this.title = title;
        this.avatar = avatar;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, then added by hand. parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(LayoutIds.layoutId6, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so when a lookup fails it names the first missing
        // view.
        int id;

        id = ViewIds.viewId4;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        // The lookups are nested, so each one happens only if the previous view was found.
        if (title != null) {
            id = ViewIds.viewId6;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar != null) {
                id = ViewIds.viewId11;
                TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                if (subtitle != null) {
                    // The root must be a RelativeLayout. Any other type throws a
                    // ClassCastException here.
                    return new ListItemBinding((RelativeLayout) rootView, title, avatar, subtitle);
                }
            }
        }
        // Reached only when a lookup misses. For example, if title is found but avatar is missing,
        // id is left at ViewIds.viewId6, so the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
