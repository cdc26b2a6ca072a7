/*
 * Holds typed references to the thirteen child views of the dialog_retain_vip_layout layout. These
 * are seven images, a BoomTextView, a TimerTextView and four text views, all under a
 * ConstraintLayout root. inflate creates the tree and passes its root to bind. bind resolves every
 * child in a fixed order, then hands them to the private constructor by position. If any lookup
 * fails, bind stops with an exception, so callers never get a partly filled instance. bind can
 * also be called on a tree built elsewhere, as long as it contains every listed id.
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
import com.dalritro.pipi.wallpaper.act.widget.TimerTextView;
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView;

import unnamed.StringDecoder;

public final class DialogRetainVipLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView img1;
    @NonNull
    public final ImageView img2;
    @NonNull
    public final ImageView img3;
    /**
     * This field is filled from the constructor's fourth ImageView argument, which bind takes from
     * the img5 lookup. Constructor order, not the field name, decides which view lands here.
     */
    @NonNull
    public final ImageView img5;
    @NonNull
    public final ImageView img6;
    @NonNull
    public final ImageView imgBg;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final BoomTextView imgOpen;
    @NonNull
    public final TimerTextView ttvTimer;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tv2;
    @NonNull
    public final TextView tvOriginPrice;
    @NonNull
    public final TextView tvPrice;

    /**
     * Arguments are assigned by position only, so adding or reordering a view means changing this
     * signature and the call in bind in the same way.
     */
    private DialogRetainVipLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ImageView imageView7, @NonNull BoomTextView boomTextView, @NonNull TimerTextView timerTextView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = constraintLayout;
        this.img1 = imageView;
        this.img2 = imageView2;
        this.img3 = imageView3;
        this.img5 = imageView4;
        this.img6 = imageView5;
        this.imgBg = imageView6;
        this.imgClose = imageView7;
        this.imgOpen = boomTextView;
        this.ttvTimer = timerTextView;
        this.tv1 = textView;
        this.tv2 = textView2;
        this.tvOriginPrice = textView3;
        this.tvPrice = textView4;
    }

    @NonNull
    public static DialogRetainVipLayoutBinding bind(@NonNull View view) {
        // i follows the id being searched at each of the thirteen nested steps. For example, if
        // the first nine lookups succeed and tv1 is missing, i holds the tv1 id when the chain
        // falls through, and the message ends with a name of the form package:id/tv1.
        int i = R.id.img1;
        ImageView imageView = (ImageView) view.findViewById(R.id.img1);
        if (imageView != null) {
            i = R.id.img2;
            ImageView imageView2 = (ImageView) view.findViewById(R.id.img2);
            if (imageView2 != null) {
                i = R.id.img3;
                ImageView imageView3 = (ImageView) view.findViewById(R.id.img3);
                if (imageView3 != null) {
                    i = R.id.img5;
                    ImageView imageView4 = (ImageView) view.findViewById(R.id.img5);
                    if (imageView4 != null) {
                        i = R.id.img6;
                        ImageView imageView5 = (ImageView) view.findViewById(R.id.img6);
                        if (imageView5 != null) {
                            // From this lookup on, the ids come from com.dream.tmbz.R, while the
                            // first five ids and the layout come from this package's R. Each
                            // constant must equal the id used in the inflated layout, or
                            // findViewById returns null and bind throws.
                            i = com.dream.tmbz.R.id.imgBg;
                            ImageView imageView6 = (ImageView) view.findViewById(com.dream.tmbz.R.id.imgBg);
                            if (imageView6 != null) {
                                i = com.dream.tmbz.R.id.imgClose;
                                ImageView imageView7 = (ImageView) view.findViewById(com.dream.tmbz.R.id.imgClose);
                                if (imageView7 != null) {
                                    i = com.dream.tmbz.R.id.imgOpen;
                                    // The result is cast to the custom class. A view with this id
                                    // but a different class therefore raises ClassCastException,
                                    // not the NullPointerException thrown below.
                                    BoomTextView boomTextView = (BoomTextView) view.findViewById(com.dream.tmbz.R.id.imgOpen);
                                    if (boomTextView != null) {
                                        i = com.dream.tmbz.R.id.ttvTimer;
                                        TimerTextView timerTextView = (TimerTextView) view.findViewById(com.dream.tmbz.R.id.ttvTimer);
                                        if (timerTextView != null) {
                                            i = com.dream.tmbz.R.id.tv1;
                                            TextView textView = (TextView) view.findViewById(com.dream.tmbz.R.id.tv1);
                                            if (textView != null) {
                                                i = com.dream.tmbz.R.id.tv2;
                                                TextView textView2 = (TextView) view.findViewById(com.dream.tmbz.R.id.tv2);
                                                if (textView2 != null) {
                                                    i = com.dream.tmbz.R.id.tvOriginPrice;
                                                    TextView textView3 = (TextView) view.findViewById(com.dream.tmbz.R.id.tvOriginPrice);
                                                    if (textView3 != null) {
                                                        i = com.dream.tmbz.R.id.tvPrice;
                                                        TextView textView4 = (TextView) view.findViewById(com.dream.tmbz.R.id.tvPrice);
                                                        if (textView4 != null) {
                                                            // This is reached only when all thirteen lookups
                                                            // returned non-null. The root cast to
                                                            // ConstraintLayout can still fail if the layout's
                                                            // root is another type.
                                                            return new DialogRetainVipLayoutBinding((ConstraintLayout) view, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, boomTextView, timerTextView, textView, textView2, textView3, textView4);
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
        // A required view is missing; report its resource name.
        throw new NullPointerException(StringDecoder.emptyString("").concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogRetainVipLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogRetainVipLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The root is never attached by inflate itself, so bind always sees the dialog's own root.
        // When z is true, addView then attaches it, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.dialog_retain_vip_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
