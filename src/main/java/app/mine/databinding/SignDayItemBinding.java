/*
 * Gives typed access to one sign-in day box: its gift image, title, tag and badge. inflate builds
 * it from R.layout.mine_sign_day_item and attaches it by hand when asked. It then passes the root
 * and four child lookups straight into the constructor, with no separate bind method.
 */
package app.mine.databinding;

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
import com.melnetia.jalralio.R;

/**
 * Typed references for one day box of the Mine tab's sign-in banner (res/layout/mine_sign_day_item.xml).
 */
public final class SignDayItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final ImageView ivBadge;

  private SignDayItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivGift, @NonNull TextView tvTitle,
      @NonNull TextView tvTag, @NonNull ImageView ivBadge) {
    this.root = root;
    this.ivGift = ivGift;
    this.tvTitle = tvTitle;
    this.tvTag = tvTag;
    this.ivBadge = ivBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SignDayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_sign_day_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast requires a ConstraintLayout root. Each findChildViewById result goes into its field
    // as returned, with none of the missing-view checks that the bind methods nearby run.
    return new SignDayItemBinding((ConstraintLayout) root, ViewBindings.findChildViewById(root, R.id.ivGift),
        ViewBindings.findChildViewById(root, R.id.tvTitle), ViewBindings.findChildViewById(root, R.id.tvTag),
        ViewBindings.findChildViewById(root, R.id.ivBadge));
  }
}
