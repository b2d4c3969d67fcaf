/*
 * Inflates a LinearLayout layout, or wraps one already inflated, and exposes an image, two texts
 * and a check box as public fields. The one-argument inflate delegates to the three-argument one,
 * whose result goes to bind. bind checks the four views in order and reaches the private
 * constructor only when all were found.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;

/**
 * Binds res/layout/selection_item.xml.
 */
public final class SelectionItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView descText;

    @NonNull
    public final CheckBox checkBox;

    private SelectionItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull TextView nameText, @NonNull TextView descText, @NonNull CheckBox checkBox) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.nameText = nameText;
        this.descText = descText;
        this.checkBox = checkBox;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the inflater returns the layout root instead of parent, which bind requires.
        // parent still lends its layout params, and a true attachToParent needs it non-null.
        View root = inflater.inflate(R.layout.selection_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectionItemBinding bind(@NonNull View rootView) {
        // id holds the id just looked up so each throw can name it. The method stops at the first
        // absent view, so with imageView and checkBox both missing, only imageView is reported.
        int id;
        id = R.id.imageView;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.nameText;
        TextView nameText = ViewBindings.findChildViewById(rootView, id);
        if (nameText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.descText;
        TextView descText = ViewBindings.findChildViewById(rootView, id);
        if (descText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.checkBox;
        // A view with this id that is not a CheckBox fails the generic lookup's cast with
        // ClassCastException instead of giving null.
        CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
        if (checkBox == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // A root other than a LinearLayout fails this cast.
        return new SelectionItemBinding((LinearLayout) rootView, imageView, nameText, descText, checkBox);
    }
}
