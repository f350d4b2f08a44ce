/*
 * Profile fields from a login; every field but id defaults to an empty string.
 */
package com.classic.buddha.ui.third.utils;

public class UserInfo {
  public String id;
  public String gender = "";
  public String nickname = "";
  public String email = "";
  public String figureUrl = "";
  public String location = "";
}
