/*
 * Binds the ad list item layout. bind finds five required children under the root: two images, a
 * title, a StateTextView status and a subtitle. It then casts the root to ConstraintLayout.
 * inflate creates the layout without attaching it, adds it to a parent on request, and calls bind.
 * The fields and constructor carry no nullability annotations, but bind passes only views it has
 * found.
 */
package ui.ad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import adresources.AdIdRes;
import adresources.AdLayoutRes;

import com.obrovan.core.uikit.view.stateview.StateTextView;

public final class AdItemBinding implements ViewBinding {

    /**
     * When built by bind, this is the root view itself, cast to ConstraintLayout.
     */
    public final ConstraintLayout root;

    public final ImageView imageIcon;
    public final ImageView imageBadge;
    public final TextView titleView;
    public final StateTextView statusText;
    public final TextView subtitleText;

    public AdItemBinding(
            ConstraintLayout root,
            ImageView imageIcon,
            ImageView imageBadge,
            TextView titleView,
            StateTextView statusText,
            TextView subtitleText) {

        this.root = root;
        this.imageIcon = imageIcon;
        this.imageBadge = imageBadge;
        this.titleView = titleView;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
    }

    public static AdItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // Inflating without attaching keeps the return value the item root, which bind needs.
        // Attaching is done by addView only when attachToRoot is true.
        final View root = inflater.inflate(AdLayoutRes.adItem, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdItemBinding bind(@NonNull View rootView) {

        // Lookup order is imageIcon, imageBadge, titleView, statusText, subtitleText. id is
        // updated before each lookup, so the exception below names the first view not found.
        int id = AdIdRes.imageIcon;

        final ImageView imageIcon;

        if ((imageIcon = ViewBindings.findChildViewById(rootView, id)) != null) {

            id = AdIdRes.imageBadge;

            final ImageView imageBadge;

            if ((imageBadge = ViewBindings.findChildViewById(rootView, id)) != null) {

                id = AdIdRes.titleView;

                final TextView titleView;

                if ((titleView = ViewBindings.findChildViewById(rootView, id)) != null) {

                    id = AdIdRes.statusText;

                    final StateTextView statusText;

                    if ((statusText = ViewBindings.findChildViewById(rootView, id)) != null) {

                        id = AdIdRes.subtitleText;

                        final TextView subtitleText;

                        if ((subtitleText = ViewBindings.findChildViewById(rootView, id)) != null) {

                            // The root is cast only after all five children are found. A root of
                            // the wrong class therefore fails with ClassCastException, not with
                            // the missing-view message.
                            return new AdItemBinding(
                                (ConstraintLayout) rootView,
                                imageIcon,
                                imageBadge,
                                titleView,
                                statusText,
                                subtitleText);
                        }
                    }
                }
            }
        }

        // Reached on any null lookup, with id still holding the ID of that lookup.
        final String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
