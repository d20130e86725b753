package androidx.activity;

/**
 * Ayudantes estáticos compartidos.
 */
public final class h_2 {

    public static StringBuilder w(String a, String b) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        return sb;
    }

    // Ningún tipo registra un creador propio: un valor presente no es del tipo esperado.
    public static void B(Object o) {
        if (o != null) {
            throw new ClassCastException();
        }
    }
}
