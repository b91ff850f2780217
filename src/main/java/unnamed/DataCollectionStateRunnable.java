/*
 * Stores a new default data collection state on the AppContextHolder reached through
 * connectionCallbacks.host, logs how it relates to the previous default and the actual state, and
 * then asks the controller to refresh collection. isDataCollectionEnabled is read before and after
 * dataCollectionDefault is written so the two readings can be compared. refreshDataCollection runs
 * last, after the logging, on every path.
 */
package unnamed;

/**
 * 设置默认数据收集状态的任务
 */
public final class DataCollectionStateRunnable implements Runnable {

    public final ConnectionCallbacks connectionCallbacks;
    public final boolean collectionEnabled;

    /**
     * 构造函数
     *
     * @param connectionCallbacks 数据收集控制器
     * @param collectionEnabled   数据收集是否启用
     */
    public DataCollectionStateRunnable(ConnectionCallbacks connectionCallbacks, boolean collectionEnabled) {
        this.connectionCallbacks = connectionCallbacks;
        this.collectionEnabled = collectionEnabled;
    }

    @Override
    public final void run() {
        ConnectionCallbacks controller = this.connectionCallbacks;
        ServiceLogger logger;

        // Captured before the default is overwritten; the comparison further down depends on this
        // order.
        boolean oldDataCollectionDefaultState = ((AppContextHolder) controller.host).isDataCollectionEnabled();

        AppContextHolder services = (AppContextHolder) controller.host;
        Boolean storedState = services.dataCollectionDefault;
        // A null stored default counts as false, so a new value of true over null is treated as a
        // change.
        boolean oldDefaultValue = storedState != null && services.dataCollectionDefault;

        AppContextHolder services2 = (AppContextHolder) controller.host;
        services2.dataCollectionDefault = collectionEnabled;

        // 默认值未改变时记录日志
        if (oldDefaultValue == collectionEnabled) {
            logger = ((AppContextHolder) controller.host).logger;
            AppContextHolder.checkInitialized(logger);
            logger.verboseLog.log("Default data collection state already set to", collectionEnabled);
        }

        // 实际状态未变，或变化后与默认值不一致时记录日志
        if (((AppContextHolder) controller.host).isDataCollectionEnabled() != oldDataCollectionDefaultState) {
            boolean newState = ((AppContextHolder) controller.host).isDataCollectionEnabled();
            AppContextHolder services3 = (AppContextHolder) controller.host;

            Boolean defaultState = services3.dataCollectionDefault;
            boolean defaultSettingState = defaultState != null && defaultState.booleanValue();

            // The info pair logged is the new default followed by the actual state read before the
            // write.
            if (newState != defaultSettingState) {
                logger = ((AppContextHolder) controller.host).logger;
                AppContextHolder.checkInitialized(logger);
                logger.infoLog.logPair(Boolean.valueOf(collectionEnabled), Boolean.valueOf(oldDataCollectionDefaultState), "Default data collection is different than actual status");
            }
        } else {
            logger = ((AppContextHolder) controller.host).logger;
            AppContextHolder.checkInitialized(logger);
            logger.infoLog.logPair(Boolean.valueOf(collectionEnabled), Boolean.valueOf(oldDataCollectionDefaultState), "Default data collection is different than actual status");
        }

        controller.refreshDataCollection();
    }
}
