// View binding for res/layout/activity_dashboard.xml, in the form the Android build generates it.
package se.lormetec.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import se.lormetec.android.R;

/**
 * Holds the dashboard layout's root FrameLayout and two children looked up by ID; the constructor
 * is private, so every instance comes from bind and all three fields are non-null.
 */
public final class ActivityDashboardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout DashboardLoading;

  @NonNull
  public final FragmentContainerView dynamicFragment;

  private ActivityDashboardBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout DashboardLoading, @NonNull FragmentContainerView dynamicFragment) {
    this.rootView = rootView;
    this.DashboardLoading = DashboardLoading;
    this.dynamicFragment = dynamicFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so any layout attribute on the layout's root element that needs a
   * parent's LayoutParams is not applied.
   */
  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is the layout's own root and not the parent; a given
    // parent still supplies LayoutParams, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id on the first missing
    // view; if only dynamicFragment is absent, the exception names R.id.dynamicFragment.
    missingId: {
      id = R.id.DashboardLoading;
      FrameLayout DashboardLoading = ViewBindings.findChildViewById(rootView, id);
      if (DashboardLoading == null) {
        break missingId;
      }

      id = R.id.dynamicFragment;
      FragmentContainerView dynamicFragment = ViewBindings.findChildViewById(rootView, id);
      if (dynamicFragment == null) {
        break missingId;
      }

      // The view passed in must be a FrameLayout, or this cast throws ClassCastException.
      return new ActivityDashboardBinding((FrameLayout) rootView, DashboardLoading,
          dynamicFragment);
    }
    // Reached only through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
