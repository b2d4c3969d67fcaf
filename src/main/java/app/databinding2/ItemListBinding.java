/*
 * Holds direct references to a layout's FrameLayout root and six required children, with no data
 * binding state. inflate creates the view tree and passes it to bind. bind resolves each child by
 * id in a fixed order and either builds the binding or throws, naming the first id it could not
 * find. Views already inflated elsewhere can go straight to bind.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import member.privileges.IdRes;
import app.res.primary.LayoutIds;

public final class ItemListBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ImageView bottomIcon;

    @NonNull
    public final TextView caption;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final ImageView topIcon;

    @NonNull
    public final TextView title;

    /**
     * Takes the views in bind's lookup order (title, icon, subtitle, caption, top, bottom), which
     * differs from field order; each argument is assigned by name, so the mismatch is harmless.
     */
    public ItemListBinding(@NonNull FrameLayout root, @NonNull TextView title,
            @NonNull ImageView icon, @NonNull TextView subtitle, @NonNull TextView caption,
            @NonNull ImageView topIcon, @NonNull ImageView bottomIcon) {
        this.root = root;
        this.bottomIcon = bottomIcon;
        this.caption = caption;
        this.icon = icon;
        this.subtitle = subtitle;
        this.topIcon = topIcon;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here; attaching happens separately below.
        View root = inflater.inflate(LayoutIds.item_list, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true would fail at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemListBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        // A failed lookup breaks out of this labelled block, so control skips the return and
        // reaches the throw with id naming the missing view.
        missingId:
        {
            // Each id is stored before its lookup so the error message can report it.
            id = IdRes.tv_list_title;
            // The lookup returns null instead of throwing when no matching child exists under
            // rootView.
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = IdRes.iv_list_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = IdRes.tv_list_subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = IdRes.tv_caption;
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            id = IdRes.iv_top;
            ImageView topIcon = ViewBindings.findChildViewById(rootView, id);
            if (topIcon == null) {
                break missingId;
            }

            // This is the last of the six lookups; if title and this view are both absent, title
            // is reported because it is checked first.
            id = IdRes.iv_bottom;
            ImageView bottomIcon = ViewBindings.findChildViewById(rootView, id);
            if (bottomIcon == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast fails with ClassCastException instead
            // of the missing-view error.
            return new ItemListBinding((FrameLayout) rootView, title, icon, subtitle, caption,
                    topIcon, bottomIcon);
        }
        // getResourceName turns the numeric id into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
