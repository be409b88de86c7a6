package com.fenvezo.cyvador.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvezo.cyvador.R;

import unnamed.BasePresenter;
import unnamed.LayoutUtils;
import unnamed.BaseTitleFragment;

public class VideoDetailFragment extends BaseTitleFragment {
    @BindView(R.id.mTvSummary)	public TextView mTvSummary;
    public String summary;

    /**
     * The summary is stored under the key "summary", which p1 reads back through z0(). Both keys
     * must match.
     */
    public static VideoDetailFragment newInstance(String summary) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("summary", summary);
        VideoDetailFragment fragment = new VideoDetailFragment();
        fragment.w2(bundle);
        return fragment;
    }


    /**
     * No presenter is created; this screen only shows the text it was given.
     */
    @Override public BasePresenter createPresenter() {
        return null;
    }

    public final void initViews(View view) {
        ButterKnife.bind(this, view);
        LayoutUtils.setPadding(mTvSummary, 40, 40, 40, 40);
    }

    public final void showSummary() {
        mTvSummary.setText(summary);
    }

    /**
     * summary must be read here before showSummary sets it on the text view in t1.
     */
    @Override public void p1(Bundle savedInstanceState) {
        super.p1(savedInstanceState);
        summary = z0().getString("summary");
    }

    @Override public View t1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.t1(inflater, container, savedInstanceState);
        View root = inflater.inflate(2131492966, container, false);
        // Binding comes first so mTvSummary exists when the text is set.
        initViews(root);
        showSummary();
        return root;
    }
}
