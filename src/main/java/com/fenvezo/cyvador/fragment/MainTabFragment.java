/*
 * Builds the home tab as one vertical list of videos topped by a single header view. The header
 * holds a banner, shortcut entries and three nested lists of topics, scores and news. onCreateView
 * creates the backing lists and adapters, then builds the header, wires the nested recyclers to
 * those adapters and starts a refresh. Each refresh asks the presenter for one MainBean, and
 * onMainDataLoaded refills all four lists in place. A single onClick routes entry, "more", banner
 * and topic taps to router paths or a view intent.
 */
package com.fenvezo.cyvador.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvador.resource.widget.refresh.AutoLoadRecyclerView;
import com.cyvador.resource.widget.refresh.SwipeRefreshLayout;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.activity.SearchActivity;
import com.fenvezo.cyvador.adapter.NewsListAdapter;
import com.fenvezo.cyvador.adapter.ScoreAdapter;
import com.fenvezo.cyvador.adapter.TopicAdapter;
import com.fenvezo.cyvador.adapter.VideoAdapter;
import com.fenvezo.cyvador.bean.MainBean;
import com.fenvezo.cyvador.bean.NewsListBean;
import com.fenvezo.cyvador.bean.ScoreBean;
import com.fenvezo.cyvador.bean.TopicBean;
import com.fenvezo.cyvador.bean.VideoBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseTitleFragment;
import unnamed.Checks;
import unnamed.HeaderWrapperAdapter;
import unnamed.LayoutUtils;
import unnamed.LoadListener;
import unnamed.MainDataView;
import unnamed.MainTabPresenter;
import unnamed.RouterManager;

