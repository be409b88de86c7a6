/*
 * Lists ScoreMusicBean entries as numbered rows, each showing a file name and a close icon. Taps
 * on a row and on its close icon all go to one caller-supplied listener. That listener receives
 * the clicked view, whose tag holds the bean. The ViewHolder sets sizes and margins once at
 * creation, while onBindViewHolder sets the text, tags and listeners on every bind.
 */
package com.fenvezo.cyvador.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.bean.ScoreMusicBean;

import java.io.File;
import java.util.List;

import unnamed.LayoutUtils;

public class MusicRecordAdapter extends RecyclerView.Adapter<MusicRecordAdapter.ViewHolder> {

    public Activity activity;
    public List<ScoreMusicBean> items;
    public View.OnClickListener clickListener;

    public MusicRecordAdapter(Activity activity, List<ScoreMusicBean> items, View.OnClickListener clickListener) {
        this.activity = activity;
        this.items = items;
        this.clickListener = clickListener;
    }

    public final ScoreMusicBean getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public void onBindViewHolder(MusicRecordAdapter.ViewHolder holder, int position) {
        ScoreMusicBean item = getItem(position);
        // Numbers are 1-based, so position 0 shows "1". They are written at bind time and stay
        // unchanged until the row is bound again.
        holder.mTvPos.setText(String.valueOf(position + 1));
        // Only the last path segment is shown, so "/music/a.mp3" shows "a.mp3". A null path throws
        // here, because File rejects null.
        holder.mIvName.setText(new File(item.getMusicPath()).getName());
        // The row and its close icon carry the same bean, so the shared listener can recover the
        // item whichever one was tapped and tell the two apart by the view.
        holder.itemView.setTag(item);
        holder.mIvClose.setTag(item);
        holder.itemView.setOnClickListener(clickListener);
        holder.mIvClose.setOnClickListener(clickListener);
    }


    @Override
    public MusicRecordAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.item_music_record, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_pos)
        public TextView mTvPos;
        @BindView(R.id.iv_close)
        public ImageView mIvClose;
        @BindView(R.id.tv_name)
        public TextView mIvName;
        @BindView(R.id.view_line)
        public View mViewLine;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            LayoutUtils.setSize(mIvClose, 60, 60);
            LayoutUtils.setSize(mViewLine, 0, 1);

            LayoutUtils.setMargin(mIvClose, 0, 30, 30, 30);
            LayoutUtils.setMargin(mTvPos, 30, 0, 0, 0);
            LayoutUtils.setMargin(mIvName, 30, 0, 30, 0);
        }
    }
}
