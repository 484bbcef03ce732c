// Stand-in for the Citrus SDK's card option (the SDK is served by no registry): card-number
// normalising and card-scheme detection work; the saved-card fields are what a stored card holds.
package com.citrus.sdk.payment;

public abstract class CardOption extends PaymentOption {

    public enum CardType { CREDIT, DEBIT }

    public enum PgHealth { GOOD, BAD, UNKNOWN }

    /**
     * Named with the codes PaymentMethodUtils.getCardSchemeName compares (visa, mcrd = Mastercard,
     * mtro = Maestro, DINERS, jcb, amex, DISCOVER, RUPAY).
     */
    public enum CardScheme {
        visa, mcrd, mtro, DINERS, jcb, amex, DISCOVER, RUPAY;

        /** Detects the scheme from the card number's issuer prefix; null when none matches. */
        public static CardScheme getCardSchemeUsingNumber(String number) {
            String n = normalizeCardNumber(number);
            if (n == null || !n.matches("\\d+")) {
                return null;
            }
            if (in(n, 6, 508500, 508999) || in(n, 6, 606985, 607984) || in(n, 6, 608001, 608500)
                    || in(n, 6, 652150, 653149)) {
                return RUPAY;
            }
            if (n.startsWith("4")) {
                return visa;
            }
            if (in(n, 2, 34, 34) || in(n, 2, 37, 37)) {
                return amex;
            }
            if (in(n, 3, 300, 305) || in(n, 4, 3095, 3095) || in(n, 2, 36, 36) || in(n, 2, 38, 39)) {
                return DINERS;
            }
            if (in(n, 4, 3528, 3589)) {
                return jcb;
            }
            if (in(n, 2, 51, 55) || in(n, 4, 2221, 2720)) {
                return mcrd;
            }
            if (in(n, 4, 6011, 6011) || in(n, 6, 622126, 622925) || in(n, 3, 644, 649) || in(n, 2, 65, 65)) {
                return DISCOVER;
            }
            if (in(n, 2, 50, 50) || in(n, 2, 56, 69)) {
                return mtro;
            }
            return null;
        }

        private static boolean in(String digits, int length, int low, int high) {
            if (digits.length() < length) {
                return false;
            }
            int prefix = Integer.parseInt(digits.substring(0, length));
            return prefix >= low && prefix <= high;
        }
    }

    private String name;
    private String token;
    private String cardHolderName;
    private String cardNumber;
    private String cardExpiryMonth;
    private String cardExpiryYear;
    private CardScheme cardScheme;
    private PgHealth pgHealth = PgHealth.UNKNOWN;

    /** The number without the spaces and dashes people type in it. */
    public static String normalizeCardNumber(String number) {
        return number == null ? null : number.replaceAll("[\\s-]", "");
    }

    public String getName() {
        return name;
    }

    public String getToken() {
        return token;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardExpiryMonth() {
        return cardExpiryMonth;
    }

    public String getCardExpiryYear() {
        return cardExpiryYear;
    }

    /** month/year, or null while month or year is unknown. */
    public String getCardExpiry() {
        return cardExpiryMonth == null || cardExpiryYear == null ? null : cardExpiryMonth + "/" + cardExpiryYear;
    }

    public CardScheme getCardScheme() {
        return cardScheme;
    }

    public PgHealth getPgHealth() {
        return pgHealth;
    }
}
