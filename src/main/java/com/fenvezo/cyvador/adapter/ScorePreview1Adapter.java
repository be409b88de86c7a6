/*
 * Shows a list of image files as full-width rows in a RecyclerView. For each row it reads only the
 * file's pixel bounds, scales the height to match the screen width, and has Glide load the bitmap
 * at that size with the memory cache skipped. Every image view gets the single click listener
 * passed to the constructor. Each row is sized once, when its ViewHolder is created.
 */
package com.fenvezo.cyvador.adapter;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvezo.cyvador.R;

import java.io.File;
import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import unnamed.LayoutUtils;

public class ScorePreview1Adapter extends RecyclerView.Adapter<ScorePreview1Adapter.ViewHolder> {
    public Activity activity;
    public List<File> files;
    public View.OnClickListener clickListener;

    public ScorePreview1Adapter(Activity activity,List<File> list,View.OnClickListener listener) {
        this.activity = activity;
        files = list;
        this.clickListener =listener;
    }

    /**
     * Sets inJustDecodeBounds so BitmapFactory reads only the header and allocates no pixels. The
     * result is {outWidth, outHeight}.
     */
    public final int[] readImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight,};
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        File file = files.get(position);
        int[] imageSize = readImageSize(file.getAbsolutePath());
        // scale the height so that the image fills the screen width
        float v =(float) ((imageSize[0]*1.0)/(LayoutUtils.getScreenWidth()*1.0));
        int height =(int) (imageSize[1]*1.0/v);
        // Skipping the memory cache and overriding the size to screen width by the computed height
        // makes Glide decode each file at its displayed size rather than at full resolution.
        RequestOptions options = new RequestOptions()
        .skipMemoryCache(true)
                .override(LayoutUtils.getScreenWidth(), height);

        Glide.with(activity).applyDefaultRequestOptions(options).asBitmap().load(file).into(holder.mIvScore);
        // The listener is set again on every bind because recycled rows reuse the same image view.
        holder.mIvScore.setOnClickListener(clickListener);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root, View.inflate drops the layout params of the item's root element, so
        // the RecyclerView supplies its default row params.
        View inflate = View.inflate(activity, 2131492996, null);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder never calls files.get on null.
        if (files == null){
            return 0;
        }
        return files.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_score)
        public ImageView mIvScore;

        public ViewHolder(View itemView) {
            super(itemView);
            // The bind must come first, since mIvScore stays null until ButterKnife fills it and
            // setSize needs the view.
            ButterKnife.bind(this,itemView);
            LayoutUtils.setSize(mIvScore, 1080, 0);

        }
    }

}
