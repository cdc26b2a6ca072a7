/*
 * Binds layout_new_vip to typed fields: a checkbox, two ConstraintLayouts, an image, a
 * RecyclerView list, a player view, several text views, and a nested binding for an included
 * pay-type layout. inflate builds a detached tree and passes its root to bind. bind looks up each
 * view by id in field order and stops at the first one absent, throwing an exception that names
 * its resource. The include is found by the id rlPayRoot and wrapped through
 * IncludePayTypeBinding.bind before construction. The root must be a ConstraintLayout.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import unnamed.StringDecoder;

/**
 * Holds twelve view references plus one nested binding, all final and fixed when the binding is
 * built.
 */
public final class LayoutNewVipBinding implements ViewBinding {
      @NonNull
          private final ConstraintLayout rootView;
              
                 @NonNull
                     public final CheckBox cbAgree;
              
                                    @NonNull
                                        public final ConstraintLayout cl1;
              
                                                           @NonNull
                                                               public final ConstraintLayout clProtocol;
              
                                                                                              @NonNull
                                                                                                  public final ImageView img1;
              
                                                                                                                                 @NonNull
                                                                                                                                     public final RecyclerView listVip;
              
                                                                                                                                                                    @NonNull
                                                                                                                                                                        public final StyledPlayerView playerView;
              
                                                                                                                                                                                                           /**
                                                                                                                                                                                                            * A nested binding, built from the view with id
                                                                                                                                                                                                            * rlPayRoot rather than stored as that raw view.
                                                                                                                                                                                                            */
                                                                                                                                                                                                           @NonNull
                                                                                                                                                                                                               public final IncludePayTypeBinding payTypeBinding;
              
                                                                                                                                                                                                                                                              @NonNull
                                                                                                                                                                                                                                                                  public final TextView tv1;
              
                                                                                                                                                                                                                                                                                                     @NonNull
                                                                                                                                                                                                                                                                                                         public final TextView tvProductInfo;
              
                                                                                                                                                                                                                                                                                                                                            @NonNull
                                                                                                                                                                                                                                                                                                                                                public final TextView tvVipAgreement;
              
                                                                                                                                                                                                                                                                                                                                                                                   @NonNull
                                                                                                                                                                                                                                                                                                                                                                                       public final TextView tvVipAgreementPre;
              
                                                                                                                                                                                                                                                                                                                                                                                                                          @NonNull
                                                                                                                                                                                                                                                                                                                                                                                                                              public final TextView tvVipGrant;
              
                                                                                                                                                                                                                                                                                                                                                                                                                                                                 @NonNull
                                                                                                                                                                                                                                                                                                                                                                                                                                                                     public final TextView tvVipRenew;
              
