/*
 * Loads the list of member roles for IdentitySelectionActivity. The request goes through the API
 * transformer and the view-bound scheduler, and either outcome hides the progress dialog. The list
 * reaches getCenterUserRolesSuccess only when the code is 0 and data is present, so a failed or
 * empty reply leaves the screen unchanged.
 */
package com.classic.buddha.ui.user.present

import cn.droidlover.xdroidmvp.bean.BaseModel
import cn.droidlover.xdroidmvp.mvp.XPresent
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.classic.buddha.net.Api
import com.classic.buddha.ui.ask.model.HomeTipsInfo
import com.classic.buddha.ui.user.IdentitySelectionActivity

class IdentitySelectAP : XPresent<IdentitySelectionActivity>() {
    /**
     * 获取会员角色
     */
    fun getCenterUserRoles() {
        Api.getDyService()
            .centerUserRoles
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler(v))
            .subscribe(object : ApiSubscriber<BaseModel<List<HomeTipsInfo>>>() {
                override fun onFail(error: NetError) {
                    v.hideProgressDialog()
                }

                override fun onNext(result: BaseModel<List<HomeTipsInfo>>) {
                    v.hideProgressDialog()
                    if (result.code == 0 && result.data != null) {
                        v.getCenterUserRolesSuccess(result.data)
                    }
                }
            })
    }
}
