/*
 * Runs stubs/TelemetryServer.java as a separate process on a free loopback port, points the game's
 * telemetry at that port, plays a blocked move, a reset, a code entry and a solve, then reads the
 * server's printed lines until the solved result appears.
 */
import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import org.junit.Test;

/**
 * With telemetry on, the game's records reach the stand-in server (stubs/) on loopback.
 */
public class TelemetryTest {

    @Test(timeout = 30000)
    public void startRoundsAndResultsReachTheServer() throws Exception {
        int port;
        // Port 0 gives any free port, and the socket is closed at once so the server process can
        // bind it.
        try(ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // Uses this JVM's own java launcher to run the source file, merging stderr into the output
        // read below.
        Process server = new ProcessBuilder(java, "stubs/TelemetryServer.java", "" + port).redirectErrorStream(true).start();
        try {
            BufferedReader records = new BufferedReader(new InputStreamReader(server.getInputStream()));
            // Waiting for this line ensures the server is up before the game sends records.
            assertEquals("listening on " + port, records.readLine());

            MazeGame game = new MazeGame();
            Hashtable params = AppletLoader.loadParameters(game);
            params.put(ParamNames.names[5], "true");
            // names[5] is set to "true" and names[3] to the port.
            params.put(ParamNames.names[3], "" + port);
            new Launcher(params, game, InputFilter.forApplet(game)).validate();
            MazeGameTest.move(game, "20", "20");       // blocked
            MazeGameTest.click(game.resetButton);
            MazeGameTest.enterCode(game, "3 3 3 3");
            MazeGameTest.move(game, "20", "0");
            MazeGameTest.move(game, "20", "20");       // solved

            List<String> lines = new ArrayList<>();
            // Reads until the solved result arrives; the test's timeout ends the wait if it never
            // does.
            for(String line = ""; !line.contains("solved=true"); line = records.readLine())
                lines.add(line);
            assertTrue(lines.contains("user=0&activity=0&mode=&round=0&event=start&game=MazeGame"));
            assertTrue(lines.contains("user=0&activity=0&mode=&round=1&event=round"));
            assertTrue(lines.contains("user=0&activity=0&mode=&round=2&event=result&code=157&solved=false&level=5"));
            assertTrue(lines.contains("user=0&activity=0&mode=&round=3&event=round"));
        }
        finally {
            // Stops the server even when an assertion fails.
            server.destroy();
        }
    }
}
