/*
 * Hosts the verification flow in a single container and swaps steps when its fragments ask. Step
 * fragments are created once and reused, so values kept in their fields persist across switches.
 * The result step is built anew each time so it can carry its boolean.
 */
package com.classic.buddha.ui.mine.kyc

import android.content.Intent
import android.os.Bundle

import com.classic.buddha.R
import com.classic.buddha.base.BaseActivity
import com.classic.buddha.databinding.ActivityIdentityHomeBinding

class IdentityAuthHomeActivity : BaseActivity<ActivityIdentityHomeBinding, IdentityViewModel>() {
    override fun getLayoutId(): Int = R.layout.activity_identity_home
    val homeFragment = HomeFragment()
    val realNameGuideFragment = RealNameGuideFragment()
    val uploadInfoFragment = UploadInfoFragment()
    val videoGuideFragment = VideoGuideFragment()
    val videoAuthFragment = VideoAuthFragment()

    override fun init(savedInstanceState: Bundle?) {
        // Starts on the home step. The commit is asynchronous, so the fragment attaches after this
        // method returns.
        supportFragmentManager.beginTransaction().replace(R.id.frame_layout, homeFragment).commit()
    }

    override fun businessLogic(savedInstanceState: Bundle?) {

    }

    override fun initListener() {
    }

    override fun createViewModel(): Class<IdentityViewModel> = IdentityViewModel::class.java

    /**
     * Each branch replaces the container without adding to the back stack, so the previous step is
     * dropped. A type outside the constants below does nothing, and result is used only for
     * TYPE_RESULT.
     */
    fun switchFragment(type: Int, result: Boolean = false) {
        when (type) {
            TYPE_HOME -> {
                supportFragmentManager.beginTransaction().replace(R.id.frame_layout, homeFragment).commit()
            }
            TYPE_GUIDE -> {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.frame_layout, realNameGuideFragment)
                    .commit()
            }
            TYPE_UPLOAD -> {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.frame_layout, uploadInfoFragment)
                    .commit()
            }
            TYPE_RESULT -> {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.frame_layout, AuthResultFragment.newInstance(result))
                    .commit()
            }
            TYPE_VIDEO_GUIDE -> {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.frame_layout, videoGuideFragment)
                    .commit()
            }
            TYPE_VIDEO_REC -> {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.frame_layout, videoAuthFragment)
                    .commit()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object{
        const val TYPE_HOME = 1
        const val TYPE_GUIDE = 2
        const val TYPE_UPLOAD = 3
        const val TYPE_RESULT = 4
        const val TYPE_VIDEO_GUIDE = 5
        const val TYPE_VIDEO_REC = 6  //视频认证
    }
}
