/*
 * Abstract base activity for the library's payment screens. onCreate clears the stored tokens,
 * installs the shared HTTP client, builds the presenter and asks it for a JWT or for JWT keys.
 * When the presenter reports a session token, initProfiling starts device profiling with that
 * token as session id, and the presenter then fetches merchant data, which reaches subclasses
 * through onActivityReady. The profiling callback stores its result in profileResult, which
 * getAntifraud reads to decide whether to send the fingerprint fields. Errors end the activity
 * with RESULT_CANCELED and the message under KEY_ERROR, and every open and close uses the
 * library's grow-in and grow-out transition.
 */
package lib.visanet.com.pe.visanetlib.presentation.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;



import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;


import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;

import lib.visanet.com.pe.visanetlib.R;
import lib.visanet.com.pe.visanetlib.VisaNet;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetHttpConfiguration;
import lib.visanet.com.pe.visanetlib.data.model.Address;
import lib.visanet.com.pe.visanetlib.data.model.Antifraud;
import lib.visanet.com.pe.visanetlib.data.model.CyberSource;
import lib.visanet.com.pe.visanetlib.data.model.Merchant;
import lib.visanet.com.pe.visanetlib.data.model.request.SessionTokenRequest;
import lib.visanet.com.pe.visanetlib.data.model.response.SessionTokenResponse;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetStorage;
import lib.visanet.com.pe.visanetlib.presentation.presenter.VisaNetBaseActivityPresenter;
import lib.visanet.com.pe.visanetlib.presentation.presenter.VisaNetBaseView;
import lib.visanet.com.pe.visanetlib.util.VisaNetLog;
import lib.visanet.com.pe.visanetlib.util.VisaNetUIHelper;

import app.scan.ScanCallback;
import app.scan.ScanResult;
import app.scan.ScanSettings;
import app.scan.WifiScanner;

import app.device.ApiLevels;
import app.device.AppContextHolder;
import app.device.BuildInfo;
import app.device.CallbackTask;
import app.device.ClientExtension;
import app.device.CustomDataSource;
import app.device.DataCollector;
import app.device.Features;
import app.device.HttpClientConfig;
import app.device.InitState;
import app.device.InitTask;
import app.device.LogUtils;
import app.device.OrgConfig;
import app.device.PowerState;
import app.device.PowerUtils;
import app.device.ProfileChecks;
import app.device.ProfileOptions;
import app.device.ProfileRequestTask;
import app.device.ScreenUtils;
import app.device.TaskQueue;
import app.device.UptimeClock;
import app.device.UrlUtils;

import http.ImageLoader;
import http.NetworkClient;
import http.RequestQueue;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import app.util.MultiPurposeHolder;
import app.util.SharedHelpers;

/**
 * Base Activity used for all Activities in the library
 */
abstract class VisaNetBaseActivity extends AppCompatActivity implements VisaNetBaseView {

    /**
     * View where the progress is shown
     */
    View loadingView;
    /**
     * Presenter associated with this view
     */
    private VisaNetBaseActivityPresenter presenter;

    /**
     * TAG used to show logs and for good practices
     */
    private static final String TAG = "VisaNetLib";

    /**
     * Key that is used to indicate on the result intent
     * if the library process was successful and terminated
     */
    public static final String KEY_SUCCESS = "keySuccess";

    /**
     * Key that is used to indicate on the result intent
     * when an error was present on the library process
     */
    public static final String KEY_ERROR = "keyError";

    /**
     * CyberSource configuration to Billto city
     */
    private static final String CYBERSOURCE_BILLTO_CITY = "Mountain View";

    /**
     * CyberSource configuration to Billto street
     */
    private static final String CYBERSOURCE_BILLTO_STREET1 = "1295 Charleston Road";

    /**
     * CyberSource configuration to Billto country
     */
    private static final String CYBERSOURCE_BILLTO_COUNTRY = "US";

    /**
     * CyberSource configuration to Billto state
     */
    private static final String CYBERSOURCE_BILLTO_STATE = "CA";

