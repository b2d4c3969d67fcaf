/*
 * Holds typed handles to the views of the message_detail layout on top of the androidx data
 * binding base class. The constructor only stores what a subclass hands it. The static inflate
 * methods create the layout through ViewDataBinding.inflateInternal, which returns the binding the
 * library builds for R.layout.message_detail. timeBinding and commonTimeBinding are nested
 * bindings rather than views, and all fifteen fields are final.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import feature.R;

import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

public abstract class MessageDetailBinding extends ViewDataBinding {

    @NonNull
    public final Barrier barrier;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final Space spacer;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final ImageView bubbleView;
    @NonNull
    public final ImageView statusView;
    /**
     * A UserCardBinding wrapped around one child view, not a view itself.
     */
    @NonNull
    public final UserCardBinding timeBinding;
    /**
     * A StateConstraintLayout here, where the bar and header bindings hold a plain
     * ConstraintLayout.
     */
    @NonNull
    public final StateConstraintLayout contentLayout;
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final LinearLayout rightLayout;
    @Nullable
    public final BaseTextBinding commonTimeBinding;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView countText;


    public MessageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier barrier
        , TextView timeText
        , Space spacer
        , ImageView avatarView
        , ImageView bubbleView
        , ImageView statusView
        , UserCardBinding timeBinding
        , StateConstraintLayout contentLayout
        , LinearLayout leftLayout
        , LinearLayout rightLayout
        , BaseTextBinding commonTimeBinding
        , TextView nameText
        , TextView contentText
        , TextView dateText
        , TextView countText
    ) {
        // The local field count goes straight to the base class; MessageDetailBindingImpl passes
        // 1.
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.timeText = timeText;
        this.spacer = spacer;
        this.avatarView = avatarView;
        this.bubbleView = bubbleView;
        this.statusView = statusView;
        this.timeBinding = timeBinding;
        this.contentLayout = contentLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.commonTimeBinding = commonTimeBinding;
        this.nameText = nameText;
        this.contentText = contentText;
        this.dateText = dateText;
        this.countText = countText;
    }


    public static MessageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component and otherwise behaves as the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MessageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<MessageDetailBinding>inflateInternal(inflater, R.layout.message_detail, root, attachToRoot, bindingComponent);
    }

}
