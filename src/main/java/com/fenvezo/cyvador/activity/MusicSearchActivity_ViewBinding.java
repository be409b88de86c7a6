/*
 * Copies the search field and result list of a MusicSearchActivity layout into its @BindView
 * fields by id. unbind nulls them and clears target, so calling it a second time throws.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.fenvezo.cyvador.R;

public class MusicSearchActivity_ViewBinding implements Unbinder {
    public MusicSearchActivity target;

    public MusicSearchActivity_ViewBinding(MusicSearchActivity musicSearchActivity, View view) {
        this.target = musicSearchActivity;
        // The view with id tv_title_search must be an EditText, or binding fails here with an
        // error naming the quoted field.
        musicSearchActivity.mEdtSearch = Utils.findRequiredViewAsType(view, R.id.tv_title_search, "field 'mEdtSearch'", EditText.class);
        musicSearchActivity.mRvScore = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'mRvScore'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MusicSearchActivity musicSearchActivity = this.target;
        if (musicSearchActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        musicSearchActivity.mEdtSearch = null;
        musicSearchActivity.mRvScore = null;
    }
}
