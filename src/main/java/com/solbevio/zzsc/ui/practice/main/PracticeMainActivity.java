/*
 * Runs a practice screen where the user fills in voucher rows and then has them checked against
 * expected answer lines. onCreate reads a status-bar height and two JSON strings from the intent,
 * puts a KemuFragment into the left drawer container, binds views, builds the two popups, and
 * hands the voucher JSON to the static Voucher model. Voucher then supplies the images, videos,
 * dates, title and expected lines that fill the screen. The public members instance,
 * openKemuDialog, showCustomKeyboard and countTotal are this screen's entry points for other
 * classes. countTotal stores one row's values in Voucher and refreshes the two totals, and
 * checkAnswer matches expected lines to entered rows, marks mismatched cells in red and reports
 * the result to Voucher.
 */
package com.solbevio.zzsc.ui.practice.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solbevio.zzsc.R;
import com.solbevio.zzsc.model.common.SoundPlayUtils;
import com.solbevio.zzsc.model.practice.Book;
import com.solbevio.zzsc.model.practice.Video;
import com.solbevio.zzsc.model.practice.Voucher;
import com.solbevio.zzsc.ui.custom.ScaleCircleNavigator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class PracticeMainActivity extends AppCompatActivity {
    /**
     * Image count taken from Voucher after rendering; it is only displayed as text and can differ
     * from listImg.size(), which drives the dot indicator.
     */
    private int countImg;
    private List<String> listImg;
    private List<Video> listVideo;
    private ImageView btnBack;
    private View mContentView;
    private RecyclerView mRecyclerViewVoucher;
    private VoucherAdapter mVoucherAdapter;
    private KemuFragment mFragmentKemu;
    private FinishPopupWindow mPopupFinish;
    private KeyboardPopupWindow mPopupKeyboard;
    private LayoutInflater mInflater;
    private DrawerLayout mDrawerLayout;
    private RelativeLayout mLayoutLeft;
    private TextView txtTotalJie;
    private TextView txtTotalDai;
    private TextView btnVoucherFinish;
    private TextView btnVoucherVideo;
    private TextView txtNoticeVideo;
    private TextView btnVoucherQuestion;
    private FullScreenVideoView mVideoView;
    /**
     * Assigned in initView and used as the Context for the adapters and navigator in initVoucher,
     * so initView must run before initVoucher or those constructors receive null.
     */
    public static PracticeMainActivity instance;
    /**
     * Expected lines from Voucher; each JSONObject is read for "direction", "money1", "money2" and
     * "idKemu", and its size also sets how many entered rows checkAnswer inspects.
     */
    private ArrayList<JSONObject> listAnswer;
    /**
     * Voucher title, passed to VoucherAdapter when the row list is built.
     */
    private String strAbstract;
    private final String dictNumber = "０１２３４５６７８９";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = mInflater.inflate(R.layout.activity_practice_main,null);
        setContentView(mContentView);
        SoundPlayUtils.init(this);
        // Requires the launching intent to carry extras; a missing int key gives 0, so the back
        // button gets no top margin, and a missing string key gives null.
        int statusBarHeight = getIntent().getExtras().getInt("com.solbevio.zzsc.heightStatusBar");
        String jsonKemu = getIntent().getExtras().getString("com.solbevio.zzsc.jsonKemu");
        String jsonVoucher = getIntent().getExtras().getString("com.solbevio.zzsc.jsonVoucher");

        mFragmentKemu = new KemuFragment();
        // commit() schedules the transaction, so the fragment's views are not guaranteed to exist
        // when onCreate continues.
        getSupportFragmentManager().beginTransaction().add(R.id.layout_kemu_left, mFragmentKemu).commit();

        // Order matters: initView must precede initVoucher, which uses instance, txtNoticeVideo,
        // mRecyclerViewVoucher, the total views and btnVoucherFinish, and initDialog must run
        // before showCustomKeyboard can be called.
        initView();
        setHeightStatusBar(statusBarHeight);

        initDialog();
        initVoucher(jsonVoucher);

        Book.setListKemu(jsonKemu, "0");
    }

    // 返回键先关闭左侧科目
    @Override
    public void onBackPressed() {
        // The drawer is identified by the same container that holds KemuFragment, so Back closes
        // the subject panel before leaving the screen.
        if (mDrawerLayout.isDrawerOpen(findViewById(R.id.layout_kemu_left))) {
            mDrawerLayout.closeDrawers();
        } else
            super.onBackPressed();
    }

    @SuppressLint({"NewApi", "SetTextI18n"})
    private void initView() {
        instance = this;

        /* 绑定答题卡 */
        mRecyclerViewVoucher = (RecyclerView) findViewById(R.id.recycler_answer);

        /* 左侧科目 */
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mLayoutLeft = (RelativeLayout) findViewById(R.id.layout_kemu_left);
        // Locked closed, the drawer cannot be swiped open by the user; it opens only when
        // openKemuDialog passes mDrawerLayout to the fragment, since the lock mode affects user
        // gestures only.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        /* 借贷总额 */
        txtTotalJie = (TextView) findViewById(R.id.txt_total_jie);
        txtTotalDai = (TextView) findViewById(R.id.txt_total_dai);

        /* 答题卡完成 */
        btnVoucherFinish = (TextView) findViewById(R.id.btn_voucher_finish);
        btnVoucherFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The finish button runs the whole check; when Voucher.showAnswer() is true the
                // button is removed in initVoucher, so this path cannot start.
                checkAnswer();
            }
        });

        /* 答题卡视频 */
        btnVoucherVideo = (TextView) findViewById(R.id.btn_voucher_video);
        btnVoucherVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the video chain at the first entry; with an empty list playVideo hides
                // the player at once.
                playVideo(0);
            }
        });
        mVideoView = (FullScreenVideoView) findViewById(R.id.video_practice_main);

        /* 视频提示 */
        txtNoticeVideo = (TextView) findViewById(R.id.txt_notice_video_practice_main);

        /* 返回 */
        btnBack = (ImageView) findViewById(R.id.btn_back_practice_main);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        /* 状态栏透明 */
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /* 设置返回按钮高度 */
    private void setHeightStatusBar(int heightStatusBar) {
        RelativeLayout btnBackLayout = (RelativeLayout) findViewById(R.id.layout_btn_back_practice_main);
        RelativeLayout.LayoutParams backLayoutParams = (RelativeLayout.LayoutParams) btnBackLayout.getLayoutParams();
        // Only the top margin is set and the other three are reset to 0; for example a height of
        // 72 places the back button directly below a 72 px bar.
        backLayoutParams.setMargins(0, heightStatusBar, 0, 0);
        btnBackLayout.setLayoutParams(backLayoutParams);
    }

    /* 答题卡 */
    private void initVoucher(String jsonVoucher) {
        /* 题目图片 */
        ViewPager viewPagerImage = (ViewPager) findViewById(R.id.viewpager_practice_main);

        // The voucher JSON is parsed into Voucher before any of the Voucher getters below are
        // called.
        Voucher.renderVoucher(jsonVoucher);
        listImg = Voucher.getListImg();
        countImg = Voucher.getCountImg();
        listVideo = Voucher.getListVideo();

        ImageViewPagerAdapter adapter = new ImageViewPagerAdapter(instance, listImg);
        viewPagerImage.setAdapter(adapter);

        MagicIndicator indicator = (MagicIndicator) findViewById(R.id.magic_indicator_dot);
        ScaleCircleNavigator scaleCircleNavigator = new ScaleCircleNavigator(instance);
        // One dot per image; after ViewPagerHelper.bind the selected dot follows the page, drawn
        // in orange while the other dots are white.
        scaleCircleNavigator.setCircleCount(listImg.size());
        scaleCircleNavigator.setNormalCircleColor(Color.WHITE);
        scaleCircleNavigator.setSelectedCircleColor(Color.rgb(253, 107, 33));
        indicator.setNavigator(scaleCircleNavigator);
        ViewPagerHelper.bind(indicator, viewPagerImage);

        /* 视频总数目 */
        txtNoticeVideo.setText(listVideo.size() + "");

        /* 题目号码 */
        final TextView txtIndexVoucher = (TextView) findViewById(R.id.txt_index_voucher);
        // Tapping the number makes it fully opaque, and nothing in this class lowers its alpha
        // again; the count and date views below work the same way.
        txtIndexVoucher.setText(Voucher.getIndexVoucher());
        txtIndexVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtIndexVoucher.setAlpha(1.0f);
            }
        });

        final TextView txtCountImg = (TextView) findViewById(R.id.txt_count_img);
        txtCountImg.setText(String.valueOf(countImg));
        txtCountImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtCountImg.setAlpha(1.0f);
            }
        });

        // Kept for checkAnswer, which reads these lines and also passes them to Voucher.tryVoucher
        // as a string.
        listAnswer = Voucher.getListAnswer();
        strAbstract = Voucher.getTitleVoucher();
        mVoucherAdapter = new VoucherAdapter(instance, strAbstract);
        mRecyclerViewVoucher.setAdapter(mVoucherAdapter);
        // Rows are stacked vertically, so the row position in the layout manager is the row index
        // that checkAnswer uses with Voucher's checks.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(instance, LinearLayoutManager.VERTICAL, false);
        mRecyclerViewVoucher.setLayoutManager(mLayoutManager);

        final TextView txtDateYear = (TextView) findViewById(R.id.txt_date_voucher_year);
        txtDateYear.setText(Voucher.getStrDateYear());
        final TextView txtDateMonth = (TextView) findViewById(R.id.txt_date_voucher_month);
        txtDateMonth.setText(Voucher.getStrDateMonth());
        final TextView txtDateDay = (TextView) findViewById(R.id.txt_date_voucher_day);
        txtDateDay.setText(Voucher.getStrDateDay());

        LinearLayout layoutTime = (LinearLayout) findViewById(R.id.layout_date_voucher);
        layoutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtDateDay.setAlpha(1.0f);
                txtDateMonth.setAlpha(1.0f);
                txtDateYear.setAlpha(1.0f);
            }
        });

        // In answer mode the totals are computed from the answer rather than from entries,
        // negative totals turn red, and the finish button is removed so no check can be started.
        if (Voucher.showAnswer()) {
            Voucher.countTotalMoneyAnswer();
            // The "￥" prefix is part of the displayed text that checkAnswer later compares between
            // the two totals.
            txtTotalJie.setText("￥" + Voucher.getStrTotalJie());
            txtTotalDai.setText("￥" + Voucher.getStrTotalDai());
            if (Voucher.getTotalJie() < 0) txtTotalJie.setTextColor(Color.RED);
            else txtTotalJie.setTextColor(Color.BLACK);
            if (Voucher.getTotalDai() < 0) txtTotalDai.setTextColor(Color.RED);
            else txtTotalDai.setTextColor(Color.BLACK);

            btnVoucherFinish.setVisibility(View.GONE);
        }
    }

    /* 依次播放视频，最后一个播完后隐藏 */
    private void playVideo(final int index) {
        // Ends the chain: with two videos the calls run with 0, 1 and 2, and the call with 2 hides
        // the player.
        if (index >= listVideo.size()) {
            mVideoView.setVisibility(View.GONE);
            return;
        }
        mVideoView.setVisibility(View.VISIBLE);
        mVideoView.setVideoURI(Uri.parse(listVideo.get(index).getVideo()));
        // Each call replaces the completion listener with one that captures its own index, so
        // completion advances to the next video.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                playVideo(index + 1);
            }
        });
        mVideoView.start();
    }

    public void openKemuDialog(View view, int viewID, int posVoucher) {
        // Hands the drawer and its left container to the fragment, the only way the locked drawer
        // is opened from this class.
        mFragmentKemu.openDialog(view, viewID, posVoucher, mDrawerLayout, mLayoutLeft);
    }

    /* 弹出窗口 */
    private void initDialog() {
        //数字键盘
        mPopupKeyboard = new KeyboardPopupWindow(this);
        // Both popups restore full window alpha on dismiss, undoing the 0.5 dimming set by
        // showCustomKeyboard.
        mPopupKeyboard.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        //答题完成
        mPopupFinish = new FinishPopupWindow(this);
        mPopupFinish.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /* 数字键盘 */
    public void showCustomKeyboard(MoneyTextView txtJie, MoneyTextView txtDai, String direction, String strMoney, int valMoney, int position) {
        // Data is loaded into the keyboard before it is shown at the bottom of the content view,
        // so it opens with the given row's values.
        mPopupKeyboard.initData(txtJie, txtDai, direction, strMoney, valMoney, position);
        mPopupKeyboard.showAtLocation(mContentView, Gravity.BOTTOM, 0, 0);
        // 设置背景半透明
        setBackgroundAlpha(0.5f);
    }

    /**
     * Changes the alpha of the whole activity window, which makes the screen behind the popup look
     * dimmed at 0.5.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /* 统计借贷总额 */
    @SuppressLint("SetTextI18n")
    public void countTotal(int jie, int dai, int row) {
        // The row's values are stored before totals are recomputed, so the totals include this
        // row; a negative total is shown in red.
        Voucher.setValMoney(jie, dai, row);
        Voucher.countTotalMoney();

        txtTotalJie.setText("￥" + Voucher.getStrTotalJie());
        txtTotalDai.setText("￥" + Voucher.getStrTotalDai());
        if (Voucher.getTotalJie() < 0) txtTotalJie.setTextColor(Color.RED);
        else txtTotalJie.setTextColor(Color.BLACK);
        if (Voucher.getTotalDai() < 0) txtTotalDai.setTextColor(Color.RED);
        else txtTotalDai.setTextColor(Color.BLACK);
    }

    private void checkAnswer2() {
        SoundPlayUtils.play(1);
        mPopupFinish.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
    }

    /* 校验答案 */
    @SuppressLint("SetTextI18n")
    private void checkAnswer() {
        // An empty string means every required field is filled; any other value is shown to the
        // user and recorded through tryVoucher with the reason "填写不完整".
        String errorAnswer = Voucher.checkAnswerEmpty();
        if (!errorAnswer.equals("")) {
            Toast.makeText(PracticeMainActivity.this, errorAnswer, Toast.LENGTH_SHORT).show();

            Voucher.tryVoucher(String.valueOf(listAnswer), "填写不完整");
        } else if (!txtTotalDai.getText().equals(txtTotalJie.getText())) {
            // Reached when the two displayed total strings differ; because both include the "￥"
            // prefix and Voucher's formatting, balance here means identical text.
            Toast.makeText(PracticeMainActivity.this, "借贷不平哦！", Toast.LENGTH_SHORT).show();

            Voucher.tryVoucher(String.valueOf(listAnswer), "借贷不平");
        } else {
            // Both arrays are indexed like listAnswer. iRow covers expected lines and iPos covers
            // entered rows; 1 means matched or claimed.
            int[] iRow = new int[listAnswer.size()];
            // Java already fills new int arrays with 0, so the loop below only restates that
            // starting state.
            int[] iPos = new int[listAnswer.size()];
            int iCount = 0;
            for (int i = 0; i < listAnswer.size(); i++) {
                iRow[i] = 0;
                iPos[i] = 0;
            }

            for (int iAnswer = 0; iAnswer < listAnswer.size(); iAnswer++) {
                String stringDirection = "";
                int money = 0;
                String idKemu = "";
                try {
                    stringDirection = listAnswer.get(iAnswer).getString("direction");
                    // The amount is built by joining the two parts as text and parsing, for
                    // example "12" and "50" give 1250. If a key is missing the JSONException is
                    // caught and the defaults remain, and an empty direction matches no row.
                    money = Integer.parseInt(listAnswer.get(iAnswer).getString("money1") + "" + listAnswer.get(iAnswer).getString("money2"));
                    idKemu = listAnswer.get(iAnswer).getString("idKemu");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // First pass. Each expected line is compared with every entered row, and the first
                // unclaimed row where direction, amount and subject all fit wins. iRow marks the
                // expected line as matched and iPos marks the entered row as claimed.
                for (int iCheck = 0; iCheck < listAnswer.size(); iCheck++) {
                    // Only "借" lines use the jie amount check and only "贷" lines use the dai
                    // check; any other direction never matches.
                    if (1 != iPos[iCheck] && stringDirection.equals("借") &&
                            Voucher.isMoneyJieCorrect(money, iCheck) &&
                            Voucher.isIdKemuCorrect(idKemu, iCheck)) {
                        iRow[iAnswer] = 1;

                        iCount += 1;
                        iPos[iCheck] = 1;

                        break;
                    }
                    if (1 != iPos[iCheck] && stringDirection.equals("贷") &&
                            Voucher.isMoneyDaiCorrect(money, iCheck) &&
                            Voucher.isIdKemuCorrect(idKemu, iCheck)) {
                        iRow[iAnswer] = 1;
                        iCount += 1;
                        iPos[iCheck] = 1;

                        break;
                    }
                }
            }

            // iCount rises once per matched expected line. It equals the list size only when every
            // line found a row.
            if (iCount == listAnswer.size()) {

                /* 全部正确，完成答题卡 */
                Voucher.finishVoucher();

                // Voucher.finishVoucher() is called before the sound and the centred popup, and
                // only when every expected line found a row.
                SoundPlayUtils.play(1);
                mPopupFinish.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
            } else {
                // Second pass over unmatched expected lines and unclaimed rows, to find the
                // closest row: amount right but subject wrong turns the subject red, subject right
                // with the amount in the other column turns that column red, and subject right
                // alone turns both amounts red. Each diagnosed row is claimed so it is not blamed
                // twice; for example an expected "借" 1000 line against a row holding the same
                // subject with 1000 under dai turns txt_dai red.
                for (int iAnswer = 0; iAnswer < listAnswer.size(); iAnswer++) {
                    if (1 != iRow[iAnswer]) {
                        String stringDirection = "";
                        int money = 0;
                        String idKemu = "";
                        try {
                            stringDirection = listAnswer.get(iAnswer).getString("direction");
                            money = Integer.parseInt(listAnswer.get(iAnswer).getString("money1") + "" + listAnswer.get(iAnswer).getString("money2"));
                            idKemu = listAnswer.get(iAnswer).getString("idKemu");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        for (int iCheck = 0; iCheck < listAnswer.size(); iCheck++) {
                            if (1 != iPos[iCheck]) {
                                // The three checks run in order and each ends the row search with
                                // break, so the first fitting diagnosis wins, as with the else-if
                                // chain of the "贷" branch.
                                if (stringDirection.equals("借")) {
                                    if (Voucher.isMoneyJieCorrect(money, iCheck)
                                            && !Voucher.isIdKemuCorrect(idKemu, iCheck)) {
                                        Log.e("tip", iCheck + " : kemu wrong.");
                                        // The row view is fetched from the layout manager by
                                        // position iCheck, the same index used by Voucher's
                                        // checks.
                                        TextView txtKemu = mRecyclerViewVoucher.getLayoutManager().findViewByPosition(iCheck).findViewById(R.id.btnKemu);
                                        txtKemu.setTextColor(Color.RED);
                                        iPos[iCheck] = 1;
                                        break;
                                    }
                                    if (Voucher.isIdKemuCorrect(idKemu, iCheck)
                                            && Voucher.isMoneyDaiCorrect(money, iCheck)) {

                                        Log.e("tip", iCheck + " : direction wrong.");
                                        TextView txtDai = mRecyclerViewVoucher.getLayoutManager().findViewByPosition(iCheck).findViewById(R.id.txt_dai);
                                        txtDai.setTextColor(Color.RED);
                                        iPos[iCheck] = 1;
                                        break;
                                    }
                                    if (Voucher.isIdKemuCorrect(idKemu, iCheck)) {
                                        Log.e("tip", iCheck + " : money wrong.");
                                        TextView txtJie = mRecyclerViewVoucher.getLayoutManager().findViewByPosition(iCheck).findViewById(R.id.txt_jie);
                                        txtJie.setTextColor(Color.RED);
                                        TextView txtDai = mRecyclerViewVoucher.getLayoutManager().findViewByPosition(iCheck).findViewById(R.id.txt_dai);
                                        txtDai.setTextColor(Color.RED);
                                        iPos[iCheck] = 1;

                                        break;
                                    }
                                } else if (stringDirection.equals("贷")) {
                                    if (Voucher.isMoneyDaiCorrect(money, iCheck)
                                            && !Voucher.isIdKemuCorrect(idKemu, iCheck)) {
                                        Log.e("tip", iCheck + " : kemu wrong.");
                                        TextView txtKemu = mRecyclerViewVoucher.getLayoutManager().findViewByPosition(iCheck).findViewById(R.id.btnKemu);
                                        txtKemu.setTextColor(Color.RED);
                                        iPos[iCheck] = 1;
                                        break;
                                    } else if (Voucher.isIdKemuCorrect(idKemu, iCheck)
                                            && Voucher.isMoneyJieCorrect(money, iCheck)) {

                                        Log.e("tip", iCheck + " : direction wrong.");
                                        TextView txtJie = mRecyclerViewVoucher.getLayoutManager().findViewByPosition(iCheck).findViewById(R.id.txt_jie);
                                        txtJie.setTextColor(Color.RED);
                                        iPos[iCheck] = 1;
                                        break;
                                    } else if (Voucher.isIdKemuCorrect(idKemu, iCheck)) {
                                        Log.e("tip", iCheck + " : money wrong.");
                                        TextView txtJie = mRecyclerViewVoucher.getLayoutManager().findViewByPosition(iCheck).findViewById(R.id.txt_jie);
                                        txtJie.setTextColor(Color.RED);
                                        TextView txtDai = mRecyclerViewVoucher.getLayoutManager().findViewByPosition(iCheck).findViewById(R.id.txt_dai);
                                        txtDai.setTextColor(Color.RED);
                                        iPos[iCheck] = 1;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                // Rows still unclaimed after both passes resembled no expected line, so subject
                // and both amounts are all marked red.
                for (int i=0; i<listAnswer.size(); i++) {
                    if (1 != iPos[i]) {
                        TextView txtKemu = mRecyclerViewVoucher.getLayoutManager().findViewByPosition(i).findViewById(R.id.btnKemu);
                        TextView txtJie = mRecyclerViewVoucher.getLayoutManager().findViewByPosition(i).findViewById(R.id.txt_jie);
                        TextView txtDai = mRecyclerViewVoucher.getLayoutManager().findViewByPosition(i).findViewById(R.id.txt_dai);

                        txtKemu.setTextColor(Color.RED);
                        txtJie.setTextColor(Color.RED);
                        txtDai.setTextColor(Color.RED);
                    }
                }

                /* 细节错误 */
                Voucher.tryVoucher(String.valueOf(listAnswer),"细节错误");

                // The count appended to the message is iCount, the number of expected lines
                // matched in the first pass.
                Toast.makeText(PracticeMainActivity.this, "你是猪吗，这都能错！" + iCount, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void hideButtons() {
        btnBack.setVisibility(View.INVISIBLE);
        btnVoucherFinish.setVisibility(View.INVISIBLE);
        btnVoucherVideo.setVisibility(View.INVISIBLE);
        txtNoticeVideo.setVisibility(View.INVISIBLE);
        btnVoucherQuestion.setVisibility(View.INVISIBLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏
    }
}
