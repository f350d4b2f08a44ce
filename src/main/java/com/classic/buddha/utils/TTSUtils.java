/*
 * Speaks text through Android's TextToSpeech engine and plays a speaking animation on a given
 * view, acting as its own progress and completion listener. The static factories keep the first
 * instance built in a shared singleton. Once that exists, the rate or language passed to later
 * factory calls has no effect. playText and playTextImage toggle playback: when the engine is idle
 * they queue speech, and while speech is pending they stop it instead. The isSuccess flag gates
 * that toggle and is reset on completion. simpleListener receives "tts" on completion, on done and
 * on a stop.
 */
package com.classic.buddha.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.View;

import cn.droidlover.xdroidmvp.base.SimpleListener;

import com.classic.buddha.R;

import java.util.Locale;

public class TTSUtils extends UtteranceProgressListener implements TextToSpeech.OnUtteranceCompletedListener {

    /**
     * True when idle. Both play methods clear it when they start speaking, and
     * onUtteranceCompleted or a failed speak() sets it back. It decides whether the next play call
     * speaks or stops.
     */
    private boolean isSuccess = true;
    private TextToSpeech textToSpeech;
    public SimpleListener simpleListener;
    public View view;
    private static TTSUtils singleton;
    private Context mContext;
    /**
     * In playText, 0 selects animation_audio_sound and any other value selects
     * animation_config_audio_sound.
     */
    public int index = 0;

    /**
     * Animation started by playText; inside this class it is stopped only when speak() reports
     * ERROR.
     */
    public AnimationDrawable drawable;

    /**
     * Keeps the application context so the singleton holds no Activity. The engine binds
     * asynchronously, and the field is already assigned by the time onInit runs. Language, pitch
     * 1, rate 1 and both listeners are set only when init reports SUCCESS; on failure none of them
     * are set.
     */
    public TTSUtils(Context context) {
        mContext = context.getApplicationContext();

        textToSpeech = new TextToSpeech(
                mContext,
                new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {//判断是否转化成功
                            //默认设定语言为中文
                            textToSpeech.setLanguage(Locale.CHINA);
                            //设置音调
                            textToSpeech.setPitch(1);
                            //设置语速
                            textToSpeech.setSpeechRate(1);
                            textToSpeech.setOnUtteranceProgressListener(TTSUtils.this);
                            textToSpeech.setOnUtteranceCompletedListener(TTSUtils.this);
                        }

                    }
                });
    }

    /**
     * Same as the one-argument form but with the given speech rate, where 1 is normal speed and 2
     * is twice as fast.
     */
    public TTSUtils(Context context, final float rate) {
        mContext = context.getApplicationContext();

        textToSpeech = new TextToSpeech(
                mContext,
                new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {//判断是否转化成功
                            //默认设定语言为中文
                            textToSpeech.setLanguage(Locale.CHINA);
                            //设置音调
                            textToSpeech.setPitch(1);
                            //设置语速
                            textToSpeech.setSpeechRate(rate);
                            textToSpeech.setOnUtteranceProgressListener(TTSUtils.this);
                            textToSpeech.setOnUtteranceCompletedListener(TTSUtils.this);
                        }

                    }
                });
    }

    /**
     * Builds the Locale from a language code alone; for example, "en" gives new Locale("en") with
     * no country part.
     */
    public TTSUtils(Context context, final float rate, final String language) {
        mContext = context.getApplicationContext();

        textToSpeech = new TextToSpeech(
                mContext,
                new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {//判断是否转化成功
                            //设定为指定语言
                            textToSpeech.setLanguage(new Locale(language));
                            //设置音调
                            textToSpeech.setPitch(1);
                            //设置语速
                            textToSpeech.setSpeechRate(rate);
                            textToSpeech.setOnUtteranceProgressListener(TTSUtils.this);
                            textToSpeech.setOnUtteranceCompletedListener(TTSUtils.this);
                        }

                    }
                });
    }



    /**
     * Double-checked creation under the class lock. Whichever factory runs first creates the
     * instance, and getInstances or getInstancesLanguage called later return that same engine with
     * its original rate and language.
     */
    public static TTSUtils getInstance(Context context) {
        if (singleton == null) {
            synchronized (TTSUtils.class) {
                if (singleton == null) {
                    singleton = new TTSUtils(context);
                }
            }
        }
        return singleton;
    }


    /**
     * rate is unboxed for the constructor, so a null rate throws NullPointerException when this
     * call creates the instance.
     */
    public static TTSUtils getInstances(Context context, Float rate) {
        if (singleton == null) {
            synchronized (TTSUtils.class) {
                if (singleton == null) {
                    singleton = new TTSUtils(context, rate);
                }
            }
        }
        return singleton;
    }

    public static TTSUtils getInstancesLanguage(Context context, Float rate, String Language) {
        if (singleton == null) {
            synchronized (TTSUtils.class) {
                if (singleton == null) {
                    singleton = new TTSUtils(context, rate, Language);
                }
            }
        }
        return singleton;
    }

    /**
     * When idle, marks the engine busy, sets and starts the background animation, and queues the
     * text with QUEUE_ADD. When busy, it stops the engine and notifies simpleListener instead of
     * speaking. The background resource must inflate to an AnimationDrawable, or the cast below
     * throws ClassCastException.
     */
    public void playText(String playText, View views, int indexs) {
        index = indexs;
        view = views;
        if (isSuccess) {
            isSuccess = false;
            if (indexs == 0) {
                views.setBackgroundResource(R.drawable.animation_audio_sound);
            } else {
                views.setBackgroundResource(R.drawable.animation_config_audio_sound);
            }

            drawable = (AnimationDrawable) view.getBackground();
            drawable.start();

            if (textToSpeech != null) {
                // speak() returns ERROR at once when it can't queue the text, for example before
                // init has finished. No completion callback follows in that case, so the idle flag
                // and the animation are reset here.
                if (textToSpeech.speak(playText, TextToSpeech.QUEUE_ADD, null, "9898") == TextToSpeech.ERROR) {
                    isSuccess = true;
                    drawable.stop();
                }
            }
        } else{
            stopSpeak();
            if (simpleListener != null) {
                simpleListener.onClick("tts");
            }
        }

    }

    /**
     * Same toggle as playText, but it leaves the view's background alone and does not check
     * speak()'s result.
     */
    public void playTextImage(String playText, View views, int indexs) {
        index = indexs;
        view = views;
        if (isSuccess) {
            isSuccess = false;

            if (textToSpeech != null) {
                textToSpeech.speak(playText, TextToSpeech.QUEUE_ADD, null, "9898");
            }
        } else{
            stopSpeak();
            if (simpleListener != null) {
                simpleListener.onClick("tts");
            }
        }

    }


    public void stopSpeak() {
        if (textToSpeech != null) {
            // Drops the current utterance and any queued ones.
            textToSpeech.stop();
        }
    }

    @Override
    public void onStart(String s) {

    }

    @Override
    public void onError(String s) {

    }

    @Override
    public void onUtteranceCompleted(String s) {
        // Readies the next play call, then tells simpleListener that speech has finished.
        isSuccess = true;
        if (simpleListener != null) {
            simpleListener.onClick("tts");
        }
    }

    @Override
    public void onDone(String s) {
        // Notifies simpleListener but leaves isSuccess unchanged.
        if (simpleListener != null) {
            simpleListener.onClick("tts");
        }
    }

    public SimpleListener getSimpleListener() {
        return simpleListener;
    }

    public void setSimpleListener(SimpleListener simpleListener) {
        this.simpleListener = simpleListener;
    }
}
