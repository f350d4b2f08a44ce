/*
 * Shows a full-screen chooser of post kinds, labels its buttons from the app's current language
 * strings, and on a tap opens PostEditActivity with the matching TYPE. getLayoutId also turns off
 * top padding and goes full screen. initData sets the labels and routes every button to
 * widgetClick, which launches the editor and then closes the chooser.
 */
package com.classic.buddha.ui.news

import android.os.Bundle
import android.view.View
import android.widget.Button

import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.ScreenUtils

import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.ui.aibw.present.PostAP

class PostActivity : XActivity<PostAP>() {
    override fun getLayoutId(): Int {
        setShouldPaddingTop(false);
        ScreenUtils.fullScreen(this);
        return R.layout.activity_post
    }

    override fun newP(): PostAP {
        return PostAP()
    }


    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        findViewById<Button>(R.id.btnMonments).text = App.getInstance().getLoaclLanguage().post_moment
        findViewById<Button>(R.id.btnNews).text = App.getInstance().getLoaclLanguage().post_news
        findViewById<Button>(R.id.btnVideo).text = App.getInstance().getLoaclLanguage().post_video
        findViewById<Button>(R.id.btnAiNews).text = App.getInstance().getLoaclLanguage().post_ai_news
        findViewById<Button>(R.id.btnCancel).text = App.getInstance().getLoaclLanguage().global_cancel


        // All five buttons share this activity as their click listener, so clicks arrive in
        // widgetClick.
        findViewById<Button>(R.id.btnCancel).setOnClickListener(this)
        findViewById<Button>(R.id.btnAiNews).setOnClickListener(this)
        findViewById<Button>(R.id.btnNews).setOnClickListener(this)
        findViewById<Button>(R.id.btnMonments).setOnClickListener(this)
        findViewById<Button>(R.id.btnVideo).setOnClickListener(this)
    }

    override fun widgetClick(v: View?) {
        super.widgetClick(v)
        if (v == null) return
        when (v.id) {

            // Cancel launches nothing; the finish below closes the chooser.
            R.id.btnCancel ->{

            }
            // Each button passes its post kind under "TYPE": 3 AI news, 0 moment, 1 news, 2 video.
            R.id.btnAiNews -> Router.newIntent(context)
                .to(PostEditActivity::class.java)
                .putInt("TYPE", 3)
                .launch()
            R.id.btnMonments -> Router.newIntent(context)
                .to(PostEditActivity::class.java)
                .putInt("TYPE", 0)
                .launch()

            R.id.btnNews -> Router.newIntent(context)
                .to(PostEditActivity::class.java)
                .putInt("TYPE", 1)
                .launch()

            R.id.btnVideo ->
                Router.newIntent(context)
                .to(PostEditActivity::class.java)
                .putInt("TYPE", 2)
                .launch()

        }

        // Runs for every non-null click, so the chooser closes after launching the editor or, for
        // cancel, without launching anything.
        finish()

    }

}
