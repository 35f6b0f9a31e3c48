package com.cynorel.dianzan.base;

import android.content.Context;

import com.cynorel.dianzan.callback.ModelChangeListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A model: sendAsyncMessage runs handleMessage on a worker thread, and the reply goes to the
 * listener from there (the screens post it to their Handlers).
 */
public abstract class MessageHandler {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    protected Context context;

    protected ModelChangeListener listener;

    public MessageHandler(Context context) {
        this.context = context;
    }

    public void setListener(ModelChangeListener listener) {
        this.listener = listener;
    }

    public void sendAsyncMessage(final int what, final Object... args) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                handleMessage(what, args);
            }
        });
    }

    public abstract void handleMessage(int what, Object... args);
}
