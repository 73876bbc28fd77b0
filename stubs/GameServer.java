// Host stand-in: the game server's end of the network (records client packets, hands the client data).
import java.util.ArrayList;
import java.util.List;

public class GameServer {
    public static final GameServer instance = new GameServer();

    public final List<Object> received = new ArrayList<>();

    public void receive(Object packet) { received.add(packet); }

    public void handOut(String json) {
        GameClient.getInstance().packetListener.accept(json);
    }
}
