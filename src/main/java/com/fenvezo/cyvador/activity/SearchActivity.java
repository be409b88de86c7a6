/*
 * Search screen that shows past searches and popular words as tappable tags, and opens a result
 * screen for a typed or tapped keyword. On create it asks the presenter for history and hot words,
 * which come back through showHistory and showHotWords and rebuild the two flow layouts. The title
 * bar's right button searches the typed text, and the clear icon asks the presenter to clear
 * history. A KEY_ACTION_SEARCH event passes its keyword to presenter.search.
 */
package com.fenvezo.cyvador.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvador.resource.base.BaseActivity;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.bean.SearchHistoryBean;
import com.fenvezo.cyvador.bean.SearchHotWordBean;
import com.fenvezo.cyvador.widget.FlowLayout;

import java.util.List;

import unnamed.ActivityStack;
import androidx.core.content.ContextCompat;
import unnamed.LayoutUtils;
import unnamed.MessageEvent;
import unnamed.LoadingDialog;
import unnamed.SearchPresenter;
import unnamed.SearchView;
import unnamed.ShapeBuilder;
import unnamed.StringUtil;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseActivity<SearchPresenter> implements View.OnClickListener, SearchView {

    @BindView(R.id.mEdtSearch)
    public EditText mEdtSearch;
    @BindView(R.id.mLlHistory)
    public View mLlHistory;
    @BindView(R.id.mIvClear)
    public View mIvClear;
    @BindView(R.id.mFlHistory)
    public FlowLayout mFlHistory;
    @BindView(R.id.mTvHotWord)
    public TextView mTvHotWord;
    @BindView(R.id.mFlHotWord)
    public FlowLayout mFlHotWord;

    public LoadingDialog loadingDialog;

    /**
     * @param activity 上一个界面
     */
    public static void launch(Activity activity) {
        // Starts this screen and pushes the calling activity, not the new one, onto ActivityStack.
        // finish later removes this screen from the stack.
        activity.startActivity(new Intent(activity, SearchActivity.class));
        ActivityStack.add(activity);
    }

    /**
     * 显示历史记录
     *
     * @param histories 历史记录
     */
    @Override
    public void showHistory(List<SearchHistoryBean> histories) {
        // Views are removed first, so each call replaces the tags. An empty list hides both the
        // history header and the flow layout, and a non-empty list shows them again.
        mFlHistory.removeAllViews();
        if (histories.isEmpty()) {
            mLlHistory.setVisibility(View.GONE);
            mFlHistory.setVisibility(View.GONE);
            return;
        } else {
            mLlHistory.setVisibility(View.VISIBLE);
            mFlHistory.setVisibility(View.VISIBLE);
        }
        for (SearchHistoryBean model : histories) {
            final String history = model.getHistory();
            TextView item = createTagView(history);
            item.setTag(history);
            mFlHistory.addView(item);
            // The click passes the full stored text, not the label, which createTagView may have
            // cut to eight characters.
            item.setOnClickListener(view -> SearchResultActivity.start(this, history));
        }
    }

    /**
     * 显示热门搜索
     *
     * @param hotWords 热门搜索
     */
    @Override
    public void showHotWords(List<SearchHotWordBean> hotWords) {
        mFlHotWord.removeAllViews();
        // Unlike history, an empty list leaves the hot-word section visible, just with no tags.
        if (hotWords.isEmpty()) return;
        for (SearchHotWordBean model : hotWords) {
            final String hotWord = model.getHotWord();
            TextView item = createTagView(hotWord);
            item.setTag(hotWord);
            mFlHotWord.addView(item);
            item.setOnClickListener(view -> SearchResultActivity.start(this, hotWord));
        }
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void showMessage(String message) {
        showDialogWithMessage(loadingDialog, message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 查询
        presenter.loadHistory();
        // Both loads run after super.onCreate, and their results come back through showHistory and
        // showHotWords.
        presenter.loadHotWords();
    }

    @Override
    public void initData() {
        super.initTitleBar();
        setLeftButton(R.mipmap.kit_title_bar_back_ic, this);
        setRightButton(R.mipmap.ic_search, this);
        LayoutUtils.setSize(mEdtSearch, 0, 80);
        LayoutUtils.setSize(mIvClear, 60, 60);
        LayoutUtils.setMargin(mEdtSearch, 20, 0, 20, 0);
        LayoutUtils.setPadding(mLlHistory, 30, 100, 30, 30);
        LayoutUtils.setPadding(mFlHistory, 30, 0, 30, 30);
        LayoutUtils.setPadding(mTvHotWord, 30, 100, 30, 30);
        LayoutUtils.setPadding(mFlHotWord, 30, 0, 30, 30);
        mEdtSearch.setBackground(ShapeBuilder.builder().cornerRadius(LayoutUtils.dp(10)).setSolidColor(ContextCompat.getColor(this, R.color.color_F5F5F5)).build());
    }

    @Override
    public void dismissLoading() {
        dismissDialogSafely(loadingDialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void finish() {
        super.finish();
        ActivityStack.remove(this);
    }

    /**
     * 创建标签
     */
    public final TextView createTagView(String name) {
        TextView view = new TextView(this);
        LayoutUtils.setPadding(view, 0, 0, 30, 30);
        view.setBackground(ShapeBuilder.builder().cornerRadius(LayoutUtils.dp(10)).setSolidColor(ContextCompat.getColor(this, R.color.color_D1D1D1)).build());
        view.setTextColor(ContextCompat.getColor(this, R.color.color_70A8FC));
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.global_font_size_24));
        LayoutUtils.setMargin(view, 30, 10, 30, 10);
        view.setMaxLines(1);
        // Labels longer than eight characters are cut to their first eight. A twelve-character
        // word shows only eight characters, while the caller still keeps the full word in the
        // view's tag and its click.
        view.setText(name.length() > 8 ? name.substring(0, 8) : name);
        return view;
    }

    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenter(this, this);
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        String action = event.getAction();
        if ("KEY_ACTION_SEARCH".equals(action)) {
            // Data is cast straight to String, so the event must carry the keyword as a String or
            // null.
            String keyword = (String) event.getData();
            presenter.search(keyword);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.mIvClear:
                // 清除历史
                presenter.clearHistory();
                break;
            case R.id.ll_title_right:
                // 执行搜索
                String keyword = mEdtSearch.getText().toString().trim();
                // Input made only of spaces trims to empty and starts no search.
                if (StringUtil.isEmpty(keyword)) return;
                SearchResultActivity.start(this, keyword);
                break;
        }
    }
}
