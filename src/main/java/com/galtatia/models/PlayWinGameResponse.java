/*
 * Gson model of the Play & Win reply, nested as meta and then data.game_details. Callers walking
 * getData().getGame_details() check each level for null, because Gson leaves missing objects null.
 */
package com.galtatia.models;

import com.galtatia.models.meta.Meta;

import java.util.List;

/**
 * Reply of the Play & Win game of the cart.
 */
public class PlayWinGameResponse {
    private Meta meta;
    private Data data;

    public Meta getMeta() {
        return this.meta;
    }

    public Data getData() {
        return this.data;
    }

    public static class Data {
        private GameDetails game_details;

        public GameDetails getGame_details() {
            return this.game_details;
        }
    }

    public static class GameDetails {
        /**
         * A boxed Boolean: when is_locked is missing it is null, and using it directly in a
         * condition would throw on unboxing.
         */
        private Boolean is_locked;
        private List<String> choices;
        private String header_html;
        private String game_code;
        private String selected_choice;

        public Boolean getIs_locked() {
            return this.is_locked;
        }

        public List<String> getChoices() {
            return this.choices;
        }

        public String getHeader_html() {
            return this.header_html;
        }

        public String getGame_code() {
            return this.game_code;
        }

        public String getSelected_choice() {
            return this.selected_choice;
        }
    }
}
