/*
 * Binds one row of the live_rank_item layout to its image and title views. inflate builds the row,
 * and bind finds the two children under the ConstraintLayout root.
 */
package app.ui.binding5;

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

import com.melnetia.jalralio.R;

/**
 * View binding for the live_rank_item layout: one entry of the room's surprise-box rank list.
 */
public final class RankItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    private RankItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView image, @NonNull TextView title) {
        this.root = root;
        this.image = image;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is inflated detached so that its own root comes back for bind. It is added to
        // the parent only when attachToParent is set.
        View root = inflater.inflate(R.layout.live_rank_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankItemBinding bind(@NonNull View rootView) {
        // Nested ifs do the work of a labelled block: id moves to R.id.title only after image is
        // found, so the error below names whichever view was missing first.
        int id = R.id.image;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                // root is a public field here, so callers can read it directly as well as through
                // getRoot.
                return new RankItemBinding((ConstraintLayout) rootView, image, title);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
