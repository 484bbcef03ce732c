package com.galtatia.models;

/**
 * The choice locked in the Play & Win game, kept as JSON under PREF_CONTEST_INFO.
 */
public class ContestInfo {
    private String selected_choice;
    private String game_code;

    public ContestInfo(String selected_choice, String game_code) {
        this.selected_choice = selected_choice;
        this.game_code = game_code;
    }

    public String getGame_code() {
        return game_code;
    }
}
