/*
 * Checks that setting the answer list a second time rebuilds the per-line answers, so two lines
 * give two entries and an abstract filled before the reset counts as empty again.
 */
package com.solbevio.zzsc.model.practice;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VoucherTest {

    @Test
    public void answerListSetTwiceKeepsOneBlankAnswerPerLine() throws Exception {
        JSONObject line = new JSONObject("{\"direction\":\"借\",\"idKemu\":\"1001\",\"money1\":\"1\",\"money2\":\"00\"}");
        Voucher.setListAnswer(new ArrayList<>(Arrays.asList(line, line)));
        Voucher.fillAbstract(0);
        Voucher.setListAnswer(new ArrayList<>(Arrays.asList(line, line)));
        assertEquals(2, Voucher.getMyAnswer().size());
        assertEquals("您还有未补全的摘要哦！", Voucher.checkAnswerEmpty());
    }
}
