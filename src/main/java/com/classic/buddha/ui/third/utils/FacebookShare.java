/*
 * Singleton that shares a link with a quote through Facebook's share dialog. It also forwards
 * activity results to a Facebook callback manager when one is set.
 */
package com.classic.buddha.ui.third.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookShare {

  /**
   * Created eagerly when the class loads, so getInstance always returns this same object.
   */
  public static final FacebookShare facebookShare = new FacebookShare();

  private CallbackManager mCallbackManager = null;
  private ShareDialog mShareDialog = null;
  public static final int FACEBOOK_SHARE_REQUEST_CODE = 20001;

  public static FacebookShare getInstance() {
    return facebookShare;
  }

  public void initShare(Context context){
  }

  /**
   * shareType and imgPath are not read (the served SDK's link share has no image); a link share is
   * always built. Nothing happens when ShareDialog.canShow
   * returns false.
   */
  public void share(int shareType, String title, String shareUrl, String imgPath){
    if (ShareDialog.canShow(ShareLinkContent.class)) {
      ShareLinkContent linkContent = new ShareLinkContent.Builder()
              .setContentUrl(Uri.parse(shareUrl))
              .setQuote(title)
              .build();
      mShareDialog.show(linkContent);
    }
  }

  /**
   * Parses shareInfo as JSON and reads shareType, shareUrl and imgPath; malformed JSON only prints
   * a stack trace.
   */
  public void share(String shareInfo){
    try {
      JSONObject jsonObject = new JSONObject(shareInfo);
      jsonObject.optInt("shareType");
      jsonObject.optString("shareUrl");
      jsonObject.optString("imgPath");
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Forwards only when a callback manager is set; otherwise the activity result is ignored.
    if(mCallbackManager != null) {
      mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }
  }
}
