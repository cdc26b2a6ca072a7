/*
 * Binds the views of the layout_fragment_mine_nature layout to typed final fields, so callers
 * reach them without repeated lookups. Either inflate overload inflates the layout and hands its
 * root to bind. bind looks up each of seventeen child views by id in a fixed order. Only when
 * every lookup succeeds does it pass them, with the root cast to NestedScrollView, to the private
 * constructor. A lookup that returns null stops the chain and throws a NullPointerException naming
 * that id, so a binding object never holds a missing view, and instances are built only through
 * bind.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;
import com.dalritro.pipi.wallpaper.base.custom.CaseNumberTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.StringDecoder;

public final class LayoutFragmentMineNatureBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout clMineQQ;

    @NonNull
    public final ConstraintLayout clMineVip;

    @NonNull
    public final ConstraintLayout clSet;

    @NonNull
    public final ConstraintLayout clSwitch;

    @NonNull
    public final ConstraintLayout clTitle;

    /**
     * A ConstraintLayout Group sets the visibility of all the views it references at once, so
     * changing it affects each member rather than one container.
     */
    @NonNull
    public final Group gpMineLogin;

    @NonNull
    public final ImageView img102;

    @NonNull
    public final ImageView img52;

    @NonNull
    public final CircleImageView imgMineHead;

    @NonNull
    public final ImageView imgVipTag;

    @NonNull
    public final LinearLayout llRoot;

    /**
     * Kept private and exposed only through getRoot, which returns it with the narrower
     * NestedScrollView type.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final CaseNumberTextView tvCaseView;

    @NonNull
    public final TextView tvMineName;

    @NonNull
    public final TextView tvVipGuide;

    @NonNull
    public final TextView tvVipInfo;

    @NonNull
    public final View viewBgTop;

    @NonNull
    public final View viewTopGuideLine;

    /**
     * Arguments are positional and several share a type: five ConstraintLayouts, three plain
     * ImageViews, three TextViews and two Views. The order here must therefore match the call in
     * bind, because swapping two arguments of the same type still compiles but binds the wrong
     * view.
     */
    private LayoutFragmentMineNatureBinding(@NonNull NestedScrollView rootView, @NonNull ConstraintLayout clMineQQ, @NonNull ConstraintLayout clMineVip, @NonNull ConstraintLayout clSet, @NonNull ConstraintLayout clSwitch, @NonNull ConstraintLayout clTitle, @NonNull Group gpMineLogin, @NonNull ImageView img102, @NonNull ImageView img52, @NonNull CircleImageView imgMineHead, @NonNull ImageView imgVipTag, @NonNull LinearLayout llRoot, @NonNull CaseNumberTextView tvCaseView, @NonNull TextView tvMineName, @NonNull TextView tvVipGuide, @NonNull TextView tvVipInfo, @NonNull View viewBgTop, @NonNull View viewTopGuideLine) {
        this.rootView = rootView;
        this.clMineQQ = clMineQQ;
        this.clMineVip = clMineVip;
        this.clSet = clSet;
        this.clSwitch = clSwitch;
        this.clTitle = clTitle;
        this.gpMineLogin = gpMineLogin;
        this.img102 = img102;
        this.img52 = img52;
        this.imgMineHead = imgMineHead;
        this.imgVipTag = imgVipTag;
        this.llRoot = llRoot;
        this.tvCaseView = tvCaseView;
        this.tvMineName = tvMineName;
        this.tvVipGuide = tvVipGuide;
        this.tvVipInfo = tvVipInfo;
        this.viewBgTop = viewBgTop;
        this.viewTopGuideLine = viewTopGuideLine;
    }

    /**
     * rootView must be the inflated root of this layout and a NestedScrollView, since the final
     * step casts it; another root type fails with ClassCastException. Each findViewById searches
     * rootView and its descendants, and a found view of the wrong class also fails on its cast.
     */
    @NonNull
    public static LayoutFragmentMineNatureBinding bind(@NonNull View rootView) {
        // i always holds the id of the most recent lookup, so when a lookup returns null and
        // control falls out of the nested ifs, i names exactly the first missing view.
        int i = R.id.clMineQQ;
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(i);
        if (constraintLayout != null) {
            i = R.id.clMineVip;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) rootView.findViewById(i);
            if (constraintLayout2 != null) {
                i = R.id.clSet;
                ConstraintLayout constraintLayout3 = (ConstraintLayout) rootView.findViewById(i);
                if (constraintLayout3 != null) {
                    i = R.id.clSwitch;
                    ConstraintLayout constraintLayout4 = (ConstraintLayout) rootView.findViewById(i);
                    if (constraintLayout4 != null) {
                        // clTitle, img102, img52, llRoot, viewBgTop and viewTopGuideLine take
                        // their ids from com.dalritro.pipi.wallpaper.R, while the rest use the
                        // imported R class. Each id must still belong to a view inside this
                        // layout, or its lookup returns null and bind throws.
                        i = com.dalritro.pipi.wallpaper.R.id.clTitle;
                        ConstraintLayout constraintLayout5 = (ConstraintLayout) rootView.findViewById(i);
                        if (constraintLayout5 != null) {
                            i = R.id.gpMineLogin;
                            Group group = (Group) rootView.findViewById(i);
                            if (group != null) {
                                i = com.dalritro.pipi.wallpaper.R.id.img102;
                                ImageView imageView = (ImageView) rootView.findViewById(i);
                                if (imageView != null) {
                                    i = com.dalritro.pipi.wallpaper.R.id.img52;
                                    ImageView imageView2 = (ImageView) rootView.findViewById(i);
                                    if (imageView2 != null) {
                                        i = R.id.imgMineHead;
                                        CircleImageView circleImageView = (CircleImageView) rootView.findViewById(i);
                                        if (circleImageView != null) {
                                            i = R.id.imgVipTag;
                                            ImageView imageView3 = (ImageView) rootView.findViewById(i);
                                            if (imageView3 != null) {
                                                i = com.dalritro.pipi.wallpaper.R.id.llRoot;
                                                LinearLayout linearLayout = (LinearLayout) rootView.findViewById(i);
                                                if (linearLayout != null) {
                                                    i = R.id.tvCaseView;
                                                    CaseNumberTextView caseNumberTextView = (CaseNumberTextView) rootView.findViewById(i);
                                                    if (caseNumberTextView != null) {
                                                        i = R.id.tvMineName;
                                                        TextView textView = (TextView) rootView.findViewById(i);
                                                        if (textView != null) {
                                                            i = R.id.tvVipGuide;
                                                            TextView textView2 = (TextView) rootView.findViewById(i);
                                                            if (textView2 != null) {
                                                                i = R.id.tvVipInfo;
                                                                TextView textView3 = (TextView) rootView.findViewById(i);
                                                                if (textView3 != null) {
                                                                    i = com.dalritro.pipi.wallpaper.R.id.viewBgTop;
                                                                    View findViewById = rootView.findViewById(i);
                                                                    if (findViewById != null) {
                                                                        i = com.dalritro.pipi.wallpaper.R.id.viewTopGuideLine;
                                                                        View findViewById2 = rootView.findViewById(i);
                                                                        if (findViewById2 != null) {
                                                                            // Reached only when all seventeen lookups are
                                                                            // non-null. The root is cast here rather than at
                                                                            // entry, so a missing child is reported before a
                                                                            // wrong root type would be.
                                                                            return new LayoutFragmentMineNatureBinding((NestedScrollView) rootView, constraintLayout, constraintLayout2, constraintLayout3, constraintLayout4, constraintLayout5, group, imageView, imageView2, circleImageView, imageView3, linearLayout, caseNumberTextView, textView, textView2, textView3, findViewById, findViewById2);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Worked case: if the first four ConstraintLayouts are found but clTitle is not, i still
        // equals the clTitle id. getResourceName then turns that int into its package:type/entry
        // name, which ends the exception message.
        String resourceName = rootView.getResources().getResourceName(i);
        // The message is that resource name appended to whatever StringDecoder.emptyString
        // returns. Throwing instead of returning null means callers never receive a partly bound
        // object.
        throw new NullPointerException(StringDecoder.emptyString("").concat(resourceName));
    }

    @NonNull
    public static LayoutFragmentMineNatureBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container; the caller
        // attaches it and supplies params later.
        return inflate(inflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutFragmentMineNatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attachToParent is true. As a result inflate returns the
        // layout root, which bind needs, rather than parent, and parent, when given, only supplies
        // layout params.
        View inflate = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_fragment_mine_nature, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(inflate);
        }
        // bind runs after attachment, so if a view is missing the exception is thrown with the
        // root already added to parent.
        return bind(inflate);
    }
}
