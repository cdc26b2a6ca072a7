/*
 * Wraps the item_home_tab_list_keywords layout in a holder with a ConstraintLayout root and one
 * RecyclerView. That RecyclerView is stored as keywordsList but looked up by the id
 * homeKeywordsRecyclerView. Both inflate overloads hand the inflated root to bind, which builds
 * the holder only after that lookup succeeds.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class ItemHomeTabListKeywordsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under the id homeKeywordsRecyclerView.
     */
    @NonNull
    public final RecyclerView keywordsList;

    private ItemHomeTabListKeywordsBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView keywordsList) {
        this.rootView = rootView;
        this.keywordsList = keywordsList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeTabListKeywordsBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload always passes a null parent and false, so it never reaches the addView
        // branch.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeTabListKeywordsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params here. The attaching itself is done below
        // and needs a non-null parent when requested.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_home_tab_list_keywords, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeTabListKeywordsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by resource name.
        int id;
        // With one lookup there is only one failure path: a null RecyclerView breaks out to the
        // throw.
        missingId: {
            id = R.id.homeKeywordsRecyclerView;
            RecyclerView keywordsList = (RecyclerView) rootView.findViewById(id);
            if (keywordsList == null) {
                break missingId;
            }

            // If the layout root is not a ConstraintLayout, this cast throws ClassCastException
            // after the lookup has already succeeded.
            return new ItemHomeTabListKeywordsBinding((ConstraintLayout) rootView, keywordsList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with the resource name of homeKeywordsRecyclerView, the only id this
        // method can report.
        throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
    }
}
