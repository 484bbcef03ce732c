package com.galtatia.models.outlet;

import java.util.List;
import java.util.Map;

/**
 * The outlet's sampling (freebie) rules: the items, the brands and products they exclude, and
 * the texts of the strip and popup.
 */
public class SamplingDetails {
    private List<SamplingItem> items;
    private List<Integer> ex_b_ids;
    private Map<String, List<Integer>> ex_p_ids;
    private String multi_item_strip_text;
    private String popup_header;
    private String popup_body;
    private String popup_footer;
    private OverrideTexts override_texts;

    public List<SamplingItem> getItems() {
        return this.items;
    }

    /**
     * Excluded brand ids.
     */
    public List<Integer> getEx_b_ids() {
        return this.ex_b_ids;
    }

    /**
     * Excluded product ids by brand id.
     */
    public Map<String, List<Integer>> getEx_p_ids() {
        return this.ex_p_ids;
    }

    public String getMulti_item_strip_text() {
        return this.multi_item_strip_text;
    }

    public String getPopup_header() {
        return this.popup_header;
    }

    public String getPopup_body() {
        return this.popup_body;
    }

    public String getPopup_footer() {
        return this.popup_footer;
    }

    public OverrideTexts getOverride_texts() {
        return this.override_texts;
    }

    public static class OverrideTexts {
        private PopupFooter popup_footer;

        public PopupFooter getPopup_footer() {
            return this.popup_footer;
        }
    }

    /**
     * A footer shown instead of the default one while the saving is below threshold.
     */
    public static class PopupFooter {
        private String threshold;
        private String text;

        public String getThreshold() {
            return this.threshold;
        }

        public String getText() {
            return this.text;
        }
    }
}
