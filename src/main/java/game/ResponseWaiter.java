package game;

/**
 * Gives the server the time to answer a request before a task reads what the answer changed
 * (the first commit has no file for it; the quest and upgrade tasks call it). The task then looks
 * at the state the answer sets, so the waits only hold the task's thread.
 */
public final class ResponseWaiter {
    private ResponseWaiter() {
    }

    // Holds the thread for the given time; true once it has passed uninterrupted.
    public static boolean waitFor(long millis) {
        try {
            Thread.sleep(millis);
            return true;
        } catch (InterruptedException e) {
            return false;
        }
    }

    public static boolean waitResponse() {
        return waitFor(1000L);
    }

    public static boolean waitInventory() {
        return waitFor(1000L);
    }

    public static boolean waitBag() {
        return waitFor(1000L);
    }
}
