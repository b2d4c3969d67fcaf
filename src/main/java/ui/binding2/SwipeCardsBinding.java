/*
 * Abstract data-binding base for a swipe-card screen, holding the card stack view, the placeholder
 * and loading views, and two nested bindings for included layouts. inflate() fills in the default
 * binding component and defers to inflateInternal(), which inflates the swipe_cards layout and
 * casts the binding the library creates to this type.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvinix.jalralio.feature.home.recommend.view.SwipeCardsView;
import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.UiKitPlaceholderView;

import app.res.primary.LayoutIds;

public abstract class SwipeCardsBinding extends ViewDataBinding {

    /**
     * Nested bindings for included layouts; SwipeCardsBindingImpl passes null for either one when
     * its include root is absent from the mapped tree.
     */
    public final StateActionBinding headerBinding;
    public final UiKitPlaceholderView placeholderView;
    public final SwipeCardsView swipeCards;
    public final UiKitLoadingView loadingView;
    public final EditInputBinding cardBinding;

    /**
     * viewCount goes to ViewDataBinding unchanged, and SwipeCardsBindingImpl passes 0.
     */
    public SwipeCardsBinding(Object component, View root, int viewCount, UiKitPlaceholderView placeholderView, UiKitLoadingView loadingView, StateActionBinding headerBinding, SwipeCardsView swipeCards, EditInputBinding cardBinding) {
        super(component, root, viewCount);
        this.placeholderView = placeholderView;
        this.loadingView = loadingView;
        this.headerBinding = headerBinding;
        this.swipeCards = swipeCards;
        this.cardBinding = cardBinding;
    }

    @Deprecated
    public static SwipeCardsBinding inflateInternal(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The cast throws ClassCastException if the layout's binding is not a SwipeCardsBinding.
        return (SwipeCardsBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.swipe_cards, parent, attachToParent, component);
    }

    public static SwipeCardsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses the result of DataBindingUtil.getDefaultComponent() as the component. parent may be null only without
        // attaching.
        return inflateInternal(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
