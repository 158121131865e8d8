/*
 * Connects BaseFlowLayout to FlowLayoutAdapter. The adapter is told about this layout on
 * setAdapter, and it supplies the item count and each item view, made with this layout as parent.
 * A tap goes to the single registered OnItemClickListener, with the row the tapped view was
 * measured into and its adapter position.
 */
package com.alvito.maxstore.lib.sku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.alvito.maxstore.lib.sku.adapter.FlowLayoutAdapter;

/**
 * Flow layout of the SKU picker's spec chips and of the goods tag rows, fed by a
 * FlowLayoutAdapter. Tapping an item view reports its row and position.
 */
public class FlowLayout extends BaseFlowLayout<FlowLayoutAdapter> {

    private OnItemClickListener mOnItemClickListener;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // Setting a listener replaces the previous one, and null clears it.
        mOnItemClickListener = listener;
    }

    @Override
    protected void attach(FlowLayoutAdapter adapter) {
        adapter.setFlowLayout(this);
    }

    @Override
    protected int itemCount(FlowLayoutAdapter adapter) {
        return adapter.getItemCount();
    }

    @Override
    protected View itemView(FlowLayoutAdapter adapter, int position) {
        return adapter.createView(getContext(), this, position);
    }

    @Override
    protected void onItemClicked(FlowLayoutAdapter adapter, int row, int position) {
        if (mOnItemClickListener != null) {
            // With no listener set, taps are ignored.
            mOnItemClickListener.onItemClick(this, adapter, row, position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(FlowLayout parent, FlowLayoutAdapter adapter, int rowNumber, int position);
    }
}
