/*
 * Collects a money amount on a popup digit pad and writes it into one of two MoneyTextView cells,
 * then reports it to PracticeMainActivity.countTotal with a row position. initData must run before
 * use: it passes in the two target cells, the direction, the current digits and value, and the
 * row. Each digit press extends strMoney, the display text, and valMoney, the signed int,
 * together, and delete and clear change both. finishInput puts the amount in the cell chosen by
 * the direction, empties the other cell, reports the pair and dismisses the popup.
 */
package com.solbevio.zzsc.ui.practice.main;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solbevio.zzsc.R;

import java.util.ArrayList;

public class KeyboardPopupWindow extends PopupWindow {
    /**
     * Holds the most recently constructed popup, and the digit listeners read and write their
     * fields through it.
     */
    public static KeyboardPopupWindow instance;

    /**
     * Indexed by key value, so substring(indexNum, indexNum+1) picks the full-width glyph for
     * digit indexNum.
     */
    private final String dictNumber = "０１２３４５６７８９";
    private LayoutInflater mInflater;
    private View mContentView;

    private ArrayList<TextView> listBtnNumber;
    private TextView btnDirection,btnNegative,btnClear, btnFinish;
    private ImageView btnDel;
    private TextView txtResult;
    private MoneyTextView viewJie,viewDai;
    /**
     * Signed amount whose digits match those after the "￥" prefix in strMoney.
     */
    private int valMoney;
    private String strMoney;
    private String direction;
    private int position;
    /**
     * Shown only by red text colour, because strMoney never holds a minus sign.
     */
    private boolean isNegative;

