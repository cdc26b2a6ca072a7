/*
 * Wraps the item_home_tab_list layout in a holder with a CardView root and ten child views. Those
 * are two layouts, five ImageViews, a RecyclerView and two TextViews, most stored under field
 * names that differ from their ids. Inflation delegates to bind, which checks the ten ids in a
 * fixed order and constructs the holder only when every one resolves. The layout and the
 * rcvListTag id come from the fully qualified R, and the other ids from the imported R.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class ItemHomeTabListBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Found under the id clLikeRoot.
     */
    @NonNull
    public final ConstraintLayout likeRoot;

    /**
     * Found under the id flHomeListItemAd.
     */
    @NonNull
    public final FrameLayout adFrame;

    @NonNull
    public final ImageView img21;

    /**
     * Found under the id imgHomeTabListItem, while textLockIcon, wallpaperTypeIcon and wechatIcon
     * come from imgTextLock, imgWallpaperType and imgWechat.
     */
    @NonNull
    public final ImageView homeTabImage;

    @NonNull
    public final ImageView textLockIcon;

    @NonNull
    public final ImageView wallpaperTypeIcon;

    @NonNull
    public final ImageView wechatIcon;

    /**
     * Found under the id rcvListTag, which is the one child id taken from the fully qualified R.
     */
    @NonNull
    public final RecyclerView tagList;

    @NonNull
    public final TextView likeCount;

    @NonNull
    public final TextView wallpaperName;

    /**
     * Five ImageView parameters in a row, followed by two TextViews, mean a swapped argument
     * compiles silently. The call at the end of bind must keep this exact order.
     */
    private ItemHomeTabListBinding(@NonNull CardView rootView, @NonNull ConstraintLayout likeRoot,
            @NonNull FrameLayout adFrame, @NonNull ImageView img21, @NonNull ImageView homeTabImage,
            @NonNull ImageView textLockIcon, @NonNull ImageView wallpaperTypeIcon,
            @NonNull ImageView wechatIcon, @NonNull RecyclerView tagList, @NonNull TextView likeCount,
            @NonNull TextView wallpaperName) {
        this.rootView = rootView;
        this.likeRoot = likeRoot;
        this.adFrame = adFrame;
        this.img21 = img21;
        this.homeTabImage = homeTabImage;
        this.textLockIcon = textLockIcon;
        this.wallpaperTypeIcon = wallpaperTypeIcon;
        this.wechatIcon = wechatIcon;
        this.tagList = tagList;
        this.likeCount = likeCount;
        this.wallpaperName = wallpaperName;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeTabListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeTabListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true and a null parent, inflation succeeds but addView then fails.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_home_tab_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeTabListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by resource name.
        int id;
        // Lookups run in constructor order, from clLikeRoot to tvWallpaperName. The first absent
        // view breaks out of the block. If, for instance, both imgWechat and tvLikeCount are
        // missing, only imgWechat is reported.
        missingId: {
            id = R.id.clLikeRoot;
            ConstraintLayout likeRoot = (ConstraintLayout) rootView.findViewById(id);
            if (likeRoot == null) {
                break missingId;
            }

            id = R.id.flHomeListItemAd;
            FrameLayout adFrame = (FrameLayout) rootView.findViewById(id);
            if (adFrame == null) {
                break missingId;
            }

            id = R.id.img21;
            ImageView img21 = (ImageView) rootView.findViewById(id);
            if (img21 == null) {
                break missingId;
            }

            id = R.id.imgHomeTabListItem;
            ImageView homeTabImage = (ImageView) rootView.findViewById(id);
            if (homeTabImage == null) {
                break missingId;
            }

            id = R.id.imgTextLock;
            ImageView textLockIcon = (ImageView) rootView.findViewById(id);
            if (textLockIcon == null) {
                break missingId;
            }

            id = R.id.imgWallpaperType;
            ImageView wallpaperTypeIcon = (ImageView) rootView.findViewById(id);
            if (wallpaperTypeIcon == null) {
                break missingId;
            }

            id = R.id.imgWechat;
            ImageView wechatIcon = (ImageView) rootView.findViewById(id);
            if (wechatIcon == null) {
                break missingId;
            }

            // This id is qualified with the wallpaper package's R, while the surrounding ids use
            // the imported R. Both resolve against the same inflated view tree.
            id = com.dalritro.pipi.wallpaper.R.id.rcvListTag;
            RecyclerView tagList = (RecyclerView) rootView.findViewById(id);
            if (tagList == null) {
                break missingId;
            }

            id = R.id.tvLikeCount;
            TextView likeCount = (TextView) rootView.findViewById(id);
            if (likeCount == null) {
                break missingId;
            }

            id = R.id.tvWallpaperName;
            TextView wallpaperName = (TextView) rootView.findViewById(id);
            if (wallpaperName == null) {
                break missingId;
            }

            // Every argument here has already passed its null check, so the holder's public fields
            // are all non-null.
            return new ItemHomeTabListBinding((CardView) rootView, likeRoot, adFrame, img21,
                    homeTabImage, textLockIcon, wallpaperTypeIcon, wechatIcon, tagList, likeCount,
                    wallpaperName);
        }
        // id still holds the last value assigned before the break, so the message names exactly
        // the view whose lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
    }
}
