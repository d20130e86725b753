package app.device;

import app.scan.ScanSettings;
import app.scan.WifiScanner;

/**
 * Stand-in for the device-profiling SDK the payment library embeds (not served by any registry): finishes init on its own thread (1).
 */
public class InitTask implements Runnable {
    private final WifiScanner scanner;
    private final DataCollector collector;
    private final AppContextHolder contextHolder;

    public InitTask(WifiScanner scanner, DataCollector collector, ScanSettings settings, AppContextHolder contextHolder, int kind) {
        this.scanner = scanner;
        this.collector = collector;
        this.contextHolder = contextHolder;
    }

    @Override
    public void run() {
        scanner.collector = collector != null ? collector : new DataCollector();
        scanner.scanSource = contextHolder;
        scanner.initState.setInitResult(contextHolder != null);
    }
}
