/*
 * Holds one monthly task row's root and five views. inflate builds the row from
 * LayoutIds.layoutItemMonthTask and adds it to the parent only when asked. The constructor then
 * looks up each view by its ViewIds id.
 */
package app.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

/** One monthly invite task (item_month_task): its icon, text, progress and reward. */
public final class RankItemBinding implements ViewBinding {
  private final View rootView;
  public final ImageView iconImage;
  public final TextView descText;
  public final TextView currentCountText;
  public final TextView totalCountText;
  public final TextView diamondText;

  private RankItemBinding(View root) {
    rootView = root;
    // These lookups are unchecked: an id missing from the layout leaves its field null rather than
    // failing here.
    iconImage = root.findViewById(ViewIds.monthTaskIcon);
    descText = root.findViewById(ViewIds.monthTaskDesc);
    currentCountText = root.findViewById(ViewIds.monthTaskCurrent);
    totalCountText = root.findViewById(ViewIds.monthTaskTotal);
    diamondText = root.findViewById(ViewIds.monthTaskDiamond);
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  public static RankItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the parent's layout parameters and leaves the attach
    // decision to the check below.
    View root = inflater.inflate(LayoutIds.layoutItemMonthTask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new RankItemBinding(root);
  }
}
