/*
 * Binds the res.LayoutIds.liveRoom layout, a ConstraintLayout root with fifteen required children:
 * four layout containers, an effect player, an image, five StateConstraintLayouts and four
 * TextViews. inflate creates the tree and calls bind. bind looks up each child by a
 * res.DialogViewIds id in a fixed order. It builds the binding only if every lookup succeeds;
 * otherwise it throws with the resource name of the first missing id. Several field names differ
 * from their ids, so bind is the place to check which view a field holds.
 */
package app.binding5;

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

import com.obrovan.core.effect.view.view.EffectPlayerView;
import com.obrovan.core.liveroom.ui.closedview.ClipConstraintLayout;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

public final class LiveRoomBinding implements ViewBinding {

    /**
     * The inflated root itself, cast in bind rather than looked up.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ClipConstraintLayout constraintCardNegative;

    @NonNull
    public final ConstraintLayout constraintCardPositive;

    @NonNull
    public final ConstraintLayout layoutTwo;

    @NonNull
    public final ConstraintLayout layoutThree;

    @NonNull
    public final EffectPlayerView effectPlayer;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final StateConstraintLayout stateOne;

    @NonNull
    public final StateConstraintLayout stateTwo;

    @NonNull
    public final StateConstraintLayout stateThree;

    @NonNull
    public final StateConstraintLayout stateFour;

    @NonNull
    public final StateConstraintLayout stateConstraintProgress;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final TextView textThree;

    @NonNull
    public final TextView textFour;

    /**
     * Stores the sixteen references as given; the constructor does not check for null, so callers
     * other than bind must pass real views.
     */
    public LiveRoomBinding(@NonNull ConstraintLayout rootView, @NonNull ClipConstraintLayout constraintCardNegative, @NonNull ConstraintLayout constraintCardPositive, @NonNull ConstraintLayout layoutTwo, @NonNull ConstraintLayout layoutThree, @NonNull EffectPlayerView effectPlayer, @NonNull ImageView ivImage, @NonNull StateConstraintLayout stateOne, @NonNull StateConstraintLayout stateTwo, @NonNull StateConstraintLayout stateThree, @NonNull StateConstraintLayout stateFour, @NonNull StateConstraintLayout stateConstraintProgress, @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree, @NonNull TextView textFour
    ) {
        this.rootView = rootView;
        this.constraintCardNegative = constraintCardNegative;
        this.constraintCardPositive = constraintCardPositive;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.effectPlayer = effectPlayer;
        this.ivImage = ivImage;
        this.stateOne = stateOne;
        this.stateTwo = stateTwo;
        this.stateThree = stateThree;
        this.stateFour = stateFour;
        this.stateConstraintProgress = stateConstraintProgress;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;

    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveRoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, using parent only for layout parameters; attaching is done
        // below and needs a non-null parent.
        View root = inflater.inflate(res.LayoutIds.liveRoom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveRoomBinding bind(@NonNull View rootView) {

        // id of the view being looked up, reported if it is missing
        int id;
        // Fifteen lookups share this one exit. id is overwritten before each search, so a break
        // leaves it naming exactly the view that failed, and later lookups are skipped. Example:
        // if the first ten succeed but roomStateFive is absent, id is
        // res.DialogViewIds.roomStateFive and the four text views are never searched.
        missingId: {
        // constraintCardNegative is found by the roomClip id and must be a ClipConstraintLayout.
        id = res.DialogViewIds.roomClip;
        ClipConstraintLayout constraintCardNegative = ViewBindings.findChildViewById(rootView, id);
        if (constraintCardNegative == null) {
            break missingId;
        }

        // constraintCardPositive is the view with id roomLayoutOne.
        id = res.DialogViewIds.roomLayoutOne;
        ConstraintLayout constraintCardPositive = ViewBindings.findChildViewById(rootView, id);
        if (constraintCardPositive == null) {
            break missingId;
        }

        id = res.DialogViewIds.roomLayoutTwo;
        ConstraintLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
        if (layoutTwo == null) {
            break missingId;
        }

        id = res.DialogViewIds.roomLayoutThree;
        ConstraintLayout layoutThree = ViewBindings.findChildViewById(rootView, id);
        if (layoutThree == null) {
            break missingId;
        }

        // The effect player is found by the id obviRia.
        id = res.DialogViewIds.obviRia;
        EffectPlayerView effectPlayer = ViewBindings.findChildViewById(rootView, id);
        if (effectPlayer == null) {
            break missingId;
        }

        id = res.DialogViewIds.roomImage;
        ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
        if (ivImage == null) {
            break missingId;
        }

        // The five state layouts use ids roomStateOne through roomStateFive.
        id = res.DialogViewIds.roomStateOne;
        StateConstraintLayout stateOne = ViewBindings.findChildViewById(rootView, id);
        if (stateOne == null) {
            break missingId;
        }

        id = res.DialogViewIds.roomStateTwo;
        StateConstraintLayout stateTwo = ViewBindings.findChildViewById(rootView, id);
        if (stateTwo == null) {
            break missingId;
        }

        id = res.DialogViewIds.roomStateThree;
        StateConstraintLayout stateThree = ViewBindings.findChildViewById(rootView, id);
        if (stateThree == null) {
            break missingId;
        }

        id = res.DialogViewIds.roomStateFour;
        StateConstraintLayout stateFour = ViewBindings.findChildViewById(rootView, id);
        if (stateFour == null) {
            break missingId;
        }

        // The fifth state layout, roomStateFive, fills the stateConstraintProgress field.
        id = res.DialogViewIds.roomStateFive;
        StateConstraintLayout stateConstraintProgress = ViewBindings.findChildViewById(rootView, id);
        if (stateConstraintProgress == null) {
            break missingId;
        }

        // The four text views use ids roomTextOne through roomTextFour, in order.
        id = res.DialogViewIds.roomTextOne;
        TextView textOne = ViewBindings.findChildViewById(rootView, id);
        if (textOne == null) {
            break missingId;
        }

        id = res.DialogViewIds.roomTextTwo;
        TextView textTwo = ViewBindings.findChildViewById(rootView, id);
        if (textTwo == null) {
            break missingId;
        }

        id = res.DialogViewIds.roomTextThree;
        TextView textThree = ViewBindings.findChildViewById(rootView, id);
        if (textThree == null) {
            break missingId;
        }

        // Last lookup; passing it means all fifteen children were found.
        id = res.DialogViewIds.roomTextFour;
        TextView textFour = ViewBindings.findChildViewById(rootView, id);
        if (textFour == null) {
            break missingId;
        }

        // Arguments follow the constructor's parameter order; the root cast requires a
        // ConstraintLayout root.
        return new LiveRoomBinding((ConstraintLayout) rootView, constraintCardNegative, constraintCardPositive, layoutTwo, layoutThree, effectPlayer, ivImage, stateOne, stateTwo, stateThree, stateFour, stateConstraintProgress, textOne, textTwo, textThree, textFour
        );
        }
        // Reached only through a break; the failing id's resource name goes into the
        // NullPointerException message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }


}
