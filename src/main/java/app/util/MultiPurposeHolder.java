/*
 * A single class whose final classId selects one of several unrelated roles, with the untyped
 * fields first and second holding that role's data: gradient colors and stops (0), insets bounds
 * (2), HTTP callbacks for a login screen (6) or a payment fragment, a key=value list for toString
 * (8), a range (10), a constructor lookup over a creator map (17) and the holders it returns (15,
 * 16), and package-manager queries (18, 19). Each constructor fixes classId and fills the fields.
 * Most methods cast the fields to the types their own role expects, so calling a method meant for
 * another role fails with ClassCastException. Only onResponse, onFailure, construct and toString
 * branch on classId.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.WindowInsetsAnimation;

import androidx.core.graphics.Insets;
import androidx.core.provider.FontsContractCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.bradabex.ovmovil.activity.LoginActivity;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.internal.ViewUtils.RelativePadding;
import com.google.gson.JsonIOException;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;

import app.device.DeviceFlags;
import app.device.LogTag;
import app.device.LogUtils;
import app.listeners.LoginFailureTask;
import app.listeners.QueryResultTask;
import app.payments.ui.PaymentSuccessFragment;

import common.ValueProvider;

import provision.ContextHolder;
import provision.ProviderImpl;
import provision.ProviderInfo;

import registry.Registry;
import registry.ProviderSource;

import output.Flushable;

import events.Listener;
import events.ListenerHandle;
import events.ListenerKey;

import collections.CollectionFactory;

import dispatch.DispatchRunnable;
import dispatch.ResultEvent;

import fallback.ReflectiveFactory;

import matching.MatchKey;

import range.RangeBound;

import access.AccessHelper;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import model.Empresa;

import tasks.ConnectionErrorTask;
import tasks.PostRunnable;
import tasks.UiThreadTask;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;

/**
 * Holds two values whose use, like the behaviour of each method, depends on {@link #classId}.
 */
