/*
 * Maps Android layout resource ids and view tags to data-binding classes for 56 bound layouts.
 * getDataBinder turns a platform layout id into a local index from 1 to 56 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It picks one of two dispatch methods by that index, then checks the
 * root view's tag string before constructing the matching binding. getLayoutId goes the other way,
 * from a tag string to a layout id, through a HashMap in a nested holder class. The local
 * constants, both lookup tables and the switch cases must stay in step, or the layout left out of
 * one gets null or 0 back instead of a binding or an id.
 */
package com.classic.buddha;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.classic.buddha.databinding.ActivityEditProductBindingImpl;
import com.classic.buddha.databinding.ActivityIdentityHomeBindingImpl;
import com.classic.buddha.databinding.ActivityNewsDetailBindingImpl;
import com.classic.buddha.databinding.ActivityOrderPayBindingImpl;
import com.classic.buddha.databinding.ActivityPersonShopBindingImpl;
import com.classic.buddha.databinding.ActivityProductDetailBindingImpl;
import com.classic.buddha.databinding.ActivityProductListBindingImpl;
import com.classic.buddha.databinding.ActivityRealNameAuthBindingImpl;
import com.classic.buddha.databinding.ActivitySearchMomentsBindingImpl;
import com.classic.buddha.databinding.ActivitySearchProductBindingImpl;
import com.classic.buddha.databinding.ActivityShopProductDetailBindingImpl;
import com.classic.buddha.databinding.ActivityShoppingCarBindingImpl;
import com.classic.buddha.databinding.ActivityUserDetailBindingImpl;
import com.classic.buddha.databinding.ActivityVerifySuccessBindingImpl;
import com.classic.buddha.databinding.ActivityVerifyTipBindingImpl;
import com.classic.buddha.databinding.ActivityVideoRecBindingImpl;
import com.classic.buddha.databinding.DialogBuyProductBindingImpl;
import com.classic.buddha.databinding.DialogSelectProductTypeBindingImpl;
import com.classic.buddha.databinding.DialogVerifyMethodSelectBindingImpl;
import com.classic.buddha.databinding.FragmentDigitalProductBindingImpl;
import com.classic.buddha.databinding.FragmentFindBindingImpl;
import com.classic.buddha.databinding.FragmentFollowInterestBindingImpl;
import com.classic.buddha.databinding.FragmentIdentityAuthHomeBindingImpl;
import com.classic.buddha.databinding.FragmentNewsBindingImpl;
import com.classic.buddha.databinding.FragmentNewsRecommendBindingImpl;
import com.classic.buddha.databinding.FragmentRecommendBindingImpl;
import com.classic.buddha.databinding.FragmentShopDigitalProductBindingImpl;
import com.classic.buddha.databinding.FragmentVideoGuideBindingImpl;
import com.classic.buddha.databinding.FragmentVideoListBindingImpl;
import com.classic.buddha.databinding.ItemCommentBindingImpl;
import com.classic.buddha.databinding.ItemFindBindingImpl;
import com.classic.buddha.databinding.ItemImageBindingImpl;
import com.classic.buddha.databinding.ItemInterestPostBindingImpl;
import com.classic.buddha.databinding.ItemInterestReaderBindingImpl;
import com.classic.buddha.databinding.ItemNewsTodayBindingImpl;
import com.classic.buddha.databinding.ItemOrderProductBindingImpl;
import com.classic.buddha.databinding.ItemPersionDataHeaderBindingImpl;
import com.classic.buddha.databinding.ItemPersonalShopOrderBindingImpl;
import com.classic.buddha.databinding.ItemPostEditImageBindingImpl;
import com.classic.buddha.databinding.ItemProductBindingImpl;
import com.classic.buddha.databinding.ItemProductRecImgBindingImpl;
import com.classic.buddha.databinding.ItemProductRecomentBindingImpl;
import com.classic.buddha.databinding.ItemProductShoppingCarBindingImpl;
import com.classic.buddha.databinding.ItemShopProductBindingImpl;
import com.classic.buddha.databinding.ItemTextviewBindingImpl;
import com.classic.buddha.databinding.ItemUserNewsBindingImpl;
import com.classic.buddha.databinding.ItemVideoBindingImpl;
import com.classic.buddha.databinding.LayoutAskEnterpriseSelectBindingImpl;
import com.classic.buddha.databinding.LayoutEnterpriseTypeSelectBindingImpl;
import com.classic.buddha.databinding.LayoutHeaderSeachBindingImpl;
import com.classic.buddha.databinding.LayoutHeaderTitleTopBindingImpl;
import com.classic.buddha.databinding.LayoutImageBindingImpl;
import com.classic.buddha.databinding.LayoutNewDetailBindingImpl;
import com.classic.buddha.databinding.LayoutNewsTodayBindingImpl;
import com.classic.buddha.databinding.LayoutNoDataBindingImpl;
import com.classic.buddha.databinding.LayoutSearchBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All lookups go through static tables that are filled in static initializers, and the class
 * declares no instance fields, so every instance answers the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold, and getDataBinder reads 0 as a layout this mapper does not handle. The values run from 1
   * to 56 with no gaps, in the order the layouts are listed. Each must be unique because each is a
   * case label in a switch, and a duplicate label would not compile.
   */
  private static final int LAYOUT_ACTIVITYEDITPRODUCT = 1;

  private static final int LAYOUT_ACTIVITYIDENTITYHOME = 2;

  private static final int LAYOUT_ACTIVITYNEWSDETAIL = 3;

  private static final int LAYOUT_ACTIVITYORDERPAY = 4;

  private static final int LAYOUT_ACTIVITYPERSONSHOP = 5;

  private static final int LAYOUT_ACTIVITYPRODUCTDETAIL = 6;

  private static final int LAYOUT_ACTIVITYPRODUCTLIST = 7;

  private static final int LAYOUT_ACTIVITYREALNAMEAUTH = 8;

  private static final int LAYOUT_ACTIVITYSEARCHMOMENTS = 9;

  private static final int LAYOUT_ACTIVITYSEARCHPRODUCT = 10;

  private static final int LAYOUT_ACTIVITYSHOPPRODUCTDETAIL = 11;

  private static final int LAYOUT_ACTIVITYSHOPPINGCAR = 12;

  private static final int LAYOUT_ACTIVITYUSERDETAIL = 13;

  private static final int LAYOUT_ACTIVITYVERIFYSUCCESS = 14;

  private static final int LAYOUT_ACTIVITYVERIFYTIP = 15;

  private static final int LAYOUT_ACTIVITYVIDEOREC = 16;

  /**
   * Constants are grouped by layout name prefix in alphabetical order. The grouping has no effect
   * on dispatch beyond deciding which of the two dispatch methods an index falls into.
   */
  private static final int LAYOUT_DIALOGBUYPRODUCT = 17;

  private static final int LAYOUT_DIALOGSELECTPRODUCTTYPE = 18;

  private static final int LAYOUT_DIALOGVERIFYMETHODSELECT = 19;

  private static final int LAYOUT_FRAGMENTDIGITALPRODUCT = 20;

  private static final int LAYOUT_FRAGMENTFIND = 21;

  private static final int LAYOUT_FRAGMENTFOLLOWINTEREST = 22;

  private static final int LAYOUT_FRAGMENTIDENTITYAUTHHOME = 23;

  private static final int LAYOUT_FRAGMENTNEWS = 24;

  private static final int LAYOUT_FRAGMENTNEWSRECOMMEND = 25;

  private static final int LAYOUT_FRAGMENTRECOMMEND = 26;

  private static final int LAYOUT_FRAGMENTSHOPDIGITALPRODUCT = 27;

  private static final int LAYOUT_FRAGMENTVIDEOGUIDE = 28;

  private static final int LAYOUT_FRAGMENTVIDEOLIST = 29;

  private static final int LAYOUT_ITEMCOMMENT = 30;

  private static final int LAYOUT_ITEMFIND = 31;

  private static final int LAYOUT_ITEMIMAGE = 32;

  private static final int LAYOUT_ITEMINTERESTPOST = 33;

  private static final int LAYOUT_ITEMINTERESTREADER = 34;

  private static final int LAYOUT_ITEMNEWSTODAY = 35;

  private static final int LAYOUT_ITEMORDERPRODUCT = 36;

  private static final int LAYOUT_ITEMPERSIONDATAHEADER = 37;

  private static final int LAYOUT_ITEMPERSONALSHOPORDER = 38;

  private static final int LAYOUT_ITEMPOSTEDITIMAGE = 39;

  private static final int LAYOUT_ITEMPRODUCT = 40;

  private static final int LAYOUT_ITEMPRODUCTRECIMG = 41;

  private static final int LAYOUT_ITEMPRODUCTRECOMENT = 42;

  private static final int LAYOUT_ITEMPRODUCTSHOPPINGCAR = 43;

  private static final int LAYOUT_ITEMSHOPPRODUCT = 44;

  private static final int LAYOUT_ITEMTEXTVIEW = 45;

  private static final int LAYOUT_ITEMUSERNEWS = 46;

  private static final int LAYOUT_ITEMVIDEO = 47;

  /**
   * From here on come the layout_ prefixed resources. Indexes 48 to 50 still fall in the first
   * dispatch group and 51 to 56 in the second, so this family is split across both methods.
   */
  private static final int LAYOUT_LAYOUTASKENTERPRISESELECT = 48;

  private static final int LAYOUT_LAYOUTENTERPRISETYPESELECT = 49;

  /**
   * Index 50 is the last one handled by internalGetViewDataBinding0, because (50 - 1) / 50 = 0 in
   * integer division.
   */
  private static final int LAYOUT_LAYOUTHEADERSEACH = 50;

  /**
   * Index 51 is the first one handled by internalGetViewDataBinding1, because (51 - 1) / 50 = 1.
   */
  private static final int LAYOUT_LAYOUTHEADERTITLETOP = 51;

  private static final int LAYOUT_LAYOUTIMAGE = 52;

  private static final int LAYOUT_LAYOUTNEWDETAIL = 53;

  private static final int LAYOUT_LAYOUTNEWSTODAY = 54;

  private static final int LAYOUT_LAYOUTNODATA = 55;

  /**
   * This is the highest index in use: (56 - 1) / 50 = 1, so it is the last case of the second
   * dispatch method. An index of 101 or more would give methodIndex 2, which matches no case in
   * getDataBinder and falls through to its null return.
   */
  private static final int LAYOUT_LAYOUTSEARCH = 56;

  /**
   * Maps platform R.layout ids, whose values are assigned outside this class, to the dense local
   * indexes above. The 56 passed in is only the initial capacity, and the array grows if more keys
   * are put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(56);

  static {
    // Each put pairs one R.layout field with its local index. A layout left out here makes
    // getDataBinder return null for it even though a switch case exists below, because the lookup
    // yields 0 and the dispatch is skipped.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.activity_edit_product, LAYOUT_ACTIVITYEDITPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.activity_identity_home, LAYOUT_ACTIVITYIDENTITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.activity_news_detail, LAYOUT_ACTIVITYNEWSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.activity_order_pay, LAYOUT_ACTIVITYORDERPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.activity_person_shop, LAYOUT_ACTIVITYPERSONSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.activity_product_detail, LAYOUT_ACTIVITYPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.activity_product_list, LAYOUT_ACTIVITYPRODUCTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.activity_real_name_auth, LAYOUT_ACTIVITYREALNAMEAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.activity_search_moments, LAYOUT_ACTIVITYSEARCHMOMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.activity_search_product, LAYOUT_ACTIVITYSEARCHPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.activity_shop_product_detail, LAYOUT_ACTIVITYSHOPPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.activity_shopping_car, LAYOUT_ACTIVITYSHOPPINGCAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.activity_user_detail, LAYOUT_ACTIVITYUSERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.activity_verify_success, LAYOUT_ACTIVITYVERIFYSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.activity_verify_tip, LAYOUT_ACTIVITYVERIFYTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.activity_video_rec, LAYOUT_ACTIVITYVIDEOREC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.dialog_buy_product, LAYOUT_DIALOGBUYPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.dialog_select_product_type, LAYOUT_DIALOGSELECTPRODUCTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.dialog_verify_method_select, LAYOUT_DIALOGVERIFYMETHODSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.fragment_digital_product, LAYOUT_FRAGMENTDIGITALPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.fragment_find, LAYOUT_FRAGMENTFIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.fragment_follow_interest, LAYOUT_FRAGMENTFOLLOWINTEREST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.fragment_identity_auth_home, LAYOUT_FRAGMENTIDENTITYAUTHHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.fragment_news, LAYOUT_FRAGMENTNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.fragment_news_recommend, LAYOUT_FRAGMENTNEWSRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.fragment_recommend, LAYOUT_FRAGMENTRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.fragment_shop_digital_product, LAYOUT_FRAGMENTSHOPDIGITALPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.fragment_video_guide, LAYOUT_FRAGMENTVIDEOGUIDE);
    // Every index from 1 to 56 is put exactly once in this block, so every case label in the two
    // dispatch methods can be reached from getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.fragment_video_list, LAYOUT_FRAGMENTVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.item_comment, LAYOUT_ITEMCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.item_find, LAYOUT_ITEMFIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.item_image, LAYOUT_ITEMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.item_interest_post, LAYOUT_ITEMINTERESTPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.item_interest_reader, LAYOUT_ITEMINTERESTREADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.item_news_today, LAYOUT_ITEMNEWSTODAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.item_order_product, LAYOUT_ITEMORDERPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.item_persion_data_header, LAYOUT_ITEMPERSIONDATAHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.item_personal_shop_order, LAYOUT_ITEMPERSONALSHOPORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.item_post_edit_image, LAYOUT_ITEMPOSTEDITIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.item_product, LAYOUT_ITEMPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.item_product_rec_img, LAYOUT_ITEMPRODUCTRECIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.item_product_recoment, LAYOUT_ITEMPRODUCTRECOMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.item_product_shopping_car, LAYOUT_ITEMPRODUCTSHOPPINGCAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.item_shop_product, LAYOUT_ITEMSHOPPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.item_textview, LAYOUT_ITEMTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.item_user_news, LAYOUT_ITEMUSERNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.item_video, LAYOUT_ITEMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.layout_ask_enterprise_select, LAYOUT_LAYOUTASKENTERPRISESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.layout_enterprise_type_select, LAYOUT_LAYOUTENTERPRISETYPESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.layout_header_seach, LAYOUT_LAYOUTHEADERSEACH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.layout_header_title_top, LAYOUT_LAYOUTHEADERTITLETOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.layout_image, LAYOUT_LAYOUTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.layout_new_detail, LAYOUT_LAYOUTNEWDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.layout_news_today, LAYOUT_LAYOUTNEWSTODAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.layout_no_data, LAYOUT_LAYOUTNODATA);
    // This is the entry for the highest index, 56, which getDataBinder routes to the second
    // dispatch method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.classic.buddha.R.layout.layout_search, LAYOUT_LAYOUTSEARCH);
  }

  /**
   * Builds the binding for one inflated root view. An unknown layout id maps to 0 and goes
   * straight to the null return, so null means this mapper has no binding for that id. A known
   * layout whose root view has no tag fails here with RuntimeException. One whose tag is present
   * but differs from the expected string fails inside the dispatch method with
   * IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for any id that was not put in the static block, and that 0 is
    // what the check below tests for.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once and handed down, so each switch case compares against the same object
      // rather than reading the view again.
      final Object tag = view.getTag();
      // A known layout without a tag is reported as an error rather than as an unknown layout.
      // This is why it throws here instead of returning null like the unknown-id path does.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled in groups of 50 per method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Dispatch is split into groups of 50 by integer division of the zero-based index. For
      // example, index 1 gives 0 / 50 = 0, index 50 gives 49 / 50 = 0, index 51 gives 50 / 50 = 1
      // and index 56 gives 55 / 50 = 1. Any other method index falls out of the switch to the null
      // return.
      switch(methodIndex) {
        case 0: {
          // Indexes 1 to 50 go here, together with the tag that has already been checked for null.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Indexes 51 to 56 go here, with the same component, view and tag arguments as the first
          // group.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unknown layout id, or when the group switch finds no matching dispatch
    // method.
    return null;
  }

  /**
   * Variant for a binding that spans several root views. It checks only the first view's tag for a
   * known layout, and throws RuntimeException when that tag is null. The other views in the array
   * are not inspected. None of the 56 layouts is dispatched from here, so every path that does not
   * throw ends at the null return.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. Because of this, views[0] below has an
    // element to read.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same id-to-index lookup as the single-view variant, with 0 again meaning the
    // layout is not handled here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // This applies the same null-tag rule as the single-view variant, but to the first root
      // only.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returns null even for a known layout with a non-null tag, because no multi-root binding is
    // mapped in this class.
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its platform layout id. A null tag returns 0
   * without touching the map.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that holder's static initializer. As a
    // result, the 56-entry map is built on the first call here rather than when the outer class is
    // initialized.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the stored Integer. A tag missing from the map, such as one with a suffix other than
    // _0, gives null, which becomes 0, the same value used for a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Converts a BR field id to its name through InnerBrLookup. Only id 0 is registered, as "_all".
   * SparseArray.get returns null for any other id, and that null is passed back unchanged.
   */
  @Override
  public String convertBrIdToString(int id) {
    String tmpVal = InnerBrLookup.sKeys.get(id);
    return tmpVal;
  }

  /**
   * Lists the other mappers that cover layouts this one does not handle. A new list is built on
   * every call and holds a single instance of the base adapters mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The dependency mapper comes from the data-binding library's baseAdapters package, not from
    // this app's package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Handles local indexes 1 to 50. Each case follows the same pattern: when the tag equals the
   * literal "layout/<name>_0", a new binding is constructed over the view with the given
   * component. Otherwise IllegalArgumentException is thrown, naming the layout and the received
   * tag. Calling equals on the literal rather than on the tag means a tag that is not a String
   * compares unequal and is rejected with that same exception.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // Case labels are the LAYOUT_ constants. An index outside 1 to 50 matches none of them and
    // falls to the null return at the end.
    switch(localizedLayoutId) {
        // Example: a view inflated from activity_edit_product with the tag
        // "layout/activity_edit_product_0" arrives with index 1 and yields an
        // ActivityEditProductBindingImpl. The same index with any other tag throws.
        case  LAYOUT_ACTIVITYEDITPRODUCT: {
          if ("layout/activity_edit_product_0".equals(tag)) {
            return new ActivityEditProductBindingImpl(component, view);
          }
          // Throwing here keeps a mismatched tag from looking like an unknown layout, which
          // getDataBinder reports with null instead.
          throw new IllegalArgumentException("The tag for activity_edit_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIDENTITYHOME: {
          if ("layout/activity_identity_home_0".equals(tag)) {
            return new ActivityIdentityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_identity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSDETAIL: {
          if ("layout/activity_news_detail_0".equals(tag)) {
            return new ActivityNewsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERPAY: {
          if ("layout/activity_order_pay_0".equals(tag)) {
            return new ActivityOrderPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONSHOP: {
          if ("layout/activity_person_shop_0".equals(tag)) {
            return new ActivityPersonShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_person_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTDETAIL: {
          if ("layout/activity_product_detail_0".equals(tag)) {
            return new ActivityProductDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTLIST: {
          if ("layout/activity_product_list_0".equals(tag)) {
            return new ActivityProductListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREALNAMEAUTH: {
          if ("layout/activity_real_name_auth_0".equals(tag)) {
            return new ActivityRealNameAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_real_name_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHMOMENTS: {
          if ("layout/activity_search_moments_0".equals(tag)) {
            return new ActivitySearchMomentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_moments is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHPRODUCT: {
          if ("layout/activity_search_product_0".equals(tag)) {
            return new ActivitySearchProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOPPRODUCTDETAIL: {
          if ("layout/activity_shop_product_detail_0".equals(tag)) {
            return new ActivityShopProductDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_product_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOPPINGCAR: {
          if ("layout/activity_shopping_car_0".equals(tag)) {
            return new ActivityShoppingCarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shopping_car is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERDETAIL: {
          if ("layout/activity_user_detail_0".equals(tag)) {
            return new ActivityUserDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFYSUCCESS: {
          if ("layout/activity_verify_success_0".equals(tag)) {
            return new ActivityVerifySuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verify_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFYTIP: {
          if ("layout/activity_verify_tip_0".equals(tag)) {
            return new ActivityVerifyTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verify_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOREC: {
          if ("layout/activity_video_rec_0".equals(tag)) {
            return new ActivityVideoRecBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_rec is invalid. Received: " + tag);
        }
        // Dialog layouts are bound the same way as the activity layouts above. Nothing in this
        // mapper treats a layout differently by its name prefix.
        case  LAYOUT_DIALOGBUYPRODUCT: {
          if ("layout/dialog_buy_product_0".equals(tag)) {
            return new DialogBuyProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_buy_product is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTPRODUCTTYPE: {
          if ("layout/dialog_select_product_type_0".equals(tag)) {
            return new DialogSelectProductTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_product_type is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVERIFYMETHODSELECT: {
          if ("layout/dialog_verify_method_select_0".equals(tag)) {
            return new DialogVerifyMethodSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_verify_method_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIGITALPRODUCT: {
          if ("layout/fragment_digital_product_0".equals(tag)) {
            return new FragmentDigitalProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_digital_product is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIND: {
          if ("layout/fragment_find_0".equals(tag)) {
            return new FragmentFindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_find is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOLLOWINTEREST: {
          if ("layout/fragment_follow_interest_0".equals(tag)) {
            return new FragmentFollowInterestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_follow_interest is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIDENTITYAUTHHOME: {
          if ("layout/fragment_identity_auth_home_0".equals(tag)) {
            return new FragmentIdentityAuthHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_identity_auth_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWS: {
          if ("layout/fragment_news_0".equals(tag)) {
            return new FragmentNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSRECOMMEND: {
          if ("layout/fragment_news_recommend_0".equals(tag)) {
            return new FragmentNewsRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECOMMEND: {
          if ("layout/fragment_recommend_0".equals(tag)) {
            return new FragmentRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPDIGITALPRODUCT: {
          if ("layout/fragment_shop_digital_product_0".equals(tag)) {
            return new FragmentShopDigitalProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_digital_product is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOGUIDE: {
          if ("layout/fragment_video_guide_0".equals(tag)) {
            return new FragmentVideoGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOLIST: {
          if ("layout/fragment_video_list_0".equals(tag)) {
            return new FragmentVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_list is invalid. Received: " + tag);
        }
        // Row layouts such as item_comment take the same single-root path. Each call constructs a
        // new binding instance, and this class keeps no reference to it.
        case  LAYOUT_ITEMCOMMENT: {
          if ("layout/item_comment_0".equals(tag)) {
            return new ItemCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFIND: {
          if ("layout/item_find_0".equals(tag)) {
            return new ItemFindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_find is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGE: {
          if ("layout/item_image_0".equals(tag)) {
            return new ItemImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINTERESTPOST: {
          if ("layout/item_interest_post_0".equals(tag)) {
            return new ItemInterestPostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_interest_post is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINTERESTREADER: {
          if ("layout/item_interest_reader_0".equals(tag)) {
            return new ItemInterestReaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_interest_reader is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWSTODAY: {
          if ("layout/item_news_today_0".equals(tag)) {
            return new ItemNewsTodayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news_today is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERPRODUCT: {
          if ("layout/item_order_product_0".equals(tag)) {
            return new ItemOrderProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERSIONDATAHEADER: {
          if ("layout/item_persion_data_header_0".equals(tag)) {
            return new ItemPersionDataHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_persion_data_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERSONALSHOPORDER: {
          if ("layout/item_personal_shop_order_0".equals(tag)) {
            return new ItemPersonalShopOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_personal_shop_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSTEDITIMAGE: {
          if ("layout/item_post_edit_image_0".equals(tag)) {
            return new ItemPostEditImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post_edit_image is invalid. Received: " + tag);
        }
        // The tag literal, the LAYOUT_ constant, the entry in INTERNAL_LAYOUT_ID_LOOKUP and the
        // entry in InnerLayoutIdLookup all refer to item_product. Renaming the layout means
        // changing all four, along with the binding class, together.
        case  LAYOUT_ITEMPRODUCT: {
          if ("layout/item_product_0".equals(tag)) {
            return new ItemProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTRECIMG: {
          if ("layout/item_product_rec_img_0".equals(tag)) {
            return new ItemProductRecImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_rec_img is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTRECOMENT: {
          if ("layout/item_product_recoment_0".equals(tag)) {
            return new ItemProductRecomentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_recoment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTSHOPPINGCAR: {
          if ("layout/item_product_shopping_car_0".equals(tag)) {
            return new ItemProductShoppingCarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_shopping_car is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOPPRODUCT: {
          if ("layout/item_shop_product_0".equals(tag)) {
            return new ItemShopProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shop_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEXTVIEW: {
          if ("layout/item_textview_0".equals(tag)) {
            return new ItemTextviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_textview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERNEWS: {
          if ("layout/item_user_news_0".equals(tag)) {
            return new ItemUserNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_news is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEO: {
          if ("layout/item_video_0".equals(tag)) {
            return new ItemVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video is invalid. Received: " + tag);
        }
        // This is the first layout_ prefixed case. It and the next two, up to index 50, stay in
        // this method, and the rest of that family is in the second one.
        case  LAYOUT_LAYOUTASKENTERPRISESELECT: {
          if ("layout/layout_ask_enterprise_select_0".equals(tag)) {
            return new LayoutAskEnterpriseSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ask_enterprise_select is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTENTERPRISETYPESELECT: {
          if ("layout/layout_enterprise_type_select_0".equals(tag)) {
            return new LayoutEnterpriseTypeSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_enterprise_type_select is invalid. Received: " + tag);
        }
        // Index 50 is the last one this method handles. The next layout, at index 51, is routed to
        // internalGetViewDataBinding1.
        case  LAYOUT_LAYOUTHEADERSEACH: {
          if ("layout/layout_header_seach_0".equals(tag)) {
            return new LayoutHeaderSeachBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_header_seach is invalid. Received: " + tag);
        }
    }
    // Reached only for an index this switch does not list. getDataBinder sends only indexes 1 to
    // 50 here, since those give method index 0.
    return null;
  }

  /**
   * Second dispatch group, covering indexes 51 to 56, with the same tag check and exception as the
   * first group. An index from 57 to 100 would also be routed here by getDataBinder, and with no
   * matching case it would fall through to null.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
        // Index 51 gives (51 - 1) / 50 = 1, which makes this the first layout past the 50-case
        // boundary.
        case  LAYOUT_LAYOUTHEADERTITLETOP: {
          if ("layout/layout_header_title_top_0".equals(tag)) {
            return new LayoutHeaderTitleTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_header_title_top is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTIMAGE: {
          if ("layout/layout_image_0".equals(tag)) {
            return new LayoutImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_image is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNEWDETAIL: {
          if ("layout/layout_new_detail_0".equals(tag)) {
            return new LayoutNewDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_new_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNEWSTODAY: {
          if ("layout/layout_news_today_0".equals(tag)) {
            return new LayoutNewsTodayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_news_today is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNODATA: {
          if ("layout/layout_no_data_0".equals(tag)) {
            return new LayoutNoDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_no_data is invalid. Received: " + tag);
        }
        // Index 56 is the highest in use and the last case reachable from getDataBinder.
        case  LAYOUT_LAYOUTSEARCH: {
          if ("layout/layout_search_0".equals(tag)) {
            return new LayoutSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_search is invalid. Received: " + tag);
        }
    }
    // Returns null for any index not listed above.
    return null;
  }

  /**
   * Holder for the tag-to-layout map used by getLayoutId. As a nested static class it is
   * initialized separately from the outer class, on first use of sKeys.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings the dispatch methods compare against, so a tag accepted by
     * getDataBinder also resolves here to its R.layout id. The 56 is the requested initial
     * capacity.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(56);

    static {
      // Each tag string ends in _0 and maps to the same R.layout field as the matching switch
      // case. A string changed here but not in the switch, or the other way round, would make
      // getLayoutId and getDataBinder disagree about that layout.
      sKeys.put("layout/activity_edit_product_0", com.classic.buddha.R.layout.activity_edit_product);
      sKeys.put("layout/activity_identity_home_0", com.classic.buddha.R.layout.activity_identity_home);
      sKeys.put("layout/activity_news_detail_0", com.classic.buddha.R.layout.activity_news_detail);
      sKeys.put("layout/activity_order_pay_0", com.classic.buddha.R.layout.activity_order_pay);
      sKeys.put("layout/activity_person_shop_0", com.classic.buddha.R.layout.activity_person_shop);
      sKeys.put("layout/activity_product_detail_0", com.classic.buddha.R.layout.activity_product_detail);
      sKeys.put("layout/activity_product_list_0", com.classic.buddha.R.layout.activity_product_list);
      sKeys.put("layout/activity_real_name_auth_0", com.classic.buddha.R.layout.activity_real_name_auth);
      sKeys.put("layout/activity_search_moments_0", com.classic.buddha.R.layout.activity_search_moments);
      sKeys.put("layout/activity_search_product_0", com.classic.buddha.R.layout.activity_search_product);
      sKeys.put("layout/activity_shop_product_detail_0", com.classic.buddha.R.layout.activity_shop_product_detail);
      sKeys.put("layout/activity_shopping_car_0", com.classic.buddha.R.layout.activity_shopping_car);
      sKeys.put("layout/activity_user_detail_0", com.classic.buddha.R.layout.activity_user_detail);
      sKeys.put("layout/activity_verify_success_0", com.classic.buddha.R.layout.activity_verify_success);
      sKeys.put("layout/activity_verify_tip_0", com.classic.buddha.R.layout.activity_verify_tip);
      sKeys.put("layout/activity_video_rec_0", com.classic.buddha.R.layout.activity_video_rec);
      sKeys.put("layout/dialog_buy_product_0", com.classic.buddha.R.layout.dialog_buy_product);
      sKeys.put("layout/dialog_select_product_type_0", com.classic.buddha.R.layout.dialog_select_product_type);
      sKeys.put("layout/dialog_verify_method_select_0", com.classic.buddha.R.layout.dialog_verify_method_select);
      sKeys.put("layout/fragment_digital_product_0", com.classic.buddha.R.layout.fragment_digital_product);
      sKeys.put("layout/fragment_find_0", com.classic.buddha.R.layout.fragment_find);
      sKeys.put("layout/fragment_follow_interest_0", com.classic.buddha.R.layout.fragment_follow_interest);
      sKeys.put("layout/fragment_identity_auth_home_0", com.classic.buddha.R.layout.fragment_identity_auth_home);
      sKeys.put("layout/fragment_news_0", com.classic.buddha.R.layout.fragment_news);
      sKeys.put("layout/fragment_news_recommend_0", com.classic.buddha.R.layout.fragment_news_recommend);
      sKeys.put("layout/fragment_recommend_0", com.classic.buddha.R.layout.fragment_recommend);
      sKeys.put("layout/fragment_shop_digital_product_0", com.classic.buddha.R.layout.fragment_shop_digital_product);
      sKeys.put("layout/fragment_video_guide_0", com.classic.buddha.R.layout.fragment_video_guide);
      sKeys.put("layout/fragment_video_list_0", com.classic.buddha.R.layout.fragment_video_list);
      sKeys.put("layout/item_comment_0", com.classic.buddha.R.layout.item_comment);
      sKeys.put("layout/item_find_0", com.classic.buddha.R.layout.item_find);
      sKeys.put("layout/item_image_0", com.classic.buddha.R.layout.item_image);
      sKeys.put("layout/item_interest_post_0", com.classic.buddha.R.layout.item_interest_post);
      sKeys.put("layout/item_interest_reader_0", com.classic.buddha.R.layout.item_interest_reader);
      sKeys.put("layout/item_news_today_0", com.classic.buddha.R.layout.item_news_today);
      sKeys.put("layout/item_order_product_0", com.classic.buddha.R.layout.item_order_product);
      sKeys.put("layout/item_persion_data_header_0", com.classic.buddha.R.layout.item_persion_data_header);
      sKeys.put("layout/item_personal_shop_order_0", com.classic.buddha.R.layout.item_personal_shop_order);
      sKeys.put("layout/item_post_edit_image_0", com.classic.buddha.R.layout.item_post_edit_image);
      sKeys.put("layout/item_product_0", com.classic.buddha.R.layout.item_product);
      sKeys.put("layout/item_product_rec_img_0", com.classic.buddha.R.layout.item_product_rec_img);
      sKeys.put("layout/item_product_recoment_0", com.classic.buddha.R.layout.item_product_recoment);
      sKeys.put("layout/item_product_shopping_car_0", com.classic.buddha.R.layout.item_product_shopping_car);
      sKeys.put("layout/item_shop_product_0", com.classic.buddha.R.layout.item_shop_product);
      sKeys.put("layout/item_textview_0", com.classic.buddha.R.layout.item_textview);
      sKeys.put("layout/item_user_news_0", com.classic.buddha.R.layout.item_user_news);
      sKeys.put("layout/item_video_0", com.classic.buddha.R.layout.item_video);
      sKeys.put("layout/layout_ask_enterprise_select_0", com.classic.buddha.R.layout.layout_ask_enterprise_select);
      sKeys.put("layout/layout_enterprise_type_select_0", com.classic.buddha.R.layout.layout_enterprise_type_select);
      sKeys.put("layout/layout_header_seach_0", com.classic.buddha.R.layout.layout_header_seach);
      sKeys.put("layout/layout_header_title_top_0", com.classic.buddha.R.layout.layout_header_title_top);
      sKeys.put("layout/layout_image_0", com.classic.buddha.R.layout.layout_image);
      sKeys.put("layout/layout_new_detail_0", com.classic.buddha.R.layout.layout_new_detail);
      sKeys.put("layout/layout_news_today_0", com.classic.buddha.R.layout.layout_news_today);
      sKeys.put("layout/layout_no_data_0", com.classic.buddha.R.layout.layout_no_data);
      // This is the last of the 56 entries, matching the last case of the second dispatch method
      // and the last put in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/layout_search_0", com.classic.buddha.R.layout.layout_search);
    }
  }

  /**
   * Holder for the BR id-to-name table read by convertBrIdToString. It is initialized on the first
   * call to that method.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 1 matches the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only BR id this mapper names. Lookups for any other id return null.
      sKeys.put(0, "_all");
    }
  }
}
