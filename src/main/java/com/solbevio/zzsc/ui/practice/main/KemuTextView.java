/*
 * A text view that carries a plain id string next to its text; KemuFragment reads the id to choose
 * the starting tab and writes it after each pick.
 */
package com.solbevio.zzsc.ui.practice.main;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.solbevio.zzsc.R;

public class KemuTextView extends AppCompatTextView {
    private static final int[] mAttrIdKemu = new int[] {R.attr.idKemu};

    /**
     * Set only through setIdKemu; null until then, which KemuFragment.openDialog treats as having
     * no current pick.
     */
    String idKemu;

    public KemuTextView(Context context) {
        super(context);
    }

    public KemuTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, mAttrIdKemu);
        array.recycle();

    }

    public KemuTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setIdKemu(String idKemu) {
        this.idKemu = idKemu;
    }

    public String getIdKemu() {
        return this.idKemu;
    }
}