    public KeyboardPopupWindow(Context context){
        super(context);
        this.instance = this;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = mInflater.inflate(R.layout.dialog_practice_main_keyboard, null);
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is a fixed pixel count.
        setHeight(810);
        setFocusable(true);
        setAnimationStyle(R.style.KeyboardStyle);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        direction = "借";
        strMoney = "";
        valMoney = 0;

        listBtnNumber = new ArrayList<TextView>();
        // The buttons are added in key order, so a button's list index is the digit it enters.
        listBtnNumber.add((TextView)mContentView.findViewById(R.id.btn0));
        listBtnNumber.add((TextView)mContentView.findViewById(R.id.btn1));
        listBtnNumber.add((TextView)mContentView.findViewById(R.id.btn2));
        listBtnNumber.add((TextView)mContentView.findViewById(R.id.btn3));
        listBtnNumber.add((TextView)mContentView.findViewById(R.id.btn4));
        listBtnNumber.add((TextView)mContentView.findViewById(R.id.btn5));
        listBtnNumber.add((TextView)mContentView.findViewById(R.id.btn6));
        listBtnNumber.add((TextView)mContentView.findViewById(R.id.btn7));
        listBtnNumber.add((TextView)mContentView.findViewById(R.id.btn8));
        listBtnNumber.add((TextView)mContentView.findViewById(R.id.btn9));

        txtResult = (TextView)mContentView.findViewById(R.id.txt_keyboard_result);

        btnDirection = (TextView) mContentView.findViewById(R.id.btn_direction);
        btnNegative = (TextView) mContentView.findViewById(R.id.btn_negative);
        btnDel = (ImageView) mContentView.findViewById(R.id.btn_del);
        btnClear = (TextView) mContentView.findViewById(R.id.btn_keyboard_clear);
        btnFinish = (TextView) mContentView.findViewById(R.id.btn_finish);

        for(int i = 0;i< listBtnNumber.size();i++){
            // Each listener captures its own final copy of the loop index as its digit.
            final int indexNum = i;
            listBtnNumber.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // currency sign plus at most ten digits, and no digit that takes the amount
                    // past the int range
                    if(instance.strMoney.length() < 11 && Math.abs(instance.valMoney) <= (Integer.MAX_VALUE - indexNum) / 10){
                        // The first digit also adds the "￥" prefix, so strMoney is either empty or
                        // "￥" followed by digits.
                        if(instance.strMoney.equals("")){
                            instance.strMoney = "￥"+dictNumber.substring(indexNum,indexNum+1);
                        }else{
                            instance.strMoney += dictNumber.substring(indexNum,indexNum+1);
                        }
                        // Builds the value decimally, e.g. 12 followed by 3 gives 12*10+3 = 123, and
                        // -12 followed by 3 gives -12*10-3 = -123.
                        instance.valMoney = instance.valMoney*10 + (instance.isNegative ? -indexNum : indexNum);
                        txtResult.setText(instance.strMoney);
                    }
                }
            });
        }

        btnDirection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDirection();
            }
        });

        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleNegative();
            }
        });

        btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delNumber();
            }
        });

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearInput();
            }
        });

        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishInput();
            }
        });
    }

    private void toggleDirection(){
        // Any value other than "借" switches back to "借".
        if("借" == direction){
            direction = "贷";
        }else{
            direction = "借";
        }
        btnDirection.setText(direction+"方");
    }

    private void toggleNegative(){
        isNegative = !isNegative;
        // Only the stored value changes sign, for example 123 becomes -123; the digit text stays
        // the same and renderNegative recolours it.
        valMoney = -valMoney;
        renderNegative();
        txtResult.setText(strMoney);
    }

    private void delNumber(){
        if(!strMoney.equals("")) {
            // Integer division drops the last digit and truncates toward zero, so -123 becomes -12
            // and keeps its sign.
            valMoney = valMoney / 10;
            strMoney = strMoney.substring(0, strMoney.length()-1);
            // When only the prefix remains it is reset to empty, so the next digit adds it again.
            if(strMoney.equals("￥")){
                strMoney = "";
            }
            txtResult.setText(strMoney);
        }
    }

    /**
     * Only the amount is reset; isNegative and the direction keep their values.
     */
    private void clearInput(){
        txtResult.setText("");
        valMoney = 0;
        strMoney = "";
    }

    private void finishInput(){
        // Makes a positive value negative when the flag is set, for example 45 becomes -45; zero
        // stays zero.
        if(isNegative && valMoney > 0){
            valMoney = -valMoney;
        }
        if("借" == direction){
            // substring(1) strips the leading "￥", so "￥45" shows as "45" in the cell.
            viewJie.setText(strMoney.equals("") ? "" : strMoney.substring(1,strMoney.length()));
            viewJie.setValMoney(valMoney);
            // Only one cell holds an amount, so the other gets empty text and zero.
            viewDai.setText("");
            viewDai.setValMoney(0);
            if(isNegative){
                viewJie.setTextColor(Color.RED);
            }else{
                viewJie.setTextColor(Color.BLACK);
            }
            viewDai.setTextColor(Color.BLACK);
            // The amount goes in the first argument of countTotal and 0 in the second, with the
            // row position stored by initData.
            PracticeMainActivity.instance.countTotal(valMoney,0,position);
        }else{
            viewDai.setText(strMoney.equals("") ? "" : strMoney.substring(1,strMoney.length()));
            viewDai.setValMoney(valMoney);
            viewJie.setText("");
            viewJie.setValMoney(0);
            viewJie.setTextColor(Color.BLACK);
            if(isNegative){
                viewDai.setTextColor(Color.RED);
            }else{
                viewDai.setTextColor(Color.BLACK);
            }
            // Mirrors the other branch: the amount goes in the second argument and 0 in the first.
            PracticeMainActivity.instance.countTotal(0,valMoney,position);
        }
        dismiss();
    }

    /**
     * Must run before finishInput, which dereferences the views set here. digits is the bare digit
     * text without "￥"; the sign of val decides isNegative.
     */
    public void initData(MoneyTextView txtJie,MoneyTextView txtDai,String dir,String digits,int val,int pos){
        direction = dir;
        // A value of zero counts as not negative.
        isNegative = (val < 0);
        renderNegative();
        // Adds back the prefix that finishInput strips, and leaves strMoney empty when there are
        // no digits.
        if(!digits.equals("")) {
            strMoney = "￥"+digits;
        }
        else{
            strMoney = digits;
        }
        valMoney = val;
        viewJie = txtJie;
        viewDai = txtDai;
        position = pos;
        txtResult.setText(strMoney);
        btnDirection.setText(direction+"方");
    }

    /**
     * Colours both the sign key and the result text, red while negative and black otherwise.
     */
    private void renderNegative(){
        if(isNegative){
            btnNegative.setTextColor(Color.RED);
            txtResult.setTextColor(Color.RED);
        }else{
            btnNegative.setTextColor(Color.BLACK);
            txtResult.setTextColor(Color.BLACK);
        }
    }
}
