/*
 * Lists local video files by name. A tap opens the player with the tapped file and its adapter
 * position, and a long press goes to a listener supplied by the caller. The row view's tag holds
 * its File.
 */
package com.fenvezo.cyvador.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.activity.VideoPlayActivity;

import java.io.File;
import java.util.ArrayList;

import unnamed.LayoutUtils;

/**
 * 本地视频列表Adapter
 */
public class VideoLocalItemAdapter extends RecyclerView.Adapter<VideoLocalItemAdapter.ViewHolder> {
    public Activity activity;
    public ArrayList<File> files;
    public View.OnLongClickListener longClickListener;

    public VideoLocalItemAdapter(Activity activity, ArrayList<File> files, View.OnLongClickListener longClickListener) {
        this.activity = activity;
        this.files = files;
        this.longClickListener = longClickListener;
    }

    public final File getItem(int position) {
        return files.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(2131493005, parent, false);
        return new VideoLocalItemAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(VideoLocalItemAdapter.ViewHolder holder, int position) {
        File file = getItem(position);
        holder.mTvName.setText(file.getName());
        // The tag is set again on every bind because row views are reused for other files.
        holder.itemView.setTag(file);
        holder.itemView.setOnLongClickListener(longClickListener);
        // The file passed to the player is the one bound here, captured by the lambda.
        holder.itemView.setOnClickListener(v -> {
            // holder.getAdapterPosition() is read when the row is tapped, not when it is bound.
            VideoPlayActivity.start(activity, file, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // A null list counts as zero rows.
        if (null != files) {
            count = files.size();
        }
        return count;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        public TextView mTvName;

        public ViewHolder(View view) {
            super(view);
            // bind must run before LayoutUtils so that mTvName is already set.
            ButterKnife.bind(this, view);
            LayoutUtils.setSize(mTvName, 0, 140);
            LayoutUtils.setMargin(mTvName, 30, 0, 30, 0);
        }
    }

}
