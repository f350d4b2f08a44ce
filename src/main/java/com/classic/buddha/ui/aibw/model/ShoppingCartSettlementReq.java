/*
 * Settlement request holding a list of order strings plus a primitive cartId that defaults to 0.
 */
package com.classic.buddha.ui.aibw.model;

import java.io.Serializable;
import java.util.List;

public class ShoppingCartSettlementReq implements Serializable {
    public List<String> orderList;
    public int cartId;
}
