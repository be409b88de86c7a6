/*
 * Shows a PDF score one page at a time, with horizontal swipe and snapping, and controls a bound
 * music service that plays alongside it. onCreate binds the service, which sets musicBinder once
 * it connects, and asks the presenter for the music records tied to the PDF; the presenter answers
 * through showMusicRecords with a selection dialog. currentPage is written by the PDF view's
 * page-change callback and read by the page-turn methods, which hardware keys, bus events and the
 * jump dialog drive. Playback events from the bus show or hide the play button, seek bar and speed
 * control and move the seek bar. The seek bar, play button and speed dialog send their changes
 * back through musicBinder.
 */
package com.fenvezo.cyvador.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.cyvador.resource.base.BaseActivity;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.adapter.MusicRecordAdapter;
import com.fenvezo.cyvador.bean.ScoreMusicBean;
import com.fenvezo.cyvador.service.MusicService;

import java.io.File;
import java.util.List;
import java.util.Locale;

import unnamed.DialogBuilder;
import unnamed.LayoutUtils;
import unnamed.MessageEvent;
import androidx.core.content.ContextCompat;
import unnamed.RouterManager;
import unnamed.ActivityStack;
import unnamed.PrefsUtil;
import unnamed.ScorePreviewPresenter;
import unnamed.ScorePreviewView;
import unnamed.ShapeBuilder;
import unnamed.StringUtil;

/**
 * Registered under the router path "/app/pdf_view"; callers supply the PDF as the "mPdfFile"
 * extra, which the generated injector reads.
 */
@Route(path = "/app/pdf_view")
public class PdfViewActivity extends BaseActivity<ScorePreviewPresenter> implements View.OnClickListener, ScorePreviewView {

    /**
     * The ten view fields below are filled by ButterKnife.bind in initView, so they are null
     * before that call.
     */
    @BindView(R.id.viewPdf)
    public PDFView mViewPdf;
    @BindView(R.id.rlTop)
    public View mRlTop;
    @BindView(R.id.ivBack)
    public ImageView mIvBack;
    @BindView(R.id.ivMetronome)
    public ImageView mIvMetronome;
    @BindView(R.id.ivMusic)
    public ImageView mIvMusic;
    @BindView(R.id.ivPlay)
    public ImageView mIvPlay;
    @BindView(R.id.ivSpeed)
    public ImageView mIvSpeed;
    @BindView(R.id.tvPage)
    public TextView mTvPage;
    @BindView(R.id.tvEdit)
    public TextView mTvEdit;
    @BindView(R.id.sbMusic)
    public SeekBar mSbMusic;

    /**
     * Set by RouterManager.inject in initView; when it is null, loadScoreRecords and the
     * PLAY_MUSIC event skip the presenter.
     */
    @Autowired
    public File mPdfFile;

    /**
     * Created in initView and passed both to bindService and to unbindService, so the same
     * instance is used to bind and to unbind.
     */
    public ServiceConnection serviceConnection;
    /**
     * Zero-based index of the shown page; it seeds defaultPage when the document loads, and the
     * page-turn methods step from it.
     */
    public int currentPage;
    /**
     * Null until onServiceConnected stores the binder; every use below assumes the service is
     * already connected.
     */
    public MusicService.MusicBinder musicBinder;
    /**
     * Multiplier shown in the speed dialog and sent to the service; the dialog's buttons keep it
     * between 0.1 and 2.0.
     */
    public float playSpeed = 1.0f;

