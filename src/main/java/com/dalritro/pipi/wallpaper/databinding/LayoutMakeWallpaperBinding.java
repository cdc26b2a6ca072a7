/*
 * Binds layout_make_wallpaper to typed fields for an icon, a name label and the root container.
 * inflate builds a detached tree and passes its root to bind. bind looks up makeIcon and then
 * makeName, throws on the first one absent, and otherwise builds the binding. container is not
 * looked up; it is the root cast to ConstraintLayout.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

/**
 * Every field is final and assigned once by the private constructor.
 */
public final class LayoutMakeWallpaperBinding implements ViewBinding {
      @NonNull
          private final ConstraintLayout rootView;
              
                 @NonNull
                     public final ImageView makeIcon;
              
                                    @NonNull
                                        public final TextView makeName;
              
                                                           /**
                                                            * The same object as the root, so changing container
                                                            * also changes what getRoot returns.
                                                            */
                                                           @NonNull
                                                               public final ConstraintLayout container;
              
                      private LayoutMakeWallpaperBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull ImageView makeIcon, @NonNull TextView makeName,
                                    @NonNull ConstraintLayout container) {
                this.rootView = rootView;
                this.makeIcon = makeIcon;
                this.makeName = makeName;
                this.container = container;
          }

    @Override
        @NonNull
            public ConstraintLayout getRoot() {
                return rootView;
          }

    @NonNull
        public static LayoutMakeWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
                // Delegates with a null parent and no attach, so the root has no parent-derived
                // layout params.
                return inflate(inflater, null, false);
          }

    @NonNull
        public static LayoutMakeWallpaperBinding inflate(@NonNull LayoutInflater inflater,
                    @Nullable ViewGroup parent, boolean attachToParent) {
                // Inflates without attaching so the result is always the layout's own root, which
                // bind requires.
                View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_make_wallpaper, parent, false);
                if (attachToParent) {
                        // parent must be non-null if attachToParent is true.
                        parent.addView(root);
                  }
                return bind(root);
          }

    @NonNull
        public static LayoutMakeWallpaperBinding bind(@NonNull View rootView) {
              // Breaks out with the id of the first view that is missing.
             int id;
            missingId: {
                // Assigning id before each lookup keeps the error path accurate: a missing
                // makeIcon is reported as makeIcon even when makeName is also absent.
                id = R.id.makeIcon;
                              ImageView makeIcon = rootView.findViewById(id);
                if (makeIcon == null) {
                break missingId;
          }

                id = R.id.makeName;
                              TextView makeName = rootView.findViewById(id);
                if (makeName == null) {
                break missingId;
          }

                // Taken from the root by a cast, so it can never be the cause of the missing-view
                // exit.
                ConstraintLayout container = (ConstraintLayout) rootView;

                // Casts the root a second time for the rootView field; both casts need the root to
                // be a ConstraintLayout.
                return new LayoutMakeWallpaperBinding((ConstraintLayout) rootView, makeIcon, makeName,
                            container);
          }
              // Converts the id of the absent view into its resource name for the exception
              // message.
              String missingId = rootView.getResources().getResourceName(id);
              throw new NullPointerException(StringDecoder.decode("")
                            .concat(missingId));
      }
}
