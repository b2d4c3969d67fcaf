/*
 * Abstract data-binding base for a profile page, holding typed references to its header, album,
 * tags, tabs, pagers, lists and text fields so they can be reached without lookups. The
 * constructor passes component, root and count to ViewDataBinding and stores every other argument
 * in the final field of the same name. hobbyRecycler is not final, has no constructor parameter,
 * and is not set here. inflate() fills in the default binding component and defers to
 * inflateInternal(), which inflates the profile layout and casts the binding the library creates
 * for it.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.module2.LayoutIds;

import com.google.android.material.tabs.TabLayout;
import com.obrovan.core.uikit.view.UiKitSvgView;
import com.obrovan.core.uikit.view.sex.UikitSexAgeView;
import com.obrovan.core.uikit.view.stateview.StateLinearLayout;
import com.obrovan.core.uikit.view.stateview.StateTextView;
import com.jalralio.feature.foundation.view.AlbumIndicatorView;
import com.jalralio.feature.foundation.view.SocialGoalsTagView;

/**
 * Being abstract, it is only instantiated through a subclass, such as the one inflateInternal()
 * obtains from the data binding library.
 */
public abstract class ProfileBinding extends ViewDataBinding {

    public final AlbumIndicatorView albumIndicator;
    public final Barrier contentBarrier;
    public final ImageView avatarImage;
    public final LinearLayout leftTagLayout;
    public final ImageView levelIcon;
    public final UikitSexAgeView sexAgeView;
    public final TextView rankText;
    public final RecyclerView videoRecycler;
    public final LinearLayout tabContainer;
    public final ImageView giftIcon;
    public final TextView countText;
    public final RecyclerView photoRecycler;
    public final StateTextView followText;
    public final ConstraintLayout headerLayout;
    public final ImageView vipIcon;
    public final TextView nameText;
    public final View dividerView;
    public final TabLayout tabLayout;
    public final TextView ageText;
    public final TextView cityText;
    public final UiKitSvgView svgBadge;
    public final ImageView badgeImage;
    public final TextView schoolText;
    public final NestedScrollView scrollContainer;
    /**
     * The two ViewPager2 fields arrive as separate parameters far apart in the constructor,
     * mainPager near the start and cardPager in the middle.
     */
    public final ViewPager2 cardPager;
    public final ViewPager2 mainPager;
    public final TextView priceText;
    public final ConstraintLayout bottomLayout;
    public final AppCompatTextView tipText;
    public final TextView titleText;
    public final ImageView moreIcon;
    public final ImageView verifyIcon;
    public final TextView subtitleText;
    public final TextView weightText;
    public final StateLinearLayout stateContainer;
    public final TextView scoreText;
    public final TextView verifyText;
    public final TextView jobText;
    public final RecyclerView giftRecycler;
    public final RecyclerView tagRecycler;
    public final TextView levelText;
    /**
     * The two SocialGoalsTagView fields share a type; the constructor takes goalsTagView before
     * secondGoalsTagView.
     */
    public final SocialGoalsTagView secondGoalsTagView;
    public final SocialGoalsTagView goalsTagView;
    public final ImageView crownImage;
    public final AppCompatTextView introText;
    public final AppCompatTextView captionText;
    public final TextView heightText;
    public final TextView moodText;
    public final RecyclerView feedRecycler;
    public final TextView hometownText;
    public final LinearLayout rightTagLayout;
    /**
     * Three separate ConstraintLayouts are held: rootLayout, headerLayout and bottomLayout.
     */
    public final ConstraintLayout rootLayout;
    public final TextView hobbyText;
    // The card's hobby list, which the card reads and the constructor does not take; set by the implementation.
    public RecyclerView hobbyRecycler;

