/*
 * Plays sound effects through one static SoundPool limited to one stream; init loads two raw
 * sounds and play starts a sound by id.
 */
package com.solbevio.zzsc.model.common;

import android.content.Context;
import android.media.SoundPool;

import com.solbevio.zzsc.R;

public class SoundPlayUtils {

    public static SoundPlayUtils soundPlayUtils;

    static Context mContext;

    /**
     * 初始化
     *
     * @param context
     */
    public static SoundPlayUtils init(Context context) {
        if (soundPlayUtils == null) {
            soundPlayUtils = new SoundPlayUtils();
        }
        mContext = context;

        // The pool is built when the class loads, so it exists here even though its field is
        // declared below.
        mSoundPlayer.load(mContext, R.raw.voucher_finish, 1);
        mSoundPlayer.load(mContext, R.raw.award, 1);
        return soundPlayUtils;
    }

    //参数1：允许同时播放的最大声音数量
    public static SoundPool mSoundPlayer = new SoundPool.Builder().setMaxStreams(1).build();


    /**
     * 音效播放
     */
    public static void play(int res) {
        mSoundPlayer.play(res, 1, 1, 0, 0, 1);
    }
}
