/*
 * Serializable holder of fifteen public String fields and nothing else. There are no accessors or
 * defaults, so each field is null until a caller assigns it, and readers must allow for null in
 * any of them.
 */
package com.classic.buddha.ui.aibw.model;

import java.io.Serializable;

public class AIBWLanguageInfo implements Serializable {
    public String aigc_s_org_add_sa;
    public String aigc_s_org_logo;
    public String aigc_s_org_reg_addr;
    public String aigc_s_org_landline_telephone;
    public String aigc_s_org_email;
    public String aigc_s_org_office_addr;
    public String aigc_s_org_website;
    public String aigc_s_org_info;
    public String aigc_s_org_social_account;
    public String aigc_s_org_video;
    public String aigc_s_org_photo;

    public String aigc_s_org_upload;
    public String aigc_s_org_contact_info;
    public String aigc_s_org_promote_photo;
    public String aigc_s_org_promote_video;
}