    /**
     * The parameters run in a different order from the field declarations, and many share a type
     * (TextView, ImageView, RecyclerView, AppCompatTextView). A caller that swaps two of the same
     * type still compiles, but the fields then point at the wrong views, so match arguments by
     * name, not by position. viewCount is handed to ViewDataBinding unchanged.
     */
    public ProfileBinding(Object component, View root, int viewCount, AlbumIndicatorView albumIndicator, Barrier contentBarrier, ViewPager2 mainPager, ConstraintLayout rootLayout, NestedScrollView scrollContainer, View dividerView, UikitSexAgeView sexAgeView, ImageView avatarImage, ImageView badgeImage, ImageView crownImage, ConstraintLayout headerLayout, ImageView levelIcon, TextView levelText, ImageView verifyIcon, TextView verifyText, ImageView vipIcon, ImageView giftIcon, LinearLayout leftTagLayout, LinearLayout rightTagLayout, ConstraintLayout bottomLayout, SocialGoalsTagView goalsTagView, SocialGoalsTagView secondGoalsTagView, TabLayout tabLayout, LinearLayout tabContainer, StateLinearLayout stateContainer, TextView nameText, ViewPager2 cardPager, RecyclerView feedRecycler, TextView ageText, TextView cityText, ImageView moreIcon, StateTextView followText, RecyclerView photoRecycler, RecyclerView tagRecycler, RecyclerView giftRecycler, RecyclerView videoRecycler, TextView titleText, TextView subtitleText, TextView priceText, TextView countText, TextView scoreText, TextView rankText, AppCompatTextView captionText, AppCompatTextView tipText, TextView moodText, TextView heightText, TextView weightText, TextView jobText, TextView schoolText, AppCompatTextView introText, TextView hobbyText, TextView hometownText, UiKitSvgView svgBadge) {
        // The superclass records component and root before any field here is assigned.
        super(component, root, viewCount);
        this.albumIndicator = albumIndicator;
        this.contentBarrier = contentBarrier;
        this.mainPager = mainPager;
        this.rootLayout = rootLayout;
        this.scrollContainer = scrollContainer;
        this.dividerView = dividerView;
        this.sexAgeView = sexAgeView;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.crownImage = crownImage;
        this.headerLayout = headerLayout;
        this.levelIcon = levelIcon;
        this.levelText = levelText;
        this.verifyIcon = verifyIcon;
        this.verifyText = verifyText;
        this.vipIcon = vipIcon;
        this.giftIcon = giftIcon;
        this.leftTagLayout = leftTagLayout;
        this.rightTagLayout = rightTagLayout;
        this.bottomLayout = bottomLayout;
        this.goalsTagView = goalsTagView;
        this.secondGoalsTagView = secondGoalsTagView;
        this.tabLayout = tabLayout;
        this.tabContainer = tabContainer;
        this.stateContainer = stateContainer;
        this.nameText = nameText;
        this.cardPager = cardPager;
        this.feedRecycler = feedRecycler;
        this.ageText = ageText;
        this.cityText = cityText;
        this.moreIcon = moreIcon;
        this.followText = followText;
        this.photoRecycler = photoRecycler;
        this.tagRecycler = tagRecycler;
        this.giftRecycler = giftRecycler;
        this.videoRecycler = videoRecycler;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.countText = countText;
        this.scoreText = scoreText;
        this.rankText = rankText;
        this.captionText = captionText;
        this.tipText = tipText;
        this.moodText = moodText;
        this.heightText = heightText;
        this.weightText = weightText;
        this.jobText = jobText;
        this.schoolText = schoolText;
        this.introText = introText;
        // hobbyText is a separate TextView from the hobbyRecycler list, which this constructor
        // leaves null.
        this.hobbyText = hobbyText;
        this.hometownText = hometownText;
        // The last field assigned; hobbyRecycler is untouched and so still holds null.
        this.svgBadge = svgBadge;
    }

    @Deprecated
    public static ProfileBinding inflateInternal(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The layout id comes from app.module2.LayoutIds. The cast throws ClassCastException if
        // the binding created for that layout is not a ProfileBinding.
        return (ProfileBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.profile, parent, attachToParent, component);
    }

    public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Delegates with the result of DataBindingUtil.getDefaultComponent() as the component. parent may be null
        // only when attachToParent is false.
        return inflateInternal(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
