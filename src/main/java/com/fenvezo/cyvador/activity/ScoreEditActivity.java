/*
 * Lets the user draw, add text, erase and crop on a score image at mPath, then writes the result
 * back over that same file. initView binds the views, injects the routed extras and builds a
 * PhotoEditor on the photo view. initData loads the image and routes taps on existing text to the
 * text popup. Each tool click goes through selectTool to highlight one icon, then sets up the
 * editor. Saving captures the view into a bitmap and overwrites mPath. Cropping saves a cache copy
 * and opens the crop route, and the crop-done event copies that cache file back over mPath. Both
 * save and crop post an edit-success event and finish.
 */
package com.fenvezo.cyvador.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaredrummler.android.colorpicker.ColorPickerView;
import com.cyvador.resource.base.BaseActivity;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.widget.RelativePop;

import ja.burhanrashid52.photoeditor.OnPhotoEditorListener;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.ViewType;

import java.io.File;
import java.io.IOException;

import unnamed.Presenter;
import unnamed.StringUtil;
import unnamed.EventBusUtils;
import unnamed.MessageEvent;
import androidx.core.content.ContextCompat;
import unnamed.FileSizeFormatter;
import unnamed.RouterManager;
import unnamed.CacheDirs;
import unnamed.LayoutUtils;
import unnamed.ActivityStack;
import unnamed.BitmapUtils;
import unnamed.ImageLoader;
import unnamed.FileHashUtils;
import unnamed.ShapeBuilder;

/**
 * Route path the router uses to open this screen; the matching injector fills mPath and mAction
 * from the intent extras of that navigation.
 */
