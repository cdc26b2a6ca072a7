/*
 * Binds layout_mine_tab_item, a RelativeLayout-rooted layout, to typed fields for a RelativeLayout
 * and two text views. inflate produces a detached root and hands it to bind. bind finds rlTabItem,
 * tvSelectView and tvTabItem in that order, stops at the first absent one and throws an exception
 * naming it, and otherwise returns a binding holding all three plus the root.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

/**
 * All fields are final, so the binding is fixed to the tree passed to bind.
 */
public final class LayoutMineTabItemBinding implements ViewBinding {
      @NonNull
          private final RelativeLayout rootView;
              
                 @NonNull
                     public final RelativeLayout rlTabItem;
              
                                    @NonNull
                                        public final TextView tvSelectView;
              
                                                           @NonNull
                                                               public final TextView tvTabItem;
              
                      /**
                       * Private; bind supplies the arguments in the same order as the fields.
                       */
                      private LayoutMineTabItemBinding(@NonNull RelativeLayout rootView,
                                    @NonNull RelativeLayout rlTabItem, @NonNull TextView tvSelectView,
                                    @NonNull TextView tvTabItem) {
                this.rootView = rootView;
                this.rlTabItem = rlTabItem;
                this.tvSelectView = tvSelectView;
                this.tvTabItem = tvTabItem;
          }

    @Override
        @NonNull
            public RelativeLayout getRoot() {
                return rootView;
          }

    @NonNull
        public static LayoutMineTabItemBinding inflate(@NonNull LayoutInflater inflater) {
                // Equivalent to inflate(inflater, null, false), leaving attachment to the caller.
                return inflate(inflater, null, false);
          }

    @NonNull
        public static LayoutMineTabItemBinding inflate(@NonNull LayoutInflater inflater,
                    @Nullable ViewGroup parent, boolean attachToParent) {
                // attachToRoot is false so the returned view is this layout's root, not the
                // parent.
                View root = inflater.inflate(R.layout.layout_mine_tab_item, parent, false);
                if (attachToParent) {
                        // Attaching here requires parent to be non-null.
                        parent.addView(root);
                  }
                return bind(root);
          }

    @NonNull
        public static LayoutMineTabItemBinding bind(@NonNull View rootView) {
              // Breaks out with the id of the first view that is missing.
             int id;
            missingId: {
                // If rlTabItem is absent, id is left as R.id.rlTabItem and both text views are
                // skipped.
                id = R.id.rlTabItem;
                              RelativeLayout rlTabItem = rootView.findViewById(id);
                if (rlTabItem == null) {
                break missingId;
          }

                // Assigned before the lookup so that a missing tvSelectView is the id reported.
                id = com.dream.tmbz.R.id.tvSelectView;
                              TextView tvSelectView = rootView.findViewById(id);
                if (tvSelectView == null) {
                break missingId;
          }

                id = com.dream.tmbz.R.id.tvTabItem;
                              TextView tvTabItem = rootView.findViewById(id);
                if (tvTabItem == null) {
                break missingId;
          }

                // Runs only when all three lookups succeed; the root must be a RelativeLayout for
                // this cast.
                return new LayoutMineTabItemBinding((RelativeLayout) rootView, rlTabItem, tvSelectView,
                            tvTabItem);
          }
              // The break path resolves the stored id to a resource name; an id with no resource
              // entry makes getResourceName throw Resources.NotFoundException instead.
              String missingId = rootView.getResources().getResourceName(id);
              throw new NullPointerException(StringDecoder.decode("")
                            .concat(missingId));
      }
}
