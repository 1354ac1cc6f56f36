/*
 * Keeps the currently open book as static state shared across the app: setBook stores its header
 * fields, setListKemu parses the subject list into six groups, and renderBookInfo parses the
 * company, bank, shareholder, employee and tax tables into Info2 and Info3 rows. Readers use the
 * static getters afterwards, so each getter returns null or default values until the matching
 * setter or parser has run. Each such call overwrites the data left by the previous book.
 */
package com.solbevio.zzsc.model.practice;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Book {

    private static int _idBook = 0;
    private static String _titleBook;
    private static String _briefTitleBook;
    private static String _descBook;
    private static String _coverBook;
    private static int _starsBook = 0;
    private static boolean _hasKemuGT = false;
    private static ArrayList<ArrayList<String>> _listKemu = null;

    private static ArrayList<Info2> _listInfoCompany = null;
    private static ArrayList<Info2> _listInfoBank = null;
    private static ArrayList<Info3> _listInfoShareHolder = null;
    private static ArrayList<Info3> _listInfoEmployee = null;
    private static ArrayList<Info3> _listInfoTax = null;
    private static ArrayList _listVideo = null;


    /**
     * A single no-argument callback for signalling success.
     */
    public interface ResponseHandler {
        void onSuccess();
    }

    public static int getIdBook() {
        return _idBook;
    }

    public static String getTitleBook() {
        return _titleBook;
    }

    public static String getBriefTitleBook() {
        return _briefTitleBook;
    }

    public static String getCoverBook() {
        return _coverBook;
    }

    public static String getDescBook() {
        return _descBook;
    }

    public static int getStarsBook() {
        return _starsBook;
    }

    public static void setListVideo(ArrayList listVideo) {
        _listVideo = listVideo;
    }

    public static ArrayList getListVideo() {
        return _listVideo;
    }

    public static void setHasKemuGT(Boolean hasKemuGT) {
        _hasKemuGT = hasKemuGT;
    }

    public static boolean getHasKemuGT() {
        return _hasKemuGT;
    }

    public static void setBook(int id, String title, String briefTitle, String brief, String cover, int stars) {
        _idBook = id;
        _titleBook = title;
        _briefTitleBook = briefTitle;
        _descBook = brief;
        _coverBook = cover;
        _starsBook = stars;
    }

    /**
     * Returns one subject group, indexed 0-5 as built by setListKemu; setListKemu must have run
     * first or the outer list is still null.
     */
    public static ArrayList<String> getListKemu(int index) {
        return _listKemu.get(index);
    }

    /**
     * The flag string "1" means true and any other value means false; the flag also decides how
     * group indexes shift below.
     */
    public static void setListKemu(String strJSON, String hasKemuGT) {
        _hasKemuGT = hasKemuGT.equals("1");
        try {
            JSONArray jsonArray = new JSONArray(strJSON);
            // The list is reused and cleared, so a second call rebuilds the groups instead of
            // appending to the old ones.
            if (_listKemu == null) {
                _listKemu = new ArrayList<>();
            } else {
                _listKemu.clear();
            }
            // One group per leading digit 1-6, whatever the count and order of subjects.
            for (int i = 0; i < 6; i++) {
                _listKemu.add(new ArrayList<String>());
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jo = jsonArray.getJSONObject(i);
                // group index comes from the first digit of the subject id
                int index = Integer.parseInt(jo.optString("id").substring(0, 1)) - 1;
                // With the flag set, groups after the third move down one, so ids starting with 3
                // and 4 share index 2 and an id starting with 5 goes from index 4 to 3. The final
                // index must fall within 0-5, since get throws outside that range and only
                // JSONException is caught.
                if (_hasKemuGT && index > 2) index--;
                // Each entry is the id and the name joined by one space, e.g. id 1001 and name
                // Cash give "1001 Cash".
                _listKemu.get(index).add(jo.optString("id") + " " + jo.optString("name"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static ArrayList<Info2> getInfoCompany() {
        return _listInfoCompany;
    }

    public static ArrayList<Info2> getInfoBank() {
        return _listInfoBank;
    }

    public static ArrayList<Info3> getInfoShareHolder() {
        return _listInfoShareHolder;
    }

    public static ArrayList<Info3> getInfoEmployee() {
        return _listInfoEmployee;
    }

    public static ArrayList<Info3> getInfoTax() {
        return _listInfoTax;
    }

    /**
     * Fresh lists are allocated first, so even when parsing fails the getters return empty lists
     * rather than null or the previous book's rows.
     */
    public static void renderBookInfo(String book) {
        _listInfoCompany = new ArrayList<>();
        _listInfoBank = new ArrayList<>();
        _listInfoShareHolder = new ArrayList<>();
        _listInfoEmployee = new ArrayList<>();
        _listInfoTax = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(book);
            // A missing key makes optString return an empty string, which JSONArray rejects; the
            // catch then ends parsing, leaving this table and every later one empty.
            JSONArray jsonArray = new JSONArray(jsonObject.optString("company"));
            for (int j = 0; j < jsonArray.length(); j++) {
                _listInfoCompany.add(new Info2(jsonArray.getJSONObject(j)));
            }
            jsonArray = new JSONArray(jsonObject.optString("bank"));
            for (int j = 0; j < jsonArray.length(); j++) {
                _listInfoBank.add(new Info2(jsonArray.getJSONObject(j)));
            }
            jsonArray = new JSONArray(jsonObject.optString("shareholder"));
            for (int j = 0; j < jsonArray.length(); j++) {
                _listInfoShareHolder.add(new Info3(jsonArray.getJSONObject(j)));
            }
            jsonArray = new JSONArray(jsonObject.optString("employee"));
            for (int j = 0; j < jsonArray.length(); j++) {
                _listInfoEmployee.add(new Info3(jsonArray.getJSONObject(j)));
            }
            jsonArray = new JSONArray(jsonObject.optString("tax"));
            for (int j = 0; j < jsonArray.length(); j++) {
                _listInfoTax.add(new Info3(jsonArray.getJSONObject(j)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
