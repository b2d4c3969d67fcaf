/*
 * Holds the views of the gift panel under a ConstraintLayout root: a progress ring, a quick combo
 * view, a gift list, a horizontal scroll row, two dividers, a counter text and the room input
 * view. inflate builds the layout from LiveRoomInputLayoutIds.liveRoomGiftPanel and passes the
 * root to bind. bind looks up the eight children by id in a fixed order and stops at the first one
 * missing, throwing with its resource name. Only when all eight are found does it create the
 * holder, and the final fields keep that one set of views.
 */
package app.live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import liveroom.LiveRoomInputIds;
import app.liveroom.input.LiveRoomInputLayoutIds;

import com.jalralio.feature.live.room.input.view.GiftCircleProgressView;
import com.jalralio.feature.live.room.input.view.LiveRoomInputEditView;
import com.jalralio.feature.live.room.input.view.QuickGiftComboView;

public final class LiveRoomGiftPanelBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final GiftCircleProgressView giftProgress;
    public final QuickGiftComboView comboView;
    public final RecyclerView giftList;
    public final HorizontalScrollView scrollView;
    public final View dividerView;
    public final TextView counterText;
    public final LiveRoomInputEditView inputView;
    public final View bottomDivider;

    public LiveRoomGiftPanelBinding(ConstraintLayout rootView, GiftCircleProgressView giftProgress,
            QuickGiftComboView comboView, RecyclerView giftList, HorizontalScrollView scrollView,
            View dividerView, TextView counterText, LiveRoomInputEditView inputView,
            View bottomDivider) {
        this.rootView = rootView;
        this.giftProgress = giftProgress;
        this.comboView = comboView;
        this.giftList = giftList;
        this.scrollView = scrollView;
        this.dividerView = dividerView;
        this.counterText = counterText;
        this.inputView = inputView;
        this.bottomDivider = bottomDivider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LiveRoomGiftPanelBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here; attaching is the separate addView below, and
        // a null parent with attachToParent true fails there with NullPointerException.
        View root = inflater.inflate(LiveRoomInputLayoutIds.liveRoomGiftPanel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LiveRoomGiftPanelBinding bind(View rootView) {
        // Updated before every lookup, so it always holds the id of the view whose lookup failed
        // when control leaves the labelled block.
        int id;
        // Any missing view breaks out to the error below.
        missingId: {
            id = LiveRoomInputIds.giftProgress;
            GiftCircleProgressView giftProgress = ViewBindings.findChildViewById(rootView, id);
            if (giftProgress == null) {
                break missingId;
            }

            // The combo view is found under the quickGiftView id, so the layout must give that id
            // to the QuickGiftComboView.
            id = LiveRoomInputIds.quickGiftView;
            QuickGiftComboView comboView = ViewBindings.findChildViewById(rootView, id);
            if (comboView == null) {
                break missingId;
            }

            id = LiveRoomInputIds.giftList;
            RecyclerView giftList = ViewBindings.findChildViewById(rootView, id);
            if (giftList == null) {
                break missingId;
            }

            id = LiveRoomInputIds.scrollView;
            HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = LiveRoomInputIds.dividerView;
            // Typed as plain View, so any view with this id is accepted; for the typed lookups, a
            // view of another class throws ClassCastException at the assignment.
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = LiveRoomInputIds.counterText;
            TextView counterText = ViewBindings.findChildViewById(rootView, id);
            if (counterText == null) {
                break missingId;
            }

            id = LiveRoomInputIds.inputView;
            LiveRoomInputEditView inputView = ViewBindings.findChildViewById(rootView, id);
            if (inputView == null) {
                break missingId;
            }

            id = LiveRoomInputIds.bottomDivider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed; the root cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new LiveRoomGiftPanelBinding((ConstraintLayout) rootView, giftProgress, comboView,
                    giftList, scrollView, dividerView, counterText, inputView, bottomDivider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
