/*
 * Stand-in for the vivo ad SDK's VivoAdManager, part of a plain stand-in ad service that serves no
 * real ads: it records the app id and holds what the stand-in's ads share (the answer to a
 * request, posted to the main looper, and the placeholder views that they show).
 */
package com.vivo.mobilead.manager;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.function.Consumer;

public class VivoAdManager {

    private static final VivoAdManager instance = new VivoAdManager();

    private String appId;

    public static VivoAdManager getInstance() {
        return instance;
    }

    public void init(Application application, String appId) {
        this.appId = appId;
    }

    /** Why a request for this position can't be served, or null when it can. */
    public String refusal(String positionId) {
        if (TextUtils.isEmpty(appId)) {
            return "the ad SDK was not initialised with an app id";
        }
        if (TextUtils.isEmpty(positionId)) {
            return "the position id is empty";
        }
        return null;
    }

    /**
     * Answers a request for this position later on the main looper, as a real service does: with
     * why it can't be served, or by serving it.
     */
    public static void answer(String positionId, Consumer<String> refuse, Runnable serve) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String refusal = instance.refusal(positionId);
            if (refusal != null) {
                refuse.accept(refusal);
            } else {
                serve.run();
            }
        });
    }

    /** The ad itself: a solid box with a word on it. */
    public static TextView placeholder(Context context, String word, int color) {
        TextView box = new TextView(context);
        box.setText(word);
        box.setTextColor(Color.WHITE);
        box.setBackgroundColor(color);
        box.setGravity(Gravity.CENTER);
        box.setMinHeight(120);
        return box;
    }

    public static Button button(Context context, String word, View.OnClickListener onClick) {
        Button button = new Button(context);
        button.setText(word);
        button.setOnClickListener(onClick);
        return button;
    }
}
