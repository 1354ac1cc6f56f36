/*
 * Text view that also stores an integer money amount, set through setValMoney and read through
 * getValMoney; the amount is kept apart from the displayed text, so callers must set both.
 */
package com.solbevio.zzsc.ui.practice.main;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class MoneyTextView extends AppCompatTextView {
    int valMoney;
    public MoneyTextView(Context context) {
        super(context);
    }

    public MoneyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoneyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setValMoney(int vm){
        valMoney = vm;
    }

    public int getValMoney(){
        return valMoney;
    }
}
