// View binding for res/layout/activity_main.xml, in the form the Android build generates it.
package se.lormetec.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import se.lormetec.android.R;

/**
 * Holds the sign-in layout's root FrameLayout and nine child views; instances come only from bind,
 * which fails on the first child it cannot find, so all ten fields are non-null.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from R.id.Info_Main; several fields differ from their IDs (closeInfo from close_info,
   * closeUnderstand from close_understand, wrongInfo from wrong_info), so search layouts and tests
   * by the ID.
   */
  @NonNull
  public final LinearLayout InfoMain;

  /**
   * MainActivityTest expects this panel visible on start and hidden after close_understand is
   * clicked.
   */
  @NonNull
  public final LinearLayout YourPrivacy;

  @NonNull
  public final Button closeInfo;

  @NonNull
  public final Button closeUnderstand;

  /**
   * The sign-in helper in the tests types credentials into the two EditText fields by these IDs.
   */
  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final EditText inputUsername;

  /**
   * Tests expect this overlay GONE both on a fresh start and after a sign-in error has been shown.
   */
  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final Button signin;

  /**
   * Carries the sign-in error text, such as "Wrong username or password", that the tests read
   * back.
   */
  @NonNull
  public final TextView wrongInfo;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout InfoMain,
      @NonNull LinearLayout YourPrivacy, @NonNull Button closeInfo, @NonNull Button closeUnderstand,
      @NonNull EditText inputPassword, @NonNull EditText inputUsername,
      @NonNull FrameLayout loadingOverlay, @NonNull Button signin, @NonNull TextView wrongInfo) {
    this.rootView = rootView;
    this.InfoMain = InfoMain;
    this.YourPrivacy = YourPrivacy;
    this.closeInfo = closeInfo;
    this.closeUnderstand = closeUnderstand;
    this.inputPassword = inputPassword;
    this.inputUsername = inputUsername;
    this.loadingOverlay = loadingOverlay;
    this.signin = signin;
    this.wrongInfo = wrongInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root comes back; attachToParent true adds it
    // by hand and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field-name order and each sets id first; if both close_info and wrong_info
    // were missing, the exception would name close_info, the first one reached.
    missingId: {
      id = R.id.Info_Main;
      LinearLayout InfoMain = ViewBindings.findChildViewById(rootView, id);
      if (InfoMain == null) {
        break missingId;
      }

      id = R.id.YourPrivacy;
      LinearLayout YourPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (YourPrivacy == null) {
        break missingId;
      }

      id = R.id.close_info;
      Button closeInfo = ViewBindings.findChildViewById(rootView, id);
      if (closeInfo == null) {
        break missingId;
      }

      id = R.id.close_understand;
      Button closeUnderstand = ViewBindings.findChildViewById(rootView, id);
      if (closeUnderstand == null) {
        break missingId;
      }

      id = R.id.inputPassword;
      EditText inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.inputUsername;
      EditText inputUsername = ViewBindings.findChildViewById(rootView, id);
      if (inputUsername == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.signin;
      Button signin = ViewBindings.findChildViewById(rootView, id);
      if (signin == null) {
        break missingId;
      }

      id = R.id.wrong_info;
      TextView wrongInfo = ViewBindings.findChildViewById(rootView, id);
      if (wrongInfo == null) {
        break missingId;
      }

      // The cast requires rootView to be a FrameLayout; any other view type throws
      // ClassCastException.
      return new ActivityMainBinding((FrameLayout) rootView, InfoMain, YourPrivacy, closeInfo,
          closeUnderstand, inputPassword, inputUsername, loadingOverlay, signin, wrongInfo);
    }
    // Only a break reaches here; getResourceName turns the numeric ID into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
