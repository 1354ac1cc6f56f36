/*
 * One video entry parsed from JSON: title and voucher index are copied as strings, while the cover
 * and video file names become full URLs by prefixing a fixed static-host path. Missing fields
 * become empty strings, which leaves a bare prefix for the two URLs.
 */
package com.solbevio.zzsc.model.practice;

import org.json.JSONObject;

public class Video {
    private String _title = "";
    private String _cover = "";
    private String _video = "";
    private String _indexVoucher = "";
    public Video (JSONObject jsonObject) {
        _title = jsonObject.optString("title");
        _cover = "https://static.example/app/video/" + jsonObject.optString("cover");
        _video = "https://static.example/app/video/" + jsonObject.optString("video");
        _indexVoucher = jsonObject.optString("indexVoucher");
    }
    public String getTitle() { return _title; }

    public String getCover() { return _cover; }

    public String getVideo() { return _video; }

    public String getIndexVoucher() { return _indexVoucher; }

}
