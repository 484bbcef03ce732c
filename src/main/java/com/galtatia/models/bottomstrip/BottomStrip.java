package com.galtatia.models.bottomstrip;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * A card of the server's bottom strip; its button names an action and the action's params.
 */
public class BottomStrip {
    private Button button;

    public Button getButton() {
        return this.button;
    }

    public static class Button {
        @SerializedName("action_type")
        private String actionType;
        private HashMap<String, String> params;

        public String getActionType() {
            return this.actionType;
        }

        public HashMap<String, String> getParams() {
            return this.params;
        }

        // The button's label.
        private String text;

        public String getText() {
            return this.text;
        }
    }

    // What the card says: its kind, title and line of detail.
    private String strip_type;
    private String header;
    private String description;

    public String getStrip_type() {
        return this.strip_type;
    }

    public String getHeader() {
        return this.header;
    }

    public String getDescription() {
        return this.description;
    }
}
