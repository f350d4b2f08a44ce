/*
 * Lets a merchant enter company details for one language, attach up to three promotional images, a
 * logo, a video and social accounts, and then open a preview screen. initData reads a
 * ShoppingCartReq from the intent, builds the views and adapters, asks the presenter for the
 * social icon catalogue and the language list, and prefills the form from the first language entry
 * of merchantData. Media picking goes through checkCAMERAPermission, the picker and
 * onActivityResult, and the shared imageCode decides whether a result is the logo, the images or
 * the video. On Next, the form is merged into the entry for languageSystemCode and the whole
 * request is passed to the preview.
 */
package com.classic.buddha.ui.aibw.activity

import android.Manifest
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.bean.EventBusModel
import cn.droidlover.xdroidmvp.cache.SharedPref
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.GsonUtils
import cn.droidlover.xdroidmvp.util.ScreenUtils
import com.classic.buddha.R
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.model.MLanguage
import com.classic.buddha.ui.aibw.adapter.NetSelectdapter
import com.classic.buddha.ui.aibw.adapter.NetWordEditdapter
import com.classic.buddha.ui.aibw.model.MerchantDataReq
import com.classic.buddha.ui.aibw.model.MerchantGraphic
import com.classic.buddha.ui.aibw.model.MerchantLanguage
import com.classic.buddha.ui.aibw.model.ShoppingCartReq
import com.classic.buddha.ui.aibw.present.CompanyInfoTwoAP
import com.classic.buddha.ui.ask.model.NetWorkInfo
import com.classic.buddha.ui.news.adapters.PostEditImageAdapter
import com.classic.buddha.ui.widget.ImageItemDecoration
import com.classic.buddha.utils.GlideUtils
import com.classic.buddha.utils.HelpUtils
import com.classic.buddha.utils.PictureFileUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.android.synthetic.main.activity_company_info_two.*
import java.lang.reflect.Type
import java.util.Locale

//公司信息填写页
class CompanyInfoTwoActivity : XActivity<CompanyInfoTwoAP>() {

    /**
     * Expanded state of the image section; widgetClick flips it and shows or hides
     * mImageRecyclerView. The next three flags do the same for the video, logo and social-account
     * sections.
     */
    private var isImageType: Boolean = false
    private var isVideoType:Boolean = false
    private var isLogoType:Boolean = false
    private var isNetType:Boolean = false

    /**
     * lateinit, so initViewAdapter must run before initViewData or checkCAMERAPermission touch it.
     */
    lateinit var mImageAdapter: PostEditImageAdapter
    private var mNetAdapter1: NetSelectdapter? = null
    private var mNetAdapter2: NetWordEditdapter? = null

    /**
     * Taken from shoppingCartReq in initData and used with !! afterwards, so the incoming request
     * must carry non-null merchantData.
     */
    private var merchantData: MerchantDataReq? = null
    private var shoppingCartReq: ShoppingCartReq = ShoppingCartReq()
    /**
     * Per-language text entries and per-language graphic entries. They are matched by
     * languageCode, and updateOrAddEditContentByLanguage fills or appends the entry for
     * languageSystemCode.
     */
    private var mMerchantLanguageList: MutableList<MerchantLanguage> = arrayListOf()
    private var mMerchantGraphicList: MutableList<MerchantGraphic> = arrayListOf()
    /**
     * Starts as the saved app language. initViewData replaces it with the first entry's code when
     * existing data is present, and it is sent to the preview as "ID".
     */
    private var languageSystemCode:String = ""
    private var languageSystemName:String = ""

    /**
     * Catalogue of selectable social icons. Each item's status is 0 when unselected and 1 when it
     * already has a row in mNetWorkEditLists.
     */
    private var mNetWorkLists: List<NetWorkInfo> = arrayListOf()
    private var mNetWorkEditLists: MutableList<NetWorkInfo> = arrayListOf()//实际返回添加的网络

    /**
     * Shared by the picker, onActivityResult and uploadFile. A result is treated as logo, images
     * or video according to the value held when it arrives, not the value held when the picker was
     * opened.
     */
    private var imageCode: Int = 0//图片类型 1: logo   2:图片  3:视频

