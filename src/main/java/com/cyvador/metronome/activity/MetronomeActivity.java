/*
 * Screen that shows and controls the metronome. It starts and binds the ticking service, and only
 * after the binding callback arrives does it show the saved meter and tempo and build one dot per
 * beat. Clicks, long presses and the input dialog all send tempo changes through setTempo, which
 * clamps the value in the service, saves it, updates the label and restarts ticking. The service
 * posts each beat's position on the event bus, and onEventMainThread darkens the matching dot. The
 * meter position is saved in preferences and read back in initView.
 */
package com.cyvador.metronome.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.GradientDrawable;
import android.os.IBinder;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvador.metronome.R;
import com.cyvador.metronome.R2;
import com.cyvador.metronome.service.MetronomeService;
import com.cyvador.metronome.widget.LongPressedImageView;
import com.cyvador.resource.base.BaseActivity;

import java.util.Arrays;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.Presenter;
import androidx.core.content.ContextCompat;
import unnamed.DialogBuilder;
import unnamed.LayoutUtils;
import unnamed.MeterAdapter;
import unnamed.MessageEvent;
import unnamed.PrefsUtil;
import unnamed.ShapeBuilder;
import unnamed.StringUtil;

@Route(path = "/metronome/main")
public class MetronomeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R2.id.iv_metronome)
    public ImageView mIvMetronome;
    @BindView(R2.id.ll_metronome)
    public LinearLayout llMetronome;
    @BindView(R2.id.tv_meter)
    public TextView mTvMeter;
    @BindView(R2.id.iv_play)
    public ImageView mIvPlay;
    @BindView(R2.id.iv_minus)
    public LongPressedImageView mIvMinus;
    @BindView(R2.id.tv_num)
    public TextView mTvNum;
    @BindView(R2.id.iv_add)
    public LongPressedImageView mIvAdd;
    @BindView(R2.id.view_bottom)
    public View mViewBottom;
    @BindArray(R2.array.metronome_name)
    public String[] mMetronomeNameArr;
    @BindArray(R2.array.metronome_num)
    public int[] mMetronomeNumArr;

    /**
     * Beats per bar for the current meter, copied from mMetronomeNumArr; it sets the size of
     * beatViews.
     */
    public int beatCount;
    /**
     * One dot per beat. The index matches the position the service posts for each tick.
     */
    public ImageView[] beatViews;
    /**
     * Index into both resource arrays, which are read at the same index, so the two arrays must
     * line up entry for entry.
     */
    public int meterPosition;


    public MetronomeService service;
    @Override
    public void initView() {
        // Binding must happen first, because every later step reads the bound view fields.
        ButterKnife.bind(this);
        //初始化类变量
        meterPosition = PrefsUtil.getInt("METRONOME_FILE_NAME", "meterPosition", 9);//拍号

        // The service is started as well as bound, so it keeps running after onDestroy unbinds it,
        // and ticking can go on after the screen closes.
        Intent intent = new Intent(this,MetronomeService.class);
        startService(intent);//启动服务
        bindService(intent,serviceConnection,Context.BIND_AUTO_CREATE);//绑定服务
    }
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // service stays null until this callback runs. Play, plus and minus do nothing until
            // then.
            MetronomeService.LocalBinder instance = (MetronomeService.LocalBinder)iBinder;
            service = instance.getService();

            // When the screen reopens while the service is still ticking, the icon is restored to
            // pause.
            if (service.isRunning())mIvPlay.setImageResource(R.mipmap.metronome_pause);

            mTvMeter.setText(mMetronomeNameArr[meterPosition]);
            mTvNum.setText(String.valueOf(service.getTempo()));

            // setMeter calls into the service, so the dots are built here, once the service is
            // known, rather than in initData.
            setMeter(meterPosition);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Resets to the same null state as before binding, so the guarded click handlers stop
            // acting.
            service = null;
        }
    };

    @Override
    public void initData() {
        super.initTitleBar();
        setMidTitle(getString(R.string.metronome));
        setLeftButton(R.mipmap.btn_back, this);

        LayoutUtils.setSize(mIvMetronome, 116, 139);
        LayoutUtils.setSize(mViewBottom, 0, 180);

        LayoutUtils.setSize(mTvMeter, 210, 70);
        LayoutUtils.setSize(mIvPlay, 100, 100);
        LayoutUtils.setSize(mIvMinus, 80, 80);
        LayoutUtils.setSize(mTvNum, 240, 0);
        LayoutUtils.setSize(mIvAdd, 80, 80);

        LayoutUtils.setMargins(mIvMetronome, 0, 60, 0, 0);
        LayoutUtils.setMargins(mTvMeter, 40, 0, 0, 0);
        LayoutUtils.setMargins(mIvPlay, 80, 0, 0, 0);
        LayoutUtils.setMargins(mIvAdd, 0, 0, 60, 0);

        // Long presses reuse the same step methods as single clicks, so the null-service guard
        // covers both.
        mIvMinus.configure(this::decreaseTempo, 50L);
        mIvAdd.configure(this::increaseTempo, 50L);
    }

    @Override
    public int getLayoutId() {
        return R.layout.metronome_activity_main;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void finish() {
        super.finish();
        // Also removes this screen from ActivityStack once it finishes.
        ActivityStack.remove(this);
    }

    @Override
    public void onClick(View view) {
        //返回
        if (view.getId() == R.id.ll_title_left) {
            finish();
        }
        //节拍速度
        else if (view.getId() == R.id.tv_num) {
            showTempoInputDialog();
        }
        //拍号
        else if (view.getId() == R.id.tv_meter) {
            showMeterPicker();
        }
        //节拍器节奏
        else if (view.getId() == R.id.iv_play) {
            // The service is null until the binding callback has run.
            if (service == null)
                return;
            if (service.isRunning())
                pause();
            else startMetronome();
        }
        //加节拍速度
        else if (view.getId() == R.id.iv_add) {
            increaseTempo();
        }
        //减节拍速度
        else if (view.getId() == R.id.iv_minus) {
            decreaseTempo();
        }
    }

    @Override
    public void onDestroy() {
        // Only an idle service is stopped. One that is ticking keeps playing after this screen is
        // gone.
        if (service != null && !service.isRunning()) {
            service.stopSelf();
        }
        // Always unbinds, matching the bindService call in initView.
        unbindService(serviceConnection);

        super.onDestroy();
    }

    @Override
    public void onEventMainThread(MessageEvent messageEvent) {
        if("KEY_EVENT_ACTION_METRONOME".equals(messageEvent.getKey())){
            // p is the beat position, from 0 to beatsPerBar - 1. With 4 beats and p = 2, dot 2
            // turns black and dots 0, 1 and 3 use black_20.
            int p = (int) messageEvent.getData();

            // Every dot is repainted on each tick, so the dot lit on the previous beat turns light
            // again.
            for(int i =0; i < beatViews.length;i++){
                if(i == p){
                    ImageView view = beatViews[i];

                    ShapeBuilder.Builder builder = ShapeBuilder.newBuilder();

                    builder.setShape(android.graphics.drawable.GradientDrawable.OVAL);
                    builder.setColor(ContextCompat.getColor(this, R.color.black));

                    view.setBackground(builder.build());
                }else {
                    ImageView view = beatViews[i];

                    ShapeBuilder.Builder builder = ShapeBuilder.newBuilder();

                    builder.setShape(android.graphics.drawable.GradientDrawable.OVAL);
                    builder.setColor(ContextCompat.getColor(this, R.color.black_20));

                    view.setBackground(builder.build());
                }
            }
        }
    }
    /**
     * 暂停节拍
     */
    public final void pause() {
        // Swaps the icon back to play, then cancels the service's interval.
        mIvPlay.setImageResource(R.mipmap.metronome_play);
        service.stopTicking();
    }

    /**
     * 加节拍速度
     */
    public final void increaseTempo() {
        if (service == null)
            return;
        // Steps up by 1 BPM. The service caps the value at 208, so at 208 it stays at 208 but
        // ticking still restarts.
        setTempo(service.getTempo() + 1);
    }
    /**
     * dialog 展示
     */
    public final void showMeterPicker() {
        // The grid shows the meter names, and each item's tag holds its index into the arrays.
        List<String> mTempoList = Arrays.asList(mMetronomeNameArr);

        RecyclerView recyclerView = new RecyclerView(this);
        // Lays the meters out in three columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        DialogBuilder.AlertDialogBuilder builder = new DialogBuilder.AlertDialogBuilder(this);
        builder.setCancelable(true);
        builder.setView(recyclerView);
        builder.setNegativeButton(R.string.text_cancel, null);
        // The dialog is shown before the adapter is made, so the item callback can capture it and
        // dismiss it.
        DialogBuilder dialog = builder.show();

        MeterAdapter meterAdapter = new MeterAdapter(this, mTempoList, item -> {
            // The tag carries the chosen index, which setMeter uses for both arrays.
            setMeter((int) item.getTag());
            dialog.dismiss();
        });

        recyclerView.setAdapter(meterAdapter);
    }
    /**
     * 减节拍速度
     */
    public final void decreaseTempo() {
        if (service == null)
            return;
        // Steps down by 1 BPM. The service floors the value at 1, so at 1 it stays at 1.
        setTempo(service.getTempo() - 1);
    }
    /**
     * 开始节拍
     */
    public final void startMetronome() {
        // Shows the pause icon and starts the service's interval. The service stops any interval
        // already running before it starts a new one.
        mIvPlay.setImageResource(R.mipmap.metronome_pause);
        service.startTicking();
    }
    /**
     * 设置拍号
     */
    public final void setMeter(int position) {
        // position must be a valid index into both mMetronomeNameArr and mMetronomeNumArr.
        mTvMeter.setText(mMetronomeNameArr[position]);
        // Saved so that the next initView restores this meter.
        PrefsUtil.putInt("METRONOME_FILE_NAME", "meterPosition", position);

        beatCount = mMetronomeNumArr[position];
        // The service's beat counter is not reset. The next position is that counter taken modulo
        // the new count: a counter of 7 with a new count of 3 gives position 1.
        service.setBeatsPerBar(beatCount);

        // The dot row is rebuilt to match the new beat count.
        rebuildBeatViews();
    }
    /**
     * 根据拍数设置小圆点
     */
    public final void rebuildBeatViews(){
        // Old dots are removed so the row holds exactly beatCount views.
        llMetronome.removeAllViews();
        beatViews = new ImageView[beatCount];

        for (int i = 0; i < beatViews.length; i++) {
            ImageView view = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each dot has 16 dp of margin on both sides.
            params.leftMargin = LayoutUtils.dp(16);
            params.rightMargin = LayoutUtils.dp(16);

            view.setLayoutParams(params);
            LayoutUtils.setSize(view, 54, 54);
            beatViews[i] = view;

            ShapeBuilder.Builder builder = ShapeBuilder.newBuilder();
            builder.setShape(GradientDrawable.OVAL);
            builder.setColor(ContextCompat.getColor(this, R.color.black_20));

            // Every dot starts light. Only onEventMainThread darkens one.
            view.setBackground(builder.build());

            llMetronome.addView(beatViews[i]);
        }
    }
    /**
     * 设置节拍速度
     */
    public final void setTempo(int tempo) {
        // The service clamps the tempo to 1..208, and the label reads the value back, so typing
        // 300 shows 208.
        service.setTempo(tempo);
        mTvNum.setText(String.valueOf(service.getTempo()));
        // The interval period is fixed when ticking starts, so a new tempo only takes effect after
        // a restart. This also starts the metronome if it was paused.
        startMetronome();
    }
    /**
     * 节拍速度输入
     */
    public final void showTempoInputDialog() {
        EditText inputEdit = createInputEdit();
        // Allows only numeric input.
        inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputEdit.setHint(R.string.metronome_hint);
        int padding = LayoutUtils.dp(50);

        DialogBuilder.AlertDialogBuilder builder = new DialogBuilder.AlertDialogBuilder(this);
        builder.setTitle(R.string.toast);
        // The dialog cannot be cancelled, so only its buttons close it.
        builder.setCancelable(false);
        builder.setView(inputEdit, padding, padding, padding, padding);
        builder.setNegativeButton(R.string.text_cancel, null);
        builder.setPositiveButton(R.string.text_confirm, (dialogInterface, i) -> {
            String numString = inputEdit.getText().toString().trim();
            // Blank input leaves the tempo unchanged.
            if (StringUtil.isEmpty(numString))
                return;

            // StringUtil.parseDigits turns the text into a number, and the service then clamps it
            // to 1..208.
            setTempo(StringUtil.parseDigits(numString));
        });
        builder.show();
    }

}
