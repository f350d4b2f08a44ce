/*
 * Holds a fixed title for CustomTabEntity and returns 0 for both icon ids, so each tab shows only
 * its title.
 */
package com.classic.buddha.ui.chat.model;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A text-only tab of the chat tab bar.
 */
public class TabEntityBean implements CustomTabEntity {
    private final String title;

    public TabEntityBean(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
