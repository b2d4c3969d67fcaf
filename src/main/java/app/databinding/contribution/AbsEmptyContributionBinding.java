/*
 * Holds the icon and text views of the empty-state layout that ContributionBinding includes;
 * EmptyContributionBinding supplies them from its mapped view array, and this class only stores
 * them.
 */
package app.databinding.contribution;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbsEmptyContributionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView emptyText;

    public AbsEmptyContributionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.emptyText = emptyText;
    }

}
