package com.dralerix.diguo.template;

/**
 * Shared state between the activity and the game: the game handler, the writable folder, the
 * finished reward videos and the last reward offer.
 */
public class PubShareService {
    private static PubShareService pubShareService;
    private GameHandlerInterface gameHandler;
    private String writablePath;
    private int completedVideoCount = 0;
    private String[] rewardResponse;

    public static synchronized PubShareService getInstance() {
        if (pubShareService == null) {
            pubShareService = new PubShareService();
        }
        return pubShareService;
    }

    public void setGameHandler(GameHandlerInterface gameHandler) {
        this.gameHandler = gameHandler;
    }

    public GameHandlerInterface getGameHandler() {
        return gameHandler;
    }

    public void setWritablePath(String path) {
        this.writablePath = path;
    }

    public String getWritablePath() {
        return writablePath;
    }

    /**
     * Synchronized together with getCompletedVideoCount, so increments made on different threads
     * are all counted.
     */
    public synchronized void didCompleteVideo() {
        completedVideoCount++;
    }

    /**
     * Same as didCompleteVideo; the count does not record which network's video finished.
     */
    public void onUnityAdsVideoCompleted() {
        didCompleteVideo();
    }

    public synchronized int getCompletedVideoCount() {
        return completedVideoCount;
    }

    /**
     * Keeps the offer as {smallIconUrl, appName, appAddress, appID, appLocalUrl}; a false result
     * clears it like a failure.
     */
    public void didReceiveRewardResponse(boolean isSuccess, String smallIconUrl, String appName,
            String appAddress, String appID, String appLocalUrl) {
        // Callers read the offer by position: index 0 is smallIconUrl, 3 is appID, 4 is
        // appLocalUrl. Each result replaces the whole array.
        rewardResponse = isSuccess ? new String[] { smallIconUrl, appName, appAddress, appID, appLocalUrl } : null;
    }

    public void didFailToReceiveRewardResponse() {
        rewardResponse = null;
    }

    /**
     * Null before any offer and after a failed or false one. The kept array itself is returned, so
     * changing it changes the kept offer.
     */
    public String[] getRewardResponse() {
        return rewardResponse;
    }
}
