/*
 * Collects twenty-two child views of a ConstraintLayout room card into final fields reachable
 * without ID lookups. They include two nested ConstraintLayouts, text and image views, two
 * LinearLayouts, a StateTextView, a Barrier and a ViewFlipper. bind is the only method that checks
 * the views: it resolves them in declaration order, throws a NullPointerException naming the first
 * missing resource, and only then casts the root. inflate creates the layout detached, optionally
 * adds it to the parent, and hands it to bind. Nine of the IDs are also read by MediaInfoBinding,
 * so both layouts declare views under those names.
 */
package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.family.Ids;
import app.res.primary.LayoutIds;

import com.obrovan.core.uikit.view.stateview.StateTextView;

public final class RoomDetailBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView charm;
    public final TextView charmId;
    /**
     * charmView and clWealth are ConstraintLayouts found below the root; they are separate views,
     * not the root itself.
     */
    public final ConstraintLayout charmView;
    public final ConstraintLayout clWealth;
    public final ImageView iconImageView;
    public final ImageView iconFrameImageView;
    public final TextView levelTextView;
    public final LinearLayout tagTabLayout;
    public final LinearLayout tagLayout;
    public final TextView sexTextView;
    public final TextView ageTextView;
    public final StateTextView personalIntroductionStv;
    public final ImageView audioMuteImageView;
    public final ImageView touchLayer;
    public final ImageView ivShare;
    public final ImageView ivClose;
    public final ImageView moreImageView;
    public final TextView charm2;
    public final ImageView ivMore;
    /**
     * A Barrier is a ConstraintLayout helper that positions against the edge of the views it
     * references. It is a View in the hierarchy, so bind finds and checks it like any other child.
     */
    public final Barrier barrierTop;
    public final TextView seatNumTv;
    /**
     * A ViewFlipper switches between its own children; bind only checks that it exists, not what
     * it contains.
     */
    public final ViewFlipper wealthViewFlipper;

    /**
     * Assigns the views as given with no null check, so only bindings built by bind are guaranteed
     * complete.
     */
    public RoomDetailBinding(
            ConstraintLayout rootView,
            TextView charm,
            TextView charmId,
            ConstraintLayout charmView,
            ConstraintLayout clWealth,
            ImageView iconImageView,
            ImageView iconFrameImageView,
            TextView levelTextView,
            LinearLayout tagTabLayout,
            LinearLayout tagLayout,
            TextView sexTextView,
            TextView ageTextView,
            StateTextView personalIntroductionStv,
            ImageView audioMuteImageView,
            ImageView touchLayer,
            ImageView ivShare,
            ImageView ivClose,
            ImageView moreImageView,
            TextView charm2,
            ImageView ivMore,
            Barrier barrierTop,
            TextView seatNumTv,
            ViewFlipper wealthViewFlipper
    ) {
        this.rootView = rootView;
        this.charm = charm;
        this.charmId = charmId;
        this.charmView = charmView;
        this.clWealth = clWealth;
        this.iconImageView = iconImageView;
        this.iconFrameImageView = iconFrameImageView;
        this.levelTextView = levelTextView;
        this.tagTabLayout = tagTabLayout;
        this.tagLayout = tagLayout;
        this.sexTextView = sexTextView;
        this.ageTextView = ageTextView;
        this.personalIntroductionStv = personalIntroductionStv;
        this.audioMuteImageView = audioMuteImageView;
        this.touchLayer = touchLayer;
        this.ivShare = ivShare;
        this.ivClose = ivClose;
        this.moreImageView = moreImageView;
        this.charm2 = charm2;
        this.ivMore = ivMore;
        this.barrierTop = barrierTop;
        this.seatNumTv = seatNumTv;
        this.wealthViewFlipper = wealthViewFlipper;
    }

    /**
     * Returns the root cast in bind, typed as ConstraintLayout so callers need no further cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup must succeed before the next one runs. If charmId and seatNumTv were both
     * absent, only charmId would be reported, because it is checked earlier.
     */
    public static RoomDetailBinding bind(View view) {
        int id = Ids.charm;
        TextView charm = ViewBindings.findChildViewById(view, id);
        if (charm == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = Ids.charmId;
        TextView charmId = ViewBindings.findChildViewById(view, id);
        if (charmId == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // A view found under Ids.charmView must be a ConstraintLayout. A different type fails with
        // ClassCastException at this assignment, not with the missing-view exception.
        id = Ids.charmView;
        ConstraintLayout charmView = ViewBindings.findChildViewById(view, id);
        if (charmView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = Ids.clWealth;
        ConstraintLayout clWealth = ViewBindings.findChildViewById(view, id);
        if (clWealth == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // Several IDs in this run, such as iconImageView, sexTextView and personalIntroductionStv,
        // are also read by MediaInfoBinding, which stores them under different field names. Here
        // each one goes into the field of the same name.
        id = Ids.iconImageView;
        ImageView iconImageView = ViewBindings.findChildViewById(view, id);
        if (iconImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = Ids.iconFrameImageView;
        ImageView iconFrameImageView = ViewBindings.findChildViewById(view, id);
        if (iconFrameImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = Ids.levelTextView;
        TextView levelTextView = ViewBindings.findChildViewById(view, id);
        if (levelTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // tagTabLayout and tagLayout are distinct IDs, and each must resolve to a LinearLayout.
        id = Ids.tagTabLayout;
        LinearLayout tagTabLayout = ViewBindings.findChildViewById(view, id);
        if (tagTabLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = Ids.tagLayout;
        LinearLayout tagLayout = ViewBindings.findChildViewById(view, id);
        if (tagLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = Ids.sexTextView;
        TextView sexTextView = ViewBindings.findChildViewById(view, id);
        if (sexTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = Ids.ageTextView;
        TextView ageTextView = ViewBindings.findChildViewById(view, id);
        if (ageTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = Ids.personalIntroductionStv;
        StateTextView personalIntroductionStv = ViewBindings.findChildViewById(view, id);
        if (personalIntroductionStv == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = Ids.audioMuteImageView;
        ImageView audioMuteImageView = ViewBindings.findChildViewById(view, id);
        if (audioMuteImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = Ids.touchLayer;
        ImageView touchLayer = ViewBindings.findChildViewById(view, id);
        if (touchLayer == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = Ids.ivShare;
        ImageView ivShare = ViewBindings.findChildViewById(view, id);
        if (ivShare == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = Ids.ivClose;
        ImageView ivClose = ViewBindings.findChildViewById(view, id);
        if (ivClose == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = Ids.moreImageView;
        ImageView moreImageView = ViewBindings.findChildViewById(view, id);
        if (moreImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The charm2 field is filled from Ids.selectionText, the same ID MediaInfoBinding uses for
        // selectionText, so the field name does not match its ID.
        id = Ids.selectionText;
        TextView charm2 = ViewBindings.findChildViewById(view, id);
        if (charm2 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = Ids.ivMore;
        ImageView ivMore = ViewBindings.findChildViewById(view, id);
        if (ivMore == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // Removing the Barrier from the layout makes every bind call throw here, even if all the
        // visible views are present.
        id = Ids.barrierTop;
        Barrier barrierTop = ViewBindings.findChildViewById(view, id);
        if (barrierTop == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = Ids.seatNumTv;
        TextView seatNumTv = ViewBindings.findChildViewById(view, id);
        if (seatNumTv == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The ViewFlipper is the last check, so its absence is reported only when all twenty-one
        // earlier views were found.
        id = Ids.wealthViewFlipper;
        ViewFlipper wealthViewFlipper = ViewBindings.findChildViewById(view, id);
        if (wealthViewFlipper == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The root is cast only after all lookups pass. A root that is not a ConstraintLayout
        // throws ClassCastException.
        return new RoomDetailBinding(
                (ConstraintLayout) view,
                charm,
                charmId,
                charmView,
                clWealth,
                iconImageView,
                iconFrameImageView,
                levelTextView,
                tagTabLayout,
                tagLayout,
                sexTextView,
                ageTextView,
                personalIntroductionStv,
                audioMuteImageView,
                touchLayer,
                ivShare,
                ivClose,
                moreImageView,
                charm2,
                ivMore,
                barrierTop,
                seatNumTv,
                wealthViewFlipper
        );
    }

    public static RoomDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the card's root instead of parent, and that root
        // is what bind casts and searches.
        View view = inflater.inflate(LayoutIds.roomDetail, parent, false);
        // addView runs only when attachToParent is true, and parent must then be non-null.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
