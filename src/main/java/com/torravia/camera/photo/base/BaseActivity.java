/*
 * Gives each screen the same start-up: onCreate sets the layout from getContentViewId, binds
 * ButterKnife fields, then calls init, so bound views are ready inside init. It also offers a
 * loading dialog, short toasts and a back-press hook that subclasses override through
 * doOnBackPressed.
 */
package com.torravia.camera.photo.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseActivity extends AppCompatActivity {
    protected Activity mActivity = this;
    protected Context mContext = this;
    private QMUITipDialog loadingDialog;

    protected abstract int getContentViewId();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        init();
    }

    protected void showLoading(String text) {
        loadingDialog = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord(text).create();
        loadingDialog.show();
    }

    protected void hideLoading() {
        // Must follow showLoading, since loadingDialog is null before that; each showLoading
        // replaces the reference, so only the latest dialog gets dismissed.
        loadingDialog.dismiss();
    }

    protected void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        doOnBackPressed();
    }

    protected void doOnBackPressed() {
        super.onBackPressed();
    }
}