    /**
     * CyberSource configuration to Billto postal code
     */
    private static final String CYBERSOURCE_BILLTO_POSTAL_CODE = "94043";
    /**
     * Org id given to the profiler through settings.orgId; it must be non-empty and match
     * OrgConfig.ORG_ID_PATTERN, or initProfiling throws IllegalArgumentException.
     */
    private static final String CYBERSOURCE_ORGID_PROD = "YOUR_ORG_ID_PROD"; //PROD
    private static final String CYBERSOURCE_ORGID_TEST = "YOUR_ORG_ID_TEST"; //TEST

    private static final String CYBERSOURCE_MERCHANTID = "YOUR_MERCHANT_ID";

    /**
     * CyberSource configuration to timeout
     */
    private static final int CYBERSOURCE_TIMEOUT = 10;
    /**
     * Profiling instance from the CyberSource SDK
     */
    private WifiScanner profile;

    /**
     * Scan result instance from CyberSource
     */
    private ScanResult profileResult;

    /**
     * Session ID created using order data and CyberSource SDK
     */
    private String cyberSourceSessionId;

    /**
     * @return The layout resource to inflate into this activity
     */
    public abstract int getLayoutResource();

    /**
     * Method that handles the logic execution when the parent activity was created
     * It is mandatory to set all UI controls as it is necessary to inflate first
     */
    public abstract void onActivityCreated();

    /**
     * Method that executes logic that depends on the presenter
     *
     * @param merchant Merchant object with commerce configuration information
     */
    public abstract void onActivityReady(Merchant merchant);

    /**
     * Method that finds all necessary views to be used
     * on the presenter and abstract methods
     */
    public abstract void onFindViews();

    /**
     * The order matters: the layout is set before loading_view is looked up, the HTTP client is
     * installed before the presenter sends a request, and onActivityCreated runs before
     * onFindViews so subclasses inflate their UI before finding views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both stored tokens are cleared; onGetSessionTokenSuccess later reads the session token
        // from storage, so only a token saved during this run is used for profiling.
        VisaNetStorage.saveToken(this, "");
        VisaNetStorage.saveSessionToken(this, "");

        setContentView(getLayoutResource());

        // Must run before any presenter request, because it installs the HTTP client that
        // NetworkClient uses.
        initializeNetWorkLibrary();

        presenter = new VisaNetBaseActivityPresenter(this);
        // A subclass layout may lack loading_view, which is why the show and hide methods check
        // for null.
        loadingView = findViewById(R.id.loading_view);
        onActivityCreated();

        onFindViews();

        Log.i(TAG, "onCreate: CREAR SESSION");

        // The static VisaNet.securityKeys flag chooses which of the two JWT requests the presenter
        // sends.
        if (VisaNet.securityKeys) {
            presenter.actionGetJWTKeys();
        } else {
            presenter.actionGetJWT();
        }
    }

    /**
     * Method that is responsible for showing a progress indicator
     */
    @Override
    public void showProgressIndicator() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Method that is responsible for hiding the progress indicator
     */
    @Override
    public void hideProgressIndicator() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Presenter callback with the merchant configuration; subclasses do their merchant-dependent
     * work in onActivityReady.
     */
    @Override
    public void onGetMerchant(Merchant merchant) {
        onActivityReady(merchant);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.cancel();
    }