@Route(path = "/app/score_edit")
public class ScoreEditActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_pen)
    public ImageView mIvPen;
    @BindView(R.id.iv_word)
    public ImageView mIvWord;
    @BindView(R.id.iv_eraser)
    public ImageView mIvEraser;
    @BindView(R.id.iv_crop)
    public ImageView mIvCrop;
    @BindView(R.id.ll_tool)
    public View mLlTool;
    @BindView(R.id.view_photo)
    public PhotoEditorView mViewPhoto;

    /**
     * Brush settings that persist while the screen is open. The pen dialog opens on the last
     * choice, and applyPenSettings pushes both values to the editor. penSize is also the raw
     * seek-bar progress.
     */
    public int penColor = Color.BLACK;
    public int penSize = 25;

    /**
     * Built in initView over mViewPhoto. All drawing, text and eraser actions and the text-edit
     * callback go through it, so it must exist before initData registers the listener.
     */
    public PhotoEditor editor;

    /**
     * Path of the score image. It is the source loaded in initData, the file overwritten on save
     * and after crop, and the input to the crop cache file name.
     */
    @Autowired
    public String mPath;
    @Autowired
    public String mAction;

    /**
     * The four tools; selectTool maps each one to its checked icon.
     */
    public enum ToolType {
        PEN, TEXT, ERASER, CROP
    }

    @Override
    public int getLayoutId() {
        return 2131492917;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Fills mPath and mAction from the intent; loadImage in initData reads mPath, so this
        // injection has to happen first.
        RouterManager.getInstance().inject(this);
        PhotoEditor.Builder builder = new PhotoEditor.Builder(this, mViewPhoto);
        // Lets added text be resized with a pinch gesture.
        builder.setPinchTextScalable(true);
        editor = builder.build();
    }

    @Override
    public void initData() {
        // Sizes the tool strip and its four 100-by-100 icons through LayoutUtils before the image
        // loads.
        LayoutUtils.setSize(mLlTool, 0, 160);
        LayoutUtils.setSize(mIvPen, 100, 100);
        LayoutUtils.setSize(mIvWord, 100, 100);
        LayoutUtils.setSize(mIvEraser, 100, 100);
        LayoutUtils.setSize(mIvCrop, 100, 100);

        // Shows the image from mPath in the editor's source view, then sets all four tools to
        // unselected.
        loadImage(mPath);
        resetToolIcons();
        // Only text-edit taps are handled. Tapping existing text reopens the popup with that view,
        // its text and its colour, so confirming edits the view in place. The other callbacks are
        // left empty.
        editor.setOnPhotoEditorListener(new OnPhotoEditorListener() {
            @Override
            public void onEditTextChangeListener(View rootView, String text, int colorCode) {
                showTextPopup(rootView, text, colorCode);
            }

            @Override
            public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {

            }

            @Override
            public void onRemoveViewListener(ViewType viewType, int numberOfAddedViews) {

            }

            @Override
            public void onStartViewChangeListener(ViewType viewType) {

            }

            @Override
            public void onStopViewChangeListener(ViewType viewType) {

            }

            @Override
            public void onTouchSourceImage(MotionEvent event) {

            }
        });
    }

    /**
     * Runs for every exit path (cancel, save and crop completion) and removes this activity from
     * ActivityStack after the normal finish.
     */
    @Override
    public void finish() {
        super.finish();
        ActivityStack.remove(this);
    }

    /**
     * Switches the editor into brush mode with the stored size and colour. It runs when the pen
     * dialog is confirmed, and also right after the dialog opens.
     */
    public final void applyPenSettings() {
        editor.setBrushDrawingMode(true);
        editor.setBrushSize(penSize);
        editor.setBrushColor(penColor);
    }

    /**
     * Builds a non-cancelable pen dialog prefilled with penColor and penSize. The dialog does not
     * block, so the caller's applyPenSettings runs at once with the old values. Only the confirm
     * button stores the picker colour and bar progress and reapplies them. Example: moving the bar
     * from 25 to 40 and confirming gives a 40 brush.
     */
    public final void showPenDialog() {
        View root = View.inflate(this, 2131493120, null);
        ColorPickerView pvColor = root.findViewById(R.id.pv_color);
        TextView tvPenSize = root.findViewById(R.id.tv_pen_size);
        SeekBar sbPenSize = root.findViewById(R.id.sb_pen_size);
        pvColor.setColor(penColor);
        pvColor.setSliderTrackerColor(Color.BLUE);
        // The progress value is used directly as the brush size, with no scaling.
        sbPenSize.setProgress(penSize);
        LayoutUtils.setSize(pvColor, 800, 800);
        LayoutUtils.setMargin(pvColor, 40, 40, 40, 40);
        LayoutUtils.setMargin(tvPenSize, 40, 0, 0, 0);
        LayoutUtils.setMargin(sbPenSize, 0, 0, 40, 0);
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setView(root)
                .setPositiveButton(R.string.text_confirm, (dialog1, which) -> {
                    penColor = pvColor.getColor();
                    penSize = sbPenSize.getProgress();
                    applyPenSettings();
                })
                .show();
    }

    @Override
    public void onClick(View v) {
        // Handles clicks on the toolbar and title buttons; tv_cancel leaves without writing
        // anything.
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_save:
                // Captures the view as it is drawn. A null capture or a failed write returns
                // early, which leaves the screen open and posts no success event.
                Bitmap resultBitmap = BitmapUtils.captureView(mViewPhoto);
                if (resultBitmap == null) return;
                try {
                    BitmapUtils.saveBitmap(this, resultBitmap, new File(mPath));
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                // The success event is posted only after the file has been written, so listeners
                // that reload mPath see the edited image.
                EventBusUtils.post(new MessageEvent("KEY_ACTION_EDIT_SCORE_SUCCESS", null));
                finish();
                break;
            case R.id.ll_pen:
                // Brush mode is switched on at once with the current settings, and the dialog may
                // change them afterwards.
                selectTool(ToolType.PEN);
                showPenDialog();
                applyPenSettings();
                break;
            case R.id.ll_word:
                selectTool(ToolType.TEXT);
                // Passing a null rootView with black text means confirm adds a new text view
                // instead of editing one.
                showTextPopup(null, null, Color.BLACK);
                break;
            case R.id.ll_eraser:
                selectTool(ToolType.ERASER);
                // Puts the editor into eraser mode; tapping the pen tool again turns brushing back
                // on through applyPenSettings.
                editor.brushEraser();
                break;
            case R.id.ll_crop:
                selectTool(ToolType.CROP);
                // the current edit is saved to a cache file that the crop screen works on
                File file = new File(CacheDirs.getDir(this, "image"), FileHashUtils.generateKey(mPath));
                // The cache name is derived from mPath alone, so each score has a single cache
                // slot. Any stale copy is deleted before the new capture is written.
                if (file.exists()) FileSizeFormatter.deleteQuietly(file);
                Bitmap bitmap = BitmapUtils.captureView(mViewPhoto);
                if (bitmap == null) return;
                try {
                    BitmapUtils.saveBitmap(this, bitmap, file);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                // Hands the crop screen the cache path and an action string; onEventMainThread
                // acts on an event that carries that same action.
                RouterManager.getInstance().build("/app/crop")
                        .withString("mAction", "KEY_ACTION_CROP_EDIT")
                        .withString("mPath", file.getAbsolutePath())
                        .navigation();
                break;
            default:
                break;
        }
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        // Receives bus events on the main thread; only the crop-done action is acted on.
        switch (event.getAction()) {
            case "KEY_ACTION_CROP_EDIT":
                // copy the cropped cache file back over the score
                File file = new File(CacheDirs.getDir(this, "image"), FileHashUtils.generateKey(mPath));
                // The cache path is rebuilt from mPath exactly as it was before cropping, so both
                // steps name the same file. A failed copy returns and keeps the editor open.
                try {
                    FileSizeFormatter.copyFile(file, new File(mPath));
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                EventBusUtils.post(new MessageEvent("KEY_ACTION_EDIT_SCORE_SUCCESS", null));
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Stores the colour as the swatch's tag so the shared click listener can read it back. It then
     * paints the swatch as a filled shape with a thin white stroke.
     */
    public final void styleColorSwatch(ImageView ivColor, int color) {
        ivColor.setTag(color);
        ShapeBuilder.Builder builder = ShapeBuilder.create();
        builder.setStrokeWidth(1);
        builder.setDashWidth(LayoutUtils.dpToPx(2));
        builder.setStrokeColor(Color.WHITE);
        builder.setSolidColor(color);
        ivColor.setBackground(builder.build());
    }

    /**
     * Wraps the path in a File, so a null path fails here; the image is loaded into the editor's
     * source ImageView.
     */
    public final void loadImage(String path) {
        ImageLoader.load(this, new File(path), mViewPhoto.getSource(), 0);
    }

    /**
     * Sets all four tool icons to their normal image; selectTool calls this first so that only one
     * icon ends up checked.
     */
    public final void resetToolIcons() {
        mIvPen.setImageResource(R.mipmap.ic_pen_normal);
        mIvWord.setImageResource(R.mipmap.ic_word_normal);
        mIvEraser.setImageResource(R.mipmap.ic_eraser_normal);
        mIvCrop.setImageResource(R.mipmap.ic_crop_normal);
    }

    /**
     * Only changes icons; the editor mode itself is set by the caller in onClick.
     */
    public final void selectTool(ToolType type) {
        resetToolIcons();
        switch (type) {
            case CROP:
                mIvCrop.setImageResource(R.mipmap.ic_crop_checked);
                break;
            case TEXT:
                mIvWord.setImageResource(R.mipmap.ic_word_checked);
                break;
            case ERASER:
                mIvEraser.setImageResource(R.mipmap.ic_eraser_checked);
                break;
            case PEN:
                mIvPen.setImageResource(R.mipmap.ic_pen_checked);
                break;
            default:
                break;
        }
    }

    /**
     * Full-screen text entry popup used both for new text and for editing existing text. It
     * prefills the text only when it is non-empty and applies the given colour. The six swatches
     * recolour the edit field, and confirm reads that colour back. Empty input on confirm
     * dismisses the popup without adding anything.
     */
    public final void showTextPopup(View rootView, String text, int colorCode) {
        View root = View.inflate(this, 2131493122, null);
        View viewBg = root.findViewById(R.id.view_bg);
        TextView tvCancel = root.findViewById(R.id.tv_cancel);
        TextView tvConfirm = root.findViewById(R.id.tv_confirm);
        ImageView ivColor1 = root.findViewById(R.id.iv_color_1);
        ImageView ivColor2 = root.findViewById(R.id.iv_color_2);
        ImageView ivColor3 = root.findViewById(R.id.iv_color_3);
        ImageView ivColor4 = root.findViewById(R.id.iv_color_4);
        ImageView ivColor5 = root.findViewById(R.id.iv_color_5);
        ImageView ivColor6 = root.findViewById(R.id.iv_color_6);
        EditText editText = root.findViewById(R.id.et_text);

        styleColorSwatch(ivColor1, Color.WHITE);
        styleColorSwatch(ivColor2, Color.BLACK);
        styleColorSwatch(ivColor3, ContextCompat.getColor(this, R.color.color_F44336));
        styleColorSwatch(ivColor4, ContextCompat.getColor(this, R.color.color_4CAF50));
        styleColorSwatch(ivColor5, ContextCompat.getColor(this, R.color.color_FFC107));
        styleColorSwatch(ivColor6, ContextCompat.getColor(this, R.color.color_2196F3));

        // The colour comes from the tag that styleColorSwatch set, so every swatch must be styled
        // before it can be tapped.
        View.OnClickListener colorSwatchClickListener = v -> editText.setTextColor((Integer) v.getTag());
        ivColor1.setOnClickListener(colorSwatchClickListener);
        ivColor2.setOnClickListener(colorSwatchClickListener);
        ivColor3.setOnClickListener(colorSwatchClickListener);
        ivColor4.setOnClickListener(colorSwatchClickListener);
        ivColor5.setOnClickListener(colorSwatchClickListener);
        ivColor6.setOnClickListener(colorSwatchClickListener);

        editText.requestFocus();
        if (!StringUtil.isEmpty(text)) editText.setText(text);
        editText.setTextColor(colorCode);

        RelativePop popup = new RelativePop(root, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        // Focusable, with the soft keyboard forced visible, so typing can start as soon as the
        // popup opens.
        popup.setFocusable(true);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        LayoutUtils.setSize(viewBg, 0, 140);
        LayoutUtils.setSize(tvCancel, 225, 0);
        LayoutUtils.setSize(tvConfirm, 225, 0);
        LayoutUtils.setSize(ivColor1, 60, 60);
        LayoutUtils.setSize(ivColor2, 60, 60);
        LayoutUtils.setSize(ivColor3, 60, 60);
        LayoutUtils.setSize(ivColor4, 60, 60);
        LayoutUtils.setSize(ivColor5, 60, 60);
        LayoutUtils.setSize(ivColor6, 60, 60);
        LayoutUtils.setMargin(ivColor1, 25, 0, 25, 0);
        LayoutUtils.setMargin(ivColor2, 25, 0, 25, 0);
        LayoutUtils.setMargin(ivColor3, 25, 0, 25, 0);
        LayoutUtils.setMargin(ivColor4, 25, 0, 25, 0);
        LayoutUtils.setMargin(ivColor5, 25, 0, 25, 0);
        LayoutUtils.setMargin(ivColor6, 25, 0, 25, 0);
        LayoutUtils.setPadding(editText, 30, 30, 30, 30);

        // mIvCrop serves only as the anchor window token; with NO_GRAVITY at 0,0 and a
        // match-parent size, the popup covers the screen.
        popup.showAtLocation(mIvCrop, Gravity.NO_GRAVITY, 0, 0);

        tvCancel.setOnClickListener(v -> popup.dismiss());
        tvConfirm.setOnClickListener(v -> {
            popup.dismiss();
            // The colour is read from the field itself, so it is the last swatch tapped or, if
            // none was tapped, the colour passed in.
            int textColor = editText.getCurrentTextColor();
            String inputText = editText.getText().toString();
            if (StringUtil.isEmpty(inputText)) return;

            // an existing text view is edited in place, otherwise a new one is added
            if (rootView != null) {
                editor.editText(rootView, inputText, textColor);
            } else {
                editor.addText(inputText, textColor);
            }
        });
    }

}
