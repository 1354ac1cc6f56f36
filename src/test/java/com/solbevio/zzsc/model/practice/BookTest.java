/*
 * Checks that Book parses company JSON into its static lists, and that setListKemu groups subjects
 * by the first digit of their id, with the flag changing which group a digit goes to.
 */
package com.solbevio.zzsc.model.practice;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookTest {

    @Test
    public void renderBookInfoFillsTheLists() {
        Book.renderBookInfo("{\"company\":[{\"k\":\"名称\",\"v\":\"甲公司\"}],\"bank\":[{\"k\":\"开户行\",\"v\":\"工行\"}],"
                + "\"shareholder\":[{\"k\":\"张三\",\"v1\":\"60%\",\"v2\":\"货币\"}],\"employee\":[],"
                + "\"tax\":[{\"k\":\"增值税\",\"v1\":\"13%\"}]}");
        assertEquals("甲公司", Book.getInfoCompany().get(0).getValue());
        assertEquals("工行", Book.getInfoBank().get(0).getValue());
        assertEquals("货币", Book.getInfoShareHolder().get(0).getValue2());
        assertEquals(0, Book.getInfoEmployee().size());
        // The tax entry gives only v1, so its second value comes back as an empty string, not
        // null.
        assertEquals("", Book.getInfoTax().get(0).getValue2());
    }

    @Test
    public void everyLeadingDigitHasItsGroup() {
        Book.setListKemu("[{\"id\":\"5001\",\"name\":\"生产成本\"},{\"id\":\"1001\",\"name\":\"库存现金\"}]", "0");
        // With flag "0" there are six groups: 1001 goes to index 0, 5001 goes to index 4, and the
        // other groups stay empty.
        assertEquals("[[1001 库存现金], [], [], [], [5001 生产成本], []]",
                "[" + Book.getListKemu(0) + ", " + Book.getListKemu(1) + ", " + Book.getListKemu(2) + ", "
                        + Book.getListKemu(3) + ", " + Book.getListKemu(4) + ", " + Book.getListKemu(5) + "]");

        Book.setListKemu("[{\"id\":\"6001\",\"name\":\"主营业务收入\"},{\"id\":\"4001\",\"name\":\"实收资本\"},{\"id\":\"3001\",\"name\":\"清算资金往来\"}]", "1");
        // With flag "1", leading digits 3 and 4 share index 2 and 6 goes to index 4.
        assertEquals("[4001 实收资本, 3001 清算资金往来]", Book.getListKemu(2).toString());
        assertEquals("[6001 主营业务收入]", Book.getListKemu(4).toString());
    }
}
