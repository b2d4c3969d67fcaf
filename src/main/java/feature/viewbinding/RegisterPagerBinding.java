package feature.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.obrovan.core.uikit.view.UiKitTabLayout;
import com.jalralio.feature.register.view.RegisterProgressView;
import common.ContentBinding;
import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

/**
 * Binding for the registerPager layout: the shared content include, progress view, tab strip,
 * title text and pager, all required.
 */
public final class RegisterPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ContentBinding contentBinding;

  @NonNull
  public final RegisterProgressView progressView;

  @NonNull
  public final UiKitTabLayout tabLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ViewPager viewPager;

  public RegisterPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentBinding contentBinding, @NonNull RegisterProgressView progressView,
      @NonNull UiKitTabLayout tabLayout, @NonNull TextView textView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.contentBinding = contentBinding;
    this.progressView = progressView;
    this.tabLayout = tabLayout;
    this.textView = textView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so bind receives this layout's root. attachToParent then
    // requires a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.registerPager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content is resolved first and passed through ContentBinding.bind. If the include is
      // missing, the error reports the content ID.
      id = ViewIds.content;
      View contentBinding = ViewBindings.findChildViewById(rootView, id);
      if (contentBinding == null) {
        break missingId;
      }
      ContentBinding bindingContentBinding = ContentBinding.bind(contentBinding);

      id = ViewIds.progressView;
      RegisterProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = ViewIds.tabLayout;
      UiKitTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The textView field comes from ViewIds.mainText. RegisterGenderBinding and
      // AvatarUploadBinding use that same ID for their title text.
      id = ViewIds.mainText;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new RegisterPagerBinding((ConstraintLayout) rootView, bindingContentBinding,
          progressView, tabLayout, textView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
