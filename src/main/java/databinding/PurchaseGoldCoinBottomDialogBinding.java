/*
 * Wraps the bottom sheet's layout: a mask view, a content container, the close button, balance and
 * bonus texts, the pay method title, list and pager, a placeholder, a loading view and the pay
 * button. Both inflate overloads end in bind. bind looks up eleven children by ID inside one
 * labeled block and breaks out on the first miss to a shared throw. A returned binding therefore
 * has every field set, and getRoot returns its FrameLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.melnetia.jalralio.R;
import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.UiKitPlaceholderView;

/**
 * Binds R.layout.purchase_gold_coin_bottom_dialog: the "not enough coins" sheet (balance, pay methods, packages).
 */
public final class PurchaseGoldCoinBottomDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View maskView;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView bonusTip;

  @NonNull
  public final TextView payMethodTitle;

  @NonNull
  public final RecyclerView payMethodList;

  @NonNull
  public final ViewPager2 payMethodPager;

  @NonNull
  public final UiKitPlaceholderView placeholderView;

  @NonNull
  public final UiKitLoadingView productLoadingView;

  @NonNull
  public final Button payButton;

  /**
   * Private, so it is reached only from bind, after all eleven lookups succeeded.
   */
  private PurchaseGoldCoinBottomDialogBinding(@NonNull FrameLayout rootView, @NonNull View maskView, @NonNull ConstraintLayout contentContainer, @NonNull Button closeButton, @NonNull TextView balanceText, @NonNull TextView bonusTip, @NonNull TextView payMethodTitle, @NonNull RecyclerView payMethodList, @NonNull ViewPager2 payMethodPager, @NonNull UiKitPlaceholderView placeholderView, @NonNull UiKitLoadingView productLoadingView, @NonNull Button payButton) {
    this.rootView = rootView;
    this.maskView = maskView;
    this.contentContainer = contentContainer;
    this.closeButton = closeButton;
    this.balanceText = balanceText;
    this.bonusTip = bonusTip;
    this.payMethodTitle = payMethodTitle;
    this.payMethodList = payMethodList;
    this.payMethodPager = payMethodPager;
    this.placeholderView = placeholderView;
    this.productLoadingView = productLoadingView;
    this.payButton = payButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseGoldCoinBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone root with no parent, so its layout_ attributes give no layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseGoldCoinBottomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind always gets the sheet root rather than the parent.
    View root = inflater.inflate(R.layout.purchase_gold_coin_bottom_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseGoldCoinBottomDialogBinding bind(@NonNull View rootView) {
    // id is set before each lookup and survives the break, so the exception names the view whose
    // lookup returned null.
    int id;
    missingId: {
      // Layout IDs carry a sheet prefix and differ from the field names. sheetMask fills maskView,
      // sheetContent fills contentContainer, and so on down to sheetPay, which fills payButton.
      id = R.id.sheetMask;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.sheetContent;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.sheetClose;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.sheetBalance;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.sheetBonusTip;
      TextView bonusTip = ViewBindings.findChildViewById(rootView, id);
      if (bonusTip == null) {
        break missingId;
      }

      id = R.id.sheetPayMethodTitle;
      TextView payMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (payMethodTitle == null) {
        break missingId;
      }

      id = R.id.sheetPayMethods;
      RecyclerView payMethodList = ViewBindings.findChildViewById(rootView, id);
      if (payMethodList == null) {
        break missingId;
      }

      // Both payMethodList and payMethodPager are required. A layout that drops either one makes
      // bind throw rather than return a partial binding.
      id = R.id.sheetPager;
      ViewPager2 payMethodPager = ViewBindings.findChildViewById(rootView, id);
      if (payMethodPager == null) {
        break missingId;
      }

      id = R.id.sheetPlaceholder;
      UiKitPlaceholderView placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.sheetLoading;
      UiKitLoadingView productLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (productLoadingView == null) {
        break missingId;
      }

      id = R.id.sheetPay;
      Button payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new PurchaseGoldCoinBottomDialogBinding((FrameLayout) rootView, maskView, contentContainer, closeButton, balanceText, bonusTip, payMethodTitle, payMethodList, payMethodPager, placeholderView, productLoadingView, payButton);
    }
    // Reached only through a break. For example, if sheetMask through sheetPayMethods are found
    // but sheetPager is not, id is sheetPager here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
