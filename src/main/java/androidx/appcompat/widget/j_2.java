package androidx.appcompat.widget;

/**
 * Tareas que se ejecutan en el hilo de la interfaz; {@link #kind} elige cuál.
 */
public final class j_2 implements Runnable {
    public final Object d;
    public final int kind;
    public final Object payload;

    public j_2(Object owner, int kind, Object payload) {
        this.d = owner;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                // 16: el hilo de limpieza de imágenes falló
                throw new RuntimeException((Throwable) payload);
        }
    }
}
