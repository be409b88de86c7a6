/*
 * Shows a list of BucketBean albums in a RecyclerView, one row each with a thumbnail and a label
 * built from the album name and photo count. Rows are inflated into a ViewHolder that sizes and
 * spaces its views once in its constructor, and each bind fills the row from the item at that
 * position. Clicks are not handled here: the caller's listener is attached to each row's root
 * view, whose tag holds the bound BucketBean, so the listener can read which album was tapped.
 */
package com.fenvezo.cyvador.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.bean.BucketBean;

import java.util.List;

import unnamed.ImageLoader;
import unnamed.LayoutUtils;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.ViewHolder> {

    public Activity activity;
    public List<BucketBean> albums;
    public View.OnClickListener onClickListener;

    public AlbumAdapter(Activity activity, List<BucketBean> albums, View.OnClickListener onClickListener) {
        this.activity = activity;
        this.albums = albums;
        this.onClickListener = onClickListener;
    }

    public final BucketBean getItem(int position) {
        return albums.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(activity).inflate(2131492971, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BucketBean item = getItem(position);
        ImageLoader.load(activity, item.getThumbPath(), holder.mIvAlbum, 0);
        // The photo count is passed as a string, so a bucket named Camera with 12 photos fills the
        // format with "Camera" and "12".
        String name = activity.getString(R.string.album_name_count, item.getBucketName(), String.valueOf(item.getPhotoCount()));
        holder.mTvAlbum.setText(name);

        // Tag and listener are set on every bind because holders are reused, and a recycled row
        // must not keep its old album as tag.
        holder.mRootView.setTag(item);
        holder.mRootView.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never asks getItem for a position in a null
        // list.
        return albums != null ? albums.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rootView)
        public RelativeLayout mRootView;

        @BindView(R.id.iv_album)
        public ImageView mIvAlbum;
        @BindView(R.id.tv_album)
        public TextView mTvAlbum;
        @BindView(R.id.iv_album_arrow)
        public ImageView mIvAlbumArrow;

        /**
         * Sizes and margins are applied once per holder rather than per bind, since they do not
         * depend on the item.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LayoutUtils.setSize(mIvAlbum, 180, 180);
            LayoutUtils.setSize(mIvAlbumArrow, 82, 82);
            LayoutUtils.setMargin(mIvAlbum, 50, 20, 50, 20);
            LayoutUtils.setMargin(mIvAlbumArrow, 50, 0, 50, 0);
        }
    }

}