@Route(path = "/app/main_tab_fragment")
public class MainTabFragment extends BaseTitleFragment<MainTabPresenter>
        implements View.OnClickListener, MainDataView {

    @BindView(R.id.iv_search)
    public ImageView mIvSearch;
    @BindView(R.id.rv_list)
    public AutoLoadRecyclerView mRvList;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * These views live inside headerView, not the fragment layout, so they are looked up by hand
     * in initHeaderViews instead of through ButterKnife.
     */
    public RecyclerView topicRecycler;
    public RecyclerView scoreRecycler;
    public RecyclerView newsRecycler;
    public ImageView bannerImage;
    public View headerView;
    public View topicContainer;
    public View scoreContainer;
    public View newsContainer;
    /**
     * Each list is created once in initAdapters and handed to its adapter. This class only clears
     * and refills them, so the adapters always see current data.
     */
    public List<ScoreBean> scoreList;
    public List<TopicBean> topicList;
    public List<NewsListBean> newsList;
    public List<VideoBean> videoList;
    public ScoreAdapter scoreAdapter;
    public TopicAdapter topicAdapter;
    public NewsListAdapter newsAdapter;
    /**
     * Wraps the video adapter; initRecyclerView adds headerView to it, and mRvList uses this
     * wrapper as its only adapter.
     */
    public HeaderWrapperAdapter concatAdapter;

    @Override
    public void onMainDataLoaded(MainBean mainBean) {
        // Each section follows the same steps: clear, show or hide its container and recycler
        // together, refill, then notify its adapter. For example, a MainBean with no albums hides
        // both topic views while scores and news still show.
        topicList.clear();
        List<TopicBean> albums = mainBean.getAlbums();
        if (albums.isEmpty()) {
            topicContainer.setVisibility(View.GONE);
            topicRecycler.setVisibility(View.GONE);
        } else {
            topicContainer.setVisibility(View.VISIBLE);
            topicRecycler.setVisibility(View.VISIBLE);
        }
        topicList.addAll(albums);
        topicAdapter.notifyDataSetChanged();
        scoreList.clear();
        List<ScoreBean> scores = mainBean.getScores();
        if (scores.isEmpty()) {
            scoreContainer.setVisibility(View.GONE);
            scoreRecycler.setVisibility(View.GONE);
        } else {
            scoreContainer.setVisibility(View.VISIBLE);
            scoreRecycler.setVisibility(View.VISIBLE);
        }
        scoreList.addAll(scores);
        scoreAdapter.notifyDataSetChanged();
        newsList.clear();
        List<NewsListBean> news = mainBean.getNews();
        if (news.isEmpty()) {
            newsContainer.setVisibility(View.GONE);
            newsRecycler.setVisibility(View.GONE);
        } else {
            newsContainer.setVisibility(View.VISIBLE);
            newsRecycler.setVisibility(View.VISIBLE);
        }
        newsList.addAll(news);
        newsAdapter.notifyDataSetChanged();
        // Videos have no visibility switch, so an empty video list leaves just the header in
        // mRvList.
        videoList.clear();
        videoList.addAll(mainBean.getVideos());
        concatAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishLoading() {
        mRvList.stopRefreshing();
    }

    @Override
    public MainTabPresenter createPresenter() {
        return new MainTabPresenter(getContext(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fg_main_tab, container, false);
        // The order matters. initAdapters binds mIvSearch and mRvList and creates the adapters,
        // and initRecyclerView then attaches topicAdapter, newsAdapter and scoreAdapter to the
        // header's recyclers.
        initAdapters(view);
        initRecyclerView();
        return view;
    }

    public final void initHeaderViews() {
        // Inflated with no parent, so the header reaches the screen only through concatAdapter's
        // header slot.
        headerView = View.inflate(getContext(), R.layout.list_item_home_tab_header, null);
        bannerImage = headerView.findViewById(R.id.iv_banner);
        topicContainer = headerView.findViewById(R.id.rl_topic_container);
        newsContainer = headerView.findViewById(R.id.rl_news_container);
        scoreContainer = headerView.findViewById(R.id.rl_trans_container);
        View bottomContainer = headerView.findViewById(R.id.rl_bottom_container);
        View paddingView = headerView.findViewById(R.id.view_padding);
        View entryShot = headerView.findViewById(R.id.iv_entry_shot);
        View entryDisk = headerView.findViewById(R.id.iv_entry_disk);
        View entryTopic = headerView.findViewById(R.id.iv_entry_topic);
        View entryVideo = headerView.findViewById(R.id.iv_entry_video);
        View entryNews = headerView.findViewById(R.id.iv_entry_news);
        topicRecycler = headerView.findViewById(R.id.rc_list_topic);
        // Topics scroll sideways inside the vertically scrolling outer list.
        topicRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        topicRecycler.setAdapter(topicAdapter);
        Checks.setPadding(topicRecycler, LayoutUtils.scale(16), LayoutUtils.scale(0), LayoutUtils.scale(16), 0);
        newsRecycler = headerView.findViewById(R.id.rc_list_news);
        newsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        newsRecycler.setAdapter(newsAdapter);
        scoreRecycler = headerView.findViewById(R.id.rc_list_trans);
        scoreRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        Checks.setPadding(scoreRecycler, 0, LayoutUtils.scale(16), LayoutUtils.scale(0), LayoutUtils.scale(16));
        scoreRecycler.setAdapter(scoreAdapter);


        LayoutUtils.setSize(bannerImage, 1080, 480);
        LayoutUtils.setSize(paddingView, 0, 30);
        LayoutUtils.setSize(entryShot, 140, 140);
        LayoutUtils.setSize(entryDisk, 140, 140);
        LayoutUtils.setSize(entryTopic, 140, 140);
        LayoutUtils.setSize(entryVideo, 140, 140);
        LayoutUtils.setSize(entryNews, 140, 140);
        LayoutUtils.setMargins(entryShot, 0, 30, 0, 0);
        LayoutUtils.setPadding(topicContainer, 30, 40, 30, 0);
        LayoutUtils.setPadding(newsContainer, 30, 40, 30, 20);
        LayoutUtils.setPadding(scoreContainer, 30, 40, 30, 20);
        LayoutUtils.setPadding(bottomContainer, 30, 40, 30, 20);

        // All of these taps are sent to onClick, which chooses the action by view id.
        entryShot.setOnClickListener(this);
        entryDisk.setOnClickListener(this);
        entryTopic.setOnClickListener(this);
        entryVideo.setOnClickListener(this);
        entryNews.setOnClickListener(this);
        headerView.findViewById(R.id.tv_more_trans).setOnClickListener(this);
        headerView.findViewById(R.id.tv_more_disk).setOnClickListener(this);
        headerView.findViewById(R.id.tv_more_topic).setOnClickListener(this);
        headerView.findViewById(R.id.tv_more_video).setOnClickListener(this);
        headerView.findViewById(R.id.tv_more_news).setOnClickListener(this);
        headerView.findViewById(R.id.ll_news_title).setOnClickListener(this);
        scoreContainer.setOnClickListener(this);
        bottomContainer.setOnClickListener(this);
        mIvSearch.setOnClickListener(this);
        bannerImage.setOnClickListener(this);
    }

    public final void initAdapters(View view) {
        // Binding comes first, so mIvSearch and mRvList exist before initHeaderViews and
        // initRecyclerView use them.
        ButterKnife.bind(this, view);
        topicList = new ArrayList<>();
        scoreList = new ArrayList<>();
        // topicAdapter is given this fragment as well as the list; onClick has a case for the
        // rl_topic_item view id.
        topicAdapter = new TopicAdapter(getActivity(), topicList, this);
        scoreAdapter = new ScoreAdapter(getActivity(), scoreList);
        newsList = new ArrayList<>();
        newsAdapter = new NewsListAdapter(getActivity(), newsList);
        videoList = new ArrayList<>();
        VideoAdapter videoAdapter = new VideoAdapter(getActivity(), videoList);
        concatAdapter = new HeaderWrapperAdapter(videoAdapter);
    }

    public final void initRecyclerView() {
        // The header must be built before it is added to concatAdapter and before that adapter is
        // set on mRvList.
        initHeaderViews();
        LayoutUtils.setSize(mIvSearch, 0, 140);
        concatAdapter.addHeaderView(headerView);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.bindRefreshLayout(mSwipeRefreshLayout, new LoadListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadMainData();
            }

            // The home tab loads everything in one refresh, so load-more fetches nothing.
            @Override
            public void onLoadMore() {

            }
        });

        mRvList.setAdapter(concatAdapter);
        mIvSearch.setFocusableInTouchMode(true);
        mIvSearch.requestFocus();
        // Starts the first load as soon as the view is built.
        mRvList.setRefreshing(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.iv_search:
                SearchActivity.launch(getActivity());
                break;
            case R.id.iv_entry_shot:
            // Each entry icon shares a case with its "more" link, so both open the same route. For
            // example, iv_entry_shot and tv_more_trans both go to "/app/score_shoot".
            case R.id.tv_more_trans:
                RouterManager.getInstance().build("/app/score_shoot").navigation();
                break;
            case R.id.iv_entry_disk:
            case R.id.tv_more_disk:
                RouterManager.getInstance().build("/app/disk").navigation();
                break;
            case R.id.iv_entry_topic:
            case R.id.tv_more_topic:
                RouterManager.getInstance().build("/app/topic").navigation();
                break;
            case R.id.iv_entry_video:
            case R.id.tv_more_video:
                RouterManager.getInstance().build("/app/video_cate").navigation();
                break;
            case R.id.iv_entry_news:
            case R.id.tv_more_news:
            case R.id.ll_news_title:
                RouterManager.getInstance().build("/app/news_list").navigation();
                break;
            case R.id.iv_banner:
                // The banner opens a fixed web address with ACTION_VIEW. startActivity throws
                // ActivityNotFoundException when no installed app can handle it.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://shop.example/item.htm?id=100000000000"));
                startActivity(intent);
                break;
            case R.id.rl_topic_item:
                // Topic item views carry their TopicBean as the tag. Its rid is passed as the int
                // extra "mAlbumId", and the detail screen opens with a slide transition.
                TopicBean topicBean = (TopicBean) v.getTag();
                RouterManager.getInstance().build("/app/topic/detail")
                        .withInt("mAlbumId", topicBean.getRid())
                        .withTransition(R.anim.slide_in_right, R.anim.slide_in_out)
                        .navigation(getContext());
                break;
        }
    }
}
