/*
 * Holds fixed constants: a Facebook package name and integer codes, three of which
 * FaceBookLoginUtils sets as activity results.
 */
package com.classic.buddha.ui.third.utils

class Constant {

    companion object{
        const val mFaceBookPkgName = "com.facebook.katana"
        const val mGoogleRequestCode = 1001
        const val mFaceBookSuccessCode = 1002
        const val mFaceBookCancelCode = 1003
        const val mFaceBookFailedCode = 1004
    }
}
