/*
 * Contract for a keyed builder that takes an item view, names its layout resource, and produces a
 * RecyclerView.ViewHolder from that view.
 */
package app.ui.thumbnail;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import adapter.Keyed;

interface ThumbnailHolderFactory extends Keyed {

    ThumbnailHolderFactory setItemView(@NonNull View itemView);

    @LayoutRes
    int getLayoutId();

    RecyclerView.ViewHolder build();
}
