package com.classic.buddha.utils

import android.app.Activity
import androidx.fragment.app.Fragment
import com.classic.buddha.view.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType

/**
 * 图片、音频选择工具类
 */
object PictureFileUtil {

    /**
     * A two-argument call with an Activity resolves to this overload, not to the defaulted one
     * below. It always opens images only, with up to nine picks, whatever the request code is.
     */
    @JvmStatic
    fun openGalleryPic(mContext: Activity, requstcode: Int) {
        PictureSelector.create(mContext)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
            .maxSelectNum(9) // 最大图片选择数量 int
            .minSelectNum(1) // 最小选择数量 int
            .imageSpanCount(4) // 每行显示个数 int
            .isPreviewImage(true) // 是否可预览图片 true or false
            .compress(true) // 是否压缩 true or false
            .synOrAsy(true) //同步true或异步false 压缩 默认同步
            .forResult(requstcode) //结果回调onActivityResult code
    }

    /**
     * The request code both chooses the media type and comes back in onActivityResult. 0 opens
     * images, 1111 opens video, and any other value opens all files.
     */
    @JvmStatic
    fun openGalleryPic(mContext: Activity, requstcode: Int, maxNum: Int = 9) {
        (when (requstcode) {
            0 -> {
                //图片
                PictureSelector.create(mContext).openGallery(PictureMimeType.ofImage())
            }

            1111 -> {
                //视频
                PictureSelector.create(mContext).openGallery(PictureMimeType.ofVideo())
            }

            else -> {
                //全部文件
                PictureSelector.create(mContext).openGallery(PictureMimeType.ofAll())
            }
        })
            .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
            .filterMaxFileSize(1024L * 10)//过滤大于10240kb的文件
            .maxSelectNum(maxNum) // 最大图片选择数量 int
            .minSelectNum(1) // 最小选择数量 int
            .imageSpanCount(4) // 每行显示个数 int
            .isPreviewImage(true) // 是否可预览图片 true or false
            .compress(true) // 是否压缩 true or false
            .synOrAsy(true) //同步true或异步false 压缩 默认同步
            .forResult(requstcode) //结果回调onActivityResult code
    }

    /**
     * This uses the same request-code mapping as the Activity overload, but it sets no
     * filterMaxFileSize. Large files are not filtered out here.
     */
    @JvmStatic
    fun openGalleryPic(mContext: Fragment, requstcode: Int, maxNum: Int = 9) {
        (when (requstcode) {
            0 -> {
                //图片
                PictureSelector.create(mContext).openGallery(PictureMimeType.ofImage())
            }

            1111 -> {
                //视频
                PictureSelector.create(mContext).openGallery(PictureMimeType.ofVideo())
            }

            else -> {
                //全部文件
                PictureSelector.create(mContext).openGallery(PictureMimeType.ofAll())
            }
        })
            .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
            .maxSelectNum(maxNum) // 最大图片选择数量 int
            .minSelectNum(1) // 最小选择数量 int
            .imageSpanCount(4) // 每行显示个数 int
            .isPreviewImage(true) // 是否可预览图片 true or false
            .compress(true) // 是否压缩 true or false
            .synOrAsy(true) //同步true或异步false 压缩 默认同步
            .forResult(requstcode) //结果回调onActivityResult code
    }

    fun openGalleryAudio(mContext: Activity, requstcode: Int) {
    }

    fun openFile(mContext: Activity, requestCode: Int) {
    }
}
