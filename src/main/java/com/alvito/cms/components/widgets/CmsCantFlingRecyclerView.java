/*
 * Exposes the mall module's CantFlingRecyclerView under a CMS class name that layouts can
 * reference; every constructor only forwards to the superclass constructor with the same
 * arguments.
 */
package com.alvito.cms.components.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvito.maxstore.mod.mall.view.CantFlingRecyclerView;

/**
 * The goods slider's RecyclerView under the name the CMS layouts use. One class serves both names:
 * the behaviour (recording the latest touch action) is mall's CantFlingRecyclerView.
 */
public class CmsCantFlingRecyclerView extends CantFlingRecyclerView {
    /**
     * For creating the view in code; XML inflation uses one of the constructors that take attrs.
     */
    public CmsCantFlingRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CmsCantFlingRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * defStyle is handed to the superclass unchanged; this class adds no attributes of its own.
     */
    public CmsCantFlingRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
