/*
 * Binds the image-and-label layout: a ConstraintLayout root with a StateImageView and a
 * StateTextView. inflate creates it from LiveRoomInputLayoutIds.imageText and passes the root to
 * bind. bind finds both children by id and throws for the first one it cannot find.
 */
package app.live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import liveroom.LiveRoomInputIds;
import app.liveroom.input.LiveRoomInputLayoutIds;

import com.obrovan.core.uikit.view.stateview.StateImageView;
import com.obrovan.core.uikit.view.stateview.StateTextView;

public final class ImageTextBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final StateImageView iconImage;
    public final StateTextView labelText;

    public ImageTextBinding(ConstraintLayout rootView, StateImageView iconImage,
            StateTextView labelText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ImageTextBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so a true attachToParent means one explicit addView; a null
        // parent with true throws at addView.
        View root = inflater.inflate(LiveRoomInputLayoutIds.imageText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageTextBinding bind(View rootView) {
        // Each lookup starts by storing its id, so after a break the message names the icon id if
        // the icon was missing, or the label id otherwise.
        int id;
        // Any missing view breaks out to the error below.
        missingId: {
            id = LiveRoomInputIds.iconImage;
            StateImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = LiveRoomInputIds.labelText;
            StateTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            return new ImageTextBinding((ConstraintLayout) rootView, iconImage, labelText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
