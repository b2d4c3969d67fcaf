/*
 * Gives typed access to the two TextViews, title and subTitle, of the item_bottom_more layout,
 * whose root is a LinearLayout. inflate creates the view and passes it to bind, and bind can also
 * be used on a view built elsewhere. bind checks title, then subTitle, and throws on the first one
 * it does not find, so a returned binding holds both.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;

/**
 * Binds res/layout/item_bottom_more.xml.
 */
public final class ItemMessageAvatarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subTitle;

    private ItemMessageAvatarBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView subTitle) {
        this.rootView = rootView;
        this.title = title;
        this.subTitle = subTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMessageAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the row is not attached and its root layout
        // params are not resolved against a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_bottom_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageAvatarBinding bind(@NonNull View rootView) {
        // If title exists but subTitle does not, id still holds R.id.subTitle when the exception
        // is built, so the message names the view that was missing.
        int id;
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.subTitle;
        TextView subTitle = ViewBindings.findChildViewById(rootView, id);
        if (subTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new ItemMessageAvatarBinding((LinearLayout) rootView, title, subTitle);
    }
}