                      /**
                       * Parameters follow the field order, and bind is the single caller, so
                       * adding a view means changing the fields, this signature, bind's lookups
                       * and the final constructor call together.
                       */
                      private LayoutNewVipBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull CheckBox cbAgree, @NonNull ConstraintLayout cl1,
                                    @NonNull ConstraintLayout clProtocol, @NonNull ImageView img1,
                                    @NonNull RecyclerView listVip, @NonNull StyledPlayerView playerView,
                                    @NonNull IncludePayTypeBinding payTypeBinding, @NonNull TextView tv1,
                                    @NonNull TextView tvProductInfo, @NonNull TextView tvVipAgreement,
                                    @NonNull TextView tvVipAgreementPre, @NonNull TextView tvVipGrant,
                                    @NonNull TextView tvVipRenew) {
                this.rootView = rootView;
                this.cbAgree = cbAgree;
                this.cl1 = cl1;
                this.clProtocol = clProtocol;
                this.img1 = img1;
                this.listVip = listVip;
                this.playerView = playerView;
                this.payTypeBinding = payTypeBinding;
                this.tv1 = tv1;
                this.tvProductInfo = tvProductInfo;
                this.tvVipAgreement = tvVipAgreement;
                this.tvVipAgreementPre = tvVipAgreementPre;
                this.tvVipGrant = tvVipGrant;
                this.tvVipRenew = tvVipRenew;
          }

    @Override
        @NonNull
            public ConstraintLayout getRoot() {
                return rootView;
          }

    @NonNull
        public static LayoutNewVipBinding inflate(@NonNull LayoutInflater inflater) {
                // Same as inflate(inflater, null, false): the root is returned detached.
                return inflate(inflater, null, false);
          }

    @NonNull
        public static LayoutNewVipBinding inflate(@NonNull LayoutInflater inflater,
                    @Nullable ViewGroup parent, boolean attachToParent) {
                // attachToRoot is false so the inflater returns this layout's root, which is what
                // bind and getRoot need.
                View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_new_vip, parent, false);
                if (attachToParent) {
                        // When attachToParent is true, parent must be non-null or this call
                        // throws.
                        parent.addView(root);
                  }
                return bind(root);
          }

    @NonNull
        public static LayoutNewVipBinding bind(@NonNull View rootView) {
              // Breaks out with the id of the first view that is missing.
             int id;
            missingId: {
                // When several views are missing, only the first in this order is reported; if cl1
                // and tvVipGrant were both absent, id would hold R.id.cl1 at the break and
                // tvVipGrant would never be searched.
                id = R.id.cbAgree;
                              CheckBox cbAgree = rootView.findViewById(id);
                if (cbAgree == null) {
                break missingId;
          }

                // cl1 is found by id like any other child, unlike the root, which is only cast.
                id = R.id.cl1;
                              ConstraintLayout cl1 = rootView.findViewById(id);
                if (cl1 == null) {
                break missingId;
          }

                // Each assignment to id must stay before its lookup; otherwise a failure would
                // name the previous view.
                id = com.dalritro.pipi.wallpaper.R.id.clProtocol;
                              ConstraintLayout clProtocol = rootView.findViewById(id);
                if (clProtocol == null) {
                break missingId;
          }

                id = com.dalritro.pipi.wallpaper.R.id.img1;
                              ImageView img1 = rootView.findViewById(id);
                if (img1 == null) {
                break missingId;
          }

                // This method sets no adapter or layout manager on the list; it only finds the
                // view.
                id = R.id.listVip;
                              RecyclerView listVip = rootView.findViewById(id);
                if (listVip == null) {
                break missingId;
          }

                // The generic findViewById result is cast to StyledPlayerView on assignment, so a
                // view with this id but of another type throws ClassCastException rather than
                // taking the missing-view exit.
                id = R.id.playerView;
                              StyledPlayerView playerView = rootView.findViewById(id);
                if (playerView == null) {
                break missingId;
          }

                // Fetched as a plain View because its only use is to build the nested binding; a
                // missing include exits here like any other view.
                id = R.id.rlPayRoot;
                              View rlPayRoot = rootView.findViewById(id);
                if (rlPayRoot == null) {
                break missingId;
          }
                // Any exception thrown by IncludePayTypeBinding.bind propagates straight out of
                // this method, since nothing here catches it.
                IncludePayTypeBinding payTypeBinding = IncludePayTypeBinding.bind(rlPayRoot);

                // findViewById searches every descendant of rootView and returns the first match,
                // so this lookup and the ones after it also reach into the included subtree.
                id = R.id.tv1;
                              TextView tv1 = rootView.findViewById(id);
                if (tv1 == null) {
                break missingId;
          }

                id = R.id.tvProductInfo;
                              TextView tvProductInfo = rootView.findViewById(id);
                if (tvProductInfo == null) {
                break missingId;
          }

                // A layout missing only tvVipRenew still runs every earlier lookup before failing.
                id = (R.id.tvVipAgreement);
                 TextView tvVipAgreement = rootView.findViewById(id);
                if (tvVipAgreement == null) {
                break missingId;
          }

                // tvVipAgreementPre gets its own lookup and check, so it can be reported as
                // missing separately from tvVipAgreement.
                id = (com.dalritro.pipi.wallpaper.R.id.tvVipAgreementPre);
                                TextView tvVipAgreementPre = rootView.findViewById(id);
                if (tvVipAgreementPre == null) {
                break missingId;
          }

                id = R.id.tvVipGrant;
                              TextView tvVipGrant = rootView.findViewById(id);
                if (tvVipGrant == null) {
                break missingId;
          }

                // The last check: passing it means all thirteen lookups succeeded.
                id = (R.id.tvVipRenew);
                              TextView tvVipRenew = rootView.findViewById(id);
                if (tvVipRenew == null) {
                break missingId;
          }

                // Only a ConstraintLayout root gets past this cast; any other type throws
                // ClassCastException here.
                return new LayoutNewVipBinding((ConstraintLayout) rootView, cbAgree, cl1, clProtocol,
                            img1, listVip, playerView, payTypeBinding, tv1, tvProductInfo, tvVipAgreement,
                            tvVipAgreementPre, tvVipGrant, tvVipRenew);
          }
              // Runs only after a break and converts the stored id to its resource name; an id
              // with no resource entry makes getResourceName throw Resources.NotFoundException
              // instead.
              String missingId = rootView.getResources().getResourceName(id);
              // The NullPointerException message ends with that name, so a crash log points at the
              // view that was absent.
              throw new NullPointerException(StringDecoder.decode("")
                            .concat(missingId));
      }
}
