/*
 * Static helpers for the payment screens: the Luhn check and grouping of card numbers, checks of
 * expiry, name and email, lookup of the device's IP address, card-brand logos, and colour,
 * drawable and dp conversions from resources. None of them keeps state between calls.
 */
package lib.visanet.com.pe.visanetlib.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Vibrator;
import android.util.Patterns;

import androidx.core.content.ContextCompat;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Calendar;
import java.util.Collections;

import lib.visanet.com.pe.visanetlib.R;

/**
 * Checks and formatting shared by the payment screens.
 */
public final class VisaNetUIHelper {

    /** Luhn mod-10 check of a string of digits. */
    public static boolean luhnCheck(String digits) {
        // Walks from right to left, doubling every second digit and subtracting 9 when a doubled
        // digit passes 9; "18" gives 8 + 2 = 10, so it passes.
        int sum = 0;
        boolean doubled = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int digit = digits.charAt(i) - '0';
            // Any non-digit character rejects the whole string, spaces included, so grouped
            // numbers must be stripped before checking.
            if (digit < 0 || digit > 9) {
                return false;
            }
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        // An empty string sums to 0 but is still rejected by the length check.
        return digits.length() > 0 && sum % 10 == 0;
    }

    /** First address of this device that is not a loopback one, or "" when there is none. */
    public static String getIPAddress(boolean useIPv4) {
        try {
            // Interfaces and their addresses are visited in the order the system gives, and the
            // first match wins.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address.isLoopbackAddress()) {
                        continue;
                    }
                    String host = address.getHostAddress();
                    // A colon marks IPv6 text; dotted IPv4 text never contains one.
                    boolean isIPv4 = host.indexOf(':') < 0;
                    if (useIPv4 && isIPv4) {
                        return host;
                    }
                    if (!useIPv4 && !isIPv4) {
                        int zone = host.indexOf('%');
                        // Cuts the zone suffix and uppercases, so "fe80::1%2" becomes "FE80::1".
                        return (zone < 0 ? host : host.substring(0, zone)).toUpperCase();
                    }
                }
            }
        } catch (Exception e) {
            VisaNetLog.logError(e);
        }
        return "";
    }

    public static String noNullString(String text) {
        return text == null ? "" : text;
    }

    /** 16 digits in groups of four: "4111 1111 1111 1111". */
    public static String formatCard(String digits) {
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A space goes before every fourth character after the first, for any length: "123456"
            // becomes "1234 56".
            if (i > 0 && i % 4 == 0) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
        }
        return formatted.toString();
    }

    /** The count at the start of an installments menu title ("3 Cuotas" gives "3"). */
    public static String menuInstallment(String menuTitle) {
        // Returns the text before the first space after trimming; a title with no space comes back
        // whole.
        return menuTitle.trim().split(" ")[0];
    }

    /** "MM/YY" with a valid month, not before the current month. */
    public static boolean isValidExpiration(String date) {
        String[] parts = date.split("/");
        // Rejects text that one slash does not split into exactly two parts, or whose month or
        // year fails its own check.
        if (parts.length != 2 || !isValidExpirationMount(parts[0]) || !isValidExpirationYear(parts[1])) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int year = Integer.parseInt(parts[1]);
        // A later two-digit year passes outright; in the current year the month must be at least
        // the current one, and the +1 is there because Calendar months start at 0.
        return year > now.get(Calendar.YEAR) % 100 || Integer.parseInt(parts[0]) >= now.get(Calendar.MONTH) + 1;
    }

    public static boolean isValidExpirationMount(String month) {
        try {
            int value = Integer.parseInt(month);
            return value >= 1 && value <= 12;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isValidExpirationYear(String year) {
        try {
            // Compares with the last two digits of the current year, so "5" and "05" are read the
            // same.
            return Integer.parseInt(year) >= Calendar.getInstance().get(Calendar.YEAR) % 100;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Letters, accented ones included, and spaces. */
    public static boolean isValidName(String name) {
        // Needs at least one character, so an empty name fails; digits and punctuation fail too.
        return name.matches("[\\p{L} ]+");
    }

    public static boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static void errorVibrate(Vibrator vibrator, int millis) {
        // Does nothing without a vibrator or on hardware that cannot vibrate.
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(millis);
        }
    }

    /** The drawable of a card brand, or the generic card. */
    public static int logoCard(String brand) {
        // Matches by lowercase prefix, so "MasterCard" and "VISA Electron" both resolve.
        String name = brand == null ? "" : brand.toLowerCase();
        if (name.startsWith("visa")) {
            return R.drawable.ic_vector_visa;
        } else if (name.startsWith("master")) {
            return R.drawable.ic_vector_mastercard;
        } else if (name.startsWith("amex")) {
            return R.drawable.ic_vector_amex;
        } else if (name.startsWith("diners")) {
            return R.drawable.ic_vector_diners;
        }
        return R.drawable.visanet_ic_card;
    }

    /** "#AARRGGBB" of a colour resource; 0 gives black. */
    public static String colorResourceString(Context context, int colorRes) {
        int color = colorRes > 0 ? ContextCompat.getColor(context, colorRes) : 0xFF000000;
        // Eight uppercase hex digits with alpha first; the black fallback prints "#FF000000".
        return String.format("#%08X", color);
    }

    /** The base shape filled with the background colour and outlined with the border colour, each when set. */
    public static Drawable customDrawable(Context context, int borderColor, int background, int borderSize, int baseDrawable) {
        // mutate gives this drawable its own state, so recolouring it leaves other uses of the
        // same resource untouched.
        Drawable drawable = ContextCompat.getDrawable(context, baseDrawable).mutate();
        if (drawable instanceof GradientDrawable) {
            GradientDrawable shape = (GradientDrawable) drawable;
            if (background > 0) {
                shape.setColor(ContextCompat.getColor(context, background));
            }
            // A stroke needs both a colour and a width; the width is in dp and is converted to
            // pixels.
            if (borderColor > 0 && borderSize > 0) {
                shape.setStroke(dpToPx(context, borderSize), ContextCompat.getColor(context, borderColor));
            }
        }
        return drawable;
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: 3dp at density 1.5 is 4.5, which becomes 5.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
