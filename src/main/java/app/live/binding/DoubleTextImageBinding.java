/*
 * Binds the double-text-image layout: a ConstraintLayout root holding two StateTextViews and a
 * StateImageView. inflate builds the view tree from LiveRoomInputLayoutIds.doubleTextImage and
 * passes it to bind. bind finds each child by id in order and either wraps them in a new instance
 * or throws for the first one missing.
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

public final class DoubleTextImageBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final StateTextView firstText;
    public final StateTextView secondText;
    public final StateImageView imageView;

    public DoubleTextImageBinding(ConstraintLayout rootView, StateTextView firstText,
            StateTextView secondText, StateImageView imageView) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.imageView = imageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DoubleTextImageBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attach stays off during inflation, so the addView below is the only attach step, while
        // parent still shapes the root's layout params.
        View root = inflater.inflate(LiveRoomInputLayoutIds.doubleTextImage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DoubleTextImageBinding bind(View rootView) {
        int id;
        // Any missing view breaks out to the error below.
        missingId: {
            id = LiveRoomInputIds.firstText;
            StateTextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            // The second text view is found under the labelText id, so the layout must give that
            // id to it.
            id = LiveRoomInputIds.labelText;
            StateTextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = LiveRoomInputIds.stateImageView;
            StateImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The root is cast without a check, so bind only accepts a ConstraintLayout or a
            // subclass; any other root throws ClassCastException after the three lookups succeed.
            return new DoubleTextImageBinding((ConstraintLayout) rootView, firstText, secondText,
                    imageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
