/*
 * Binds the dialog_ku_yin layout, a ConstraintLayout root holding a KuYinWebView and three
 * TextViews, to typed fields. The inflate overloads build the tree and pass it to bind, which
 * finds each child by id. bind returns a binding only if all four children exist, and otherwise
 * throws with the missing id's resource name.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;
import com.dalritro.pipi.wallpaper.ky.KuYinWebView;

import unnamed.StringDecoder;

public final class DialogKuYinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final KuYinWebView webView;

  private DialogKuYinBinding(@NonNull ConstraintLayout rootView, @NonNull KuYinWebView webView,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3) {
    this.rootView = rootView;
    this.webView = webView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKuYinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKuYinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards, so a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_ku_yin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKuYinBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The web view is checked first; if it and tv1 exist but tv2 does not, the chain of checks
      // stops with id set to tv2's id, and the exception names tv2.
      id = R.id.kyWb;
      KuYinWebView webView = rootView.findViewById(R.id.kyWb);
      if (webView != null) {
        id = R.id.tv1;
        TextView tv1 = rootView.findViewById(R.id.tv1);
        if (tv1 != null) {
          id = R.id.tv2;
          TextView tv2 = rootView.findViewById(R.id.tv2);
          if (tv2 != null) {
            id = R.id.tv3;
            TextView tv3 = rootView.findViewById(R.id.tv3);
            if (tv3 != null) {
              // Casting to ConstraintLayout assumes the layout's root type; any other root throws
              // ClassCastException.
              return new DialogKuYinBinding((ConstraintLayout) rootView, webView, tv1, tv2, tv3);
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
