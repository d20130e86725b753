package app.device;

import java.util.concurrent.TimeUnit;

import app.scan.ScanCallback;
import app.scan.ScanResult;
import app.scan.WifiScanner;
import app.util.MultiPurposeHolder;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the device-profiling SDK the payment library embeds (not served by any registry): sends one profile, the session id with what the collector gathers, to the profiling host,
 * and reports status 2 when the host took it or 3 (connection error) when not.
 */
public class ProfileRequestTask implements Runnable {
    private final WifiScanner scanner;
    private final String sessionId;
    private final ScanCallback callback;

    public ProfileRequestTask(WifiScanner scanner, String sessionId, ProfileOptions options, ScanCallback callback, long startTime, MultiPurposeHolder handle) {
        this.scanner = scanner;
        this.sessionId = sessionId;
        this.callback = callback;
    }

    @Override
    public void run() {
        int status = 3;
        try {
            QueryParams params = scanner.collector.collect(scanner.contextHolder);
            params.addParam("org_id", scanner.orgConfig.orgId, false);
            params.addParam("session_id", sessionId, false);
            FormBody.Builder form = new FormBody.Builder();
            for (String key : params.keySet()) {
                form.add(key, params.get(key));
            }
            OkHttpClient client = new OkHttpClient.Builder().callTimeout(scanner.timeout, TimeUnit.MILLISECONDS).build();
            String host = System.getProperty("visanet.profiling", "https://h-sdk.online-metrix.net");
            try (Response response = client.newCall(new Request.Builder().url(host + "/fp/profile").post(form.build()).build()).execute()) {
                if (response.isSuccessful()) {
                    status = 2;
                }
            }
        } catch (Exception e) {
            LogUtils.warn(ProfileChecks.TAG, e.toString());
        }
        scanner.lastProfileTime = System.currentTimeMillis();
        scanner.initState.endProfiling();
        TaskQueue.EXECUTOR.execute(new CallbackTask(scanner, new ScanResult(sessionId, status), callback, 7));
    }
}
