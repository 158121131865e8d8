package com.alvito.maxstore.lib.widget.dialog;

/**
 * Receives the POS_BT1..POS_BT4 position of the option chosen in BottomDialog.
 */
public interface DialogClickImp {

    /**
     * 点击
     * @param which
     */
    void onBtClick(int which);
}
