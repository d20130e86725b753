/*
 * Validation kinds mapped to the lowercase text that toString gives and parse reads back.
 */
package lib.visanet.com.pe.visanetlib.util;

public enum ValidationType {
    MICRO_DEPOSIT("microdeposit"),
    ZERO_AMOUNT("zeroamount");

    private final String value;

    ValidationType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }

    /**
     * Trims and lowercases first, so " ZeroAmount " gives ZERO_AMOUNT; unmatched text gives null,
     * and null text throws NullPointerException.
     */
    public static ValidationType parse(String text) {
        for (ValidationType type : values()) {
            if (type.toString().equals(text.trim().toLowerCase())) {
                return type;
            }
        }
        return null;
    }
}