public final class MultiPurposeHolder implements ValueProvider, Callback, OnApplyWindowInsetsListener,
        ListenerHandle, ProviderSource, ObjectConstructor {

    /**
     * Final, so a holder never changes role after construction.
     */
    public final int classId;
    /**
     * The types of first and second depend on which constructor ran and on classId.
     */
    public Object first;
    public Object second;

    /**
     * For any id other than 12, both fields start as empty Rects. With 12, both stay null.
     */
    public MultiPurposeHolder(int classId) {
        this.classId = classId;
        if (classId != 12) {
            this.first = new Rect();
            this.second = new Rect();
        }
    }

    /**
     * Stores both values exactly as given. Check the parameter order: the (second, first, id)
     * constructor below takes the same types in a different order.
     */
    public MultiPurposeHolder(Object first, int classId, Object second) {
        this.classId = classId;
        this.first = first;
        this.second = second;
    }

    /**
     * The order is reversed: the first argument goes into second.
     */
    public MultiPurposeHolder(Object second, Object first, int classId) {
        this.classId = classId;
        this.second = second;
        this.first = first;
    }

    /**
     * Creator-map role (17). first is the map that create looks types up in, and second is the
     * helper that create uses to make a non-public no-arg constructor accessible.
     */
    public MultiPurposeHolder(Map map) {
        this.classId = 17;
        this.second = AccessHelper.instance;
        this.first = map;
    }

    /**
     * Gradient role (0). Copies the paired color and position lists into parallel int[] and
     * float[] arrays. positions needs at least as many entries as colors, and a null element fails
     * on unboxing.
     */
    public MultiPurposeHolder(ArrayList colors, ArrayList positions) {
        this.classId = 0;
        int count = colors.size();
        this.first = new int[count];
        this.second = new float[count];
        for (int i = 0; i < count; i++) {
            ((int[]) first)[i] = (Integer) colors.get(i);
            ((float[]) second)[i] = (Float) positions.get(i);
        }
    }

    /**
     * Two-stop form. For example, (red, blue) gives colors [red, blue] and positions [0.0, 1.0].
     */
    public MultiPurposeHolder(int color1, int color2) {
        this.classId = 0;
        this.first = new int[]{color1, color2};
        this.second = new float[]{0f, 1f};
    }

    /**
     * Three-stop form, with the center color placed at 0.5.
     */
    public MultiPurposeHolder(int startColor, int centerColor, int endColor) {
        this.classId = 0;
        this.first = new int[]{startColor, centerColor, endColor};
        this.second = new float[]{0f, 0.5f, 1f};
    }

    /**
     * Role 8 for toString. second is the object whose simple class name heads the text, and first
     * collects the strings added by addPair. A null target is refused at once.
     */
    public MultiPurposeHolder(Object target) {
        this.classId = 8;
        if (target == null) {
            throw new NullPointerException("null reference");
        }
        this.second = target;
        this.first = new ArrayList<>();
    }

    /**
     * Range role (10). Both bounds must be non-null; start is stored in first and end in second.
     */
    public MultiPurposeHolder(RangeBound start, RangeBound end) {
        this.classId = 10;
        Objects.requireNonNull(start);
        Objects.requireNonNull(end);
        if (!(0.0F <= 0.0F)) {
            throw new IllegalArgumentException();
        }
        this.first = start;
        this.second = end;
    }

    /**
     * Role 19. Caches the PackageManager in first for hasPermission and getInstalledAppPaths.
     * first stays null when the flag is off, after a SecurityException (silently), or after any
     * other exception (which is logged).
     */
    public MultiPurposeHolder(LogTag logTag, Context context) {
        this.classId = 19;
        this.second = logTag;
        this.first = null;
        if (DeviceFlags.packageManagerEnabled) {
            try {
                this.first = context.getPackageManager();
            } catch (SecurityException e) {
            } catch (Exception e) {
                LogUtils.error(LogTag.tag, e.toString());
            }
        }
    }

    /**
     * Role 18. first holds the PackageInfo for packageName with the given flags. It stays null
     * when either flag is off, the package is not found, access is denied, or another error occurs
     * and is logged.
     */
    public MultiPurposeHolder(LogTag logTag, Context context, String packageName, int flags) {
        this.classId = 18;
        this.second = logTag;
        this.first = null;
        if (DeviceFlags.packageInfoEnabled && DeviceFlags.packageManagerEnabled) {
            try {
                this.first = context.getPackageManager().getPackageInfo(packageName, flags);
            } catch (PackageManager.NameNotFoundException | SecurityException e) {
            } catch (Exception e) {
                LogUtils.error(LogTag.tag, e.toString());
            }
        }
    }

    /**
     * Role 2. Converts the platform animation bounds into compat Insets, lower in first and upper
     * in second, which is the form toString prints.
     */
    public MultiPurposeHolder(WindowInsetsAnimation.Bounds bounds) {
        this.classId = 2;
        this.first = Insets.toCompatInsets(bounds.getLowerBound());
        this.second = Insets.toCompatInsets(bounds.getUpperBound());
    }

    /**
     * Builds a ProviderImpl from the context in the ContextHolder's config and the ProviderInfo
     * made by the source in second. A null context throws before that source is called.
     */
    @Override
    public Object createProvider() {
        Context context = ((ContextHolder) first).config.context;
        if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        Object info = ((ProviderSource) second).createProvider();
        return new ProviderImpl(context, (ProviderInfo) info);
    }

    /**
     * Picks an ObjectConstructor for the token's type in priority order: a declared no-arg
     * constructor of the raw class, then a fixed factory for known Collection and Map kinds, then
     * a ReflectiveFactory. The creator map is looked up by full type and then by raw class, and
     * each lookup result is passed to SharedHelpers.requireNoCreator before anything else is
     * tried.
     */
    public ObjectConstructor create(TypeToken typeToken) {
        Type type = typeToken.getType();
        SharedHelpers.requireNoCreator(((Map) first).get(type));
        Map map = (Map) first;
        Class rawType = typeToken.getRawType();
        SharedHelpers.requireNoCreator(map.get(rawType));
        ObjectConstructor factory = null;
        MultiPurposeHolder constructorHolder = null;
        try {
            // With no arguments, getDeclaredConstructor finds only a no-arg constructor, of any
            // visibility. A NoSuchMethodException, as for an interface, moves on to the checks
            // below.
            Constructor constructor = rawType.getDeclaredConstructor();
            if (!constructor.isAccessible()) {
                ((AccessHelper) second).makeAccessible(constructor);
            }
            // Through the (second, first, id) constructor, the Constructor lands in first and this
            // holder in second, and construct reads first.
            constructorHolder = new MultiPurposeHolder(this, constructor, 15);
        } catch (NoSuchMethodException ignored) {
        }
        if (constructorHolder != null) {
            return constructorHolder;
        }
        // Order matters. SortedSet and EnumSet are both Sets, so they are tested before Set.
        // ConcurrentNavigableMap is both a ConcurrentMap and a SortedMap, so it is tested before
        // either.
        if (Collection.class.isAssignableFrom(rawType)) {
            if (SortedSet.class.isAssignableFrom(rawType)) {
                factory = new CollectionFactory(4);
            } else if (EnumSet.class.isAssignableFrom(rawType)) {
                // A role 16 holder keeps the full generic type in first, and construct reads the
                // enum class from it.
                factory = new MultiPurposeHolder(this, type, 16);
            } else if (Set.class.isAssignableFrom(rawType)) {
                factory = new CollectionFactory(5);
            } else if (Queue.class.isAssignableFrom(rawType)) {
                factory = new CollectionFactory(6);
            } else {
                // Any other Collection, such as List or Collection itself, gets factory 7.
                factory = new CollectionFactory(7);
            }
        } else if (Map.class.isAssignableFrom(rawType)) {
            if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
                factory = new CollectionFactory(8);
            } else if (ConcurrentMap.class.isAssignableFrom(rawType)) {
                factory = new CollectionFactory(0);
            } else if (SortedMap.class.isAssignableFrom(rawType)) {
                factory = new CollectionFactory(1);
            } else {
                // Plain maps default to string keys. For a parameterized type, the canonical raw
                // key class decides: Map<String, Integer> gives 3 and Map<Integer, String> gives
                // 2. A raw Map also gives 3.
                boolean stringKeys = true;
                if (type instanceof ParameterizedType) {
                    Type keyType = ((ParameterizedType) type).getActualTypeArguments()[0];
                    Objects.requireNonNull(keyType);
                    Type canonicalKeyType = $Gson$Types.canonicalize(keyType);
                    Class keyRawType = $Gson$Types.getRawType(canonicalKeyType);
                    canonicalKeyType.hashCode();
                    stringKeys = String.class.isAssignableFrom(keyRawType);
                }
                factory = new CollectionFactory(stringKeys ? 3 : 2);
            }
        }
        // Types that are neither a Collection nor a Map, and have no no-arg constructor, fall back
        // to a ReflectiveFactory given this holder, the raw class and the full type.
        return factory != null ? factory : new ReflectiveFactory(this, rawType, type);
    }

    @Override
    public void removeListener(ListenerKey key) {
        Registry registry = (Registry) first;
        Listener listener = (Listener) second;
        synchronized (registry.lock) {
            registry.listeners.remove(listener);
        }
    }

    @Override
    public void onResponse(Call call, Response result) throws IOException {
        ResponseBody body = result.body();
        if (classId == 6) {
            // The body is read on the OkHttp callback thread, because string() does blocking I/O,
            // and only the text is handed to the UI thread.
            String content = body.string();
            ((LoginActivity) second).runOnUiThread(new QueryResultTask(this, result, content, (Empresa) first));
        } else if (((PaymentSuccessFragment) second).getActivity() != null && result.isSuccessful()) {
            String content = body.string();
            ((PaymentSuccessFragment) second).getActivity()
                    .runOnUiThread(new UiThreadTask(this, 11, content));
        }
    }

    /**
     * Code 0 posts a DispatchRunnable carrying the event's value to the Handler in second. Any
     * other code posts a PostRunnable carrying the code instead. Both use the font callback from
     * first.
     */
    public void postResult(ResultEvent event) {
        if (event.code == 0) {
            ((Handler) second).post(new DispatchRunnable(this, (FontsContractCompat.FontRequestCallback) first, event.value, 0));
        } else {
            FontsContractCompat.FontRequestCallback callback = (FontsContractCompat.FontRequestCallback) first;
            ((Handler) second).post(new PostRunnable(this, callback, event.code, 4));
        }
    }

    /**
     * Role 6 posts a LoginFailureTask to the login activity's UI thread. Other roles post a
     * ConnectionErrorTask to the fragment's activity.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        // As in onResponse, the non-6 branch does nothing once the fragment has left its activity.
        if (classId == 6) {
            ((LoginActivity) second).runOnUiThread(new LoginFailureTask(10, this));
        } else if (((PaymentSuccessFragment) second).getActivity() != null) {
            ((PaymentSuccessFragment) second).getActivity().runOnUiThread(new ConnectionErrorTask(14, this));
        }
    }

    /**
     * Both branches compare with equals, so a null key value throws NullPointerException, while a
     * null first simply gives false.
     */
    public boolean matchesKey(MatchKey key) {
        Object value = key.value;
        return (!(value instanceof String) || !(first instanceof String))
                ? value.equals(first) : ((String) value).equals((String) first);
    }

    /**
     * Role 15 calls the stored no-arg Constructor. Failures are wrapped in a RuntimeException,
     * with the real cause taken out of an InvocationTargetException. An IllegalAccessException
     * becomes an AssertionError. Other roles treat first as a generic EnumSet type.
     */
    @Override
    public Object construct() {
        if (classId == 15) {
            try {
                return ((Constructor) first).newInstance();
            } catch (InstantiationException e) {
                throw new RuntimeException("Failed to invoke " + first + " with no args", e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException("Failed to invoke " + first + " with no args", e.getTargetException());
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        Type type = (Type) first;
        // EnumSet<Color> passes and yields EnumSet.noneOf(Color.class). A raw EnumSet, or one
        // whose argument is a type variable, is rejected with JsonIOException.
        if (!(type instanceof ParameterizedType)) {
            throw new JsonIOException("Invalid EnumSet type: " + ((Type) first).toString());
        }
        Type actualType = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (!(actualType instanceof Class)) {
            throw new JsonIOException("Invalid EnumSet type: " + ((Type) first).toString());
        }
        return EnumSet.noneOf((Class) actualType);
    }

    /**
     * For example, addPair("id", 5) appends "id=5" to the list that toString prints.
     */
    public void addPair(String key, Object value) {
        ((List) first).add(key + "=" + value);
    }

    @Override
    public void flush() {
        ((Flushable) first).flush();
    }

    /**
     * Each call gets a fresh copy of the stored RelativePadding, so the listener can change its
     * copy without altering the saved one.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return ((ViewUtils.OnApplyWindowInsetsListener) first).onApplyWindowInsets(view, insets, new RelativePadding((RelativePadding) second));
    }

    /**
     * Returns true only when the check flag is on, the role 19 constructor cached a
     * PackageManager, and the package holds the permission. A SecurityException gives false
     * silently; any other exception gives false after logging.
     */
    public boolean hasPermission(String permission, String packageName) {
        if (!DeviceFlags.permissionCheckEnabled || first == null) return false;
        try {
            return ((PackageManager) first).checkPermission(permission, packageName) == PackageManager.PERMISSION_GRANTED;
        } catch (SecurityException e) {
        } catch (Exception e) {
            LogUtils.error(LogTag.tag, e.toString());
        }
        return false;
    }

    /**
     * Collects the source directories of installed apps outside /system/app and /system/priv-app,
     * then always appends those two directory paths. The list is therefore never empty, even when
     * the flags are off or the query fails.
     */
    public ArrayList getInstalledAppPaths() {
        ArrayList paths = new ArrayList();
        if (DeviceFlags.packageManagerEnabled && DeviceFlags.appListEnabled && first != null) {
            try {
                // Flags 0 asks only for the basic ApplicationInfo of each visible package.
                for (ApplicationInfo info : ((PackageManager) first).getInstalledApplications(0)) {
                    if (!info.sourceDir.startsWith("/system/app") && !info.sourceDir.startsWith("/system/priv-app")) {
                        paths.add(info.sourceDir);
                    }
                }
            } catch (SecurityException e) {
            } catch (Exception e) {
                LogUtils.error(LogTag.tag, e.toString());
            }
        }
        paths.add("/system/app");
        paths.add("/system/priv-app");
        return paths;
    }

    /**
     * Role 2 prints both bounds, role 8 prints the target's class name and the added pairs, role
     * 17 prints the creator map, and any other role falls back to Object.toString.
     */
    @Override
    public String toString() {
        if (classId == 2) {
            return "Bounds{lower=" + first + " upper=" + second + "}";
        }
        if (classId == 8) {
            StringBuilder sb = new StringBuilder(100);
            sb.append(second.getClass().getSimpleName());
            sb.append('{');
            int count = ((List) first).size();
            for (int i = 0; i < count; i++) {
                sb.append((String) ((List) first).get(i));
                // The separator goes only between items. For example, pairs a=1 and b=2 on a Foo
                // target give Foo{a=1, b=2}.
                if (i < count - 1) {
                    sb.append(", ");
                }
            }
            sb.append('}');
            return sb.toString();
        }
        if (classId == 17) {
            return ((Map) first).toString();
        }
        return super.toString();
    }
}
