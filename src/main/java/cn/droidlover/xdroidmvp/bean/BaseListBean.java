package cn.droidlover.xdroidmvp.bean;

import java.util.List;

/**
 * One page of a list: the rows of the page and the total count on the server.
 */
public class BaseListBean<T> {
    public List<T> rows;
    public int total;
}
