package lib.log.config;

/** Settings of {@link lib.log.AppLogger}; they take effect on {@code AppLogger.applyConfig()}. */
public class LogConfig {
    /**
     * On by default, so every priority prints until a config with debug off is applied.
     */
    private boolean debug = true;
    private boolean saveToFile;

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setSaveToFile(boolean saveToFile) {
        this.saveToFile = saveToFile;
    }
}
