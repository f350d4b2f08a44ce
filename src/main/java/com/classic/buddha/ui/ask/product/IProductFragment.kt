/*
 * Lets a product fragment reload its list for a new search keyword.
 */
package com.classic.buddha.ui.ask.product

interface IProductFragment {
    fun refreshData(keyword: String)
}
