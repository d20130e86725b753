package app.util;

/**
 * Ayudantes estáticos compartidos.
 */
public final class SharedHelpers {

    public static StringBuilder concat(String a, String b) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        return sb;
    }

    // nombre del estado de un perfilado del dispositivo
    public static String profileStatusName(int status) {
        // Codes without a name fall back to the prefix plus the number, so 7 gives "TMX_Status_7".
        switch (status) {
            case 1: return "TMX_NotYet";
            case 2: return "TMX_OK";
            case 3: return "TMX_Connection_Error";
            case 4: return "TMX_HostNotFound_Error";
            case 5: return "TMX_NetworkTimeout_Error";
            case 6: return "TMX_Internal_Error";
            case 8: return "TMX_Interrupted_Error";
            case 11: return "TMX_Blocked";
            case 13: return "TMX_Skipped";
            default: return "TMX_Status_" + status;
        }
    }

    // nombre del modo de un escaneo de paquetes
    public static String scanModeName(int mode) {
        // Any mode other than 1 or 3, including 0 and 2, is reported as BACKGROUND.
        switch (mode) {
            case 1: return "PROFILE";
            case 3: return "INIT";
            default: return "BACKGROUND";
        }
    }

    // Ningún tipo registra un creador propio: un valor presente no es del tipo esperado.
    public static void requireNoCreator(Object o) {
        // Null passes and any non-null value throws.
        if (o != null) {
            throw new ClassCastException();
        }
    }
}
