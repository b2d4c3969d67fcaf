/*
 * Inflates live_room_add_friend_button and keeps its FrameLayout root and the ViewStub that stands
 * in for the button. Only the three-argument inflate exists, and the constructor finds the stub
 * with findViewById instead of the labeled bind pattern used elsewhere, so a missing button_stub
 * leaves buttonStub null rather than throwing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.melnetia.jalralio.R;

/**
 * Binds res/layout/live_room_add_friend_button.xml: the stub that takes the add-friend button of the scene.
 */
public final class LiveRoomAddFriendButtonBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ViewStub buttonStub;

    private LiveRoomAddFriendButtonBinding(@NonNull View root) {
        // The cast runs at construction, so a root that is not a FrameLayout fails inside inflate.
        this.rootView = (FrameLayout) root;
        // ViewStub.inflate replaces the stub in its parent, so afterwards this field refers to a
        // detached view and the button must be taken from inflate's return value.
        this.buttonStub = root.findViewById(R.id.button_stub);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveRoomAddFriendButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_room_add_friend_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new LiveRoomAddFriendButtonBinding(root);
    }
}
