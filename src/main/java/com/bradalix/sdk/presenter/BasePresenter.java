package com.bradalix.sdk.presenter;

import java.lang.ref.WeakReference;

public class BasePresenter<T>{

    protected WeakReference<T> view;

    public void attachView(T view) {
        this.view = new WeakReference<>(view);
    }

    protected T getView() {
        return view.get();
    }

    public void detachView() {
        view.clear();
    }

}
