/*
 * Caches the four views of one item_practice_main_kemu row, found once when KemuAdapter creates
 * the holder, so binding can set the id, title, background and divider without searching again.
 */
package com.solbevio.zzsc.ui.practice.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbevio.zzsc.R;

class KemuHolder extends RecyclerView.ViewHolder {
    public TextView txtIdKemu;
    public TextView txtTitleKemu;
    public RelativeLayout layoutRelative;
    public View lineSplit;

    public KemuHolder(View itemView) {
        super(itemView);
        this.txtIdKemu = (TextView) itemView.findViewById(R.id.txt_id_kemu);
        this.txtTitleKemu = (TextView) itemView.findViewById(R.id.txt_title_kemu);
        this.lineSplit = itemView.findViewById(R.id.line_kemu_split);
        this.layoutRelative = (RelativeLayout) itemView.findViewById(R.id.item_practice_kemu_relative);
    }

}
