package com.cynorel.dianzan.callback;

/**
 * Receives a model's reply: the reply code and its payload.
 */
public interface ModelChangeListener {
    void onModelChange(int what, Object... args);
}
