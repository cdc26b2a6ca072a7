/*
 * Binds the views of the layout_magic_home_tab layout to typed fields so callers can reach them
 * without repeated lookups. A caller either uses inflate, which builds the view tree and passes
 * its root to bind, or calls bind on a tree it has already inflated. bind looks up the child views
 * by id in a fixed order and stops at the first one that is absent; otherwise it hands all of them
 * to the private constructor. The root must be a ConstraintLayout, and container is that same root
 * object, not a separate child.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

/**
 * Every field is final and set once by the private constructor, so a binding always describes the
 * one tree it was built from.
 */
public final class LayoutMagicHomeTabBinding implements ViewBinding {
      @NonNull
          private final ConstraintLayout rootView;
              
                 @NonNull
                     public final ImageView bgMagicHome;
              
                                    @NonNull
                                        public final TextView explainMagicHome;
              
                                                           /**
                                                            * Refers to the same object as the root: bind
                                                            * assigns it by casting rootView, not by an id
                                                            * lookup.
                                                            */
                                                           @NonNull
                                                               public final ConstraintLayout container;
              
                                                                                              @NonNull
                                                                                                  public final RecyclerView magicHomeRecyclerView;
              
                                                                                                                                 @NonNull
                                                                                                                                     public final TextView moreMagicHome;
              
                                                                                                                                                                    @NonNull
                                                                                                                                                                        public final TextView tv1;
              
                      /**
                       * Private, so instances come only from bind, called directly or through
                       * inflate; the arguments are stored without further checks.
                       */
                      private LayoutMagicHomeTabBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgMagicHome,
                                    @NonNull TextView explainMagicHome, @NonNull ConstraintLayout container,
                                    @NonNull RecyclerView magicHomeRecyclerView, @NonNull TextView moreMagicHome,
                                    @NonNull TextView tv1) {
                this.rootView = rootView;
                this.bgMagicHome = bgMagicHome;
                this.explainMagicHome = explainMagicHome;
                this.container = container;
                this.magicHomeRecyclerView = magicHomeRecyclerView;
                this.moreMagicHome = moreMagicHome;
                this.tv1 = tv1;
          }

    @Override
        @NonNull
            public ConstraintLayout getRoot() {
                return rootView;
          }

    @NonNull
        public static LayoutMagicHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
                // Delegates with no parent and attachToParent false, so the returned root is
                // detached and gets no layout params from a parent; the caller must add it to a
                // hierarchy.
                return inflate(inflater, null, false);
          }

    @NonNull
        public static LayoutMagicHomeTabBinding inflate(@NonNull LayoutInflater inflater,
                    @Nullable ViewGroup parent, boolean attachToParent) {
                // attachToRoot is always false so the inflater returns the layout's own root,
                // which bind needs; passing true would return the parent instead, and parent here
                // only shapes the root's layout params.
                View root = inflater.inflate(R.layout.layout_magic_home_tab, parent, false);
                if (attachToParent) {
                        // parent must be non-null whenever attachToParent is true, or this call
                        // throws.
                        parent.addView(root);
                  }
                return bind(root);
          }

    @NonNull
        public static LayoutMagicHomeTabBinding bind(@NonNull View rootView) {
              // Breaks out with the id of the first view that is missing.
             int id;
            missingId: {
                // id is set before each lookup so that, on a break, it names the view that was not
                // found; if bgMagicHome is present but explainMagicHome is absent, id holds
                // R.id.explainMagicHome at the break and the later lookups never run.
                id = R.id.bgMagicHome;
                              ImageView bgMagicHome = rootView.findViewById(id);
                if (bgMagicHome == null) {
                break missingId;
          }

                id = R.id.explainMagicHome;
                              TextView explainMagicHome = rootView.findViewById(id);
                if (explainMagicHome == null) {
                break missingId;
          }

                // No lookup is needed because container is the root itself, so this step cannot
                // trigger the missing-view exit; a root of another type fails this cast with a
                // ClassCastException instead.
                ConstraintLayout container = (ConstraintLayout) rootView;

                id = com.dream.tmbz.R.id.magicHomeRecyclerView;
                              RecyclerView magicHomeRecyclerView = rootView.findViewById(id);
                if (magicHomeRecyclerView == null) {
                break missingId;
          }

                id = (com.dream.tmbz.R.id.moreMagicHome);
                 TextView moreMagicHome = rootView.findViewById(id);
                if (moreMagicHome == null) {
                break missingId;
          }

                id = com.dream.tmbz.R.id.tv1;
                              TextView tv1 = rootView.findViewById(id);
                if (tv1 == null) {
                break missingId;
          }

                // Reached only when all five lookups found a view.
                return new LayoutMagicHomeTabBinding((ConstraintLayout) rootView, bgMagicHome,
                            explainMagicHome, container, magicHomeRecyclerView, moreMagicHome, tv1);
          }
              // Runs only after a break and turns the numeric id into its full resource name, in
              // package:type/entry form, so the message can be read.
              String missingId = rootView.getResources().getResourceName(id);
              // The exception message ends with that resource name.
              throw new NullPointerException(StringDecoder.decode("")
                            .concat(missingId));
      }
}
