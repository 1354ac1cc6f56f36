/*
 * Builds a full-screen, focusable popup from the dialog_practice_main_finish layout and starts two
 * animated GIF layers in it with Glide. The constructor does all the work. It inflates the content
 * view, sizes the window to fill its parent in both directions and gives it a transparent
 * background. It then loads a back GIF (center-cropped, half opacity) and a front GIF into the
 * layout's two image views. The most recently constructed popup is published through the static
 * instance field.
 */
package com.solbevio.zzsc.ui.practice.main;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solbevio.zzsc.R;

import java.util.ArrayList;

public class FinishPopupWindow extends PopupWindow {
    private final String dictNumber = "０１２３４５６７８９";

    private LayoutInflater mInflater;
    private View mContentView;
    private ImageView btnDel;
    private TextView btnClear;
    private TextView btnDirection;
    private TextView btnFinish;
    private TextView btnNegative;
    private TextView txtResult;
    private ArrayList<TextView> listBtnNumber;

    /**
     * Overwritten by each constructor call, so it refers only to the latest popup built; nothing
     * here clears it.
     */
    public static FinishPopupWindow instance;

    private String strMoney;
    private int valMoney;
    private int position;
    private String direction;

    public FinishPopupWindow(Context context) {
        super(context);
        instance = this;

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mContentView = mInflater.inflate(R.layout.dialog_practice_main_finish, null);
        this.setContentView(mContentView);
        this.setWidth(RelativeLayout.LayoutParams.FILL_PARENT);
        this.setHeight(RelativeLayout.LayoutParams.FILL_PARENT);
        this.setFocusable(true);
        // The transparent drawable gives the window a background without painting over the
        // inflated layout's own views.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView backView = (ImageView) mContentView.findViewById(R.id.gif_voucher_finish_back);
        // DiskCacheStrategy.SOURCE keeps the GIF's source data in Glide's disk cache; the alpha of
        // 0.50 set next dims this back layer under the front one.
        Glide.with(context).load(R.mipmap.bg_voucher_finish_back3).asGif().centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(backView);
        backView.setAlpha(0.50f);

        ImageView frontView = (ImageView) mContentView.findViewById(R.id.gif_voucher_finish_front);
        Glide.with(context).load(R.mipmap.bg_voucher_finish_front3).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(frontView);

    }

}
