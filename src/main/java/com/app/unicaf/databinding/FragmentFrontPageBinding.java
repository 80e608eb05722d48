/*
 * Gives typed access to the eight named children of the fragment_front_page layout. These include
 * a toolbar, title and banner images, a CustomImageView background, a text view and the containers
 * that hold a university grid. inflate builds the view tree and hands it to bind, and bind can
 * also take a root inflated elsewhere. bind resolves each child by id in declaration order and
 * returns a binding only when all eight are found; otherwise it throws for the first absent one.
 * The fields are final, so the binding stays tied to that one tree.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.unicaf.R;
import com.app.unicaf.misc.CustomImageView;

public final class FragmentFrontPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar actionBar;

  @NonNull
  public final ImageView appTitle;

  /**
   * Typed as CustomImageView, so the view with this id must be that class, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final CustomImageView backgroundImg;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final TextView frontPageText;

  @NonNull
  public final ConstraintLayout underBannerContainer;

  @NonNull
  public final ConstraintLayout universitiesContainer;

  @NonNull
  public final LinearLayout universitiesGrid;

  private FragmentFrontPageBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar actionBar,
      @NonNull ImageView appTitle, @NonNull CustomImageView backgroundImg,
      @NonNull ImageView banner, @NonNull TextView frontPageText,
      @NonNull ConstraintLayout underBannerContainer,
      @NonNull ConstraintLayout universitiesContainer, @NonNull LinearLayout universitiesGrid) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.appTitle = appTitle;
    this.backgroundImg = backgroundImg;
    this.banner = banner;
    this.frontPageText = frontPageText;
    this.underBannerContainer = underBannerContainer;
    this.universitiesContainer = universitiesContainer;
    this.universitiesGrid = universitiesGrid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFrontPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFrontPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so parent only supplies layout params. addView below
    // attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_front_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFrontPageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // There are eight lookups in a row. If banner and universitiesGrid are both absent, the break
    // happens at banner with id set to R.id.banner, and universitiesGrid is never looked up.
    missingId: {
      id = R.id.actionBar;
      Toolbar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.appTitle;
      ImageView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.backgroundImg;
      CustomImageView backgroundImg = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImg == null) {
        break missingId;
      }

      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.frontPageText;
      TextView frontPageText = ViewBindings.findChildViewById(rootView, id);
      if (frontPageText == null) {
        break missingId;
      }

      id = R.id.underBannerContainer;
      ConstraintLayout underBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (underBannerContainer == null) {
        break missingId;
      }

      id = R.id.universitiesContainer;
      ConstraintLayout universitiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (universitiesContainer == null) {
        break missingId;
      }

      id = R.id.universitiesGrid;
      LinearLayout universitiesGrid = ViewBindings.findChildViewById(rootView, id);
      if (universitiesGrid == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new FragmentFrontPageBinding((ConstraintLayout) rootView, actionBar, appTitle,
          backgroundImg, banner, frontPageText, underBannerContainer, universitiesContainer,
          universitiesGrid);
    }
    // Converts the remembered id to its package:type/entry name, so the message names the view and
    // not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
