/*
 * Pages a list of image URLs in a ViewPager, one zoomable PhotoView per page. Each page shows a
 * shared placeholder bitmap at once. Glide then loads the page's URL as a bitmap and swaps it in,
 * and a short delayed post sets the zoom to 0.95. Pages are built on demand and removed from the
 * container when the pager destroys them.
 */
package com.solbevio.zzsc.ui.practice.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.github.chrisbanes.photoview.PhotoView;
import com.solbevio.zzsc.R;

import java.util.List;

class ImageViewPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<String> urlImages;
    /**
     * Decoded once in the constructor and shown by every page until that page's own image arrives.
     */
    private Bitmap bmpPlaceHolder;

    public ImageViewPagerAdapter(Context mContext, List<String> urlImages) {
        this.mContext = mContext;
        this.urlImages = urlImages;
        this.bmpPlaceHolder = Bitmap.createBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.img_place_piaoju));
    }

    @Override
    public int getCount() {
        return urlImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so a changed
        // URL list is reloaded rather than reused.
        return POSITION_NONE;
    }

    @Override
    public PhotoView instantiateItem(ViewGroup container, final int position) {
        final PhotoView photoView = new PhotoView(container.getContext());
        photoView.setImageBitmap(bmpPlaceHolder);
        // Lowers the minimum zoom so the 0.95 scale applied after loading stays within the allowed
        // range.
        photoView.setMinimumScale(0.95f);

        Glide.with(mContext)
                .load(urlImages.get(position))
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        photoView.setImageBitmap(resource);

                        // setScale runs 10 ms after the loaded bitmap is set, on the looper of the
                        // thread running this callback, and animates the image to 0.95 of its
                        // size.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                photoView.setScale(0.95f, true);
                            }
                        }, 10);
                    }
                });

        // The PhotoView itself is the page key returned to the pager, which is why
        // isViewFromObject compares by identity and destroyItem casts the object back to a View.
        container.addView(photoView);

        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
