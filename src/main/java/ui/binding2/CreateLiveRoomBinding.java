/*
 * View binding for the create-live-room dialog layout. It exposes the LinearLayout root, a close
 * ImageView and two Buttons. bind resolves the three ids from ViewIds in nested order and throws
 * naming the first one absent. inflate creates the tree unattached, adds it to the parent when
 * asked, then binds it.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the create-a-live-room dialog (layout create_live_room): close, a live room, a seven-seat room.
 */
public final class CreateLiveRoomBinding implements ViewBinding {
    /**
     * Not annotated, but bind only ever passes non-null views, so each field is set once and is
     * never null.
     */
    private final LinearLayout rootView;
    public final ImageView closeButton;
    public final Button liveRoomButton;
    public final Button liveRoomSevenButton;

    private CreateLiveRoomBinding(LinearLayout rootView, ImageView closeButton, Button liveRoomButton, Button liveRoomSevenButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.liveRoomButton = liveRoomButton;
        this.liveRoomSevenButton = liveRoomSevenButton;
    }

    public static CreateLiveRoomBinding bind(View rootView) {
        // Ids come from ViewIds rather than R.id, and the layout in inflate comes from LayoutIds.
        int id = ViewIds.createLiveClose;
        ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
        // Each nested check moves id to the next lookup only after the previous one succeeds. If
        // liveRoomButton is missing, id still holds createLiveRoom when control falls out of the
        // nesting, and createLiveRoomSeven is never tried.
        if (closeButton != null) {
            id = ViewIds.createLiveRoom;
            Button liveRoomButton = ViewBindings.findChildViewById(rootView, id);
            if (liveRoomButton != null) {
                id = ViewIds.createLiveRoomSeven;
                Button liveRoomSevenButton = ViewBindings.findChildViewById(rootView, id);
                if (liveRoomSevenButton != null) {
                    // The only successful return. The root must be a LinearLayout or the cast
                    // throws ClassCastException.
                    return new CreateLiveRoomBinding((LinearLayout) rootView, closeButton, liveRoomButton, liveRoomSevenButton);
                }
            }
        }
        // Reached whenever any of the three lookups returns null. It names that id in the
        // exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CreateLiveRoomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so that bind gets the dialog's own root. When attachToParent
        // is true, parent must be non-null because it is used directly on the next lines.
        View root = inflater.inflate(LayoutIds.createLiveRoom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
