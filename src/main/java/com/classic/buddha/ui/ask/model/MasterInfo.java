/*
 * Describes one master profile: id and code, avatar, intro and prologue text, country and address,
 * like and follow values kept as Strings, birth and death years as longs, and status, sort and
 * media type ints.
 */
package com.classic.buddha.ui.ask.model;

import java.io.Serializable;

public class MasterInfo implements Serializable {
    public int masterId;
    public String masterCode;
    public String masterAvatar;
    public String masterName;
    public String masterIntroduce;
    public String masterPrologue;
    public String languageCode;
    public String masterCountry;
    public String masterLike;
    public String masterAddress;
    public String masterFollow;
    public String masterAiVideo;
    public long masterBirthYear;
    public long masterDeathYear;
    public int masterStatus;
    public String createTime;
    public int masterSort;
    public int mediaType;
    /**
     * A separate boolean follow flag, false until set, independent of the String masterFollow.
     */
    public boolean follow = false;
}
