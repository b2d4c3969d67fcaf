/*
 * Binds the quick gift progress layout: a ConstraintLayout root holding a StrokeTextView and a
 * QuickGiftProgressView. inflate creates it from LiveRoomInputLayoutIds.quickGiftProgress and
 * passes the root to bind. bind looks up both children by id, text first, and throws naming the
 * first id that is not found.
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

import com.jalralio.feature.live.room.input.view.QuickGiftProgressView;
import com.jalralio.feature.live.room.input.view.StrokeTextView;

public final class QuickGiftProgressBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final StrokeTextView progressText;
    public final QuickGiftProgressView progressView;

    public QuickGiftProgressBinding(ConstraintLayout rootView, StrokeTextView progressText,
            QuickGiftProgressView progressView) {
        this.rootView = rootView;
        this.progressText = progressText;
        this.progressView = progressView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static QuickGiftProgressBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView below, while parent still decides the root's layout
        // params.
        View root = inflater.inflate(LiveRoomInputLayoutIds.quickGiftProgress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static QuickGiftProgressBinding bind(View rootView) {
        int id;
        // Any missing view breaks out to the error below.
        missingId: {
            id = LiveRoomInputIds.progressText;
            StrokeTextView progressText = ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }

            // The progress view carries the quickGiftView id in this layout; a child of another
            // class under that id throws ClassCastException at this assignment.
            id = LiveRoomInputIds.quickGiftView;
            QuickGiftProgressView progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            return new QuickGiftProgressBinding((ConstraintLayout) rootView, progressText,
                    progressView);
        }
        // id still holds the failed lookup's id; for example, it is quickGiftView when the text
        // was found but the progress view was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
