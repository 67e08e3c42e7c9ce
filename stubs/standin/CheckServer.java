package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the check server that the program's socket loops poll (not part of the program).
 * The loops send a handshake line and go on only when the first reply line matches a string
 * hidden in the code; that check stays in force, so this server always refuses: it answers a
 * status word that is not the accepted reply, then one message line, which the loop shows before
 * it polls again. It listens on loopback at the loops' ports: 6666 (the static loops) and 9989
 * (PollTask.run, the loop the connect screen starts). Start it in-process with
 * {@link #start(int)}, or as {@code java standin.CheckServer [port...]}.
 */
public final class CheckServer implements Runnable {
    public static final int PORT = 6666;
    public static final int POLL_TASK_PORT = 9989;
    public static final String STATUS = "REFUSED";
    public static final String MESSAGE = "This client is not accepted by the check server.";

    private final ServerSocket server;
    private final String message;
    /** Connections answered so far (a test sees the loop poll again). */
    public volatile int polls;

    private CheckServer(ServerSocket server, String message) {
        this.server = server;
        this.message = message;
    }

    public static CheckServer start(int port) throws IOException {
        return start(port, MESSAGE);
    }

    public static CheckServer start(int port, String message) throws IOException {
        ServerSocket socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        socket.setReuseAddress(true);
        CheckServer checkServer = new CheckServer(socket, message);
        Thread thread = new Thread(checkServer, "check-server");
        thread.setDaemon(true);
        thread.start();
        return checkServer;
    }

    public void run() {
        while (!server.isClosed()) {
            try (Socket client = server.accept()) {
                client.setSoTimeout(2000);
                PrintWriter out = new PrintWriter(new OutputStreamWriter(client.getOutputStream(), StandardCharsets.UTF_8), true);
                BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
                try {
                    in.readLine(); // the handshake line, if the loop sends one this time
                } catch (SocketTimeoutException e) {
                    // a loop that already sent its handshake reads without writing
                }
                out.println(STATUS);
                out.println(message);
                polls++;
            } catch (IOException e) {
                // a closed server ends the loop; a failed client is dropped
            }
        }
    }

    public void close() throws IOException {
        server.close();
    }

    public static void main(String[] args) throws Exception {
        String[] ports = args.length > 0 ? args : new String[] {"" + PORT, "" + POLL_TASK_PORT};
        for (String port : ports) {
            start(Integer.parseInt(port));
            System.out.println("check server stand-in on 127.0.0.1:" + port);
        }
        Thread.currentThread().join();
    }
}
