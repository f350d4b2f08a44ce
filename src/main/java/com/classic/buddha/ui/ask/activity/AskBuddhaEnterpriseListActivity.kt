/*
 * Shows a single-column list of enterprises that arrive as a JSON string in the launching intent,
 * and shows a no-data panel when that list is missing or empty. initData decodes the Data extra
 * with Gson and either reveals the placeholder or passes the decoded list to
 * getASKMasterListSuccess. That method fills the list and, when an entry is tapped, opens the
 * detail screen with that entry as a Serializable extra.
 */
package com.classic.buddha.ui.ask.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.router.Router

import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.ui.ask.adapter.AskEnterpriseAdapter
import com.classic.buddha.ui.ask.model.AskEnterpriseInfo
import com.classic.buddha.ui.ask.present.AskBuddhaEnterpriseListAP
import com.classic.buddha.utils.ScreenUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.android.synthetic.main.activity_ask_master.*

class AskBuddhaEnterpriseListActivity : XActivity<AskBuddhaEnterpriseListAP>(), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_ask_master
    }

    companion object {
        fun newInstance(): AskBuddhaEnterpriseListActivity {
            return AskBuddhaEnterpriseListActivity()
        }
    }

    override fun newP(): AskBuddhaEnterpriseListAP {
        return AskBuddhaEnterpriseListAP()
    }

    private var classifyCode: String = ""
    private var subClassifyCode: String = ""
    override fun initData(savedInstanceState: Bundle?) {
        shouldPaddingTop = false
        ScreenUtils.fullScreen(context)
        setStatusBlack()
        classifyCode = intent.getStringExtra("ID").toString()
        subClassifyCode = intent.getStringExtra("IDS").toString()

        // Gson returns null for a null or empty string, so a missing Data extra falls into the
        // no-data branch below.
        val dataModelJsonList = getDataModelJsonList(intent.getStringExtra("Data"))
        // The placeholder text is set before the check so it is already in place whenever the
        // panel is shown.
        mTvData.text = App.instance.loaclLanguage.global_no_data
        if (dataModelJsonList == null || dataModelJsonList.size == 0) {
            mlinearNoData.visibility = View.VISIBLE
        } else {
            mlinearNoData.visibility = View.GONE
            getASKMasterListSuccess(dataModelJsonList)
        }
        // The back arrow simply closes this screen.
        ivHeadBack.setOnClickListener {
            finish()
        }
    }


    private fun getDataModelJsonList(jsonData: String?): List<AskEnterpriseInfo>? {
        // The anonymous TypeToken subclass keeps the List<AskEnterpriseInfo> element type, which
        // erasure would otherwise drop, so Gson builds AskEnterpriseInfo objects rather than
        // generic maps.
        val modelType = object : TypeToken<List<AskEnterpriseInfo>>() {}.type
        return Gson().fromJson<List<AskEnterpriseInfo>>(jsonData, modelType)
    }

    fun getASKMasterListSuccess(data: List<AskEnterpriseInfo>) {
        // A span count of 1 turns the grid into a plain single-column list.
        mRecyclerView.layoutManager = GridLayoutManager(context, 1)
        (mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        val mAdapter = AskEnterpriseAdapter(data)
        // Stable ids are enabled before the adapter is attached, because RecyclerView rejects the
        // call once observers are registered.
        mAdapter.setHasStableIds(true)
        mRecyclerView.adapter = mAdapter


        mAdapter.setListener(object : SimpleListener<String>() {
            // The second argument is ignored. The tapped entry is looked up in the same list given
            // to the adapter and sent whole under Data, so AskEnterpriseInfo must be Serializable.
            override fun onClick(position: Int, type: String) {
                super.onClick()
                val info = data[position]
                Router.newIntent(context).to(AskEnterpriseDetailActivity::class.java)
                        .putSerializable("Data", info)
                        .launch()
            }
        })
    }


}
