/*
 * Gives typed access to the notification_item layout: title, body and time-label text views, an
 * image, a divider and the layouts that group them. inflate creates the tree and passes it to
 * bind. bind resolves nine children by id in order and fills notificationLayout from the root
 * itself, since findChildViewById searches only below the root. The first absent id stops the
 * lookup and is thrown by name. Otherwise every field is set once and stays final.
 */
package com.app.unicaf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.unicaf.R;

public final class NotificationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Plain View type, so any widget with this id is accepted.
   */
  @NonNull
  public final View notifDivider;

  @NonNull
  public final ImageView notifImg;

  @NonNull
  public final TextView notifText;

  @NonNull
  public final TextView notifTitle;

  @NonNull
  public final ConstraintLayout notificationImg;

  /**
   * Refers to the same ConstraintLayout as rootView, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout notificationLayout;

  @NonNull
  public final LinearLayout notificationTexts;

  @NonNull
  public final TextView timeDeltaLabelText;

  @NonNull
  public final ConstraintLayout timeDeltaLayout;

  private NotificationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull View notifDivider,
      @NonNull ImageView notifImg, @NonNull TextView notifText, @NonNull TextView notifTitle,
      @NonNull ConstraintLayout notificationImg, @NonNull ConstraintLayout notificationLayout,
      @NonNull LinearLayout notificationTexts, @NonNull TextView timeDeltaLabelText,
      @NonNull ConstraintLayout timeDeltaLayout) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.notifDivider = notifDivider;
    this.notifImg = notifImg;
    this.notifText = notifText;
    this.notifTitle = notifTitle;
    this.notificationImg = notificationImg;
    this.notificationLayout = notificationLayout;
    this.notificationTexts = notificationTexts;
    this.timeDeltaLabelText = timeDeltaLabelText;
    this.timeDeltaLayout = timeDeltaLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so a given parent only supplies layout params. Attaching is
    // done by addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run from linearLayout through timeDeltaLayout. With notifText and timeDeltaLayout
    // both absent, id equals R.id.notifText at the break, and only that one is reported.
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.notifDivider;
      View notifDivider = ViewBindings.findChildViewById(rootView, id);
      if (notifDivider == null) {
        break missingId;
      }

      id = R.id.notifImg;
      ImageView notifImg = ViewBindings.findChildViewById(rootView, id);
      if (notifImg == null) {
        break missingId;
      }

      id = R.id.notifText;
      TextView notifText = ViewBindings.findChildViewById(rootView, id);
      if (notifText == null) {
        break missingId;
      }

      id = R.id.notifTitle;
      TextView notifTitle = ViewBindings.findChildViewById(rootView, id);
      if (notifTitle == null) {
        break missingId;
      }

      id = R.id.notificationImg;
      ConstraintLayout notificationImg = ViewBindings.findChildViewById(rootView, id);
      if (notificationImg == null) {
        break missingId;
      }

      // There is no lookup here because the root is not among its own children, so
      // findChildViewById would not find it. The cast throws ClassCastException if the root is not
      // a ConstraintLayout.
      ConstraintLayout notificationLayout = (ConstraintLayout) rootView;

      id = R.id.notificationTexts;
      LinearLayout notificationTexts = ViewBindings.findChildViewById(rootView, id);
      if (notificationTexts == null) {
        break missingId;
      }

      id = R.id.timeDeltaLabelText;
      TextView timeDeltaLabelText = ViewBindings.findChildViewById(rootView, id);
      if (timeDeltaLabelText == null) {
        break missingId;
      }

      id = R.id.timeDeltaLayout;
      ConstraintLayout timeDeltaLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeDeltaLayout == null) {
        break missingId;
      }

      return new NotificationItemBinding((ConstraintLayout) rootView, linearLayout, notifDivider,
          notifImg, notifText, notifTitle, notificationImg, notificationLayout, notificationTexts,
          timeDeltaLabelText, timeDeltaLayout);
    }
    // Turns the remembered id into its package:type/entry name for the message, for example one
    // ending in id/notifText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
