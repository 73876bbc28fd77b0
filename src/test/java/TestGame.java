import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/** Starts the host stand-in and the program, then lets the server hand the client the example's data. */
final class TestGame {
    static GameClient start() throws IOException {
        // A new temporary directory on each start keeps saved settings from carrying over between
        // tests.
        GameClient client = GameClient.start(Files.createTempDirectory("p13n").toFile());
        P13nClient.start();
        // The path is relative to the working directory.
        GameServer.instance.handOut(Files.readString(Path.of("stubs/example-data.json")));
        return client;
    }
}