    @Override
    public void initView() {
        // Views are bound first; inject then fills mPdfFile, which initData passes to fromFile.
        ButterKnife.bind(this);
        RouterManager.getInstance().inject(this);
        // Only the connect callback stores the binder, and its cast requires MusicService to hand
        // back a MusicBinder.
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected( ComponentName name, IBinder binder) {
                musicBinder = (MusicService.MusicBinder) binder;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
    }

    @Override
    public void initData() {
        LayoutUtils.setSize(mRlTop, 0, 140);
        LayoutUtils.setSize(mIvMetronome, 84, 100);
        LayoutUtils.setSize(mIvBack, 92, 92);
        LayoutUtils.setSize(mIvMusic, 92, 92);
        LayoutUtils.setSize(mIvPlay, 60, 60);
        LayoutUtils.setSize(mIvSpeed, 60, 60);
        LayoutUtils.setSize(mSbMusic, 0, 80);

        LayoutUtils.setMargin(mIvBack, 50, 0, 50, 0);
        LayoutUtils.setMargin(mIvMusic, 50, 0, 50, 0);

        LayoutUtils.setMargin(mTvPage, 0, 0, 0, 30);
        LayoutUtils.setMargin(mTvEdit, 0, 0, 50, 30);

        LayoutUtils.setMargin(mIvPlay, 30, 0, 30, 0);
        LayoutUtils.setMargin(mIvSpeed, 30, 0, 30, 0);

        LayoutUtils.setPadding(mTvEdit, 30, 10, 30, 10);
        LayoutUtils.setPadding(mTvPage, 30, 10, 30, 10);

        // The four round buttons get white oval backgrounds; the page and edit labels get white
        // rectangles with a 360 dp corner radius, which GradientDrawable clamps, so their ends
        // look pill-shaped.
        mIvBack.setBackground(ShapeBuilder.builder().setShape(GradientDrawable.OVAL).setSolidColor(ContextCompat.getColor(this, R.color.white)).build());
        mIvMusic.setBackground(ShapeBuilder.builder().setShape(GradientDrawable.OVAL).setSolidColor(ContextCompat.getColor(this, R.color.white)).build());
        mIvPlay.setBackground(ShapeBuilder.builder().setShape(GradientDrawable.OVAL).setSolidColor(ContextCompat.getColor(this, R.color.white)).build());
        mIvSpeed.setBackground(ShapeBuilder.builder().setShape(GradientDrawable.OVAL).setSolidColor(ContextCompat.getColor(this, R.color.white)).build());
        mTvPage.setBackground(ShapeBuilder.builder().setCornerRadius(LayoutUtils.dp(360)).setSolidColor(ContextCompat.getColor(this, R.color.white)).build());
        mTvEdit.setBackground(ShapeBuilder.builder().setCornerRadius(LayoutUtils.dp(360)).setSolidColor(ContextCompat.getColor(this, R.color.white)).build());

        mSbMusic.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Seeking happens only when the thumb is released, not on every progress step; the
            // value is in the same units that PLAY_PROGRESS events write into this seek bar.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                musicBinder.seekTo(progress);
            }
        });

        mViewPdf.useBestQuality(true);
        // fromFile returns a configurator; none of the options set below take effect until load()
        // is called at the end.
        PDFView.Configurator configurator = mViewPdf.fromFile(mPdfFile);
        configurator.enableSwipe(true);
        configurator.swipeHorizontal(true);
        configurator.enableDoubletap(false);
        // currentPage is still 0 on the first load, so the document opens on its first page.
        configurator.defaultPage(currentPage);
        // The library reports zero-based pages while the label is one-based; for example page 0 of
        // 12 is shown as 1 of 12.
        configurator.onPageChange((page, pageCount) -> {
            currentPage = page;
            updatePageText(page + 1, pageCount);
        });
        configurator.onPageScroll(null);
        configurator.onError(null);
        configurator.onPageError(null);
        // Refreshes the label when rendering happens, so it shows the right numbers before any
        // page change is reported.
        configurator.onRender(page -> updatePageText(mViewPdf.getCurrentPage() + 1, mViewPdf.getPageCount()));
        // A tap shows or hides the top bar and both labels together; returning true marks the tap
        // as handled.
        configurator.onTap(event -> {
            if (mRlTop.getVisibility() == View.VISIBLE) {
                mRlTop.setVisibility(View.GONE);
                mTvPage.setVisibility(View.GONE);
                mTvEdit.setVisibility(View.GONE);
            } else {
                mRlTop.setVisibility(View.VISIBLE);
                mTvPage.setVisibility(View.VISIBLE);
                mTvEdit.setVisibility(View.VISIBLE);
            }
            return true;
        });
        configurator.enableAnnotationRendering(false);
        configurator.password(null);
        configurator.scrollHandle(null);
        configurator.enableAntialiasing(true);
        configurator.spacing(0);
        configurator.autoSpacing(true);
        // Pages fill the view width, and with pageSnap and pageFling each swipe settles on one
        // whole page.
        configurator.pageFitPolicy(FitPolicy.WIDTH);
        configurator.pageSnap(true);
        configurator.pageFling(true);
        configurator.load();
    }

    /**
     * index is one-based; both numbers are formatted as strings into the pdf_page resource.
     */
    private void updatePageText(int index, int count) {
        mTvPage.setText(getString(R.string.pdf_page, String.valueOf(index), String.valueOf(count)));
    }

    @Override
    public void finish() {
        super.finish();

        // After the normal finish, the activity is also dropped from ActivityStack.
        ActivityStack.remove(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_view;
    }

    // bind the music service
    private void bindMusicService() {
        Intent intent = new Intent(this, MusicService.class);
        // BIND_AUTO_CREATE creates the service if needed; the connection callback arrives later,
        // so musicBinder stays null until then.
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    public void onClick(View v) {
        // Click ids not listed here, such as tvEdit, fall through with no action.
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.ivMetronome:
                // Opens the metronome screen with a slide-left transition.
                RouterManager.getInstance()
                        .build("/metronome/main")
                        .withTransition(R.anim.activity_slide_left_in, R.anim.activity_slide_left_out)
                        .navigation(this);
                break;

            case R.id.ivMusic:
                // Opens the local music list, passing mIsMain as false.
                RouterManager.getInstance()
                        .build("/app/music_local")
                        .withBoolean("mIsMain", false)
                        .withTransition(R.anim.activity_slide_left_in, R.anim.activity_slide_left_out)
                        .navigation(this);
                break;

            case R.id.tvPage:
                showJumpPageDialog();
                break;

            case R.id.ivPlay:
                // Only toggles playback; the play icon is changed by the PLAY_START and
                // PLAY_COMPLETION events, not here.
                if (musicBinder.isPlaying()) {
                    musicBinder.pause();
                } else {
                    musicBinder.start();
                }
                break;

            case R.id.ivSpeed:
                showSpeedDialog();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while the score is displayed.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Both steps run after super.onCreate; loading the records relies on mPdfFile having
        // already been injected by initView.
        bindMusicService();
        loadScoreRecords();
    }

    private void loadScoreRecords() {
        // With no file, no records are requested, so the selection dialog never appears.
        if (mPdfFile != null) {
            presenter.loadMusicRecords(mPdfFile);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the PDF view's rendering resources, then unbinds the same connection object that
        // onCreate bound.
        mViewPdf.recycle();
        unbindService(serviceConnection);
    }

    @Override
    public void onEventMainThread(MessageEvent messageEvent) {
        // Bus keys either mirror the hardware page-turn keys or report the music service's
        // playback state.
        switch (messageEvent.getKey()) {
            case "KEY_ACTION_TURN_LEFT":
                turnPage(true);
                break;

            case "KEY_ACTION_TURN_RIGHT":
                turnPage(false);
                break;

            case "KEY_EVENT_ACTION_PLAY_PROGRESS":
                // The payload is cast to Integer and unboxed, so a payload of any other type
                // throws ClassCastException.
                int progress = (int) messageEvent.getData();
                mSbMusic.setProgress(progress);
                break;

            case "KEY_EVENT_ACTION_PLAY_START":
                // The playback controls appear only when a start event arrives; an error hides
                // them again with INVISIBLE, so they keep their layout space.
                mIvPlay.setVisibility(View.VISIBLE);
                mSbMusic.setVisibility(View.VISIBLE);
                mIvSpeed.setVisibility(View.VISIBLE);
                mIvPlay.setImageResource(R.drawable.music_pause);
                break;

            case "KEY_EVENT_ACTION_PLAY_COMPLETION":
                mIvPlay.setImageResource(R.drawable.music_play);
                break;

            case "KEY_EVENT_ACTION_PLAY_ERROR":
                mIvPlay.setVisibility(View.INVISIBLE);
                mIvSpeed.setVisibility(View.INVISIBLE);
                mSbMusic.setVisibility(View.INVISIBLE);
                break;

            case "KEY_EVENT_ACTION_PLAY_MUSIC":
                // Links the chosen music file to this PDF through the presenter.
                if (mPdfFile != null) {
                    File file = (File) messageEvent.getData();
                    presenter.addMusicRecord(mPdfFile, file);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Left and up go back, right and down go forward, subject to the turn mode; super still
        // receives every key, so default handling also runs.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_UP:
                turnPage(true);
                break;

            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                turnPage(false);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void turnPage(boolean isLeft) {
        // The mode is read from preferences on every turn and defaults to 1; with mode 2, for
        // example, a left key also calls turnToNextPage.
        int turnMode = PrefsUtil.getInt("KEY_CONFIG_FILE", "KEY_TURN_MODE", 1);
        // in turn mode 1 the left and up keys go back a page, otherwise every key goes forward
        if (isLeft && turnMode == 1) {
            turnToPreviousPage();
        } else {
            turnToNextPage();
        }
    }

    private void turnToPreviousPage() {
        // Clamped at page 0, so going back from the first page jumps to it again: currentPage 0
        // gives max(0, -1) = 0.
        int page = Math.max(0, currentPage - 1);
        mViewPdf.jumpTo(page, true);
    }

    private void turnToNextPage() {
        // Clamped at the last index: with 10 pages and currentPage 9, min(9, 10) = 9.
        int page = Math.min(mViewPdf.getPageCount() - 1, currentPage + 1);
        mViewPdf.jumpTo(page, true);
    }

    private void showSpeedDialog() {
        // The speed panel is inflated anew for each dialog; its labels and clamps work on the
        // shared playSpeed field.
        View view = View.inflate(this, R.layout.layout_play_speed, null);
        ImageView ivSpeedDecrease = view.findViewById(R.id.ivSpeedDecrease);
        TextView tvSpeed = view.findViewById(R.id.tvSpeed);
        ImageView ivSpeedIncrease = view.findViewById(R.id.ivSpeedIncrease);
        // Shown with one decimal in the default locale, so some locales display a comma.
        tvSpeed.setText(String.format(Locale.getDefault(), "%.1f", playSpeed));
        ivSpeedDecrease.setOnClickListener(v -> {
            // The compound assignment changes playSpeed before the clamp; float steps build up
            // rounding, which the one-decimal display hides, and a result below 0.1 is raised back
            // to 0.1.
            playSpeed = Math.max(0.1f, (playSpeed -= 0.1f));
            tvSpeed.setText(String.format(Locale.getDefault(), "%.1f", playSpeed));
            musicBinder.setSpeed(playSpeed);
        });

        ivSpeedIncrease.setOnClickListener(v -> {
            // Capped at 2.0: one more step from about 2.0 gives about 2.1, which becomes 2.0.
            playSpeed = Math.min(2f, (playSpeed += 0.1f));
            tvSpeed.setText(String.format(Locale.getDefault(), "%.1f", playSpeed));
            musicBinder.setSpeed(playSpeed);
        });

        LayoutUtils.setSize(ivSpeedDecrease, 70, 70);
        LayoutUtils.setSize(ivSpeedIncrease, 70, 70);

        LayoutUtils.setSize(tvSpeed, 200, 0);
        LayoutUtils.setMargin(tvSpeed, 90, 60, 90, 60);

        // Each click already sends the new speed to the service, so the dialog has no confirm
        // button and can simply be cancelled.
        new DialogBuilder.AlertDialogBuilder(this)
                .setTitle(R.string.music_speed)
                .setView(view)
                .setCancelable(true)
                .show();
    }

    @Override
    public ScorePreviewPresenter createPresenter() {
        // This activity is passed as both constructor arguments.
        return new ScorePreviewPresenter(this, this);
    }

    private void showJumpPageDialog() {
        EditText editText = createInputEdit();
        // Number-only input, which parseDigits turns into a page number.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setHint(R.string.please_input_pdf_page_number);
        int padding = LayoutUtils.dp(50);
        new DialogBuilder.AlertDialogBuilder(this)
                .setTitle(R.string.please_input_pdf_page_number)
                .setView(editText, padding, padding, padding, padding)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    String page = editText.getText().toString().trim();
                    // An empty entry closes the dialog without jumping.
                    if (StringUtil.isEmpty(page)) {
                        return;
                    }
                    // Converts the one-based entry into an index clamped to the document: with 12
                    // pages, 0 gives max(0, -1) = 0 and 40 gives min(11, 39) = 11.
                    int position = Math.max(0, StringUtil.parseDigits(page) - 1);
                    position = Math.min(mViewPdf.getPageCount() - 1, position);
                    mViewPdf.jumpTo(position, true);
                }).setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void showMusicRecords(List<ScoreMusicBean> list) {
        // The RecyclerView goes into the dialog before it has a layout manager or adapter; both
        // are attached right after show().
        RecyclerView recyclerView = new RecyclerView(this);
        DialogBuilder dialog = new DialogBuilder.AlertDialogBuilder(this)
                .setMessage(R.string.select_score_music)
                .setView(recyclerView)
                .setCancelable(true)
                .show();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // One listener serves both row actions, told apart by view id; each row's tag holds its
        // ScoreMusicBean.
        MusicRecordAdapter adapter = new MusicRecordAdapter(this, list, v -> {
            ScoreMusicBean musicBean = (ScoreMusicBean) v.getTag();
            if (v.getId() == R.id.cl_record) {
                // Tapping a row loads that record's music path into the service and closes the
                // dialog.
                musicBinder.loadFile(new File(musicBean.getMusicPath()));
                dialog.dismiss();
            } else if (v.getId() == R.id.iv_close) {
                // Deleting a record closes the dialog and asks the presenter for the records
                // again, so a fresh dialog shows whatever remains.
                musicBean.delete();
                dialog.dismiss();
                loadScoreRecords();
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
