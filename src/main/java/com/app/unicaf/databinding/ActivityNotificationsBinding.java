/*
 * Gives typed access to the activity_notifications layout under a ConstraintLayout root: a
 * toolbar, a loading spinner, a text view for the empty case and the RecyclerView of
 * notifications. Inflating goes through inflate, which passes the new tree to bind. bind looks up
 * each child by id in a fixed order and stops at the first one that is absent, turning its id into
 * a readable name for the exception. Every field is final and non-null once a binding exists.
 */
package com.app.unicaf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.unicaf.R;

public final class ActivityNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar actionBarNotifications;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final TextView noNotificationsText;

  @NonNull
  public final RecyclerView rvNotifications;

  private ActivityNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar actionBarNotifications, @NonNull ProgressBar loadingSpinner,
      @NonNull TextView noNotificationsText, @NonNull RecyclerView rvNotifications) {
    this.rootView = rootView;
    this.actionBarNotifications = actionBarNotifications;
    this.loadingSpinner = loadingSpinner;
    this.noNotificationsText = noNotificationsText;
    this.rvNotifications = rvNotifications;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so parent only shapes layout params. With attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run toolbar, spinner, text, then list. If both the spinner and the list are missing,
    // id still holds R.id.loadingSpinner at the break, so only that one is reported.
    missingId: {
      id = R.id.actionBarNotifications;
      Toolbar actionBarNotifications = ViewBindings.findChildViewById(rootView, id);
      if (actionBarNotifications == null) {
        break missingId;
      }

      id = R.id.loadingSpinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.noNotificationsText;
      TextView noNotificationsText = ViewBindings.findChildViewById(rootView, id);
      if (noNotificationsText == null) {
        break missingId;
      }

      id = R.id.rvNotifications;
      RecyclerView rvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rvNotifications == null) {
        break missingId;
      }

      return new ActivityNotificationsBinding((ConstraintLayout) rootView, actionBarNotifications,
          loadingSpinner, noNotificationsText, rvNotifications);
    }
    // getResourceName gives the package:type/entry form, so a missing spinner yields a message
    // ending in id/loadingSpinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
