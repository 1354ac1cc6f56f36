/*
 * Shows a drawer panel for picking one entry from five tabbed lists supplied by
 * Book.getListKemu(tab). The choice is written back to a KemuTextView and to Voucher.setKemu.
 * openDialog must run first. It stores the target view, its id, the voucher position and the
 * drawer, moves the pager to the id's tab, renders that list and opens the drawer. Tab clicks
 * re-render the list. A row click builds the full title, updates the target and voucher, and
 * closes the drawer.
 */
package com.solbevio.zzsc.ui.practice.main;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbevio.zzsc.R;
import com.solbevio.zzsc.model.practice.Book;
import com.solbevio.zzsc.model.practice.Voucher;
import com.solbevio.zzsc.ui.custom.EmptyPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class KemuFragment extends Fragment {

    private EmptyPagerAdapter adapterEmpty;
    /**
     * Five tab titles; their order gives the tab index passed to Book.getListKemu and the page
     * count of the navigator.
     */
    private String[] listKemuHead = {"资产", "负债", "权益", "成本", "损益"};
    private ArrayList<TextView> listKemuTab;
    private View mView;
    /**
     * Target view stored by openDialog and passed to renderList again on every tab click.
     */
    private KemuTextView txtCurrentKemu;
    private ViewPager mViewPager;
    private int currentIndexKemuTab;
    /**
     * Voucher position handed to Voucher.setKemu on each pick; set only by openDialog.
     */
    private int posVoucher;
    /**
     * Id read from the target view when the drawer opens; every KemuAdapter built afterwards
     * highlights the row with this id.
     */
    private String currentIdKemu;

    DrawerLayout mDrawer;
    RelativeLayout mLayoutLeft;

    public KemuFragment() {
        // The pager's empty adapter gets the same title list as the navigator.
        adapterEmpty = new EmptyPagerAdapter(Arrays.asList(listKemuHead));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_practice_main_kemu, container, false);
        initView(view);

        return view;
    }

    private void initView(View view) {
        mView = view;
        // Every new view starts on tab 0 until openDialog or a tab click changes it.
        currentIndexKemuTab = 0;

        initHeightStatusBar();
        initMagicIndicator();
    }

    private void initHeightStatusBar() {
        RelativeLayout layout_kemu_head = (RelativeLayout) mView.findViewById(R.id.layout_kemu_head);
        // Head height and top padding are fixed pixel values, not dp, so they do not scale with
        // screen density.
        int dimen_launcher_height = 243;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout_kemu_head.getLayoutParams();
        layoutParams.height = dimen_launcher_height;
        layout_kemu_head.setLayoutParams(layoutParams);

        int padding_top_status_bar = 78;
        layout_kemu_head.setPadding(0, padding_top_status_bar, 0, 0);
    }

    /**
     * Compares tabs by identity: the matching tab turns blue and records its index, the others
     * turn white; then that tab's list is rendered with no target view.
     */
    private void selectKemuTab(TextView currentKemuTab) {
        for (int i = 0; i < listKemuTab.size(); i ++) {
            if (listKemuTab.get(i) == currentKemuTab) {
                currentIndexKemuTab = i;
                currentKemuTab.setTextColor(Color.BLUE);
            } else {
                listKemuTab.get(i).setTextColor(Color.WHITE);
            }
        }

        renderList(Book.getListKemu(currentIndexKemuTab), null);
    }

    /**
     * Builds a new adapter and layout manager on every call instead of updating the old ones. An
     * empty list hides the RecyclerView and shows the empty-state image instead.
     */
    private void renderList(List<String> listKemu, KemuTextView txtCurrentKemu) {
        final RecyclerView recyclerKemu = (RecyclerView) mView.findViewById(R.id.recycler_kemu);
        final ImageView imgTipEmpty = (ImageView) mView.findViewById(R.id.img_tip_empty_kemu);
        // Copied to a final local so the click listener can capture it; this parameter, not the
        // field, decides whether a target view is updated.
        final KemuTextView _txtCurrentKemu = txtCurrentKemu;
        if (listKemu.size() > 0) {
            recyclerKemu.setVisibility(View.VISIBLE);
            imgTipEmpty.setVisibility(View.GONE);

            KemuAdapter kemuAdapter = new KemuAdapter(getActivity(), listKemu, this.currentIdKemu);
            recyclerKemu.setAdapter(kemuAdapter);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerKemu.setLayoutManager(layoutManager);

            kemuAdapter.setOnItemClickListener(new KemuAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    TextView txtTitleKemu = (TextView) itemView.findViewById(R.id.txt_title_kemu);
                    TextView txtIdKemu = (TextView) itemView.findViewById(R.id.txt_id_kemu);

                    // Read back from the row's id text view, which KemuAdapter filled with the
                    // part before the first space.
                    String currentIdKemu = txtIdKemu.getText().toString();
                    String fullTitleKemu;
                    // Ids longer than four characters get a hyphen-joined title built from their
                    // ancestors; four-character ids keep the row's own title.
                    if (currentIdKemu.length() > 4) {
                        fullTitleKemu = renderFullNameKemu(currentIdKemu);
                    } else {
                        fullTitleKemu = txtTitleKemu.getText().toString();
                    }

                    if (_txtCurrentKemu != null) {
                        _txtCurrentKemu.setText(fullTitleKemu);
                        _txtCurrentKemu.setIdKemu(currentIdKemu);
                        _txtCurrentKemu.setTextColor(Color.BLACK);
                    }

                    // Runs whether or not a target view was given, so the voucher is updated in
                    // both cases.
                    Voucher.setKemu(currentIdKemu, fullTitleKemu, posVoucher);

                    closeDialog();
                }
            });
        } else {
            imgTipEmpty.setVisibility(View.VISIBLE);
            recyclerKemu.setVisibility(View.GONE);
        }
    }

    /**
     * Joins with "-" the titles of every row in the current tab whose id is a prefix of
     * currentIdKemu, in list order. For "112201" with rows "1122 A" and "112201 B", the result is
     * "A-B".
     */
    private String renderFullNameKemu(String currentIdKemu) {
        String fullTitleKemu = "";
        // Uses currentIndexKemuTab, so the tab that produced the clicked row must still be
        // current.
        ArrayList listKemu = Book.getListKemu(currentIndexKemuTab);
        for (int i = 0; i < listKemu.size(); i++) {
            String record = listKemu.get(i).toString();
            String sIdKemu = record.substring(0, record.indexOf(" "));
            if (currentIdKemu.indexOf(sIdKemu) == 0) {
                if (!fullTitleKemu.equals("")) {
                    fullTitleKemu += "-";
                }
                fullTitleKemu += record.substring(record.indexOf(" ") + 1);
            }
        }

        return fullTitleKemu;
    }

    /**
     * viewID is looked up inside view and must name a KemuTextView. Its id chooses the starting
     * tab; with a null id the previous tab index is kept and the pager is not moved.
     */
    public void openDialog(View view, int viewID, int posVoucher, DrawerLayout mDrawer, RelativeLayout mLayoutLeft) {
        this.txtCurrentKemu = (KemuTextView) view.findViewById(viewID);
        this.currentIdKemu = this.txtCurrentKemu.getIdKemu();
        this.posVoucher = posVoucher;
        this.mDrawer = mDrawer;
        this.mLayoutLeft = mLayoutLeft;

        if (txtCurrentKemu.getIdKemu() != null) {
            // The first character of the id must be a digit, or parseInt throws. Tab index = digit
            // − 1, so "5…" gives 4. When getHasKemuGT() is true, indices above 2 drop by one, as in
            // Book.setListKemu, so ids starting with 3 and 4 both land on tab 2.
            this.currentIndexKemuTab = Integer.parseInt(txtCurrentKemu.getIdKemu().substring(0, 1)) - 1;
            if (Book.getHasKemuGT() && this.currentIndexKemuTab > 2) {
                this.currentIndexKemuTab -= 1;
            }
            // Only the pager is moved here; the bound indicator follows it.
            mViewPager.setCurrentItem(this.currentIndexKemuTab);
        }

        // The list is rendered directly because moving the pager does not render it; only tab
        // clicks and this call do.
        renderList(Book.getListKemu(this.currentIndexKemuTab), txtCurrentKemu);
        this.mDrawer.openDrawer(this.mLayoutLeft);
    }

    /**
     * Relies on openDialog having stored the drawer and the panel.
     */
    private void closeDialog() {
        mDrawer.closeDrawer(mLayoutLeft);
    }

    private void initMagicIndicator() {
        mViewPager = (ViewPager) mView.findViewById(R.id.pager_kemu_head);
        mViewPager.setAdapter(adapterEmpty);

        final MagicIndicator magicIndicator = (MagicIndicator) mView.findViewById(R.id.magic_indicator);
        magicIndicator.setBackgroundResource(R.drawable.indicator_kemu_head);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return listKemuHead.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(listKemuHead[index]);
                clipPagerTitleView.setTextColor(Color.parseColor("#383e49"));
                clipPagerTitleView.setTextSize(context.getResources().getDimension(R.dimen.dp14));
                clipPagerTitleView.setClipColor(Color.WHITE);
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click moves the pager and renders the list itself, since a page
                        // change alone never re-renders it.
                        mViewPager.setCurrentItem(index);

                        currentIndexKemuTab = index;
                        renderList(Book.getListKemu(currentIndexKemuTab), txtCurrentKemu);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // Bar height is dp30 minus two 1 dp gaps, i.e. 28 dp, and the Y offset lifts it 1
                // dp, with dp10 rounded corners.
                float dp30 = context.getResources().getDimension(R.dimen.dp30);
                float dp1 = UIUtil.dip2px(context, 1);
                linePagerIndicator.setLineHeight(dp30 - dp1 * 2);
                linePagerIndicator.setRoundRadius(context.getResources().getDimension(R.dimen.dp10));
                linePagerIndicator.setYOffset(dp1);
                linePagerIndicator.setColors(Color.parseColor("#383e49"));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        // Links page scroll and selection events from the pager to the indicator, so the highlight
        // follows setCurrentItem.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }
}
