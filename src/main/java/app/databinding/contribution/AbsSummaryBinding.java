/*
 * Declares the views of the contribution_summary layout: a StateTextView, avatar and badge images,
 * a RecyclerView and count, name and time texts. A subclass such as SummaryBinding maps these
 * views and passes them to the constructor. The two inflate methods hand the layout id to
 * ViewDataBinding.inflateInternal and cast the binding the runtime returns.
 */
package app.databinding.contribution;

import di.ContributionLayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obrovan.core.uikit.view.stateview.StateTextView;

public abstract class AbsSummaryBinding extends ViewDataBinding {
    @NonNull
    public final StateTextView stateTextView;

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final ImageView badgeView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView timeText;

    /**
     * Parameter order is state view, avatar, badge, list, count, name, time; SummaryBinding reads
     * its array slots in exactly this order.
     */
    public AbsSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, StateTextView stateTextView, ImageView avatarView, ImageView badgeView, RecyclerView recyclerView, TextView countText, TextView nameText, TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stateTextView = stateTextView;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.recyclerView = recyclerView;
        this.countText = countText;
        this.nameText = nameText;
        this.timeText = timeText;
    }

    @NonNull
    @Deprecated
    public static AbsSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast only holds when the runtime's binding for contribution_summary extends this
        // class; component reaches that binding's adapters.
        return (AbsSummaryBinding) ViewDataBinding.inflateInternal(inflater, ContributionLayoutIds.contribution_summary, root, attachToRoot, component);
    }

    @NonNull
    public static AbsSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
