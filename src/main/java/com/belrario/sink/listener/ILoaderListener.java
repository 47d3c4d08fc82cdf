/*
 * SkinManager calls these in order: onStart first, then exactly one of onSuccess or onFailed.
 */
package com.belrario.sink.listener;

/**
 * 皮肤加载回调
 */
public interface ILoaderListener {
    void onStart();

    void onSuccess();

    void onFailed();
}
