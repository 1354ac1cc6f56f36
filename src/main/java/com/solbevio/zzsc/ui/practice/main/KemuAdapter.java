/*
 * Binds strings of the form "id title" to RecyclerView rows, splitting each at its first space.
 * The row whose id matches the selected id gets a grey background. A row followed by a row with a
 * longer id is greyed out and made unclickable. Every other row gets dark text and passes clicks
 * to the registered listener with its view and position. KemuFragment reads the id and title back
 * out of that view.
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

import java.util.List;

public class KemuAdapter extends RecyclerView.Adapter<KemuHolder> {
    private List<String> listKemu;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Id of the row to highlight; may be null, in which case no row is highlighted.
     */
    private String currentIdKemu;

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public KemuAdapter(Context mContext, List<String> listKemu, String currentIdKemu) {
        this.mContext = mContext;
        this.listKemu = listKemu;
        this.currentIdKemu = currentIdKemu;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        return listKemu.size();
    }

    @Override
    public void onBindViewHolder(KemuHolder holder, final int position) {
        String item = this.listKemu.get(position);
        // Each item must contain a space: with none, indexOf returns -1 and substring(0, -1)
        // throws. For "1001 x", idKemu is "1001" and titleKemu is "x".
        int idxSplit = item.indexOf(" ");
        String idKemu = item.substring(0, idxSplit);
        String titleKemu = item.substring(idxSplit + 1, item.length());

        holder.txtIdKemu.setText(idKemu);
        holder.txtTitleKemu.setText(titleKemu);

        // This highlights the row whose id equals the id already selected; any other row is white.
        if (currentIdKemu != null && idKemu.equals(currentIdKemu)) {
            holder.layoutRelative.setBackgroundColor(Color.parseColor("#eeeeee"));
        } else {
            holder.layoutRelative.setBackgroundColor(Color.WHITE);
        }

        // The first row is compared with the first four characters of the second row. For
        // example, "1122 …" followed by "112201 …" gives "1122", which matches, so row 0 is
        // disabled. A single row has no second row and is a leaf.
        if (position == 0) {
            // The second item needs at least four characters here, or substring throws.
            String idKemu1 = listKemu.size() > 1 ? listKemu.get(1).substring(0, 4) : "";
            if (idKemu.equals(idKemu1)) {
                setItemKemuTextColor(holder.itemView, "#cccccc");
                holder.itemView.setClickable(false);
            } else {
                holder.itemView.setClickable(true);
                setItemKemuClickListener(holder.itemView, position);
            }
            // Row 0 always gets a white divider, whatever the length of its id.
            holder.lineSplit.setBackgroundColor(Color.WHITE);
        } else {
            // The last row has no next row to compare with, so it always gets a click listener;
            // setOnClickListener also makes a view clickable again after a recycled holder was
            // disabled.
            if (position == listKemu.size() - 1) {
                // Four-character ids get a grey divider and longer ids a white one; the middle-row
                // branch below uses the same rule.
                if (4 == idKemu.length()) {
                    holder.lineSplit.setBackgroundColor(Color.parseColor("#eeeeee"));
                } else {
                    holder.lineSplit.setBackgroundColor(Color.WHITE);
                }
                setItemKemuClickListener(holder.itemView, position);
            } else {
                if (4 == idKemu.length()) {
                    holder.lineSplit.setBackgroundColor(Color.parseColor("#eeeeee"));
                } else {
                    holder.lineSplit.setBackgroundColor(Color.WHITE);
                }
                // The next row's id length is taken as the position of its first space. For "1122"
                // (length 4) followed by "112201 …" (space at 6), 4 < 6 holds, so this row is
                // greyed out and made unclickable; followed by "1123 …", 4 < 4 is false and the
                // row stays clickable.
                if (idKemu.length() < listKemu.get(position + 1).indexOf(" ")) {
                    setItemKemuTextColor(holder.itemView, "#cccccc");
                    holder.itemView.setClickable(false);
                } else {
                    holder.itemView.setClickable(true);
                    setItemKemuClickListener(holder.itemView, position);
                }
            }
        }
    }

    /**
     * Also resets the text to the dark color, because a recycled holder may still carry the grey
     * color of a disabled row. The position captured is the one at bind time.
     */
    private void setItemKemuClickListener(final View itemView, final int position) {
        setItemKemuTextColor(itemView, "#444444");
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks that arrive before a listener is set are ignored.
                if (KemuAdapter.this.mOnItemClickListener != null) {
                    KemuAdapter.this.mOnItemClickListener.onItemClick(itemView, position);
                }
            }
        });
    }

    /**
     * Looks both text views up again by id instead of using the holder's fields, so only the item
     * view is needed.
     */
    private void setItemKemuTextColor(View itemView, String hex) {
        TextView txtIdKemu = (TextView) itemView.findViewById(R.id.txt_id_kemu);
        TextView txtTitleKemu = (TextView) itemView.findViewById(R.id.txt_title_kemu);
        txtIdKemu.setTextColor(Color.parseColor(hex));
        txtTitleKemu.setTextColor(Color.parseColor(hex));
    }

    @Override
    public KemuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.mInflater.inflate(R.layout.item_practice_main_kemu, parent, false);
        KemuHolder holder = new KemuHolder(view);

        return holder;
    }


}
