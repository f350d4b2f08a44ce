/*
 * Reports a third-party login's outcome: user info with raw JSON, a cancel, or an error message.
 */
package com.classic.buddha.ui.third.utils;

import org.json.JSONObject;

public interface LoginCallback {

  void onSuccess(int loginType, UserInfo userInfo, JSONObject jsonObject);

  void onCancel();

  void onError(int loginType, String message);
}
