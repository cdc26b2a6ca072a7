/*
 * Binds the views of the app_widget4 layout into one holder object, so callers reach each child
 * through a typed final field instead of repeated findViewById calls. Callers either use an
 * inflate overload, which ends in bind, or pass an already inflated root straight to bind. bind
 * looks up every child in a fixed order inside a labeled block, recording the sought id before
 * each lookup. The first lookup that returns null jumps out of the block and turns that id into a
 * NullPointerException; otherwise the private constructor receives all the views.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

/**
 * bind only constructs an instance after every lookup returned non-null, so no field of a built
 * binding is null.
 */
public final class AppWidget4Binding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same root object here and to rootView, so both fields
   * reference one RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout fl51Layout;

  @NonNull
  public final ImageView img21View;

  @NonNull
  public final ImageView img31View;

  @NonNull
  public final ImageView img41View;

  @NonNull
  public final ProgressBar chargeProgressBar;

  @NonNull
  public final ProgressBar storageProgressBar;

  @NonNull
  public final RelativeLayout rl1Layout;

  @NonNull
  public final RelativeLayout rl161Layout;

  @NonNull
  public final RelativeLayout rl2Layout;

  @NonNull
  public final RelativeLayout rl3Layout;

  @NonNull
  public final RelativeLayout rl4Layout;

  @NonNull
  public final RelativeLayout rl5Layout;

  @NonNull
  public final RelativeLayout rl6Layout;

  @NonNull
  public final RelativeLayout rl7Layout;

  /**
   * The cast root itself, not a child found by id.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tv21View;

  @NonNull
  public final TextView tv31View;

  @NonNull
  public final TextView tv41View;

  @NonNull
  public final TextView tvChargeNumView;

  @NonNull
  public final TextView tvDataSwitchView;

  @NonNull
  public final TextView tvDateView;

  @NonNull
  public final TextView tvModelView;

  @NonNull
  public final TextView tvStorageNumView;

  @NonNull
  public final TextView tvTimeView;

  @NonNull
  public final TextView tvWifiSwitchView;

  /**
   * Private so instances come only from bind, which has already null-checked every argument; it
   * only stores references.
   */
  private AppWidget4Binding(@NonNull RelativeLayout rootLayout, @NonNull RelativeLayout fl51Layout,
      @NonNull ImageView img21View, @NonNull ImageView img31View, @NonNull ImageView img41View,
      @NonNull ProgressBar chargeProgressBar, @NonNull ProgressBar storageProgressBar,
      @NonNull RelativeLayout rl1Layout, @NonNull RelativeLayout rl161Layout,
      @NonNull RelativeLayout rl2Layout, @NonNull RelativeLayout rl3Layout,
      @NonNull RelativeLayout rl4Layout, @NonNull RelativeLayout rl5Layout,
      @NonNull RelativeLayout rl6Layout, @NonNull RelativeLayout rl7Layout,
      @NonNull RelativeLayout rootView, @NonNull TextView tv21View, @NonNull TextView tv31View,
      @NonNull TextView tv41View, @NonNull TextView tvChargeNumView,
      @NonNull TextView tvDataSwitchView, @NonNull TextView tvDateView,
      @NonNull TextView tvModelView, @NonNull TextView tvStorageNumView,
      @NonNull TextView tvTimeView, @NonNull TextView tvWifiSwitchView) {
    this.rootLayout = rootLayout;
    this.fl51Layout = fl51Layout;
    this.img21View = img21View;
    this.img31View = img31View;
    this.img41View = img41View;
    this.chargeProgressBar = chargeProgressBar;
    this.storageProgressBar = storageProgressBar;
    this.rl1Layout = rl1Layout;
    this.rl161Layout = rl161Layout;
    this.rl2Layout = rl2Layout;
    this.rl3Layout = rl3Layout;
    this.rl4Layout = rl4Layout;
    this.rl5Layout = rl5Layout;
    this.rl6Layout = rl6Layout;
    this.rl7Layout = rl7Layout;
    this.rootView = rootView;
    this.tv21View = tv21View;
    this.tv31View = tv31View;
    this.tv41View = tv41View;
    this.tvChargeNumView = tvChargeNumView;
    this.tvDataSwitchView = tvDataSwitchView;
    this.tvDateView = tvDateView;
    this.tvModelView = tvModelView;
    this.tvStorageNumView = tvStorageNumView;
    this.tvTimeView = tvTimeView;
    this.tvWifiSwitchView = tvWifiSwitchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AppWidget4Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout's root element has no container to generate LayoutParams
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidget4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root, which bind needs,
    // rather than the parent; a given parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.app_widget4, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the expected ids; the root itself must be a
   * RelativeLayout for the casts further down.
   */
  @NonNull
  public static AppWidget4Binding bind(@NonNull View rootView) {
    // Read only after a break, where it names the view that was not found.
    int id;
    // Breaking out of this labeled block is the single failure path; the normal exit is the return
    // at its end, so code after the block runs only for a missing view.
    missingId: {
      id = R.id.fl51;
      // Lookup order decides which error is reported: if fl51 and img21 exist but img31 does not,
      // id holds img31 at the break and later views are never searched.
      RelativeLayout fl51Layout = rootView.findViewById(R.id.fl51);
      if (fl51Layout == null) {
        break missingId;
      }

      // This id comes from com.dream.tmbz.R rather than the app's R; the id assignment and the
      // lookup must keep the same class so the error names the right resource.
      id = com.dream.tmbz.R.id.img21;
      ImageView img21View = rootView.findViewById(com.dream.tmbz.R.id.img21);
      if (img21View == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.img31;
      ImageView img31View = rootView.findViewById(com.dream.tmbz.R.id.img31);
      if (img31View == null) {
        break missingId;
      }

      id = R.id.img41;
      ImageView img41View = rootView.findViewById(R.id.img41);
      if (img41View == null) {
        break missingId;
      }

      id = R.id.pbCharge;
      ProgressBar chargeProgressBar = rootView.findViewById(R.id.pbCharge);
      if (chargeProgressBar == null) {
        break missingId;
      }

      id = R.id.pbStorage;
      ProgressBar storageProgressBar = rootView.findViewById(R.id.pbStorage);
      if (storageProgressBar == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1Layout = rootView.findViewById(R.id.rl1);
      if (rl1Layout == null) {
        break missingId;
      }

      id = R.id.rl161;
      RelativeLayout rl161Layout = rootView.findViewById(R.id.rl161);
      if (rl161Layout == null) {
        break missingId;
      }

      id = R.id.rl2;
      RelativeLayout rl2Layout = rootView.findViewById(R.id.rl2);
      if (rl2Layout == null) {
        break missingId;
      }

      id = R.id.rl3;
      RelativeLayout rl3Layout = rootView.findViewById(R.id.rl3);
      if (rl3Layout == null) {
        break missingId;
      }

      id = R.id.rl4;
      RelativeLayout rl4Layout = rootView.findViewById(R.id.rl4);
      if (rl4Layout == null) {
        break missingId;
      }

      id = R.id.rl5;
      RelativeLayout rl5Layout = rootView.findViewById(R.id.rl5);
      if (rl5Layout == null) {
        break missingId;
      }

      id = R.id.rl6;
      RelativeLayout rl6Layout = rootView.findViewById(R.id.rl6);
      if (rl6Layout == null) {
        break missingId;
      }

      id = R.id.rl7;
      RelativeLayout rl7Layout = rootView.findViewById(R.id.rl7);
      if (rl7Layout == null) {
        break missingId;
      }

      // The cast sits after the rl7 lookup, so a root that is not a RelativeLayout throws
      // ClassCastException only after all fourteen earlier lookups succeed; an earlier missing
      // child gives the NullPointerException instead.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = com.dream.tmbz.R.id.tv21;
      TextView tv21View = rootView.findViewById(com.dream.tmbz.R.id.tv21);
      if (tv21View == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tv31;
      TextView tv31View = rootView.findViewById(com.dream.tmbz.R.id.tv31);
      if (tv31View == null) {
        break missingId;
      }

      id = R.id.tv41;
      TextView tv41View = rootView.findViewById(R.id.tv41);
      if (tv41View == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvChargeNum;
      TextView tvChargeNumView = rootView.findViewById(com.dream.tmbz.R.id.tvChargeNum);
      if (tvChargeNumView == null) {
        break missingId;
      }

      id = R.id.tvDataSwitch;
      TextView tvDataSwitchView = rootView.findViewById(R.id.tvDataSwitch);
      if (tvDataSwitchView == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvDate;
      TextView tvDateView = rootView.findViewById(com.dream.tmbz.R.id.tvDate);
      if (tvDateView == null) {
        break missingId;
      }

      id = R.id.tvModel;
      TextView tvModelView = rootView.findViewById(R.id.tvModel);
      if (tvModelView == null) {
        break missingId;
      }

      id = R.id.tvStorageNum;
      TextView tvStorageNumView = rootView.findViewById(R.id.tvStorageNum);
      if (tvStorageNumView == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvTime;
      TextView tvTimeView = rootView.findViewById(com.dream.tmbz.R.id.tvTime);
      if (tvTimeView == null) {
        break missingId;
      }

      id = R.id.tvWifiSwitch;
      TextView tvWifiSwitchView = rootView.findViewById(R.id.tvWifiSwitch);
      if (tvWifiSwitchView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; many share the
      // RelativeLayout or TextView type, so a swap would still compile and bind the wrong view.
      return new AppWidget4Binding((RelativeLayout) rootView, fl51Layout, img21View, img31View,
          img41View, chargeProgressBar, storageProgressBar, rl1Layout, rl161Layout, rl2Layout,
          rl3Layout, rl4Layout, rl5Layout, rl6Layout, rl7Layout, rootView_, tv21View, tv31View,
          tv41View, tvChargeNumView, tvDataSwitchView, tvDateView, tvModelView, tvStorageNumView,
          tvTimeView, tvWifiSwitchView);
    }
    // getResourceName turns the int id into its full package:type/entry name; it throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is whatever StringDecoder.decode returns followed by that name.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
