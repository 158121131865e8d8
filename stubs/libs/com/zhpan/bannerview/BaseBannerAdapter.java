// Stand-in for BannerViewPager (com.github.zhpan-hui:bannerviewpager, not served here): the pages of a banner.
// Subclasses name the page layout (getLayoutId), create the holder and bind it. When the banner loops, the
// adapter repeats its items many times and maps every adapter position back to the real one.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T, VH extends BaseViewHolder<T>> extends RecyclerView.Adapter<VH> {
    /** A looping banner repeats its pages this many times, starting in the middle. */
    static final int LOOP_REPEAT = 2000;

    final List<T> items = new ArrayList<>();
    boolean canLoop;
    BannerViewPager.OnPageClickListener pageClickListener;

    public abstract int getLayoutId(int viewType);

    /** Creates the holder of a page view inflated from getLayoutId(viewType). */
    public VH createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return createViewHolder(itemView, viewType);
    }

    /** The two-argument form, for subclasses that do not need the parent. */
    public VH createViewHolder(View itemView, int viewType) {
        throw new IllegalStateException(getClass().getName() + " must override createViewHolder");
    }

    /** Binds a page; by default hands the item to the holder's bindData. */
    protected void onBind(VH holder, T data, int position, int pageSize) {
        if (holder != null) {
            holder.bindData(data, position, pageSize);
        }
    }

    /** The view type of a real position. */
    public int getViewType(int realPosition) {
        return 0;
    }

    public List<T> getData() {
        return items;
    }

    void setData(List<? extends T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
    }

    public int getListSize() {
        return items.size();
    }

    boolean loops() {
        return canLoop && items.size() > 1;
    }

    int getRealPosition(int position) {
        int size = items.size();
        return size == 0 ? 0 : position % size;
    }

    @Override
    public int getItemCount() {
        return loops() ? items.size() * LOOP_REPEAT : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(getRealPosition(position));
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return createViewHolder(parent, itemView, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        int real = getRealPosition(position);
        if (pageClickListener != null) {
            BannerViewPager.OnPageClickListener listener = pageClickListener;
            holder.itemView.setOnClickListener(v -> listener.onPageClick(real));
        }
        onBind(holder, items.get(real), real, items.size());
    }
}
