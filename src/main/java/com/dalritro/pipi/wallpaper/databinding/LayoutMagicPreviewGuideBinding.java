/*
 * Binds layout_magic_preview_guide, whose one looked-up child is a Lottie animation view, to a
 * typed field. inflate builds the tree and passes the root to bind. bind then checks for
 * labelFingers and either builds the binding or throws an exception that names the missing id.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutMagicPreviewGuideBinding implements ViewBinding {
      @NonNull
          private final ConstraintLayout rootView;
              
                 @NonNull
                     public final LottieAnimationView labelFingers;
              
                      /**
                       * Private, so a binding is obtained only through bind or inflate.
                       */
                      private LayoutMagicPreviewGuideBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull LottieAnimationView labelFingers) {
                this.rootView = rootView;
                this.labelFingers = labelFingers;
          }

    @Override
        @NonNull
            public ConstraintLayout getRoot() {
                return rootView;
          }

    @NonNull
        public static LayoutMagicPreviewGuideBinding inflate(@NonNull LayoutInflater inflater) {
                return inflate(inflater, null, false);
          }

    @NonNull
        public static LayoutMagicPreviewGuideBinding inflate(@NonNull LayoutInflater inflater,
                    @Nullable ViewGroup parent, boolean attachToParent) {
                // attachToRoot stays false so the inflater returns the layout's own root for bind;
                // a given parent only supplies the root's layout params.
                View root = inflater.inflate(R.layout.layout_magic_preview_guide, parent, false);
                if (attachToParent) {
                        // With attachToParent true, parent must not be null here.
                        parent.addView(root);
                  }
                return bind(root);
          }

    @NonNull
        public static LayoutMagicPreviewGuideBinding bind(@NonNull View rootView) {
              // Breaks out with the id of the first view that is missing.
             int id;
            missingId: {
                // With a single lookup, the throw below is reached only when the layout has no
                // labelFingers view.
                id = R.id.labelFingers;
                              LottieAnimationView labelFingers = rootView.findViewById(id);
                if (labelFingers == null) {
                break missingId;
          }

                // A root that is not a ConstraintLayout fails this cast with a ClassCastException,
                // not the NullPointerException below.
                return new LayoutMagicPreviewGuideBinding((ConstraintLayout) rootView, labelFingers);
          }
              // If the id has no entry in the resources, getResourceName throws
              // Resources.NotFoundException itself.
              String missingId = rootView.getResources().getResourceName(id);
              throw new NullPointerException(StringDecoder.decode("")
                            .concat(missingId));
      }
}
