/*
 * Serializable record of one third-party entry: a name, two logo strings, a link and a sort order.
 */
package com.classic.buddha.model;

import java.io.Serializable;

public class MThirdParty implements Serializable {
    public String partyName;
    public String partyLogoCn;
    public String partyLogoGlobal;
    public String partyUrl;
    public int partySort;
}
