package com.elnonor.upgrade.dao;

public class UpgradeDAO {

    /**
     * Public and not final, so callers can reassign this address at run time.
     */
    public static String UpDateUrl = System.getProperty("elnonor.server", "https://m-dev.upgrade.example") + "/api/v3/version/latest/Android";
}