    /**
     * Ends the flow as cancelled: the caller gets RESULT_CANCELED with the message in the
     * KEY_ERROR extra, and the overridden finish plays the library animation.
     */
    @Override
    public void onError(String errorMessage) {
        Intent intent = new Intent();
        intent.putExtra(KEY_ERROR, errorMessage);
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void onGetSessionTokenSuccess(SessionTokenResponse response) {
        // Profiling uses the session token read from storage, not a field of the response, and
        // merchant data is requested right away without waiting for profiling, which reports
        // through its own callback.
        initProfiling(VisaNetStorage.getSessionToken(this));
        presenter.actionGetMerchantData();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the loading view is visible, so the user cannot leave while a
        // request is in progress.
        if (loadingView.getVisibility() == View.GONE) {
            super.onBackPressed();
        }
    }

    /**
     * Permission results are received but not acted on here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * Gives the presenter this activity as its Context through VisaNetBaseView.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Method that initializes the CyberSource SDK using a session identifier
     *
     * @param cyberSourceSessionId Session identifier to start the profiling for CyberSource
     */
    public void initProfiling(String cyberSourceSessionId) {
        // Stored first because getAntifraud sends this value as the device fingerprint id once
        // profiling succeeds.
        this.cyberSourceSessionId = cyberSourceSessionId;
        Log.i(TAG, "initProfiling: initial");
        Log.i(TAG, "initProfiling: 5.0-96");

        VisaNetLog.log("VisaNet Version 10.0");
        VisaNetLog.log("CyberSource Version 5.0-96");
        VisaNetLog.log("Starting CyberSource profiling - Timeout " + String.valueOf(CYBERSOURCE_TIMEOUT));

        // Lazily creates the process-wide WifiScanner with double-checked locking; the second read
        // inside the lock keeps two threads from both creating an instance.
        WifiScanner instance = WifiScanner.instance;
        if (instance == null) {
            synchronized (WifiScanner.class) {
                instance = WifiScanner.instance;
                if (instance == null) {
                    instance = new WifiScanner();
                    WifiScanner.instance = instance;
                }
            }
        }
        profile = instance;
        // The timeout is the constant in milliseconds, so 10 seconds becomes 10000; the fallback
        // to 1 applies only if the conversion yields 0.
        ScanSettings settings = new ScanSettings();
        if ((settings.timeout = (int) TimeUnit.SECONDS.toMillis(CYBERSOURCE_TIMEOUT)) == 0) {
            settings.timeout = 1;
        }
        boolean recentlyProfiled = false;
        // Settings for applyConfig: Wi-Fi scanning off, the application context, which outlives
        // this activity, and the production org id.
        settings.wifiScanningAllowed = false;
        settings.context = getApplicationContext();
        settings.orgId = CYBERSOURCE_ORGID_PROD;

        WifiScanner scanner = profile;
        Context context = settings.context;
        AppContextHolder contextHolder;
        // A null context leaves no holder, and init fails with IllegalArgumentException before any
        // init state changes.
        if (context == null) {
            contextHolder = null;
        } else {
            contextHolder = new AppContextHolder(context.getApplicationContext());
        }
        if (contextHolder == null) {
            throw new IllegalArgumentException("Failed to init: Invalid Context");
        }

        // Only the first caller starts the SDK initialization
        InitState initState = scanner.initState;
        // The write lock makes the check and set of initStarted atomic, so exactly one caller
        // creates initLatch and runs initialization; later calls only log and go on to the profile
        // request.
        initState.lock.writeLock().lock();
        boolean startInit;
        try {
            if (initState.initStarted) {
                startInit = false;
            } else {
                initState.initStarted = true;
                initState.initLatch = new CountDownLatch(1);
                startInit = true;
            }
        } finally {
            initState.lock.writeLock().unlock();
        }

        if (!startInit) {
            LogUtils.info(ProfileChecks.TAG, "Already init'd");
        } else {
            try {
                // On an IllegalStateException or IllegalArgumentException from applyConfig, the
                // init result is recorded as failed before rethrowing; other runtime exceptions
                // are rethrown without that record.
                scanner.applyConfig(settings);
            } catch (RuntimeException ex) {
                if (ex instanceof IllegalStateException || ex instanceof IllegalArgumentException) {
                    scanner.initState.setInitResult(false);
                }
                throw ex;
            }

            // A null org id, an empty one or one without a match for ORG_ID_PATTERN records init
            // as failed and throws IllegalArgumentException.
            String orgId = settings.orgId;
            boolean validOrgId;
            if (orgId != null) {
                if (!orgId.isEmpty() && OrgConfig.ORG_ID_PATTERN.matcher(orgId).find()) {
                    validOrgId = true;
                } else {
                    LogUtils.warn(OrgConfig.TAG, "Invalid org_id");
                    validOrgId = false;
                }
            } else {
                LogUtils.warn(OrgConfig.TAG, "Invalid org_id");
                validOrgId = false;
            }
            if (!validOrgId) {
                scanner.initState.setInitResult(false);
                throw new IllegalArgumentException("Failed to init: Invalid format for org id");
            }

            boolean invalidHost;
            try {
                // Only checks that the fingerprint host forms a valid https URL; building a URL
                // object opens no connection.
                new URL("https://".concat("h-sdk.online-metrix.net"));
                invalidHost = false;
            } catch (MalformedURLException ex) {
                String message = "Invalid hostname ".concat("h-sdk.online-metrix.net");
                LogUtils.error(OrgConfig.TAG, message, ex);
                invalidHost = true;
            }
            if (invalidHost) {
                scanner.initState.setInitResult(false);
                throw new IllegalArgumentException("Failed to init: Invalid format for fingerprint server");
            }

            // scanner.timeout is overwritten from settings only further down, so the HTTP config
            // copies the value the scanner held before this init.
            scanner.orgConfig = new OrgConfig(settings.orgId);
            HttpClientConfig httpClient = new HttpClientConfig();
            httpClient.timeout = scanner.timeout;
            httpClient.enabled = true;
            if (Features.extensionSupported) {
                httpClient.extension = new ClientExtension();
            }
            scanner.httpClient = httpClient;
            if (scanner.httpClient == null) {
                scanner.initState.setInitResult(false);
                LogUtils.warn(ProfileChecks.TAG,
                        "Failed to instantiate Okhttp client, is the right version linked? Please consider either using another version or disabling Okhttpby adding .setDisableOKHTTP(true) to Config object.");
                throw new IllegalStateException("Failed to init: failed to instantiate OkHttp");
            }

            LogUtils.info(ProfileChecks.TAG, "Starting init()");
            // Marks a fresh init; the screen check below treats a just-initialized scanner as
            // active even when the screen is off after an earlier profile.
            scanner.justInitialized = true;
            DataCollector collector = scanner.collector;
            if (collector != null) {
                collector.reset();
            }
            scanner.contextHolder = contextHolder;
            long timeout = settings.timeout;
            // checkRange is given Integer.MAX_VALUE as the upper bound before the cast to int, so
            // 10000 passes through unchanged.
            ProfileChecks.checkRange(timeout, Integer.MAX_VALUE, "timeout");
            scanner.timeout = (int) timeout;
            // The preferences name joins the package name, the text TDM and the org id, so each
            // org id gets its own name.
            scanner.preferencesName = SharedHelpers.concat(((Context) contextHolder.context).getPackageName(), "TDM")
                    .append(settings.orgId).toString();
            scanner.options.set(133168638L);
            // Initialization continues on its own thread while this method goes on to build the
            // profile request.
            new Thread(new InitTask(scanner, collector, settings, contextHolder, 1)).start();
        }

        VisaNetLog.log("Setting profile request options. SessionId: " + this.cyberSourceSessionId);
        // The session id given to the profiler is the session token passed in, which is also the
        // stored fingerprint id.
        ProfileOptions profileRequest = new ProfileOptions();
        profileRequest.sessionId = this.cyberSourceSessionId;

        // The callback keeps the result in profileResult for getAntifraud and only logs the
        // outcome, the session label on status 2 and the status name otherwise.
        ScanCallback callback = new ScanCallback() {
            @Override
            public void complete(ScanResult result) {
                Log.i(TAG, "On complete: ");
                profileResult = result;
                VisaNetLog.log("On complete");
                int status = result.count;
                String resultTxt;
                // Status 2 means the profiling finished successfully
                if (status == 2) {
                    String label = result.label;
                    Log.i(TAG, "Session ID " + label);
                    resultTxt = "Session ID " + label;
                } else {
                    Log.i(TAG, "Error: ".concat(SharedHelpers.profileStatusName(status)));
                    resultTxt = SharedHelpers.profileStatusName(status);
                }
                VisaNetLog.log(resultTxt);
            }
        };

        WifiScanner requestScanner = this.profile;
        // A session id with text is cleaned below; one without text is replaced by
        // UrlUtils.randomId(32).
        boolean hasSessionId = UrlUtils.hasText((String) profileRequest.sessionId);
        Executor executor;
        CallbackTask callbackTask;
        String sessionId;
        if (hasSessionId) {
            // Keep at most 128 characters among digits, lowercase letters, '_', '/' and '-'; uppercase is lowered
            String rawSessionId = (String) profileRequest.sessionId;
            StringBuilder builder = new StringBuilder();
            int length = 0;
            // For example "Ab-C_9.x!" becomes "ab-c_9x": uppercase letters are lowered, while '.'
            // and '!' are dropped and do not count toward the 128-character limit.
            for (int index = 0; index < rawSessionId.length() && length < 128; index++) {
                char charAt = rawSessionId.charAt(index);
                if ((charAt < '0' || charAt > '9') && (charAt < 'a' || charAt > 'z') && charAt != '_' && charAt != '/'
                        && charAt != '-') {
                    if (charAt < 'A' || charAt > 'Z') {
                        continue;
                    }
                    charAt = Character.toLowerCase(charAt);
                }
                builder.append(charAt);
                length++;
            }
            sessionId = builder.toString();
        } else {
            // If generating the random id is interrupted, the callback still receives a result,
            // with status 8 and an empty label, through the task executor, and the method returns.
            try {
                sessionId = UrlUtils.randomId(32);
            } catch (InterruptedException ex) {
                ScanResult result = new ScanResult("", 8);
                executor = TaskQueue.EXECUTOR;
                callbackTask = new CallbackTask(requestScanner, result, callback, 7);
                executor.execute(callbackTask);
                return;
            }
        }

        // Each path below that does not start a request builds a ScanResult with its own status
        // and a CallbackTask run on TaskQueue.EXECUTOR, so the callback is reached whether or not
        // profiling starts; before init completes the status is 6.
        if (!requestScanner.initState.isInitialized()) {
            ScanResult result = new ScanResult(sessionId, 6);
            executor = TaskQueue.EXECUTOR;
            callbackTask = new CallbackTask(requestScanner, result, callback, 7);
        } else {
            // Only one profiling request may run at a time
            InitState state = requestScanner.initState;
            // Test and set of the profiling flag under the write lock; a call made while another
            // request holds the flag gets status 1 and leaves the flag with the first request.
            state.lock.writeLock().lock();
            boolean startProfiling;
            try {
                if (state.profiling) {
                    startProfiling = false;
                } else {
                    state.profiling = true;
                    startProfiling = true;
                }
            } finally {
                state.lock.writeLock().unlock();
            }

            if (!startProfiling) {
                ScanResult result = new ScanResult(sessionId, 1);
                executor = TaskQueue.EXECUTOR;
                callbackTask = new CallbackTask(requestScanner, result, callback, 7);
            } else {
                // The screen-state check runs only when bit 0x100000 of the scanner options is
                // clear.
                if ((requestScanner.options.get() & 0x100000L) == 0L) {
                    // Skip profiling while the screen is off
                    AppContextHolder holder = requestScanner.contextHolder;
                    boolean screenActive;
                    if (holder != null) {
                        Context appContext = (Context) holder.context;
                        int sdkInt = BuildInfo.sdkInt;
                        int interactiveMinLevel = ApiLevels.INTERACTIVE_MIN;
                        boolean interactive;
                        // From API level INTERACTIVE_MIN up, PowerManager.isInteractive is used,
                        // and below it isScreenOn; a missing service, a SecurityException or any
                        // other exception counts as screen on, so a failed lookup never blocks
                        // profiling.
                        if (sdkInt >= interactiveMinLevel) {
                            if (PowerState.hasIsInteractive && sdkInt >= interactiveMinLevel) {
                                try {
                                    try {
                                        Object systemService = appContext.getSystemService(Context.POWER_SERVICE);
                                        if (systemService != null && systemService instanceof PowerManager) {
                                            interactive = ((PowerManager) systemService).isInteractive();
                                        } else {
                                            interactive = true;
                                        }
                                    } catch (SecurityException ex) {
                                        interactive = true;
                                    }
                                } catch (Exception ex) {
                                    LogUtils.info(PowerUtils.TAG, ex.toString());
                                    interactive = true;
                                }
                            } else {
                                interactive = true;
                            }
                        } else if (PowerState.hasIsScreenOn) {
                            try {
                                try {
                                    Object systemService = appContext.getSystemService(Context.POWER_SERVICE);
                                    if (systemService != null && systemService instanceof PowerManager) {
                                        interactive = ((PowerManager) systemService).isScreenOn();
                                    } else {
                                        interactive = true;
                                    }
                                } catch (SecurityException ex) {
                                    interactive = true;
                                }
                            } catch (Exception ex) {
                                LogUtils.info(ScreenUtils.TAG, ex.toString());
                                interactive = true;
                            }
                        } else {
                            interactive = true;
                        }
                        screenActive = interactive;
                    } else {
                        screenActive = true;
                    }
                    // After an earlier profile, screen off stands only when the scanner was not
                    // just initialized; with no earlier profile the computed value stands as it
                    // is.
                    if (requestScanner.lastProfileTime != 0L) {
                        if (!screenActive && !requestScanner.justInitialized) {
                            screenActive = false;
                        } else {
                            screenActive = true;
                        }
                    }
                    if (!screenActive) {
                        // endProfiling is called before status 11 is reported, so the flag set
                        // above is not left taken for the next call.
                        requestScanner.initState.endProfiling();
                        ScanResult result = new ScanResult(sessionId, 11);
                        executor = TaskQueue.EXECUTOR;
                        callbackTask = new CallbackTask(requestScanner, result, callback, 7);
                        executor.execute(callbackTask);
                        return;
                    }
                }

                // Skip if a profile was done within the configured interval
                if (requestScanner.lastProfileTime != 0L && requestScanner.profileIntervalMinutes != 0) {
                    long lastProfileTime = requestScanner.lastProfileTime;
                    // Example: an interval of 15 minutes is 900000 ms, so after a profile at time
                    // T any call before T + 900000 is skipped with status 13.
                    if (TimeUnit.MILLISECONDS.convert(requestScanner.profileIntervalMinutes, TimeUnit.MINUTES)
                            + lastProfileTime > System.currentTimeMillis()) {
                        recentlyProfiled = true;
                    }
                }

                if (!recentlyProfiled) {
                    LogUtils.reset();
                    LogUtils.info(ProfileChecks.TAG,
                            new StringBuilder("starting profile request using - 5.0-96 options ")
                            .append(requestScanner.options.get()).append(" timeout ").append(requestScanner.timeout)
                            .append("ms fp ")
                            .append(requestScanner.orgConfig != null ? "h-sdk.online-metrix.net" : "")
                            .append(" java.vm.version ")
                            .append(System.getProperty("java.vm.version")).toString());
                    MultiPurposeHolder requestHolder = new MultiPurposeHolder(requestScanner, sessionId, 20);
                    TaskQueue taskQueue = requestScanner.taskQueue;
                    // Under the queue lock, cancelTask is called once for each queued task before
                    // the new request starts.
                    Lock queueLock = taskQueue.lock;
                    try {
                        queueLock.lock();
                        for (Object task : taskQueue.tasks) {
                            taskQueue.cancelTask();
                        }
                    } finally {
                        queueLock.unlock();
                    }
                    // The collector's custom source is replaced by the request's, or cleared when
                    // the request has none, so an earlier request's source is not carried over.
                    DataCollector collector = requestScanner.collector;
                    if (collector != null) {
                        CustomDataSource customSource = (CustomDataSource) profileRequest.customData;
                        if (customSource != null) {
                            collector.customSource = customSource;
                        } else {
                            collector.customSource = null;
                        }
                    }
                    // Counts the request, records the start uptime and runs the request on its own
                    // thread with the callback; the method returns without waiting for it.
                    requestScanner.stats.profileCount++;
                    long startTime = UptimeClock.getUptimeMillis();
                    new Thread(new ProfileRequestTask(requestScanner, sessionId, profileRequest, callback, startTime,
                            requestHolder)).start();
                    return;
                }
                // Recently profiled: endProfiling is called and status 13 is reported without a
                // new request.
                requestScanner.initState.endProfiling();
                ScanResult result = new ScanResult(sessionId, 13);
                executor = TaskQueue.EXECUTOR;
                callbackTask = new CallbackTask(requestScanner, result, callback, 7);
            }
        }
        executor.execute(callbackTask);
    }

    /**
     * Method that initializes the networking library with a cached HTTP client
     */
    public void initializeNetWorkLibrary() {
        // Builds the configured client; if it has no cache, a disk cache of 10 * 1024 * 1024 =
        // 10485760 bytes in cache_an under the app cache directory is added.
        Context appContext = getApplicationContext();
        VisaNetHttpConfiguration config = VisaNetHttpConfiguration.getInstance(this);
        OkHttpClient customClient = config.buildCustomHttpClient();

        if (customClient != null && customClient.cache() == null) {
            OkHttpClient.Builder builder = customClient.newBuilder();
            File cacheDir = appContext.getApplicationContext().getCacheDir();
            builder.cache(new Cache(new File(cacheDir, "cache_an"), (10 * (1024 * 1024))));
            customClient = builder.build();
        }
        // Installs the client as NetworkClient's static client, which later presenter requests go
        // through, then initializes the request queue.
        NetworkClient.httpClient = customClient;
        RequestQueue.initialize();
        // The ImageLoader singleton is created once with double-checked locking; a non-positive
        // ImageLoader.maxSize throws IllegalArgumentException instead.
        if (ImageLoader.instance == null) {
            synchronized (ImageLoader.class) {
                if (ImageLoader.instance == null) {
                    if (ImageLoader.maxSize <= 0) {
                        throw new IllegalArgumentException("maxSize <= 0");
                    }
                    new LinkedHashMap<>(0, 0.75F, true);
                    ImageLoader.instance = new ImageLoader();
                }
            }
        }
    }

    /**
     * Method that starts a new activity for a result with a specific animation
     *
     * @param activity    Activity that is creating the new Activity
     * @param intent      Information that will be used on the new Activity
     * @param requestCode Request code to be used on the activity transition
     */
    public static void startActivityForResultWithAnimation(Activity activity, Intent intent, int requestCode) {
        // The transition is overridden right after starting, so the new activity opens with the
        // library's grow animations.
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.anim_visanet_growing_in, R.anim.anim_visanet_growing_out);
    }

