/*
 * Binds the igaw_adpopcorn layout. inflate builds the tree and passes it to bind, which finds the
 * IgawBannerAd by id under a LinearLayout root and throws if that view is absent.
 */
package kr.co.dalvatix.paepsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.igaworks.ssp.part.banner.IgawBannerAd;

import kr.co.dalvatix.paepsdk.R;

public final class IgawAdpopcornBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final IgawBannerAd igawAdView;

  public IgawAdpopcornBinding(@NonNull LinearLayout rootView, @NonNull IgawBannerAd igawAdView) {
    this.rootView = rootView;
    this.igawAdView = igawAdView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IgawAdpopcornBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IgawAdpopcornBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.igaw_adpopcorn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IgawAdpopcornBinding bind(@NonNull View rootView) {
    // id holds the view id that was missing when the block is left early.
    int id;
    // Leaving the labeled block with break skips the return and falls through to the error, with
    // id still holding the id that was not found.
    missingId: {
      id = R.id.igaw_adView;
      IgawBannerAd igawAdView = rootView.findViewById(id);
      if (igawAdView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException even when the ad view exists.
      return new IgawAdpopcornBinding((LinearLayout) rootView, igawAdView);
    }
    // getResourceName turns the id into its full resource name, so the message names the absent
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
