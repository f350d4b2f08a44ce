/*
 * Groups a list of classification entries and a list of EnterpriseTypeBean items with an int page
 * selection.
 */
package com.classic.buddha.ui.ask.model;

import com.classic.buddha.ui.chat.model.EnterpriseTypeBean;

import java.io.Serializable;
import java.util.List;

public class AskEnterpriseData implements Serializable {
    public List<AskClassifyInfo> list;
    public List<EnterpriseTypeBean> exterpriseList;
    /**
     * Starts at 0 unless set after construction.
     */
    public int mPageSelect = 0;
}
