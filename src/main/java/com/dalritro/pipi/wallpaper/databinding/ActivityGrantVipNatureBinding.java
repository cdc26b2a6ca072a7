/*
 * Holds typed references to the views of the activity_grant_vip_nature layout so callers can reach
 * them without repeated lookups. Both inflate overloads build the view tree and end in bind, and
 * bind can also be called directly on a tree that is already inflated. bind looks up each required
 * view by id in a fixed order, and only when every lookup succeeds does it hand them all to the
 * private constructor, so a returned instance never holds a null field. The pay-type region is
 * wrapped in its own NatureIncludePayTypeBinding rather than kept as a bare view.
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

import com.dream.tmbz.R;
import com.noober.background.view.BLTextView;

import unnamed.StringDecoder;

public final class  ActivityGrantVipNatureBinding implements ViewBinding {
    /**
     * Top-level view of the layout; bind stores the view it was given here after casting it, and
     * getRoot returns it unchanged.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout cl1;

    @NonNull
    public final ConstraintLayout clProtocol;

    @NonNull
    public final ConstraintLayout clUserInfo;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivPrivileges;

    @NonNull
    public final RecyclerView listVip;

    /**
     * Nested binding over the included pay-type subtree, so that region's child views are reached
     * through this object rather than as fields of this class.
     */
    @NonNull
    public final NatureIncludePayTypeBinding rlPayRoot;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tvNoVipTip;

    @NonNull
    public final TextView tvProductInfo;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvVipAgreement;

    /**
     * Typed as BLTextView, so the view carrying this id must be that class or a subclass, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final BLTextView tvVipGrant;

    @NonNull
    public final TextView tvVipNickName;

    @NonNull
    public final TextView tvVipRenew;

    /**
     * Only reached from bind after every lookup has succeeded; it just copies the arguments, so
     * the non-null guarantee of the fields rests on the checks in bind.
     */
    private ActivityGrantVipNatureBinding(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout cl1,
            @NonNull ConstraintLayout clProtocol,
            @NonNull ConstraintLayout clUserInfo,
            @NonNull ImageView imgClose,
            @NonNull ImageView ivAvatar,
            @NonNull ImageView ivPrivileges,
            @NonNull RecyclerView listVip,
            @NonNull NatureIncludePayTypeBinding rlPayRoot,
            @NonNull TextView tv1,
            @NonNull TextView tvNoVipTip,
            @NonNull TextView tvProductInfo,
            @NonNull TextView tvTitle,
            @NonNull TextView tvVipAgreement,
            @NonNull BLTextView tvVipGrant,
            @NonNull TextView tvVipNickName,
            @NonNull TextView tvVipRenew) {
        this.rootView = root;
        this.cl1 = cl1;
        this.clProtocol = clProtocol;
        this.clUserInfo = clUserInfo;
        this.imgClose = imgClose;
        this.ivAvatar = ivAvatar;
        this.ivPrivileges = ivPrivileges;
        this.listVip = listVip;
        this.rlPayRoot = rlPayRoot;
        this.tv1 = tv1;
        this.tvNoVipTip = tvNoVipTip;
        this.tvProductInfo = tvProductInfo;
        this.tvTitle = tvTitle;
        this.tvVipAgreement = tvVipAgreement;
        this.tvVipGrant = tvVipGrant;
        this.tvVipNickName = tvVipNickName;
        this.tvVipRenew = tvVipRenew;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGrantVipNatureBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is
        // returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGrantVipNatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params that suit it;
        // attachment is always off here and, when requested, is done by the explicit addView
        // below.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_grant_vip_nature, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null, because addView is called
            // on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGrantVipNatureBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first view that is missing.
        int id;
        // Each step writes id before its lookup, so after a break the variable holds exactly the
        // id whose view came back null; for example, if both tv1 and tvVipRenew are absent, tv1 is
        // checked first and its id is the one reported.
        missingId: {
            id = R.id.cl1;
            // findViewById searches the whole subtree under rootView, rootView itself included,
            // and returns the first view with a matching id.
            ConstraintLayout cl1 = rootView.findViewById(id);
            if (cl1 == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.clProtocol;
            ConstraintLayout clProtocol = rootView.findViewById(id);
            if (clProtocol == null) {
                break missingId;
            }

            id = R.id.clUserInfo;
            ConstraintLayout clUserInfo = rootView.findViewById(id);
            if (clUserInfo == null) {
                break missingId;
            }

            id = R.id.imgClose;
            ImageView imgClose = rootView.findViewById(id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.iv_privileges;
            ImageView ivPrivileges = rootView.findViewById(id);
            if (ivPrivileges == null) {
                break missingId;
            }

            id = R.id.listVip;
            RecyclerView listVip = rootView.findViewById(id);
            if (listVip == null) {
                break missingId;
            }

            id = R.id.rlPayRoot;
            View rlPayRoot = rootView.findViewById(id);
            if (rlPayRoot == null) {
                break missingId;
            }
            // The included subtree's root goes to the nested binding's own bind before the
            // remaining views here are checked.
            NatureIncludePayTypeBinding binding_rlPayRoot = NatureIncludePayTypeBinding.bind(rlPayRoot);

            id = R.id.tv1;
            TextView tv1 = rootView.findViewById(id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv_no_vip_tip;
            TextView tvNoVipTip = rootView.findViewById(id);
            if (tvNoVipTip == null) {
                break missingId;
            }

            id = R.id.tvProductInfo;
            TextView tvProductInfo = rootView.findViewById(id);
            if (tvProductInfo == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvVipAgreement;
            TextView tvVipAgreement = rootView.findViewById(id);
            if (tvVipAgreement == null) {
                break missingId;
            }

            id = R.id.tvVipGrant;
            BLTextView tvVipGrant = rootView.findViewById(id);
            if (tvVipGrant == null) {
                break missingId;
            }

            id = R.id.tvVipNickName;
            TextView tvVipNickName = rootView.findViewById(id);
            if (tvVipNickName == null) {
                break missingId;
            }

            id = R.id.tvVipRenew;
            TextView tvVipRenew = rootView.findViewById(id);
            if (tvVipRenew == null) {
                break missingId;
            }

            // The cast requires the given root to be a ConstraintLayout; any other root type
            // throws ClassCastException here even though every child lookup succeeded.
            return new ActivityGrantVipNatureBinding((ConstraintLayout) rootView, cl1, clProtocol,
                    clUserInfo, imgClose, ivAvatar, ivPrivileges, listVip,
                    binding_rlPayRoot, tv1, tvNoVipTip, tvProductInfo, tvTitle, tvVipAgreement,
                    tvVipGrant, tvVipNickName, tvVipRenew);
        }
        // Reached only after a break; getResourceName turns the numeric id into its full
        // package:type/name form, and it throws Resources.NotFoundException if the id is not a
        // known resource.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the value returned by StringDecoder.emptyString followed by that resource
        // name, so the exception tells which required view the layout lacked.
        throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
    }
}
