import java.applet.Applet;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Sends the game's records by HTTP to the telemetry server: one record a
 * start, a round and a result, with the user, activity, mode and round.
 * A server that does not answer costs a line on stderr.
 */
public class Telemetry {
    static final int TIMEOUT = 2000; // milliseconds
    private String address;
    private int activity, user, round = 0;
    private String mode = "";

    public Telemetry(String host, int port, String path, int activity, int user) {
        address = "http://" + host + ":" + port + "/" + path;
        this.activity = activity;
        this.user = user;
    }

    /** the applet's session starts, in the given mode */
    public void start(Applet applet, String mode) {
        this.mode = mode;
        send("start&game=" + applet.getClass().getName());
    }

    public void newRound() {
        round++;
        send("round");
    }

    public void send(int code, boolean solved, int level) {
        send("result&code=" + code + "&solved=" + solved + "&level=" + level);
    }

    private void send(String event) {
        String record = "user=" + user + "&activity=" + activity
            + "&mode=" + URLEncoder.encode(mode, StandardCharsets.UTF_8)
            + "&round=" + round + "&event=" + event;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(record.getBytes(StandardCharsets.UTF_8));
            out.close();
            connection.getResponseCode();
            connection.disconnect();
        }
        catch(IOException e) {
            System.err.println("telemetry not sent: " + e);
        }
    }
}
