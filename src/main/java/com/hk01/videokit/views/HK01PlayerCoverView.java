/*
 * Draws the cover shown before playback. It is a black container holding a full-size centered
 * thumbnail and a play button in a rounded, colored box at the bottom. setParams stores the
 * config, builds the children with initView, and fills them with fetchThumbnail, which relies on
 * those children existing. The thumbnail is loaded by Glide with the configured placeholder. Color
 * strings that are null or can't be parsed become transparent.
 */
package com.hk01.videokit.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hk01.videokit.HK01PlayerConfig;
import com.hk01.videokit.R;
import com.hk01.videokit.helpers.UnitHelper;

public class HK01PlayerCoverView extends RelativeLayout {
    protected ImageView coverImageView;
    protected RelativeLayout coverPlayView;
    protected ImageView coverPlayImageView;
    protected HK01PlayerConfig mHk01PlayerConfig;

    /**
     * No children are created here; they exist only after setParams.
     */
    public HK01PlayerCoverView(Context context) {
        super(context);
    }

    protected void initView(Context context) {
        this.setBackgroundColor(Color.BLACK);


        this.coverImageView = new ImageView(context);
        RelativeLayout.LayoutParams coverImageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        coverImageParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // CENTER_INSIDE only shrinks an image; the Glide request below also fit-centers the bitmap
        // it loads.
        coverImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.addView(this.coverImageView, coverImageParams);

        this.coverPlayView = new RelativeLayout(context);
        this.coverPlayImageView = new ImageView(context);
        this.coverPlayImageView.setImageResource(R.drawable.exo_controls_play);
        // A 48dp icon with a 10dp margin on each side, so the wrap-content box around it measures
        // 68dp square.
        RelativeLayout.LayoutParams coverPlayParams = new RelativeLayout.LayoutParams(UnitHelper.dpToPx(48), UnitHelper.dpToPx(48));
        coverPlayParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        coverPlayParams.setMargins(UnitHelper.dpToPx(10), UnitHelper.dpToPx(10), UnitHelper.dpToPx(10), UnitHelper.dpToPx(10));
        this.coverPlayView.addView(coverPlayImageView, coverPlayParams);

        RelativeLayout.LayoutParams coverPlayViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pinned to the bottom edge; with no horizontal rule it sits at the left.
        coverPlayViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        this.addView(this.coverPlayView, coverPlayViewParams);
    }

    protected void setParams(HK01PlayerConfig playerConfig) {
        this.mHk01PlayerConfig = playerConfig;
        // The order matters: fetchThumbnail uses the views that initView creates.
        this.initView(this.getContext());
        this.fetchThumbnail();
    }

    protected void fetchThumbnail() {
        if (this.mHk01PlayerConfig != null) {
            String thumbnailUrl = this.mHk01PlayerConfig.getHK01PlayerCoverConfig().getImageUrl();
            this.coverImageView.setBackgroundColor(parseColor(this.mHk01PlayerConfig.getHK01PlayerCoverConfig().getPlaceholderBackgroundColor()));
            Drawable placeholderImage = this.mHk01PlayerConfig.getHK01PlayerCoverConfig().getPlaceholderImage();

            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(this.mHk01PlayerConfig.getHK01PlayerCoverConfig().getCoverPlayViewCornerRadius());
            gradientDrawable.setColor(parseColor(this.mHk01PlayerConfig.getHK01PlayerCoverConfig().getCoverPlayViewBackgroundColor()));
            this.coverPlayView.setBackground(gradientDrawable);
            // This replaces the default play icon set in initView, and a null drawable here leaves
            // the button blank.
            this.coverPlayImageView.setImageDrawable(this.mHk01PlayerConfig.getHK01PlayerCoverConfig().getCoverPlayImage());


            // DATA caches the downloaded source bytes on disk, not the transformed bitmap; the
            // placeholder is shown while the image loads.
            RequestOptions options = RequestOptions.fitCenterTransform().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(placeholderImage);
            Glide.with(this.getContext()).load(thumbnailUrl).apply(options).into(this.coverImageView);
        }
    }

    /**
     * For example "#FF0000" gives red, while null or "notacolor" gives transparent, so a bad color
     * never throws.
     */
    private int parseColor(String color) {
        if (color == null) {
            return Color.TRANSPARENT;
        } else {
            try {
                return Color.parseColor(color);
            } catch (IllegalArgumentException exception) {
                return Color.TRANSPARENT;
            }
        }
    }
}