    // 最多添加3张
    private val mediaList: MutableList<LocalMedia> = arrayListOf()
    /**
     * Uploaded or prefilled URLs. merchantImage is a comma-joined list. All three are copied into
     * the language and graphic entries when the user taps Next.
     */
    private var merchantImage:String = ""
    private var merchantLogo:String = ""
    private var merchantVideo:String = ""

    override fun getLayoutId(): Int {
        setShouldPaddingTop(false)
        ScreenUtils.fullScreen(this)
        setStatusBlack()
        return R.layout.activity_company_info_two
    }

    override fun newP(): CompanyInfoTwoAP {
        return CompanyInfoTwoAP()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Precondition: the launching intent must put a ShoppingCartReq under "Data", otherwise
        // this cast throws.
        shoppingCartReq = intent.getSerializableExtra("Data") as ShoppingCartReq
        merchantData = shoppingCartReq!!.merchantData
        // Falls back to the device locale's language code when no "language" preference is stored.
        languageSystemCode = SharedPref.getInstance(App.getInstance())
            .getString("language", Locale.getDefault().language)

        // Views and adapters are set up before initViewData because prefilling writes to
        // mImageAdapter and mNetAdapter2.
        initViewShow()
        initViewAdapter()

        //获取官网获取网址选择列表
        getP().getAIBWOtherIconLists()
        //获取切换语言
        getP().getAIBWBusinessWConfigLanguageLists()

        // Runs after the two presenter requests are issued. It can overwrite languageSystemCode,
        // which getAIBWBusinessWConfigLanguageListSuccess later compares against.
        initViewData()
    }

    /**
     * Sets every label and hint from the app's loaded language strings, registers this activity as
     * click handler for the tappable views, and attaches the description character counter.
     */
    private fun initViewShow(){
        tvTitle.text = App.getInstance().loaclLanguage.aigc_step_title_content
        tvStep.text = App.getInstance().loaclLanguage.aigc_step1
        tvStepDetail.text = App.getInstance().loaclLanguage.aigc_step2_tip
        tvCompanyName.hint = App.getInstance().loaclLanguage.aigc_org_name_placeholder
        // Starts with the cart's code name. initViewData replaces it with the stored headquarters
        // name when language data exists.
        tvCompanyName.setText(shoppingCartReq!!.bwcodeName)
        tvCompanyMsg.hint = App.getInstance().loaclLanguage.aigc_s_org_info
        tvCompanyAddress.hint = App.getInstance().loaclLanguage.aigc_s_org_reg_addr
        tvCompanyOfficeAddress.hint = App.getInstance().loaclLanguage.aigc_s_org_office_addr
        tvCompanyPhoneNum.hint = App.getInstance().loaclLanguage.aigc_s_org_contact_info
        tvCompanyWebNet.hint = App.getInstance().loaclLanguage.aigc_s_org_website
        tvCompanyEmail.hint = App.getInstance().loaclLanguage.aigc_s_org_email
        tvCompanyfixedPhone.hint = App.getInstance().loaclLanguage.aigc_s_org_landline_telephone
        tvCompanyAddImage.text = App.getInstance().loaclLanguage.aigc_s_org_promote_photo
        tvCompanyAddVideo.text = App.getInstance().loaclLanguage.aigc_s_org_promote_video
        tvCompanyAddLogo.text = App.getInstance().loaclLanguage.aigc_s_org_logo
        tvCompanyAddNet.text = App.getInstance().loaclLanguage.aigc_s_org_social_account
        tvCompanyAddNet2.text = App.getInstance().loaclLanguage.aigc_s_org_add_sa
        tvNext.text = App.getInstance().loaclLanguage.aigc_preview

        ivHeadBack.setOnClickListener(this)
        tvCompanyAddImage.setOnClickListener(this)
        tvCompanyAddVideo.setOnClickListener(this)
        tvCompanyAddLogo.setOnClickListener(this)
        tvCompanyAddNet.setOnClickListener(this)
        ivLicenseCompanyAddLogo.setOnClickListener(this)
        ivLicenseCompanyVideo.setOnClickListener(this)
        mLinearNext.setOnClickListener(this)

        tvCompanyMsg.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The 20 ms delay means the runnable reads whatever text the field holds when it
                // runs, not the s passed to onTextChanged.
                tvCompanyMsg.postDelayed(Runnable {
                    val s = tvCompanyMsg.text.toString()
                        // Hand-rolled trim: st moves past leading characters <= ' ' until a
                        // visible one is found, then end moves back past trailing ones. For
                        // example, "  ab " gives st=2 and end=3, so content is "ab".
                        var st = 0
                        var end = s.length - 1
                        var start = true
                        while (st <= end) {
                            var char = if (start) s[st] else s[end]
                            val test = char<= ' '
                            if (start) {
                                if (!test) {
                                    start = false
                                } else {
                                    st++
                                }
                            } else if (!test) {
                                break
                            } else {
                                end--
                            }
                        }
                        val content = s.subSequence(st, end + 1).toString()
                        var position = content.length
                        // The counter shows length/200 for 1 to 200 trimmed characters, for
                        // example "2/200". An empty or all-blank field resets it to "0/200" and
                        // switches the hint to the template text. Above 200, the label keeps its
                        // previous text.
                        if (position>0){
                            if (position<=200){
                                tvCompanyMsgNum.text = "$position/200"
                            }
                        }else{
                            tvCompanyMsg.hint = App.getInstance().loaclLanguage.aigc_template_text
                            tvCompanyMsgNum.text = "0/200"
                        }
                }, 20)
            }

