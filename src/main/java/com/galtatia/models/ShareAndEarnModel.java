package com.galtatia.models;

import java.util.List;

/** Refer-and-earn data: the offer, the share message (%s: the referral code), share options and terms. */
public class ShareAndEarnModel {
    private String title;
    private String description;
    private String share_message;
    private List<ShareOption> share_options;
    private List<String> terms;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getShare_message() {
        return share_message;
    }

    public List<ShareOption> getShare_options() {
        return share_options;
    }

    public List<String> getTerms() {
        return terms;
    }

    /** An app to share through (its package; none: any app). */
    public static class ShareOption {
        private String name;
        private String package_name;

        public String getName() {
            return name;
        }

        public String getPackage_name() {
            return package_name;
        }
    }
}
