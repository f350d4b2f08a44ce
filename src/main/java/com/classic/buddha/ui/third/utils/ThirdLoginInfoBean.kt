/*
 * A Serializable, mutable holder for a third-party account profile whose fields default to empty
 * strings.
 */
package com.classic.buddha.ui.third.utils

import java.io.Serializable

data class ThirdLoginInfoBean(
        var id: String = "",
        var name: String = "",
        var gender: String = "",
        var email: String = "",
        var picture: String = "",
        var data: String = "",
        var photo: String = "",
        var locale: String = "",
        var nickname: String? = "",
        var figureUrl: String? = "",
        var location: String? = ""
):Serializable {
    /**
     * Leaves out nickname, figureUrl and location, and labels the output FaceBookLoginInfoBean.
     */
    override fun toString(): String {
        return "FaceBookLoginInfoBean(id='$id', name='$name', gender='$gender', email='$email', picture='$picture', data='$data', photo='$photo', locale='$locale')"
    }


}
