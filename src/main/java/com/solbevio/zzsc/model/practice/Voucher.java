/*
 * Holds the voucher exercise currently in use as static state shared across the app. renderVoucher
 * parses the server JSON into metadata, image URLs, Video items and reference answer lines, and
 * gives each line a blank MyAnswer; setListAnswer can replace those lines. The UI then writes and
 * checks the learner's input by line index, countTotalMoney or countTotalMoneyAnswer fill the
 * totals, tryVoucher logs failed attempts and finishVoucher marks completion. renderVoucher or
 * setListAnswer must run before any index-based call, because the index reaches into both lists.
 */
package com.solbevio.zzsc.model.practice;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Voucher {
    
    private static int _idVoucher = 0;
    private static int _idBook = 0;
    private static int _indexVoucher = 0;
    private static String _titleVoucher;
    private static String _strDate;
    private static ArrayList _listImg = null;
    private static int _countImg = 0;
    private static ArrayList _listVideo = null;
    /**
     * Reference answer lines as raw JSON; index i here matches index i in _myAnswer.
     */
    private static ArrayList<JSONObject> _listAnswer = null;
    /**
     * Empty until the voucher is finished; any non-empty value makes showAnswer return true.
     */
    private static String _finishedAt = "";

    /**
     * Learner input, one MyAnswer per reference line; every index-based method below relies on the
     * two lists having the same length.
     */
    private static ArrayList<MyAnswer> _myAnswer = new ArrayList<>();
    /**
     * Failed attempts added by tryVoucher; renderVoucher clears them.
     */
    private static ArrayList<JSONObject> _listTry = new ArrayList<>();

    private static int _totalJie = 0;
    private static String _strTotalJie = "";
    private static int _totalDai = 0;
    private static String _strTotalDai = "";
    /**
     * Full-width digits zero to nine in order, so substring(d, d + 1) yields the full-width form
     * of digit d.
     */
    private static String _dictNumber = "０１２３４５６７８９";


    public interface ResponseHandler {
        void onSuccess();
    }

    public static String getIdBook() {
        return String.valueOf(_idBook);
    }

    /**
     * Sets only the three ids; the title, date, lists and answers keep their earlier values until
     * renderVoucher runs.
     */
    public static void setVoucher(int idVoucher, int idBook, int indexVoucher) {
        _idBook = idBook;
        _idVoucher = idVoucher;
        _indexVoucher = indexVoucher;
    }

    public static String getIndexVoucher () {
        return String.valueOf(_indexVoucher);
    }

    public static String getTitleVoucher() {
        return _titleVoucher;
    }
    
    public static String getStrDateYear() {
        return "20XX";
    }
    
    /**
     * _strDate must have at least ten characters: the month is read from positions 5-6 and the day
     * from 8-9, as in a yyyy-MM-dd string.
     */
    public static String getStrDateMonth() {
        return _strDate.substring(5,7);
    }
    
    public static String getStrDateDay() {
        return _strDate.substring(8,10);
    }
    
    public static ArrayList getListImg() {
        return _listImg;
    }
    
    public static int getCountImg() {
        return _countImg;
    }
    
    public static ArrayList getListVideo() {
        return _listVideo;
    }

    public static ArrayList<JSONObject> getListAnswer() {
        return _listAnswer;
    }

    /**
     * Starts the blank answers afresh, one per line, as renderVoucher does.
     */
    public static void setListAnswer(ArrayList<JSONObject> listJo) {
        _listAnswer = listJo;
        _myAnswer = new ArrayList<>();
        for (int i = 0; i < listJo.size(); i++) {
            _myAnswer.add(new MyAnswer());
        }
    }

    public static Boolean showAnswer() {
        return !_finishedAt.equals("");
    }

    public static ArrayList<MyAnswer> getMyAnswer() {
        return _myAnswer;
    }

    /**
     * Every list is reset before parsing, so nothing from the previous voucher mixes in. Required
     * keys are read with get*, so a missing one throws JSONException; the catch logs it and leaves
     * the fields and lists filled only up to that key.
     */
    public static void renderVoucher(String voucherInfo) {
        try {
            JSONObject jsonObject = new JSONObject(voucherInfo);
            _idVoucher = jsonObject.getInt("idAuto");
            _idBook = jsonObject.getInt("idBook");
            _indexVoucher = jsonObject.getInt("indexVoucher");
            _titleVoucher = jsonObject.getString("title");
            _strDate = jsonObject.getString("strDate");
            _listImg = new ArrayList<>();
            _listVideo = new ArrayList<>();
            _listAnswer = new ArrayList<>();
            _myAnswer = new ArrayList<>();
            _listTry = new ArrayList<>();
            _finishedAt = jsonObject.has("finishedAt") ? jsonObject.getString("finishedAt") : "";

            JSONArray jsonArray = new JSONArray(jsonObject.getString("listImg"));
            for (int j = 0; j < jsonArray.length(); j++) {
                _listImg.add("https://static.example/app/" + jsonArray.getString(j));
            }
            // Read on its own rather than counted from listImg, so it can differ from the number
            // of image URLs; optInt gives 0 when the key is missing.
            _countImg = jsonObject.optInt("countImg");

            jsonArray = new JSONArray(jsonObject.getString("listVideo"));
            for (int j = 0; j < jsonArray.length(); j++) {
                _listVideo.add(new Video(jsonArray.getJSONObject(j)));
            }

            jsonArray = new JSONArray(jsonObject.getString("jsonAnswer"));
            for (int j = 0; j < jsonArray.length(); j++) {
                _listAnswer.add(jsonArray.getJSONObject(j));
                // One blank MyAnswer per reference line keeps the two lists index-aligned.
                _myAnswer.add(new MyAnswer());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * i is the line index shared by _listAnswer and _myAnswer; an index outside the list throws.
     */
    public static void fillAbstract(int i) {
        _myAnswer.get(i).fillAbstract();
    }

    public static void setKemu(String idKemu, String strKemu, int i) {
        _myAnswer.get(i).setIdKemu(idKemu);
        _myAnswer.get(i).setStrKemu(strKemu);
    }
    public static boolean isIdKemuCorrect (String idKemu, int i) {
        return _myAnswer.get(i).isIdKemuCorrect(idKemu);
    }

    public static void setValMoney (int jie, int dai, int i) {
        _myAnswer.get(i).setValMoney(jie, dai);
    }
    public static boolean isMoneyJieCorrect (int jie, int i) { return _myAnswer.get(i).isMoneyJieCorrect(jie); }
    public static boolean isMoneyDaiCorrect (int dai, int i) { return _myAnswer.get(i).isMoneyDaiCorrect(dai); }
    public static int getTotalJie() {
        return _totalJie;
    }
    public static String getStrTotalJie() {
        return _strTotalJie;
    }
    public static int getTotalDai() {
        return _totalDai;
    }
    public static String getStrTotalDai() {
        return _strTotalDai;
    }
    /**
     * Builds the full-width decimal form of the magnitude of val one digit at a time from the
     * right: 1205 takes 5, 0, 2 and 1 in turn and yields １２０５. Zero gives three full-width zeros
     * when isFull is set and an empty string otherwise; negative values lose their sign.
     */
    public static String getStrMoney(int val, boolean isFull) {
        String strMoney = "";
        if (val == 0) return isFull ? "０００" : "";
        if (val < 0) val = -val;
        while (val != 0) {
            strMoney = _dictNumber.substring(val % 10, val % 10 + 1) + strMoney;
            val /= 10;
        }
        return strMoney;
    }

    /**
     * Sums the learner's amounts over all lines and stores each total both as an int and as a
     * full-width string, so a zero total shows as three zeros.
     */
    public static void countTotalMoney() {
        _totalJie = 0;
        _strTotalJie = "";
        _totalDai = 0;
        _strTotalDai = "";
        for (int i = 0; i < _myAnswer.size(); i++) {
            _totalJie += _myAnswer.get(i).getValMoneyJie();
            _totalDai += _myAnswer.get(i).getValMoneyDai();
        }
        _strTotalJie = getStrMoney(_totalJie, true);
        _strTotalDai = getStrMoney(_totalDai, true);
    }

    /**
     * Rebuilds the totals from the reference lines rather than the learner's input. Only lines
     * whose direction is 借 count, each adding money1 * 100 + money2, so money1 12 and money2 50
     * add 1250.
     */
    public static void countTotalMoneyAnswer() {
        int valMoney = 0;
        for (int i = 0; i < _listAnswer.size(); i++) {
            if (_listAnswer.get(i).optString("direction").equals("借")) valMoney += _listAnswer.get(i).optInt("money1") * 100 + _listAnswer.get(i).optInt("money2");
        }
        // The same sum fills both totals.
        _totalJie = valMoney;
        _totalDai = valMoney;
        _strTotalJie = getStrMoney(valMoney, true);
        _strTotalDai = getStrMoney(valMoney, true);
    }

    /**
     * Walks the lines in order and checks the abstract, then the subject, then the amount within
     * each line, returning the prompt for the first gap found; an empty string means every line is
     * complete, which also holds when there are no lines.
     */
    public static String checkAnswerEmpty() {
        for (int i = 0; i < _myAnswer.size(); i++) {
            if (_myAnswer.get(i).isAbstractEmpty()) return "您还有未补全的摘要哦！";
            if (_myAnswer.get(i).isKemuEmpty()) return "您还有未填写的科目哦！";
            if (_myAnswer.get(i).isValMoneyEmpty()) return "您还有未填写的金额哦！";
        }
        return "";
    }

    /**
     * Serializes each MyAnswer as an object whose values are all strings, e.g. abstract "true" and
     * moneyJie "1250".
     */
    private static String getJSONMyAnswer() {
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < _myAnswer.size(); i++) {
                JSONObject jo = new JSONObject();
                jo.put("abstract", String.valueOf(!_myAnswer.get(i).isAbstractEmpty()));
                jo.put("idKemu", _myAnswer.get(i).getIdKemu());
                jo.put("moneyJie", String.valueOf(_myAnswer.get(i).getValMoneyJie()));
                jo.put("moneyDai", String.valueOf(_myAnswer.get(i).getValMoneyDai()));
                jsonArray.put(jo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray.toString();
    }


    /**
     * Keeps one failed attempt: the answer text, the reason and the learner's answers.
     */
    public static void tryVoucher (String strAnswer, String strReason) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("answer", strAnswer);
            jo.put("reason", strReason);
            // The learner's answers go in as a JSON text string rather than a nested array,
            // because getJSONMyAnswer returns text.
            jo.put("myAnswer", getJSONMyAnswer());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        _listTry.add(jo);
    }

    public static ArrayList<JSONObject> getListTry() {
        return _listTry;
    }

    /**
     * Stamps the current local time, formatted with the default locale; from then on showAnswer
     * returns true.
     */
    public static void finishVoucher () {
        _finishedAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }
}
