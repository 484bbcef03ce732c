package com.galtatia.models.location;

/**
 * One row of the address form: its heading, hint, default text, the text typed into it and
 * whether that text passed validation.
 */
public class AddressField {
    private String heading_text;
    private String placeholder_text;
    private String default_text;
    private String input_text;
    /**
     * A row is valid until validation says otherwise, also when the reply carries no flag.
     */
    private boolean valid = true;

    public String getHeading_text() {
        return this.heading_text;
    }

    public String getPlaceholder_text() {
        return this.placeholder_text;
    }

    public String getDefault_text() {
        return this.default_text;
    }

    public String getInput_text() {
        return this.input_text;
    }

    public void setInput_text(String input_text) {
        this.input_text = input_text;
    }

    public boolean isValid() {
        return this.valid;
    }

    /** The address member this row fills (address_line, address_type, tag). */
    private String key;
    private boolean required;

    public String getKey() {
        return this.key;
    }

    public boolean isRequired() {
        return this.required;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
