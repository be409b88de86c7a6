/*
 * Paged list of the scores in one category, which arrives as mScoreCateBean. initView injects the
 * category and creates the shared list and its adapter. initData titles the screen with the
 * category name and wires pull-to-refresh and load-more to the presenter using the category rid.
 * The presenter reports back through ListDataView: showData fills or appends to scoreList, the
 * empty view covers both error and no-data cases, and onRequestFinished stops the spinner.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvador.resource.base.BaseActivity;
import com.cyvador.resource.widget.EmptyView;
import com.cyvador.resource.widget.refresh.AutoLoadRecyclerView;
import com.cyvador.resource.widget.refresh.SwipeRefreshLayout;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.adapter.ScoreAdapter;
import com.fenvezo.cyvador.bean.ScoreBean;
import com.fenvezo.cyvador.bean.ScoreCateBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoadListener;
import unnamed.Checks;
import androidx.core.content.ContextCompat;
import unnamed.RouterManager;
import unnamed.ScoreLibPresenter;
import unnamed.LayoutUtils;
import unnamed.ActivityStack;
import unnamed.ListDataView;

@Route(path = "/app/score_lib_list")
public class ScoreLibListActivity extends BaseActivity<ScoreLibPresenter> implements View.OnClickListener, ListDataView<ScoreBean> {

    @BindView(R.id.rv_list)
    public AutoLoadRecyclerView mRvList;
    @BindView(R.id.view_empty)
    public EmptyView mViewEmpty;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * The adapter renders this same list, so showData changes it in place and then notifies the
     * adapter.
     */
    public List<ScoreBean> scoreList;
    public ScoreAdapter adapter;

    /**
     * Set by the injector; initData reads its name and rid, so it must be filled before then.
     */
    @Autowired
    public ScoreCateBean mScoreCateBean;

    @Override
    public int getLayoutId() {
        return 2131492899;
    }

    @Override
    public ScoreLibPresenter createPresenter() {
        return new ScoreLibPresenter(this, this);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        RouterManager.getInstance().inject(this);
        scoreList = new ArrayList<>();
        adapter = new ScoreAdapter(this, scoreList);
    }

    @Override
    public void initData() {
        initTitleBar();
        setMidTitle(mScoreCateBean.getName());
        setLeftButton(R.mipmap.btn_back, this);
        mViewEmpty.setOnClickListener(this);

        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f2f2f2));
        Checks.setPadding(mRvList, 0, LayoutUtils.dpToPx(16), 0, LayoutUtils.dpToPx(16));
        mRvList.bindRefreshLayout(
                mSwipeRefreshLayout,
                new LoadListener() {
                    @Override
                    public void onRefresh() {
                        // Mode 0 reloads from the start and mode 1 fetches the next page; showData
                        // receives the same mode back to decide whether to clear the list.
                        presenter.loadScores(0, mScoreCateBean.getRid());
                    }

                    @Override
                    public void onLoadMore() {
                        presenter.loadScores(1, mScoreCateBean.getRid());
                    }
                }
        );
        mRvList.setAdapter(adapter);

        // Starts the screen in the refreshing state; the empty view's click does the same to
        // retry.
        mRvList.setRefreshing(true);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityStack.remove(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.view_empty:
                // Retry: hides the empty view and puts the list back into the refreshing state.
                mViewEmpty.setVisibility(View.GONE);
                mRvList.setRefreshing(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataEmpty() {
        // The error image is shown only when nothing is listed yet, so an empty result after rows
        // are loaded keeps those rows visible.
        if (!scoreList.isEmpty()) return;
        mViewEmpty.setVisibility(View.VISIBLE);
        mViewEmpty.setEmptyInfo(R.mipmap.ic_error, getString(R.string.empty_default_text));
    }

    @Override
    public void showData(int mode, List<ScoreBean> list) {
        // Mode 0 replaces the list; any other mode appends to it.
        if (mode == 0) {
            scoreList.clear();
        }
        // a full page of 20 means more may follow
        mRvList.setHasMore(list.size() == 20);
        // Example: a second page of 12 rows after a first page of 20 gives 32 rows and sets
        // hasMore to false, so no further load-more is requested.
        scoreList.addAll(list);
        adapter.notifyDataSetChanged();
        // Still empty after merging means a refresh returned nothing; this shows the no-data image
        // rather than the error image.
        if (scoreList.isEmpty()) {
            showEmptyState();
        }
    }

    @Override
    public void onRequestFinished() {
        mRvList.stopRefreshing();
    }

    public void showEmptyState() {
        mViewEmpty.setVisibility(View.VISIBLE);
        mViewEmpty.setEmptyInfo(R.mipmap.ic_empty_data, getString(R.string.no_data));
    }

}
