/*
 * Implemented by shop page fragments so that PersonShopActivity can rerun their product search
 * with a keyword.
 */
package com.classic.buddha.ui.mine.shop

interface IShopProductView {

  fun searchData(keywords: String)
}
