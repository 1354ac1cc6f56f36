/*
 * Records the learner's entry for a single voucher line: whether the abstract was filled in, the
 * chosen subject id and its text, and the two amounts Jie and Dai. The is...Empty checks feed
 * completeness tests, and the is...Correct checks compare a reference value against what was
 * stored.
 */
package com.solbevio.zzsc.model.practice;

public class MyAnswer {

    private boolean _isAbstractIn = false;
    private String _idKemu = "";
    private String _strKemu = "";
    private int _valMoneyJie = 0;
    private int _valMoneyDai = 0;

    public void fillAbstract() { _isAbstractIn = true; }
    public boolean isAbstractEmpty() { return !_isAbstractIn; }

    public void setIdKemu(String idKemu) { _idKemu = idKemu;}
    public String getIdKemu() { return _idKemu; }
    public boolean isKemuEmpty() { return _idKemu.equals(""); }
    public boolean isIdKemuCorrect(String idKemu) { return idKemu.equals(_idKemu); }
    public void setStrKemu(String strKemu) { _strKemu = strKemu; }
    public String getStrKemu() { return _strKemu; }

    public int getValMoneyJie() { return _valMoneyJie; }
    public boolean isMoneyJieCorrect(int val) { return val == _valMoneyJie; }
    public int getValMoneyDai() { return _valMoneyDai; }
    public boolean isMoneyDaiCorrect(int val) { return val == _valMoneyDai; }
    public void setValMoney(int jie, int dai) {
        _valMoneyJie = jie;
        _valMoneyDai = dai;
    }
    /**
     * Only both amounts at zero count as empty, so a single non-zero side is enough to pass.
     */
    public boolean isValMoneyEmpty() {
        return _valMoneyJie == 0 && _valMoneyDai == 0;
    }
}
