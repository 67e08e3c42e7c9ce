package game;

/**
 * Holds a task until the server answers its request (the first commit has no file for it; the
 * quest and upgrade tasks call it): every packet the client reads is handed to the running task
 * (Task.flush), and the waits end at the first one after they began, or after their time.
 */
public final class ResponseWaiter {
    private ResponseWaiter() {
    }

    // Waits at most the given time for an answer; true when one came.
    public static boolean waitFor(long millis) {
        int before = Task.answers;
        long end = System.currentTimeMillis() + millis;
        try {
            while (Task.answers == before && System.currentTimeMillis() < end) {
                Thread.sleep(20L);
            }
        } catch (InterruptedException e) {
            return false;
        }
        return Task.answers != before;
    }

    public static boolean waitResponse() {
        return waitFor(5000L);
    }

    public static boolean waitInventory() {
        return waitFor(5000L);
    }

    public static boolean waitBag() {
        return waitFor(5000L);
    }
}
