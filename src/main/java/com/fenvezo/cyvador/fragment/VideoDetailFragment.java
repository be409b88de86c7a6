/*
 * Shows a fixed video summary text. newInstance stores the text in the arguments, onCreate reads
 * it into summary, and onCreateView binds the text view, pads it and displays the text.
 */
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
    /**
     * Null if the "summary" argument is absent.
     */
    public String summary;

    /**
     * The summary is stored under the key "summary", which onCreate reads back through
     * getArguments(). Both keys must match.
     */
    public static VideoDetailFragment newInstance(String summary) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("summary", summary);
        VideoDetailFragment fragment = new VideoDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override public BasePresenter createPresenter() {
        // No presenter is created; nothing in this fragment loads data.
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
     * summary must be read here before showSummary sets it on the text view in onCreateView.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so the fragment should be created through
        // newInstance.
        summary = getArguments().getString("summary");
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(2131492966, container, false);
        // initViews binds mTvSummary, which showSummary needs, so it must run first.
        initViews(root);
        showSummary();
        return root;
    }
}
