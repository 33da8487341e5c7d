/*
 * Callbacks a screen exposes for loading, errors and lifecycle-bound stream disposal.
 */
package com.soltenia.myx.base;

import com.uber.autodispose.AutoDisposeConverter;

public interface BaseView {

    void showLoading();

    void hideLoading();

    void showError(String msg,int type);

    void onError(Throwable e);

    <T> AutoDisposeConverter<T> bindAutoDispose();



}
