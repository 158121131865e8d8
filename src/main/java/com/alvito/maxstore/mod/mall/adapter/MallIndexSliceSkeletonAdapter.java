/*
 * Supplies a RecyclerView with a fixed run of placeholder rows, each an inflated
 * layout_mall_slice_skeleton view. The item count comes only from the size of the placeholder
 * list, which the constructor fills with six identical entries, so the list shows six rows. No
 * position-specific data is bound to the rows.
 */
package com.alvito.maxstore.mod.mall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvito.maxstore.mod.mall.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MallIndexSliceSkeletonAdapter extends RecyclerView.Adapter<MallIndexSliceSkeletonAdapter.ViewHolder> {
    /**
     * Only the list's size is used, by getItemCount; the capacity argument of 10 just preallocates
     * and does not change the six-row count.
     */
    List<String> placeholderList = new ArrayList<>(10);
    boolean hideShimmer = false;

    public MallIndexSliceSkeletonAdapter() {
        placeholderList.add("1");
        placeholderList.add("1");
        placeholderList.add("1");
        placeholderList.add("1");
        placeholderList.add("1");
        placeholderList.add("1");
    }

    public void setHideShimmer(boolean hideShimmer) {
        this.hideShimmer = hideShimmer;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself;
        // passing the parent still gives the row its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_mall_slice_skeleton, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return placeholderList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ShimmerFrameLayout shimmerLayout;

        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
