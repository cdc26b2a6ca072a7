/*
 * Binds the views of the dialog_support_author_for_vip layout. inflate builds the view tree and
 * passes its root to bind, which finds five decorative image views, a circular author photo, a
 * close image and six text views by id. It keeps them in final fields beside the root
 * ConstraintLayout. Lookups run in a fixed order and stop at the first id that yields no view,
 * throwing a NullPointerException that carries that id's resource name, so a returned binding
 * holds thirteen non-null views. bind may also be used on a view tree inflated elsewhere.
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

import com.dalritro.pipi.wallpaper.R;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.StringDecoder;

public final class DialogSupportAuthorForVipBinding implements ViewBinding {
    /**
     * Root of the bound tree and the value of getRoot; bind fills it by casting the view it was
     * given.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Filled from img0. The other four decor fields come from img2, img21, img22 and img23 in that
     * order, so the field numbering does not match the id numbers.
     */
    @NonNull
    public final ImageView decorImageOne;

    @NonNull
    public final ImageView decorImageTwo;

    @NonNull
    public final ImageView decorImageThree;

    @NonNull
    public final ImageView decorImageFour;

    @NonNull
    public final ImageView decorImageFive;

    /**
     * Typed as the CircleImageView class from the circleimageview library, so the view with id
     * imgAuthorPhoto must be that class, or bind throws ClassCastException.
     */
    @NonNull
    public final CircleImageView authorPhoto;

    @NonNull
    public final ImageView closeImage;

    /**
     * Bound from tv1; secondaryText comes from tv2 and the three detail fields from tv21, tv22 and
     * tv23.
     */
    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final TextView detailTextOne;

    @NonNull
    public final TextView detailTextTwo;

    @NonNull
    public final TextView detailTextThree;

    /**
     * Bound from tvGrantVip, the last of the thirteen ids that bind checks.
     */
    @NonNull
    public final TextView grantVipText;

    private DialogSupportAuthorForVipBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView decorImageOne, @NonNull ImageView decorImageTwo,
            @NonNull ImageView decorImageThree, @NonNull ImageView decorImageFour,
            @NonNull ImageView decorImageFive, @NonNull CircleImageView authorPhoto,
            @NonNull ImageView closeImage, @NonNull TextView primaryText,
            @NonNull TextView secondaryText, @NonNull TextView detailTextOne,
            @NonNull TextView detailTextTwo, @NonNull TextView detailTextThree,
            @NonNull TextView grantVipText) {
        this.rootLayout = rootLayout;
        this.decorImageOne = decorImageOne;
        this.decorImageTwo = decorImageTwo;
        this.decorImageThree = decorImageThree;
        this.decorImageFour = decorImageFour;
        this.decorImageFive = decorImageFive;
        this.authorPhoto = authorPhoto;
        this.closeImage = closeImage;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.detailTextOne = detailTextOne;
        this.detailTextTwo = detailTextTwo;
        this.detailTextThree = detailTextThree;
        this.grantVipText = grantVipText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogSupportAuthorForVipBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no LayoutParams from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSupportAuthorForVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater use parent only for the root's LayoutParams; attaching
        // is done by addView below, which needs parent to be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.dialog_support_author_for_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end here, so the same missing-view check applies whether or not the
        // root was attached.
        return bind(root);
    }

    @NonNull
    public static DialogSupportAuthorForVipBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // id is set just before each lookup and left unchanged on break. If img0, img2 and img21
        // are found but img22 is not, the block is left with id equal to img22 and the later ids
        // are never looked up.
        missingId: {
            id = R.id.img0;
            ImageView decorImageOne = (ImageView) rootView.findViewById(id);
            if (decorImageOne == null) {
                break missingId;
            }

            id = R.id.img2;
            ImageView decorImageTwo = (ImageView) rootView.findViewById(id);
            if (decorImageTwo == null) {
                break missingId;
            }

            id = com.dream.tmbz.R.id.img21;
            ImageView decorImageThree = (ImageView) rootView.findViewById(id);
            if (decorImageThree == null) {
                break missingId;
            }

            id = com.dream.tmbz.R.id.img22;
            ImageView decorImageFour = (ImageView) rootView.findViewById(id);
            if (decorImageFour == null) {
                break missingId;
            }

            id = R.id.img23;
            ImageView decorImageFive = (ImageView) rootView.findViewById(id);
            if (decorImageFive == null) {
                break missingId;
            }

            id = com.dream.tmbz.R.id.imgAuthorPhoto;
            CircleImageView authorPhoto = (CircleImageView) rootView.findViewById(id);
            if (authorPhoto == null) {
                break missingId;
            }

            id = com.dream.tmbz.R.id.imgClose;
            ImageView closeImage = (ImageView) rootView.findViewById(id);
            if (closeImage == null) {
                break missingId;
            }

            id = com.dream.tmbz.R.id.tv1;
            TextView primaryText = (TextView) rootView.findViewById(id);
            if (primaryText == null) {
                break missingId;
            }

            id = com.dream.tmbz.R.id.tv2;
            TextView secondaryText = (TextView) rootView.findViewById(id);
            if (secondaryText == null) {
                break missingId;
            }

            id = com.dream.tmbz.R.id.tv21;
            TextView detailTextOne = (TextView) rootView.findViewById(id);
            if (detailTextOne == null) {
                break missingId;
            }

            id = com.dream.tmbz.R.id.tv22;
            TextView detailTextTwo = (TextView) rootView.findViewById(id);
            if (detailTextTwo == null) {
                break missingId;
            }

            id = R.id.tv23;
            TextView detailTextThree = (TextView) rootView.findViewById(id);
            if (detailTextThree == null) {
                break missingId;
            }

            id = com.dream.tmbz.R.id.tvGrantVip;
            TextView grantVipText = (TextView) rootView.findViewById(id);
            if (grantVipText == null) {
                break missingId;
            }

            // The view given to bind must itself be a ConstraintLayout; any other root type makes
            // this cast throw ClassCastException.
            return new DialogSupportAuthorForVipBinding((ConstraintLayout) rootView,
                    decorImageOne, decorImageTwo, decorImageThree, decorImageFour, decorImageFive,
                    authorPhoto, closeImage, primaryText, secondaryText, detailTextOne,
                    detailTextTwo, detailTextThree, grantVipText);
        }
        // getResourceName maps the failing numeric id to its package:type/entry name, which is
        // appended to the decoded message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
