/*
 * Binds the Mine tab's sign-in banner to its single list. bind is the only way to build it: it
 * checks for the RecyclerView under R.id.recyclerView and casts the given root to
 * ConstraintLayout, which getRoot then returns.
 */
package app.mine.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;

/**
 * Typed references for the Mine tab's sign-in banner (res/layout/mine_sign_in.xml), included as signInLayout.
 */
public final class MineSignInBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  private MineSignInBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MineSignInBinding bind(@NonNull View rootView) {
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
    // A missing list throws NullPointerException whose message carries the id's resource name. A
    // root that is not a ConstraintLayout throws ClassCastException at the return instead.
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.recyclerView)));
    }
    return new MineSignInBinding((ConstraintLayout) rootView, recyclerView);
  }
}
