/*
 * MVP base screen that adds AutoDispose binding to the activity lifecycle and View callbacks.
 * onError, showLoading and hideLoading forward to MvpViewHelper, whose handlers do nothing.
 */
package com.raldarex.businesslib.activity;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.raldarex.businesslib.base.MvpView;
import com.raldarex.businesslib.base.MvpViewHelper;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

public abstract class BaseMvpActivity<T> extends BasePhoneActivity implements MvpView {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Streams converted with this are disposed when the activity reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    public void onError(String msg) {
        MvpViewHelper.onError(this, msg);
    }

    public void showLoading() {
        MvpViewHelper.showLoading(this);
    }

    public void hideLoading() {
        MvpViewHelper.hideLoading(this);
    }
}
