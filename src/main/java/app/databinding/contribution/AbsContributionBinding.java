/*
 * Declares the view fields of the daily_contribution layout and inflates that layout through the
 * data-binding runtime. The constructor only stores child views that a subclass such as
 * ContributionBinding has already looked up. The two static inflate methods pass the layout id to
 * ViewDataBinding.inflateInternal, which builds the binding class the runtime registers for that
 * layout.
 */
package app.databinding.contribution;

import di.ContributionLayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obrovan.core.uikit.view.UiKitLoadingView;

public abstract class AbsContributionBinding extends ViewDataBinding {
    @NonNull
    public final AbsEmptyContributionBinding emptyContribution;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final UiKitLoadingView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    /**
     * _localFieldCount goes straight to ViewDataBinding; ContributionBinding passes 1 here.
     */
    public AbsContributionBinding(Object _bindingComponent, View _root, int _localFieldCount, AbsEmptyContributionBinding emptyContribution, LinearLayout container, UiKitLoadingView loadingView, RecyclerView recyclerView, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyContribution = emptyContribution;
        this.container = container;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @NonNull
    @Deprecated
    public static AbsContributionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the runtime maps this layout id to a subclass of
        // AbsContributionBinding; component is handed to that binding's adapters.
        return (AbsContributionBinding) ViewDataBinding.inflateInternal(inflater, ContributionLayoutIds.daily_contribution, root, attachToRoot, component);
    }

    @NonNull
    public static AbsContributionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
