/*
 * Binds the kakao_adfit_native layout, a FrameLayout root with seven child views for a native ad,
 * among them the AdFitNativeAdView container and an AdFitMediaView. inflate builds the tree and
 * calls bind. bind finds each child by id in a fixed order and builds the binding only when all
 * seven exist.
 */
package kr.co.dalvatix.paepsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kakao.adfit.ads.na.AdFitMediaView;
import com.kakao.adfit.ads.na.AdFitNativeAdView;

import kr.co.dalvatix.paepsdk.R;

public final class KakaoAdfitNativeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final Button callToActionButton;

  /**
   * This view is looked up by id like the others, so it is a descendant of the root, not the root
   * itself.
   */
  @NonNull
  public final AdFitNativeAdView containerView;

  @NonNull
  public final AdFitMediaView mediaView;

  @NonNull
  public final ImageView profileIconView;

  @NonNull
  public final TextView profileNameTextView;

  @NonNull
  public final TextView titleTextView;

  public KakaoAdfitNativeBinding(@NonNull FrameLayout rootView, @NonNull TextView bodyTextView,
      @NonNull Button callToActionButton, @NonNull AdFitNativeAdView containerView,
      @NonNull AdFitMediaView mediaView, @NonNull ImageView profileIconView,
      @NonNull TextView profileNameTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.bodyTextView = bodyTextView;
    this.callToActionButton = callToActionButton;
    this.containerView = containerView;
    this.mediaView = mediaView;
    this.profileIconView = profileIconView;
    this.profileNameTextView = profileNameTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KakaoAdfitNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KakaoAdfitNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params; the view is attached only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.kakao_adfit_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KakaoAdfitNativeBinding bind(@NonNull View rootView) {
    // id holds the view id that was missing when the block is left early.
    int id;
    missingId: {
      // id is reassigned before each lookup, so on a break it names the view that failed. If both
      // mediaView and titleTextView are absent, the search stops at mediaView, the fourth lookup,
      // and only that name is reported.
      id = R.id.bodyTextView;
      TextView bodyTextView = rootView.findViewById(id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.callToActionButton;
      Button callToActionButton = rootView.findViewById(id);
      if (callToActionButton == null) {
        break missingId;
      }

      id = R.id.containerView;
      AdFitNativeAdView containerView = rootView.findViewById(id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.mediaView;
      AdFitMediaView mediaView = rootView.findViewById(id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.profileIconView;
      ImageView profileIconView = rootView.findViewById(id);
      if (profileIconView == null) {
        break missingId;
      }

      id = R.id.profileNameTextView;
      TextView profileNameTextView = rootView.findViewById(id);
      if (profileNameTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups succeed. The root is cast, so a root that
      // is not a FrameLayout throws ClassCastException.
      return new KakaoAdfitNativeBinding((FrameLayout) rootView, bodyTextView, callToActionButton,
          containerView, mediaView, profileIconView, profileNameTextView, titleTextView);
    }
    // getResourceName gives the full resource name, for example one ending in id/mediaView in the
    // case above, which concat then appends to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
