/*
 * Wraps the activity_follow_list layout, exposing its back button, tab layout and pager, with
 * inflate as the only way to build an instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.melnetia.jalralio.R;
import com.obrovan.core.uikit.view.UiKitTabLayout;

/**
 * Binds res/layout/activity_follow_list.xml: the following / fans screen.
 */
public final class ActivityFollowListBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View back;
    @NonNull
    public final UiKitTabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Looks each view up with findViewById on the root, which also checks the root itself. The
     * field back is bound to the backButton id.
     */
    private ActivityFollowListBinding(@NonNull View rootView) {
        this.rootView = rootView;
        back = rootView.findViewById(R.id.backButton);
        tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.viewPager);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFollowListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attaching, so the root gets no parent layout
        // parameters and must be placed in a hierarchy by the caller.
        return new ActivityFollowListBinding(inflater.inflate(R.layout.activity_follow_list, null, false));
    }
}
