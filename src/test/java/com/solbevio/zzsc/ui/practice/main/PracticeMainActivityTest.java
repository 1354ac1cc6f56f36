/*
 * Drives PracticeMainActivity under Robolectric. Each test starts the activity from an intent that
 * carries the subjects and a voucher JSON, taps cells of the answer rows, and idles the main
 * looper after every click so that posted work settles. Helpers find cells by child index, step
 * the drawer's animation, click indicator tabs and lay out the subject list before reading it.
 * Voucher, Book and the popups keep static state, so each test starts its own activity and checks
 * results both on the views and through those statics.
 */
package com.solbevio.zzsc.ui.practice.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.solbevio.zzsc.R;
import com.solbevio.zzsc.model.common.SoundPlayUtils;
import com.solbevio.zzsc.model.practice.Book;
import com.solbevio.zzsc.model.practice.Voucher;

import java.time.Duration;
import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class PracticeMainActivityTest {
    /**
     * Six subjects. 112201 sits under 1122, which the drawer lists as a parent that cannot be
     * clicked.
     */
    static final String KEMU = "[{\"id\":\"1001\",\"name\":\"库存现金\"},{\"id\":\"1122\",\"name\":\"应收账款\"},"
            + "{\"id\":\"112201\",\"name\":\"甲公司\"},{\"id\":\"2202\",\"name\":\"应付账款\"},"
            + "{\"id\":\"4001\",\"name\":\"实收资本\"},{\"id\":\"5001\",\"name\":\"生产成本\"}]";
    /**
     * The three expected lines balance: jie 120 and 50 gives 12050, and the dai lines give 8000 +
     * 4050 = 12050.
     */
    static final String LINES = "[{\"direction\":\"借\",\"idKemu\":\"112201\",\"money1\":\"120\",\"money2\":\"50\"},"
            + "{\"direction\":\"贷\",\"idKemu\":\"1001\",\"money1\":\"80\",\"money2\":\"00\"},"
            + "{\"direction\":\"贷\",\"idKemu\":\"2202\",\"money1\":\"40\",\"money2\":\"50\"}]";
    static final String VIDEOS = "[{\"title\":\"讲解\",\"video\":\"a.mp4\"},{\"title\":\"总结\",\"video\":\"b.mp4\"}]";

    /**
     * Leaving finishedAt out keeps the voucher open for answering; supplying it puts the screen in
     * answer mode.
     */
    static String voucher(String lines, String videos, String finishedAt) {
        return "{\"idAuto\":7,\"idBook\":3,\"indexVoucher\":12,\"title\":\"销售商品\",\"strDate\":\"2019-03-28\","
                + "\"listImg\":[\"p1.jpg\",\"p2.jpg\"],\"countImg\":2,\"listVideo\":" + videos
                + ",\"jsonAnswer\":" + lines + (finishedAt == null ? "" : ",\"finishedAt\":\"" + finishedAt + "\"") + "}";
    }

    /**
     * setup() takes the activity through create, start and resume, and idling then runs posted
     * work so the rows exist before they are read.
     */
    static PracticeMainActivity start(String jsonVoucher) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PracticeMainActivity.class)
                .putExtra("com.solbevio.zzsc.heightStatusBar", 24)
                .putExtra("com.solbevio.zzsc.jsonKemu", KEMU)
                .putExtra("com.solbevio.zzsc.jsonVoucher", jsonVoucher);
        PracticeMainActivity activity = Robolectric.buildActivity(PracticeMainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    static <T extends View> T cell(PracticeMainActivity activity, int row, int id) {
        // The row is used as a child index, which matches the adapter position only while the list
        // shows its rows from the first one.
        return ((RecyclerView) activity.findViewById(R.id.recycler_answer)).getChildAt(row).findViewById(id);
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static void keys(int... ids) {
        // Works only while the keypad popup is showing, because its static instance supplies the
        // buttons.
        for (int id : ids) click(KeyboardPopupWindow.instance.getContentView().findViewById(id));
    }

    /** Waits out the drawer's animation, which Robolectric never draws. */
    static boolean drawerOpen(PracticeMainActivity activity) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        View left = activity.findViewById(R.id.layout_kemu_left);
        // Forty 50ms steps give two seconds of looper time, and computeScroll after each step
        // moves the drawer's settle on by one step.
        for (int i = 0; i < 40; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        return drawer.isDrawerOpen(left);
    }

    static void tab(PracticeMainActivity activity, String title) {
        ArrayList<View> found = new ArrayList<>();
        // Clicks the first view whose text matches the tab title; an absent title makes get(0)
        // throw.
        activity.findViewById(R.id.magic_indicator).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        click(found.get(0));
    }

    /** The subject list's rows as "id title", or null while img_tip_empty_kemu is shown. */
    static String kemuRows(PracticeMainActivity activity) {
        if (activity.findViewById(R.id.img_tip_empty_kemu).getVisibility() == View.VISIBLE) return null;
        RecyclerView list = activity.findViewById(R.id.recycler_kemu);
        // A fixed 480 by 800 measure and layout make the list create its children now, so the rows
        // read below exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        String rows = "";
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // "(off)" marks rows that cannot be clicked, such as a parent subject.
            rows += (i == 0 ? "" : ",") + ((TextView) row.findViewById(R.id.txt_id_kemu)).getText() + " "
                    + ((TextView) row.findViewById(R.id.txt_title_kemu)).getText() + (row.isClickable() ? "" : "(off)");
        }
        return rows;
    }

    static void pickKemu(PracticeMainActivity activity, String id) {
        RecyclerView list = activity.findViewById(R.id.recycler_kemu);
        // Reads only children that are laid out, so callers run kemuRows first after switching
        // tabs.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.txt_id_kemu)).getText().toString().equals(id)) click(row);
        }
    }

    @Test
    public void startShowsVoucherAndOpensKeypad() {
        PracticeMainActivity activity = start(voucher(LINES, VIDEOS, null));
        // Index, image count, month, day and video count all come from the voucher JSON, and the
        // three LINES give three rows.
        assertEquals("12", ((TextView) activity.findViewById(R.id.txt_index_voucher)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.txt_count_img)).getText().toString());
        assertEquals("03", ((TextView) activity.findViewById(R.id.txt_date_voucher_month)).getText().toString());
        assertEquals("28", ((TextView) activity.findViewById(R.id.txt_date_voucher_day)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.txt_notice_video_practice_main)).getText().toString());
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewpager_practice_main)).getAdapter().getCount());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recycler_answer)).getChildCount());

        click(cell(activity, 0, R.id.txt_jie));
        assertTrue(KeyboardPopupWindow.instance.isShowing());
    }

    @Test
    public void abstractTapFillsTheLine() {
        PracticeMainActivity activity = start(voucher(LINES, "[]", null));
        // The tap fills only row 1, so row 0's abstract stays empty in Voucher.
        click(cell(activity, 1, R.id.txt_abstract));
        assertEquals("销售商品", ((TextView) cell(activity, 1, R.id.txt_abstract)).getText().toString());
        assertFalse(Voucher.getMyAnswer().get(1).isAbstractEmpty());
        assertTrue(Voucher.getMyAnswer().get(0).isAbstractEmpty());
    }

    @Test
    public void kemuDrawerPicksALeafSubject() {
        PracticeMainActivity activity = start(voucher(LINES, "[]", null));
        click(cell(activity, 0, R.id.btnKemu));
        assertTrue(drawerOpen(activity));
        // The drawer opens on the first tab, which lists the parent 1122 as not clickable next to
        // its child 112201.
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.pager_kemu_head)).getCurrentItem());
        assertEquals("1001 库存现金,1122 应收账款(off),112201 甲公司", kemuRows(activity));
        tab(activity, "权益");
        // This tab holds no subject from KEMU, so the empty tip is shown.
        assertEquals(null, kemuRows(activity));
        tab(activity, "成本");
        assertEquals("4001 实收资本", kemuRows(activity));
        tab(activity, "资产");
        // Lays out the chosen tab's rows so that pickKemu can find them.
        kemuRows(activity);
        pickKemu(activity, "112201");

        KemuTextView btnKemu = cell(activity, 0, R.id.btnKemu);
        // A child subject is shown as the parent name and child name joined by a hyphen, while the
        // cell and Voucher keep the child id.
        assertEquals("应收账款-甲公司", btnKemu.getText().toString());
        assertEquals("112201", btnKemu.getIdKemu());
        assertEquals("112201", Voucher.getMyAnswer().get(0).getIdKemu());
        assertFalse(drawerOpen(activity));

        // a holder that showed the chosen row loses its highlight when it shows another row
        click(cell(activity, 0, R.id.btnKemu));
        RecyclerView list = activity.findViewById(R.id.recycler_kemu);
        // A fresh holder bound to row 2 (the picked 112201) and then to row 0 must end with a
        // white background.
        KemuHolder holder = (KemuHolder) list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 2);
        list.getAdapter().bindViewHolder(holder, 0);
        assertEquals(Color.WHITE, ((ColorDrawable) holder.layoutRelative.getBackground()).getColor());
    }

    @Test
    public void oneSubjectTabCanBePicked() {
        PracticeMainActivity activity = start(voucher(LINES, "[]", null));
        // Row 2 expects 2202; its tab lists only that subject, which is shown under its own name
        // with no prefix.
        click(cell(activity, 2, R.id.btnKemu));
        tab(activity, "负债");
        assertEquals("2202 应付账款", kemuRows(activity));
        pickKemu(activity, "2202");
        assertEquals("应付账款", ((TextView) cell(activity, 2, R.id.btnKemu)).getText().toString());
        assertEquals("2202", Voucher.getMyAnswer().get(2).getIdKemu());
    }

    @Test
    public void reopeningUnderTheCommonFlagShowsTheSubjectsTab() {
        PracticeMainActivity activity = start(voucher(LINES, "[]", null));
        // Regrouping with flag "1" after start puts 4001 in group 2, as BookTest shows, so
        // reopening the drawer after picking it lands on page 2.
        Book.setListKemu(KEMU, "1");
        click(cell(activity, 0, R.id.btnKemu));
        tab(activity, "权益");
        kemuRows(activity);
        pickKemu(activity, "4001");

        click(cell(activity, 0, R.id.btnKemu));
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager_kemu_head)).getCurrentItem());
        assertEquals("4001 实收资本", kemuRows(activity));
    }

    @Test
    public void keypadWritesAmountsAndTotals() {
        PracticeMainActivity activity = start(voucher(LINES, "[]", null));
        click(cell(activity, 0, R.id.txt_jie));
        TextView result = KeyboardPopupWindow.instance.getContentView().findViewById(R.id.txt_keyboard_result);
        // An open keypad dims the window to half opacity, and finishing restores it to 1.
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0);
        // 1, 2, 0 and then delete leave 12, shown after a currency sign in full-width digits.
        keys(R.id.btn1, R.id.btn2, R.id.btn0, R.id.btn_del);
        assertEquals("￥１２", result.getText().toString());
        // Eleven presses of 1 show only ten digits, so entry stops at ten.
        keys(R.id.btn_keyboard_clear, R.id.btn1, R.id.btn1, R.id.btn1, R.id.btn1, R.id.btn1, R.id.btn1, R.id.btn1,
                R.id.btn1, R.id.btn1, R.id.btn1, R.id.btn1);
        assertEquals("￥１１１１１１１１１１", result.getText().toString());
        // Negative pressed between 2 and 3 still negates the whole entry: the cell stores -123,
        // shows it without the sign and turns red, and so does the jie total.
        keys(R.id.btn_keyboard_clear, R.id.btn1, R.id.btn2, R.id.btn_negative, R.id.btn3, R.id.btn_finish);

        MoneyTextView jie = cell(activity, 0, R.id.txt_jie);
        assertEquals("１２３", jie.getText().toString());
        assertEquals(-123, jie.getValMoney());
        assertEquals(Color.RED, jie.getCurrentTextColor());
        TextView totalJie = activity.findViewById(R.id.txt_total_jie);
        assertEquals("￥１２３", totalJie.getText().toString());
        assertEquals(Color.RED, totalJie.getCurrentTextColor());
        assertFalse(KeyboardPopupWindow.instance.isShowing());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0);

        // the same line again, moved to the credit side
        click(cell(activity, 0, R.id.txt_jie));
        // Reopening shows the stored amount. Negative makes it positive again, and direction moves
        // it to dai, which empties jie and resets the jie total to zero in black.
        assertEquals("￥１２３", result.getText().toString());
        keys(R.id.btn_negative, R.id.btn_direction, R.id.btn_finish);
        assertEquals("", jie.getText().toString());
        assertEquals(123, ((MoneyTextView) cell(activity, 0, R.id.txt_dai)).getValMoney());
        assertEquals("￥０００", totalJie.getText().toString());
        assertEquals("￥１２３", ((TextView) activity.findViewById(R.id.txt_total_dai)).getText().toString());
        assertEquals(Color.BLACK, totalJie.getCurrentTextColor());
    }

    /** Fills line row as the abstract tap, the subject drawer and the keypad would. */
    static void fill(PracticeMainActivity activity, int row, String idKemu, int jie, int dai) {
        Voucher.fillAbstract(row);
        Voucher.setKemu(idKemu, idKemu, row);
        // Amounts use the money1*100+money2 form, so 12050 means money1 120 and money2 50.
        activity.countTotal(jie, dai, row);
    }

    static int red(View view) {
        // Gives 1 for red text and 0 otherwise, so the marks join into a string of digits.
        return ((TextView) view).getCurrentTextColor() == Color.RED ? 1 : 0;
    }

    @Test
    public void checkAnswerReportsRecordsAndFinishes() {
        PracticeMainActivity activity = start(voucher(LINES, "[]", null));
        View finish = activity.findViewById(R.id.btn_voucher_finish);
        fill(activity, 0, "112201", 12050, 0);
        fill(activity, 1, "1001", 0, 8000);
        // Row 2 has no abstract yet, so the check stops there and records the first attempt.
        click(finish);
        assertEquals("您还有未补全的摘要哦！", ShadowToast.getTextOfLatestToast());

        fill(activity, 2, "2202", 0, 8000);
        click(finish);
        // Jie is 12050 against dai 8000 + 8000 = 16000, so the sides differ.
        assertEquals("借贷不平哦！", ShadowToast.getTextOfLatestToast());

        // balanced but wrong: line 0's amount, line 1's subject, line 2's amount
        fill(activity, 0, "112201", 16000, 0);
        fill(activity, 1, "5001", 0, 8000);
        // Jie 16000 now equals dai 8000 + 8000, so the check moves on to compare each line with
        // LINES.
        click(finish);
        assertEquals("你是猪吗，这都能错！0", ShadowToast.getTextOfLatestToast());
        int[] ids = {R.id.btnKemu, R.id.txt_jie, R.id.txt_dai};
        String marks = "";
        for (int row = 0; row < 3; row++) {
            for (int id : ids) marks += red(cell(activity, row, id));
        }
        // The digits are subject, jie and dai for each row. Row 0 has 16000 against 12050 and row
        // 2 has 8000 against 4050, so both money cells go red; row 1 has the wrong subject 5001.
        assertEquals("011" + "100" + "011", marks);
        String reasons = "";
        // Each failed check adds one attempt with its reason, in order. The first attempt still
        // holds row 1's subject 1001 from before it changed to 5001.
        for (JSONObject attempt : Voucher.getListTry()) reasons += attempt.optString("reason") + ",";
        assertEquals("填写不完整,借贷不平,细节错误,", reasons);
        assertTrue(Voucher.getListTry().get(0).optString("myAnswer").contains("\"idKemu\":\"1001\""));
        assertFalse(Voucher.showAnswer());

        fill(activity, 0, "112201", 12050, 0);
        fill(activity, 1, "1001", 0, 8000);
        fill(activity, 2, "2202", 0, 4050);
        // An exact match finishes the voucher and plays the sound and popup, while the attempt
        // count stays at three.
        click(finish);
        assertTrue(Voucher.showAnswer());
        assertTrue(shadowOf(SoundPlayUtils.mSoundPlayer).wasResourcePlayed(R.raw.voucher_finish));
        assertTrue(FinishPopupWindow.instance.isShowing());
        assertEquals(3, Voucher.getListTry().size());

        // two like expected lines cannot both claim the one entered line they fit
        String like = "\"1001\",\"money1\":\"60\",\"money2\":\"25\"";
        // Both dai lines now expect 1001 with 6025. Row 1 enters that and row 2 enters 2202, and
        // 12050 still equals 6025 twice.
        activity = start(voucher(LINES.replace("\"1001\",\"money1\":\"80\",\"money2\":\"00\"", like)
                .replace("\"2202\",\"money1\":\"40\",\"money2\":\"50\"", like), "[]", null));
        fill(activity, 0, "112201", 12050, 0);
        fill(activity, 1, "1001", 0, 6025);
        fill(activity, 2, "2202", 0, 6025);
        click(activity.findViewById(R.id.btn_voucher_finish));
        assertEquals("你是猪吗，这都能错！2", ShadowToast.getTextOfLatestToast());
        // Row 1 takes the only match, so row 2's subject is the one marked.
        assertEquals(1, red(cell(activity, 2, R.id.btnKemu)));

        // a voucher longer than the screen marks its last line
        String lines = "{\"direction\":\"借\",\"idKemu\":\"1001\",\"money1\":\"465\",\"money2\":\"00\"}";
        // Row 0's 465 equals 1 + 2 + ... + 30, the dai amounts of rows 1 to 30.
        for (int row = 1; row <= 30; row++) lines += ",{\"direction\":\"贷\",\"idKemu\":\"2202\",\"money1\":\"" + row + "\",\"money2\":\"00\"}";
        activity = start(voucher("[" + lines + "]", "[]", null));
        fill(activity, 0, "1001", 46500, 0);
        // Only row 30, the last, gets the wrong subject 5001.
        for (int row = 1; row <= 30; row++) fill(activity, row, row == 30 ? "5001" : "2202", 0, row * 100);
        click(activity.findViewById(R.id.btn_voucher_finish));
        // Reading child 30 relies on all 31 rows having been laid out as children.
        assertEquals(1, red(cell(activity, 30, R.id.btnKemu)));
        assertEquals(0, red(cell(activity, 29, R.id.btnKemu)));
    }

    @Test
    public void backClosesTheDrawerFirst() {
        PracticeMainActivity activity = start(voucher(LINES, "[]", null));
        // The first back only closes the open drawer, and a second back finishes the activity.
        click(cell(activity, 0, R.id.btnKemu));
        assertTrue(drawerOpen(activity));
        activity.onBackPressed();
        assertFalse(drawerOpen(activity));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        activity = start(voucher(LINES, "[]", null));
        // The screen's own back button finishes at once.
        click(activity.findViewById(R.id.btn_back_practice_main));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void finishedVoucherShowsItsAnswer() {
        PracticeMainActivity activity = start(voucher(LINES.replace("\"120\"", "\"-120\"").replace("\"80\"", "\"-160\""), "[]", "2019-04-01 10:00:00"));
        // In answer mode the subject cell shows the raw id, not a name.
        assertEquals("112201", ((TextView) cell(activity, 0, R.id.btnKemu)).getText().toString());
        assertEquals("１１９５０", ((TextView) cell(activity, 0, R.id.txt_jie)).getText().toString());
        assertEquals("４０５０", ((TextView) cell(activity, 2, R.id.txt_dai)).getText().toString());
        TextView totalJie = activity.findViewById(R.id.txt_total_jie);
        assertEquals("￥１１９５０", totalJie.getText().toString());
        assertEquals(Color.RED, totalJie.getCurrentTextColor());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_voucher_finish).getVisibility());

        // Finished rows have no listeners, so these taps open neither the keypad nor the drawer.
        click(cell(activity, 1, R.id.txt_jie));
        click(cell(activity, 1, R.id.btnKemu));
        assertFalse(KeyboardPopupWindow.instance.isShowing());
        assertFalse(drawerOpen(activity));
    }

    @Test
    public void videoButtonPlaysTheVideosInTurn() {
        PracticeMainActivity activity = start(voucher(LINES, VIDEOS, null));
        VideoView video = activity.findViewById(R.id.video_practice_main);
        assertEquals(View.GONE, video.getVisibility());
        // The button shows the video view and plays the videos in list order. Each completion
        // moves to the next one, and the last completion hides the view.
        click(activity.findViewById(R.id.btn_voucher_video));
        ShadowVideoView shadow = shadowOf(video);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals("https://static.example/app/video/a.mp4", shadow.getVideoURIString());
        shadow.getOnCompletionListener().onCompletion(null);
        assertEquals("https://static.example/app/video/b.mp4", shadow.getVideoURIString());
        shadow.getOnCompletionListener().onCompletion(null);
        assertEquals(View.GONE, video.getVisibility());

        // With no videos the button leaves the view hidden.
        activity = start(voucher(LINES, "[]", null));
        click(activity.findViewById(R.id.btn_voucher_video));
        assertEquals(View.GONE, activity.findViewById(R.id.video_practice_main).getVisibility());
    }
}
