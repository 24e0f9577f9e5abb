package com.bradalix.sdk.presenter;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class BasePresenter<T>{

    protected WeakReference<T> view;
    /**
     * Stands for the view once it is detached or collected, so a late answer does nothing.
     */
    private T detached;

    public void attachView(T view) {
        this.view = new WeakReference<>(view);
        Set<Class<?>> types = new LinkedHashSet<>();
        for (Class<?> type = view.getClass(); type != null; type = type.getSuperclass()) types.addAll(Arrays.asList(type.getInterfaces()));
        detached = (T) Proxy.newProxyInstance(view.getClass().getClassLoader(), types.toArray(new Class<?>[0]), new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                Class<?> type = method.getReturnType();
                // A one-element primitive array yields the type's default, e.g. int gives 0 and
                // boolean gives false; void and object results give null.
                return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
            }
        });
    }

    protected T getView() {
        T attached = view.get();
        return attached != null ? attached : detached;
    }

    public void detachView() {
        view.clear();
    }

}