            override fun afterTextChanged(s: Editable) {
            }

        })
    }

    /**
     * Prefill runs only when merchantData already has at least one language entry, and it always
     * reads entry 0, whatever the current language is.
     */
    private fun initViewData(){
        if (merchantData!!.languageList != null && merchantData!!.languageList.size != 0) {
            languageSystemCode = merchantData!!.languageList[0].languageCode
            if (!TextUtils.isEmpty(merchantData!!.languageList[0].languageName)){
                languageSystemName = merchantData!!.languageList[0].languageName
            }

            // These keep the lists obtained from merchantData, so later additions in
            // updateOrAddEditContentByLanguage go into those same list objects.
            mMerchantLanguageList = merchantData!!.languageList
            mMerchantGraphicList = merchantData!!.graphicList
            val info = mMerchantLanguageList[0]
            //填充
            tvCompanyName.setText(info.merchantHeadquartersName)

            tvCompanyMsg.setText(info.merchantDesc)
            tvCompanyAddress.setText(info.merchantAddress)
            tvCompanyOfficeAddress.setText(info.merchantWorkAddress)
            tvCompanyPhoneNum.setText(info.merchantMobilePhone)
            tvCompanyWebNet.setText(info.merchantWebsite)
            tvCompanyEmail.setText(info.merchantEmail)
            tvCompanyfixedPhone.setText(info.merchantLandlineTelephone)

            if (!TextUtils.isEmpty(info.merchantLogo)){
                GlideUtils.loadViewStringHolder(context, info.merchantLogo, ivLicenseCompanyAddLogo)
                merchantLogo = info.merchantLogo
            }
            if (!TextUtils.isEmpty(info.merchantImage)){
                // Splits the stored comma list into LocalMedia items whose path and compressPath
                // are the URL, so the adapter can show already-uploaded images beside newly picked
                // ones.
                var images = info.merchantImage.split(",")
                var newList: MutableList<LocalMedia> = arrayListOf()
                for (image in images){
                    var newLocal = LocalMedia()
                    newLocal.compressPath = image
                    newLocal.path = image
                    newList.add(newLocal)
                }
                //新增数据
                mImageAdapter.addData(newList)
                // mediaList mirrors the adapter data. The picker limit 3 - mImageAdapter.data.size
                // and the upload both depend on it matching the adapter.
                mediaList.clear()
                mediaList.addAll(mImageAdapter.data)
                merchantImage = info.merchantImage
            }
            if (!TextUtils.isEmpty(info.merchantVideo)){
                merchantVideo = info.merchantVideo
                // The thumbnail is fetched off the main thread because it comes from a URL, not
                // from a local file.
                getAndSetVideoThumbnail(info.merchantVideo)
            }
            if (!TextUtils.isEmpty(info.merchantSocializeAccounts)){
                // Replaces the list object. The adapter listeners read the property, so they act
                // on the parsed list from here on.
                mNetWorkEditLists = getDataModelJsonList(info.merchantSocializeAccounts)
                mNetAdapter2!!.setNewData(mNetWorkEditLists)
            }
        }
    }

    private fun getAndSetVideoThumbnail(videoUrl: String) {
        //创建多线程来获得视频第一帧图片，并设置
        Thread(Runnable {
            val b = HelpUtils.getVideoThumbnail(videoUrl)!!
            // The ImageView may only be touched on the UI thread, so the bitmap is posted back.
            runOnUiThread { ivLicenseCompanyVideo.setImageBitmap(b) }
        }).start()
    }

    /**
     * 解析社交账号列表
     */
    private fun getDataModelJsonList(jsonData: String): MutableList<NetWorkInfo> {
        val gson = Gson()
        // A TypeToken is needed because a plain List class loses its element type at runtime, and
        // Gson would then not build NetWorkInfo objects.
        val dataListType: Type = object : TypeToken<List<NetWorkInfo?>?>() {}.type
        return gson.fromJson(jsonData, dataListType)
    }

    /**
     * 更新和添加对应语言版本数据
     */
    private fun updateOrAddEditContentByLanguage(){
        var languageContent = MerchantLanguage()
        var graphicContent = MerchantGraphic()
        // One flag covers both lists, so a match in either list sends control to the replace
        // branch rather than the append branch.
        var isHaveUpdate = false
        for (item in mMerchantLanguageList){
            if (languageSystemCode == item.languageCode){
                languageContent = addEditContentByLanguage(item)
                isHaveUpdate = true
            }
        }
        for (item2 in mMerchantGraphicList){
            if (languageSystemCode == item2.languageCode){
                graphicContent = addEditContentByLanguage2(item2)
                isHaveUpdate = true
            }
        }
        if (!isHaveUpdate){
            languageContent.languageCode = languageSystemCode
            graphicContent.languageCode = languageSystemCode
            if (!TextUtils.isEmpty(languageSystemName)){
                languageContent.languageName = languageSystemName
                graphicContent.languageName = languageSystemName
            }

            languageContent = addEditContentByLanguage(languageContent)
            graphicContent = addEditContentByLanguage2(graphicContent)

            mMerchantLanguageList.add(languageContent)
            mMerchantGraphicList.add(graphicContent)
        }else{
            // addEditContentByLanguage mutates and returns the same item, so this write-back
            // stores the object already in the list at that index.
            for (item in 0 until mMerchantLanguageList.size){
                if (mMerchantLanguageList[item].languageCode == languageSystemCode){
                    mMerchantLanguageList[item] = languageContent
                }
            }
            for (item2 in 0 until mMerchantGraphicList.size){
                if (mMerchantGraphicList[item2].languageCode == languageSystemCode){
                    mMerchantGraphicList[item2] = graphicContent
                }
            }
        }
        merchantData!!.languageList = mMerchantLanguageList
        merchantData!!.graphicList = mMerchantGraphicList
        shoppingCartReq.merchantData = merchantData
    }

    /**
     * Copies trimmed form text plus the current media URLs into the given entry and returns it.
     */
    private fun addEditContentByLanguage(merchantLanguage: MerchantLanguage):MerchantLanguage{
        merchantLanguage.merchantHeadquartersName = tvCompanyName.text.toString().trim()
        merchantLanguage.merchantDesc = tvCompanyMsg.text.toString().trim()
        merchantLanguage.merchantAddress = tvCompanyAddress.text.toString().trim()
        merchantLanguage.merchantWorkAddress = tvCompanyOfficeAddress.text.toString().trim()
        merchantLanguage.merchantMobilePhone = tvCompanyPhoneNum.text.toString().trim()
        // The website is overwritten only when non-blank, so clearing the field keeps any earlier
        // value on the entry.
        if (!TextUtils.isEmpty(tvCompanyWebNet.text.toString().trim()))
            merchantLanguage.merchantWebsite = tvCompanyWebNet.text.toString().trim()
        merchantLanguage.merchantEmail = tvCompanyEmail.text.toString().trim()
        merchantLanguage.merchantLandlineTelephone = tvCompanyfixedPhone.text.toString().trim()
        merchantLanguage.merchantLogo = merchantLogo
        merchantLanguage.merchantImage = merchantImage
        merchantLanguage.merchantVideo = merchantVideo

        // Social accounts are serialized to JSON only when at least one exists. With an empty
        // list, the entry keeps its previous merchantSocializeAccounts.
        if (mNetWorkEditLists.size != 0){
            merchantLanguage.merchantSocializeAccounts = GsonUtils.objectToString(mNetWorkEditLists)
        }

        return merchantLanguage
    }

    /**
     * Fills the graphic entry. The graphic name is the cart's bwcodeName, the foreign-language
     * name is the typed company name, and merchantGraphicCode receives the comma-joined image URL
     * list.
     */
    private fun addEditContentByLanguage2(merchantGraphicInfo: MerchantGraphic):MerchantGraphic{
        merchantGraphicInfo.merchantGraphicName = shoppingCartReq.bwcodeName
        merchantGraphicInfo.merchantGraphicForeignLanguageName = tvCompanyName.text.toString().trim()
        // merchantCode changes only when merchantData has info with a non-empty business licence
        // code.
        if (merchantData!!.info != null){
            if (!TextUtils.isEmpty(merchantData!!.info.merchantBusinessLicenseCode))
                merchantGraphicInfo.merchantCode = merchantData!!.info.merchantBusinessLicenseCode
        }
        if (!TextUtils.isEmpty(tvCompanyWebNet.text.toString().trim()))
            merchantGraphicInfo.merchantGraphicWebsite = tvCompanyWebNet.text.toString().trim()
        merchantGraphicInfo.merchantGraphicLogo = merchantLogo
        merchantGraphicInfo.merchantGraphicCode = merchantImage

        return merchantGraphicInfo
    }

    /**
     * Builds three grids: promotional images in 3 columns, the social icon catalogue in 5 columns,
     * and the chosen accounts one per row.
     */
    private fun initViewAdapter(){
        mImageRecyclerView.layoutManager = GridLayoutManager(this, 3)
        mImageAdapter = PostEditImageAdapter(3)
        mImageAdapter.setListener(object :SimpleListener<LocalMedia>(){
            override fun onClick() {
                // The adapter's add tile opens the picker in image mode.
                imageCode = 2
                checkCAMERAPermission()
            }
            override fun onClick(position: Int) {
            }

            override fun onClick(t: LocalMedia) {
            }

        })
        //设置间距
        mImageRecyclerView.addItemDecoration(ImageItemDecoration(10))
        mImageRecyclerView.adapter = mImageAdapter

        mNetRecyclerView1.layoutManager = GridLayoutManager(context, 5)
        (mNetRecyclerView1.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Starts with the empty catalogue. ggetAIBWOtherIconListSuccess later supplies the real
        // items.
        mNetAdapter1 = NetSelectdapter(mNetWorkLists, 1)
        mNetRecyclerView1.adapter = mNetAdapter1
        mNetAdapter1!!.setListener(object :SimpleListener<Int>(){
            override fun onClick(position: Int) {
                runOnUiThread {
                    // Only an unselected icon (status 0) is marked 1 and copied into an edit row,
                    // using iconLink as icon and iconName as type. Tapping a selected icon only
                    // refreshes the edit list, so no duplicate row is added.
                    if (mNetWorkLists[position].status == 0){
                        mNetWorkLists[position].status = 1
                        var info = NetWorkInfo()
                        info.icon = mNetWorkLists[position].iconLink
                        info.type = mNetWorkLists[position].iconName
                        info.status = 1
                        mNetWorkEditLists.add(info)
                    }
                    mNetAdapter2!!.setNewData(mNetWorkEditLists)
                }
            }
        })

        mNetRecyclerView2.layoutManager = GridLayoutManager(context, 1)
        (mNetRecyclerView2.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mNetAdapter2 = NetWordEditdapter(mNetWorkEditLists)
        mNetRecyclerView2.adapter = mNetAdapter2
        mNetAdapter2!!.setListener(object :SimpleListener<String>(){
            override fun onClick(position: Int) {
                runOnUiThread {
                    // Removing a row resets status to 0 on every catalogue icon whose iconName
                    // equals the row's type, so that icon can be selected again.
                    for (i in 0 until mNetWorkLists.size){
                        if (mNetWorkLists[i].iconName == mNetAdapter2!!.getItem(position)!!.type){
                            mNetWorkLists[i].status = 0
                        }
                    }
                    mNetWorkEditLists.remove(mNetWorkEditLists[position])
                    mNetAdapter2!!.setNewData(mNetWorkEditLists)
                }
            }

            override fun onClick(position: Int, content: String) {
                runOnUiThread {
                    // Typed link text is stored straight into the row, and it reaches the merchant
                    // entry when the user taps Next.
                    mNetWorkEditLists[position].link = content
                }
            }

        })
    }

    /**
     * //获取官网列表成功
     */
    fun ggetAIBWOtherIconListSuccess(result:List<NetWorkInfo>){
        // Replaces the catalogue that the adapter listeners index into, then shows it on the UI
        // thread.
        mNetWorkLists = result
        runOnUiThread {
            mNetAdapter1!!.setNewData(result)
        }
    }

    /**
     * //获取切换语言成功
     */
    fun getAIBWBusinessWConfigLanguageListSuccess(result:List<MLanguage>){
        // Finds the entry whose code equals languageSystemCode, copies its code and local name
        // into shoppingCartReq and languageSystemName, and shows "current language: name". When
        // nothing matches, these values stay unchanged.
        if (result.size != 0){
            for (item in result){
                if (item.languageCode == languageSystemCode){
                    shoppingCartReq.languageCode = item.languageCode
                    shoppingCartReq.languageName = item.languageNameLocal
                    languageSystemName = item.languageNameLocal
                    tvSelectLanguage.text = App.getInstance().getLoaclLanguage().aigc_current_language+": "+item.languageNameLocal
                }
            }
        }
    }

    /**
     * The four section headers toggle their panel and swap the right-hand arrow icon. The logo and
     * video views open the picker with imageCode 1 or 3.
     */
    override fun widgetClick(v: View?) {
        super.widgetClick(v)
        when(v?.id){
            R.id.ivHeadBack -> {
                finish()
            }
            R.id.tvCompanyAddImage -> {
                isImageType = !isImageType
                if (isImageType){
                    updateRightImageChange(R.mipmap.ic_setting_down,tvCompanyAddImage)
                    mImageRecyclerView.visibility = View.VISIBLE
                }else{
                    updateRightImageChange(R.mipmap.ic_black_right,tvCompanyAddImage)
                    mImageRecyclerView.visibility = View.GONE
                }
            }
            R.id.tvCompanyAddVideo -> {
                isVideoType = !isVideoType
                if (isVideoType){
                    updateRightImageChange(R.mipmap.ic_setting_down,tvCompanyAddVideo)
                    mRelativeVideo.visibility = View.VISIBLE
                }else{
                    updateRightImageChange(R.mipmap.ic_black_right,tvCompanyAddVideo)
                    mRelativeVideo.visibility = View.GONE
                }
            }
            R.id.tvCompanyAddLogo -> {
                isLogoType = !isLogoType
                if (isLogoType){
                    updateRightImageChange(R.mipmap.ic_setting_down,tvCompanyAddLogo)
                    mRelativeCompanyAddLogo.visibility = View.VISIBLE
                }else{
                    updateRightImageChange(R.mipmap.ic_black_right,tvCompanyAddLogo)
                    mRelativeCompanyAddLogo.visibility = View.GONE
                }
            }
            R.id.tvCompanyAddNet -> {
                isNetType = !isNetType
                if (isNetType){
                    updateRightImageChange(R.mipmap.ic_setting_down,tvCompanyAddNet)
                    mRelativeCompanyAddNet.visibility = View.VISIBLE
                }else{
                    updateRightImageChange(R.mipmap.ic_black_right,tvCompanyAddNet)
                    mRelativeCompanyAddNet.visibility = View.GONE
                }
            }
            R.id.ivLicenseCompanyAddLogo -> {
                imageCode = 1
                checkCAMERAPermission()
            } //添加logo
            R.id.ivLicenseCompanyVideo -> {
                imageCode = 3
                checkCAMERAPermission()
            }//选择视频
            R.id.mLinearNext ->{
                // The merge must run before launching, because the preview receives
                // shoppingCartReq with merchantData already updated.
                updateOrAddEditContentByLanguage()
                XLog.e("---shoppingCartReq->>"+GsonUtils.objectToString(shoppingCartReq!!))
                Router.newIntent(context)
                    .to(CodePreviewDetailActivity::class.java)
                    .putSerializable("Data",shoppingCartReq)
                    .putString("ID",languageSystemCode)
                    .launch()
            }
        }
    }

    //获取多图片上传结果
    fun getUploadResult(urlList : MutableList<String>){
        // Joins URLs with commas and drops the trailing one. For example, ["a","b"] becomes "a,b,"
        // and then "a,b"; an empty list gives "". The result replaces merchantImage.
        val urls = StringBuilder()
        for (item in urlList){
            urls.append("$item,")
        }
        if (urls.isNotEmpty()) urls.delete(urls.length - 1, urls.length)
        merchantImage = urls.toString()
    }


    /**
     * 判断权限是否获取并相册
     */
    private fun checkCAMERAPermission() {
        if (getRxPermissions().isGranted(Manifest.permission.CAMERA)
            && getRxPermissions().isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
            && getRxPermissions().isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {//有了权限，你要做什么
            if (imageCode == 1){
                PictureFileUtil.openGalleryPic(context, 0, 1)
            }else if (imageCode == 2){
                // Allows only as many images as free slots remain. With 2 images already present,
                // at most 1 more can be picked.
                PictureFileUtil.openGalleryPic(context, 0,
                    3 - mImageAdapter.data.size)
            }else if (imageCode == 3){
                PictureFileUtil.openGalleryPic(context, 1111, 1)
            }
        } else { //没有权限，去申请，获取后打开相册
            getRxPermissions().request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { granted ->
                    if (granted!!) {
                        if (imageCode == 1){
                            PictureFileUtil.openGalleryPic(context, 0, 1)
                        }else if (imageCode == 2){
                            PictureFileUtil.openGalleryPic(context, 0,
                                3 - mImageAdapter.data.size)
                        }else if (imageCode == 3){
                            PictureFileUtil.openGalleryPic(context, 1111, 1)
                        }
                    }
                }
        }
    }

    /**
     * Returns the live list itself, not a copy.
     */
    fun getMediaList(): MutableList<LocalMedia> {
        return mediaList
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                0 -> {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    // Request 0 serves both the logo and the images, so imageCode decides which
                    // one. The logo path reads selectList[0] and so expects at least one item.
                    if (imageCode == 1){
                        GlideUtils.loadViewStringHolder(context, selectList[0].realPath, ivLicenseCompanyAddLogo)
                        getP().uploadFile(selectList[0].realPath)
                    }else if (imageCode == 2){
                        val selectList = PictureSelector.obtainMultipleResult(data)
                        mImageAdapter.addData(selectList)
                        // The upload is sent the whole mediaList, including items already present,
                        // not just the new picks.
                        mediaList.clear()
                        mediaList.addAll(mImageAdapter.data)
                        (getP() as CompanyInfoTwoAP).uploadImageFile(mediaList)
                    }
                }
                1111 -> {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    if (selectList.size!=0){
                        val realPathVideo = selectList[0].realPath
                        // Takes a representative frame from the local file as the preview, then
                        // releases the retriever's resources before the bitmap is used.
                        val media = MediaMetadataRetriever()
                        media.setDataSource(realPathVideo)
                        val bitmap = media.frameAtTime
                        media.release() // 注意释放资源
                        ivLicenseCompanyVideo.setImageBitmap(bitmap)
                        getP().uploadFile(realPathVideo)
                    }
                }
            }
        }
    }

    override fun onEventMainThread(eventBusModel: EventBusModel) {
        super.onEventMainThread(eventBusModel)
        if (TextUtils.equals("AIBW_ADD_SHOPPING_OR_PAY", eventBusModel.tag)){
            finish()
        }
    }

    /**
     * Stores an uploaded URL as the logo or the video according to the current imageCode. Image
     * URLs arrive through getUploadResult instead, so imageCode 2 does nothing here.
     */
    fun uploadFile(data: String) {
        if (imageCode == 1){
            merchantLogo = data
        }else if (imageCode == 2){
        }else if (imageCode == 3){
            merchantVideo = data
        }
    }

    private fun updateRightImageChange(drawable : Int,view: TextView){
        val drawablePic2: Drawable = resources.getDrawable(drawable)
        // setCompoundDrawables draws nothing unless the drawable's bounds are already set, so they
        // are set to its intrinsic size first.
        drawablePic2.setBounds(0, 0, drawablePic2.intrinsicWidth, drawablePic2.intrinsicHeight);
        view.setCompoundDrawables(null, null, drawablePic2, null);
    }

}
