package refs;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Stand-in: the image library's weak reference to a request target, carrying the request as payload.
 */
public class RequestWeakReference extends WeakReference {
    public final Object payload;

    public RequestWeakReference(Object payload, Object referent, ReferenceQueue queue) {
        super(referent, queue);
        this.payload = payload;
    }
}