    /**
     * Method that starts a new activity for a result from a fragment with a specific animation
     *
     * @param fragment    Fragment that is creating the new Activity
     * @param intent      Information that will be used on the new Activity
     * @param requestCode Request code to be used on the activity transition
     */
    public static void startActivityForResultWithAnimation(Fragment fragment, Intent intent,
            int requestCode) {
        // Starts from the fragment so the result is delivered to it, then applies the animation on
        // its host activity, which must be attached.
        fragment.startActivityForResult(intent, requestCode, null);
        fragment.getActivity().overridePendingTransition(R.anim.anim_visanet_growing_in, R.anim.anim_visanet_growing_out);
    }

    /**
     * Method that starts an activity using the library animations
     *
     * @param activity Current activity that is performing the transition
     * @param intent   Information that will be used on the new Activity
     */
    public static void startActivityWithAnimation(Activity activity, Intent intent) {
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_visanet_growing_in, R.anim.anim_visanet_growing_out);
    }

    /**
     * Method that closes current Activity using custom animations
     */
    @Override
    public void finish() {
        // Every close, including the one from onError, plays the grow animations.
        super.finish();
        overridePendingTransition(R.anim.anim_visanet_growing_in, R.anim.anim_visanet_growing_out);
    }

    /**
     * Method that provides the CyberSource information used to perform a transaction
     *
     * @return Initialized object with the CyberSource information
     */
    @Override
    public CyberSource getAntifraud() {
        // Sends the fingerprint and the fixed bill-to fields only when profiling succeeded.
        // Otherwise, or while profiling has not answered yet, an empty CyberSource object is
        // returned.
        if (profileResult != null && checkProfile()) {
            CyberSource cyberSource = new CyberSource();
            // The fingerprint id is the session id passed to initProfiling, not the label the
            // profiler returns.
            cyberSource.setDeviceFingerprintId(cyberSourceSessionId);
            cyberSource.setBillTo_city(CYBERSOURCE_BILLTO_CITY);
            cyberSource.setBillTo_street1(CYBERSOURCE_BILLTO_STREET1);
            cyberSource.setBillTo_country(CYBERSOURCE_BILLTO_COUNTRY);
            cyberSource.setBillTo_state(CYBERSOURCE_BILLTO_STATE);
            cyberSource.setBillTo_postalCode(CYBERSOURCE_BILLTO_POSTAL_CODE);
            return cyberSource;
        } else {
            return new CyberSource();
        }
    }

    /**
     * Method that checks the profile status created by CyberSource SDK
     * @return True if the profiling finished successfully, false otherwise
     */
    private boolean checkProfile() {
        // Needs profileResult, so getAntifraud calls it only once the profiling callback has set it.
        if (profileResult.count == 2) {
            VisaNetLog.log("Profile sessionId: " + profileResult.label);
            VisaNetLog.log("CyberSource sessionId: " + cyberSourceSessionId);
            VisaNetLog.log("5.0-96");
            return true;
        } else {
            // On failure the status name is logged and false is returned, so getAntifraud sends an
            // empty object.
            VisaNetLog.logError("CyberSource Profiling failed:".concat(SharedHelpers.profileStatusName(profileResult.count)));
            VisaNetLog.log("Forcing package scan");
        }
        return false;
    }

    /**
     * Builds the session token request from the static VisaNet settings, using the stored session
     * token as the device fingerprint id.
     */
    public SessionTokenRequest getSessionTokenRequest() {
        String merchantId = VisaNetStorage.getSessionToken(this);

        final SessionTokenRequest request = new SessionTokenRequest();
        request.setChannel(VisaNet.channel.toString());
        request.setAmount(VisaNet.amount);
        // The recurrence max amount defaults to 0.0 and takes VisaNet.recurrenceMaxAmount only
        // when recurrence is on and that amount is positive; recurrence on with 0 keeps 0.0.
        request.setRecurrenceMaxAmount(0.0);
        if (VisaNet.recurrence && VisaNet.recurrenceMaxAmount > 0) {
            request.setRecurrenceMaxAmount(VisaNet.recurrenceMaxAmount);
        }

        final Antifraud antifraud = new Antifraud();
        antifraud.setDeviceFingerprintId(merchantId);
        antifraud.setClientIp(VisaNetUIHelper.getIPAddress(true));

        // Merchant defined data is sent only when VisaNet.mdds is set, and each key gets the
        // prefix MDD, so key 4 becomes MDD4; a null map leaves the field unset.
        HashMap<String, String> mdds = null;
        if (VisaNet.mdds != null) {
            mdds = new HashMap<>();
            for (Map.Entry<String, String> entry : VisaNet.mdds.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                mdds.put("MDD" + key, value);
            }
            antifraud.setMerchantDefineData(mdds);
        }

        // The billing address always carries an empty city and country.
        Address address = new Address();
        address.setCity("");
        address.setCountry("");
        antifraud.setBillingAddress(address);
        request.setAntifraud(antifraud);
        return request;
    }
}
