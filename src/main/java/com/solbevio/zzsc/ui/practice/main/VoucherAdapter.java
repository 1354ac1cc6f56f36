/*
 * Binds one row per entry in Voucher's static answer list and reads that shared state rather than
 * holding its own copy. When Voucher.showAnswer() is true, each row shows the stored expected line
 * and takes no taps. Otherwise the cells send taps to the static PracticeMainActivity instance,
 * passing the row position so the result is written back to that line.
 */
package com.solbevio.zzsc.ui.practice.main;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solbevio.zzsc.R;
import com.solbevio.zzsc.model.practice.Voucher;

import org.json.JSONObject;

/**
 * One row per answer line; row i belongs to Voucher.getMyAnswer().get(i). While answering, the
 * cells take taps; once the voucher is finished each row shows its stored answer line instead.
 */
public class VoucherAdapter extends RecyclerView.Adapter<VoucherAdapter.VoucherHolder> {
    private LayoutInflater mInflater;
    private String strAbstract;

    public VoucherAdapter(Context mContext, String strAbstract) {
        this.mInflater = LayoutInflater.from(mContext);
        this.strAbstract = strAbstract;
    }

    @Override
    public int getItemCount() {
        // The count comes from the static list, so whatever Voucher holds at bind time decides the
        // rows.
        return Voucher.getListAnswer().size();
    }

    @Override
    public VoucherHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VoucherHolder(this.mInflater.inflate(R.layout.item_practice_main_voucher, parent, false));
    }

    @Override
    public void onBindViewHolder(final VoucherHolder holder, final int position) {
        if (Voucher.showAnswer()) {
            JSONObject answer = Voucher.getListAnswer().get(position);
            holder.txtAbstract.setText(strAbstract);
            holder.btnKemu.setText(answer.optString("idKemu"));
            // Amount is money1*100+money2, shown on the side of the line's direction.
            int money = answer.optInt("money1") * 100 + answer.optInt("money2");
            // A direction of 借 goes to the jie cell and any other value to the dai cell. For
            // money1 -120 and money2 50 the amount is -12000+50 = -11950, which is turned red
            // below.
            MoneyTextView txtMoney = answer.optString("direction").equals("借") ? holder.txtJie : holder.txtDai;
            txtMoney.setText(Voucher.getStrMoney(money, false));
            if (money < 0) txtMoney.setTextColor(Color.RED);
            // Returning here leaves a finished row with no listeners, so neither the keypad nor
            // the subject drawer can be opened from it.
            return;
        }

        // Each listener captures the position at bind time and records its change in Voucher for
        // that line.
        holder.txtAbstract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.txtAbstract.setText(strAbstract);
                Voucher.fillAbstract(position);
            }
        });
        holder.btnKemu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // PracticeMainActivity.instance must already be set when a cell is tapped.
                PracticeMainActivity.instance.openKemuDialog(holder.itemView, R.id.btnKemu, position);
            }
        });
        holder.txtJie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both money cells go to the keypad together with the tapped side, its shown text
                // and its value, so the amount can be moved to the other side.
                PracticeMainActivity.instance.showCustomKeyboard(holder.txtJie, holder.txtDai, "借", holder.txtJie.getText().toString(), holder.txtJie.getValMoney(), position);
            }
        });
        holder.txtDai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PracticeMainActivity.instance.showCustomKeyboard(holder.txtJie, holder.txtDai, "贷", holder.txtDai.getText().toString(), holder.txtDai.getValMoney(), position);
            }
        });
    }

    /**
     * The casts require the row layout to use KemuTextView and MoneyTextView for these ids.
     */
    static class VoucherHolder extends RecyclerView.ViewHolder {
        TextView txtAbstract;
        KemuTextView btnKemu;
        MoneyTextView txtJie;
        MoneyTextView txtDai;

        VoucherHolder(View itemView) {
            super(itemView);
            this.txtAbstract = (TextView) itemView.findViewById(R.id.txt_abstract);
            this.btnKemu = (KemuTextView) itemView.findViewById(R.id.btnKemu);
            this.txtJie = (MoneyTextView) itemView.findViewById(R.id.txt_jie);
            this.txtDai = (MoneyTextView) itemView.findViewById(R.id.txt_dai);
        }
    }
}
