/*
 * Builds a choice dialog anchored to the bottom of the screen and shows it at once, with up to
 * four text options and an optional cancel row, and reports which option was tapped through a
 * DialogClickImp. The four text-only constructors all end in one of the two theme-taking
 * constructors, which store the context and callback before calling init. init inflates the
 * layout, hides each row whose text is null or empty along with its divider, makes this dialog the
 * click listener for all five views, and calls show(). onClick maps the tapped view id to a POS_BT
 * constant, passes it to the callback and cancels the dialog.
 */
package com.alvito.maxstore.lib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvito.maxstore.lib.widget.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class BottomDialog extends Dialog implements View.OnClickListener {
    /**
     * Values passed to onBtClick: POS_BT1 for the take_picture view, POS_BT2 for take_video,
     * POS_BT3 for chose_photo_album and POS_BT4 for choose_file. The cancle view reports no value.
     */
    public static final int POS_BT1 = 1;
    public static final int POS_BT2 = 2;
    public static final int POS_BT3 = 3;
    public static final int POS_BT4 = 4;
    /**
     * Must be set before init runs, because onClick calls it for every option tap.
     */
    DialogClickImp dialogClickImp;
    Context context;


    /**
     * Passes null for the second text, and the next constructor passes null for the third, so only
     * the first row and the optional cancel row are shown.
     */
    public BottomDialog(Context context, String oneText, boolean isShowCancel, DialogClickImp dialogClickImp) {
        this(context, oneText, null, isShowCancel, dialogClickImp);
    }

    public BottomDialog(Context context, String oneText, String twoText, boolean isShowCancel, DialogClickImp dialogClickImp) {
        this(context, oneText, twoText, null, isShowCancel, dialogClickImp);
    }

    public BottomDialog(Context context, String oneText, String twoText, String threeText, boolean isShowCancel, DialogClickImp dialogClickImp) {
        this(context, R.style.common_dialog_choose, oneText, twoText, threeText, isShowCancel, dialogClickImp);
    }

    public BottomDialog(Context context, String oneText, String twoText, String threeText, String fourText, boolean isShowCancel, DialogClickImp dialogClickImp) {
        this(context, R.style.common_dialog_choose, oneText, twoText, threeText, fourText, isShowCancel, dialogClickImp);
    }

    /**
     * Passes "" as the fourth text, which fails the length check in init, so the choose_file row
     * and diver4 are hidden.
     */
    public BottomDialog(Context context, int theme, String oneText, String twoText, String threeText, boolean isShowCancel, DialogClickImp dialogClickImp) {
        super(context, theme);
        this.context = context;
        this.dialogClickImp = dialogClickImp;
        init(oneText, twoText, threeText, "", isShowCancel);
    }

    public BottomDialog(Context context, int theme, String oneText, String twoText, String threeText, String fourText, boolean isShowCancel, DialogClickImp dialogClickImp) {
        super(context, theme);
        this.context = context;
        this.dialogClickImp = dialogClickImp;
        init(oneText, twoText, threeText, fourText, isShowCancel);
    }

    /**
     * Each row is shown only when its text is non-null and non-empty. Rows two to four also hide
     * diver2 to diver4, the first row hides no divider, and diver5 goes with the cancel row.
     */
    private void init(String oneText, String twoText, String threeText, String fourText, boolean isShowCancel) {
        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.common_message_chose_send_forum, null);
        // With this set, the back key can also close the dialog, and then onBtClick is not called.
        setCancelable(true);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = -500;
        // Anchors the window to the bottom edge of the screen.
        wl.gravity = Gravity.BOTTOM;
        wl.horizontalMargin = 0;
        root.setMinimumWidth(10000);
        setContentView(root);
        root.findViewById(R.id.diver1);
        View diver2 = root.findViewById(R.id.diver2);
        View diver3 = root.findViewById(R.id.diver3);
        View diver4 = root.findViewById(R.id.diver4);
        View diver5 = root.findViewById(R.id.diver5);
        TextView one = root.findViewById(R.id.take_picture);
        TextView two = root.findViewById(R.id.take_video);
        TextView three = root.findViewById(R.id.chose_photo_album);
        TextView four = root.findViewById(R.id.choose_file);
        TextView Concle = root.findViewById(R.id.cancle);
        one.setOnClickListener(this);
        two.setOnClickListener(this);
        three.setOnClickListener(this);
        four.setOnClickListener(this);
        Concle.setOnClickListener(this);
        // When isShowCancel is false, diver5 is hidden too, so no separator is left above a
        // missing cancel row.
        if (isShowCancel) {
            Concle.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(Concle, View.VISIBLE);
            Concle.setText(context.getString(R.string.text_middle_blank_cancel));
        } else {
            diver5.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(diver5, View.GONE);
            Concle.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(Concle, View.GONE);
        }
        if (oneText != null && oneText.length() > 0) {
            one.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(one, View.VISIBLE);
            one.setText(oneText);
        } else {
            one.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(one, View.GONE);
        }
        if (twoText != null && twoText.length() > 0) {
            two.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(two, View.VISIBLE);
            two.setText(twoText);
        } else {
            diver2.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(diver2, View.GONE);
            two.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(two, View.GONE);
        }
        if (threeText != null && threeText.length() > 0) {
            three.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(three, View.VISIBLE);
            three.setText(threeText);
        } else {
            diver3.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(diver3, View.GONE);
            three.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(three, View.GONE);
        }
        if (fourText != null && fourText.length() > 0) {
            four.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(four, View.VISIBLE);
            four.setText(fourText);
        } else {
            diver4.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(diver4, View.GONE);
            four.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(four, View.GONE);
        }
        // The dialog is already showing when the constructor returns, so callers get it on screen
        // just by creating it.
        this.show();
        VdsAgent.showDialog(this);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Dispatch is by view id, so a layout that renamed these ids would make taps do nothing.
        int id = v.getId();
        if (id == R.id.take_picture) {
            // The callback runs before cancel(), so it runs while the dialog is still showing.
            dialogClickImp.onBtClick(POS_BT1);
            this.cancel();
        } else if (id == R.id.take_video) {
            dialogClickImp.onBtClick(POS_BT2);
            this.cancel();
        } else if (id == R.id.chose_photo_album) {
            dialogClickImp.onBtClick(POS_BT3);
            this.cancel();
        } else if (id == R.id.choose_file) {
            dialogClickImp.onBtClick(POS_BT4);
            this.cancel();
        } else if (id == R.id.cancle) {
            // Cancel only closes the dialog, and the callback gets no position.
            this.cancel();
        }
    }


}
