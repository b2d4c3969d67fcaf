/*
 * Declares the abstract data-binding base for a live card layout, holding eight views: cover and
 * badge images, a LiveFixedRatioCardView, a content ConstraintLayout and four TextViews. A
 * subclass resolves the views and passes them to the constructor. The fields are final, so the
 * views are fixed for the life of the binding.
 */
package app.binding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.obrovan.core.liveroom.ui.closedview.LiveFixedRatioCardView;

public abstract class LiveCardBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView titleText;

    @NonNull
    public final LiveFixedRatioCardView cardView;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView countText;

    /**
     * Arguments after localFieldCount are stored as given, without null checks; the subclass
     * decides which resolved view goes into which slot.
     */
    public LiveCardBinding(Object bindingComponent
            , View root, int localFieldCount
            , ImageView coverImage, TextView titleText, LiveFixedRatioCardView cardView, ImageView badgeImage, ConstraintLayout contentLayout, TextView nameText, TextView timeText, TextView countText
    ) {
        // bindingComponent, root and localFieldCount go unchanged to ViewDataBinding, which takes
        // root as the binding's root view.
        super(bindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
        this.titleText = titleText;

        this.cardView = cardView;
        this.badgeImage = badgeImage;
        this.contentLayout = contentLayout;
        this.nameText = nameText;
        this.timeText = timeText;
        this.countText = countText;
    }

}
