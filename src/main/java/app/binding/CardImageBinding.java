/*
 * Abstract data-binding holder that keeps final references to the views of a card layout: one card
 * view, one relative container and three image views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardImageBinding extends ViewDataBinding {

    public final CardView cardView;

    public final ImageView imageLeft;

    public final ImageView imageRight;

    public final RelativeLayout relativeContainer;

    public final ImageView imageExtra;

    /**
     * Subclasses pass in views they have already found. localFieldCount goes to the base class as
     * its count of observable fields, and each view field is assigned exactly once here.
     */
    public CardImageBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, ImageView imageLeft, ImageView imageRight, RelativeLayout relativeContainer, ImageView imageExtra) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.relativeContainer = relativeContainer;
        this.imageExtra = imageExtra;
    }
}
