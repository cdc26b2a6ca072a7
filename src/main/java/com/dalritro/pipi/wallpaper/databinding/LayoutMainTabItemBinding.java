/*
 * Binds layout_main_tab_item, whose root is a RelativeLayout, to typed fields for its image,
 * RelativeLayout and text views. inflate turns the layout into a detached tree and calls bind.
 * bind finds imgTabItem, rlTabItem and tvTabItem in that order and throws on the first one absent;
 * otherwise it returns a binding holding all three plus the root.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

/**
 * All fields are final and set once, so inflating the layout again needs a new binding.
 */
public final class LayoutMainTabItemBinding implements ViewBinding {
      @NonNull
          private final RelativeLayout rootView;
              
                 @NonNull
                     public final ImageView imgTabItem;
              
                                    @NonNull
                                        public final RelativeLayout rlTabItem;
              
                                                           @NonNull
                                                               public final TextView tvTabItem;
              
                      /**
                       * Private; bind is the single caller and passes the views in field order.
                       */
                      private LayoutMainTabItemBinding(@NonNull RelativeLayout rootView,
                                    @NonNull ImageView imgTabItem, @NonNull RelativeLayout rlTabItem,
                                    @NonNull TextView tvTabItem) {
                this.rootView = rootView;
                this.imgTabItem = imgTabItem;
                this.rlTabItem = rlTabItem;
                this.tvTabItem = tvTabItem;
          }

    @Override
        @NonNull
            public RelativeLayout getRoot() {
                return rootView;
          }

    @NonNull
        public static LayoutMainTabItemBinding inflate(@NonNull LayoutInflater inflater) {
                // Same as inflate(inflater, null, false): the root comes back unattached.
                return inflate(inflater, null, false);
          }

    @NonNull
        public static LayoutMainTabItemBinding inflate(@NonNull LayoutInflater inflater,
                    @Nullable ViewGroup parent, boolean attachToParent) {
                // attachToRoot is false so that bind receives this layout's root rather than the
                // parent.
                View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_main_tab_item, parent, false);
                if (attachToParent) {
                        // Needs a non-null parent when attachToParent is true.
                        parent.addView(root);
                  }
                return bind(root);
          }

    @NonNull
        public static LayoutMainTabItemBinding bind(@NonNull View rootView) {
              // Breaks out with the id of the first view that is missing.
             int id;
            missingId: {
                // If imgTabItem is missing, the block exits at once with id equal to
                // R.id.imgTabItem, so rlTabItem and tvTabItem are never searched.
                id = R.id.imgTabItem;
                              ImageView imgTabItem = rootView.findViewById(id);
                if (imgTabItem == null) {
                break missingId;
          }

                // findViewById also matches the view it is called on, so rlTabItem can be found
                // whether it is the root or a descendant.
                id = com.dalritro.pipi.wallpaper.R.id.rlTabItem;
                              RelativeLayout rlTabItem = rootView.findViewById(id);
                if (rlTabItem == null) {
                break missingId;
          }

                id = R.id.tvTabItem;
                              TextView tvTabItem = rootView.findViewById(id);
                if (tvTabItem == null) {
                break missingId;
          }

                // Reached only when all three views exist; a root that is not a RelativeLayout
                // fails this cast.
                return new LayoutMainTabItemBinding((RelativeLayout) rootView, imgTabItem, rlTabItem,
                            tvTabItem);
          }
              // Only the break path gets here, with id still holding the value that was missing.
              String missingId = rootView.getResources().getResourceName(id);
              throw new NullPointerException(StringDecoder.decode("")
                            .concat(missingId));
      }
}
