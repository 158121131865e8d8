/*
 * Supplies a RecyclerView with a fixed number of identical rows, each inflated from the
 * layout_category_skeleton layout. The row count comes from the size of placeholderList, and
 * onBindViewHolder sets nothing for any position, so every row shows only what the layout itself
 * defines.
 */
package com.alvito.maxstore.mod.category.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvito.maxstore.mod.category.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CategorySkeletonAdapter extends RecyclerView.Adapter<CategorySkeletonAdapter.ViewHolder> {

    class ViewHolder extends RecyclerView.ViewHolder {
        ShimmerFrameLayout shimmerLayout;

        ViewHolder(View view) {
            super(view);
        }
    }

    List<String> placeholderList;
    boolean hideShimmer = false;

    public CategorySkeletonAdapter() {
        // Six entries are added, so getItemCount reports six rows; the capacity of ten only sizes
        // the backing array and does not change the count.
        placeholderList = new ArrayList<>(10);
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
        // Passing parent lets the row get layout params from the RecyclerView, and false leaves
        // adding the view to the RecyclerView itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_category_skeleton, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return placeholderList.size();
    }
}
