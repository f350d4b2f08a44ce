package com.classic.buddha.base

import android.view.View

/**
 * 描述：IOnClickListener    recyclerview 的 点击事件 接口
 */
interface IItemOnClickListener
{

    // bean is nullable, so implementations must handle a missing item.
    fun onClick(position: Int, bean: Any?, v: View)


}
