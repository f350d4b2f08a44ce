/*
 * Shows one name per location entry for a country, province or city picker, and reports the tapped
 * row's index to the listener from setListener.
 */
package com.classic.buddha.ui.chat.adapter

import android.widget.TextView

import cn.droidlover.xdroidmvp.base.SimpleListener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.buddha.R
import com.classic.buddha.ui.chat.model.CountryInfo

class CountrySelectAdapter(data: List<CountryInfo>?, index:Int) : BaseQuickAdapter<CountryInfo, BaseViewHolder>(R.layout.item_country, data) {
    private var listener: SimpleListener<*>? = null
    private var indexs:Int = 0

    init {
        indexs = index
    }

    fun setListener(listener: SimpleListener<*>?) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: CountryInfo) {
        val nameText: TextView = helper.getView(R.id.tv_content)

        // An item with index 1 always shows its country name. Otherwise the adapter's level picks
        // the field: 1 for country, 2 for province, 3 for city. Any other level leaves the text
        // unset.
        if(item.index == 1){
            nameText.text = item.countryName
        }else if(indexs == 1){
            nameText.text = item.countryName
        }else if(indexs == 2 ){
            nameText.text = item.provinceName
        }else if(indexs == 3 ){
            nameText.text = item.cityName
        }
        val position = helper.adapterPosition

        nameText.setOnClickListener{
            listener?.onClick(position)
        }

    }
}
