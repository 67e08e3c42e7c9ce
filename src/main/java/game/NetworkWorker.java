package game;

/**
 * The thread body that the connect screen (ServerConnectScreen) starts each time it is fetched:
 * it runs that screen's server loop. The first commit has no file for it (its copies call it
 * NetworkWorker, ClientTask, PollTask, ConnectTask).
 */
public final class NetworkWorker implements Runnable {
    public final void run() {
        ServerConnectScreen.runConnection();
    }
}
