import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;
import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.format.DateTimeParseException;
import java.util.*;

import static org.junit.jupiter.api.Assertions.*;

class WireTypesTest {
    private static final UUID A = new UUID(0, 1), B = new UUID(0, 2), C = new UUID(0, 3);
    private final Gson gson = new GsonBuilder().registerTypeAdapter(Instant.class, new InstantTypeAdapter()).create();

    @Test
    void wireTypesKeepTheirNames() throws Exception {
        PacketBulkBuy buy = new PacketBulkBuy(A, List.of(B, C), C);
        JsonObject json = gson.toJsonTree(buy).getAsJsonObject();
        assertEquals(Set.of("a", "b", "c"), json.keySet());
        PacketBulkBuy read = gson.fromJson(json, PacketBulkBuy.class);
        assertEquals(buy, read);
        assertEquals(buy.hashCode(), read.hashCode());
        assertNotEquals(buy, new PacketBulkBuy(A, C));
        assertEquals(List.of(B), gson.fromJson("{\"a\":\"" + A + "\",\"b\":[\"" + B + "\"]}", PacketUnitList.class).unitIds);
        assertEquals("hi", gson.fromJson(gson.toJson(new MemberRecord(A, B, 5, "hi")), MemberRecord.class).message);
        assertTrue(gson.toJson(new MemberRecord(A, B, 5, "hi")).contains("\"d\":\"hi\""));

        ApiResponse response = gson.fromJson("{\"id\":\"" + A + "\",\"payload\":{\"n\":2}}", ApiResponse.class);
        assertNull(response.getError());
        assertEquals(2, response.getPayload().getAsJsonObject().get("n").getAsInt());
        GraffitiCatalog catalog = gson.fromJson("{\"graffities\":{\"owned\":[\"g1\"]},\"list\":[{\"id\":\"g1\"}]}", GraffitiCatalog.class);
        assertEquals(List.of("g1"), catalog.getGraffities().owned);
        assertNull(catalog.getEmotions());
        assertEquals(0.25f, gson.fromJson("{\"currentDiscount\":0.25,\"nextSum\":9}", DiscountInfo.class).getCurrentDiscount());
        ModelMetadata meta = gson.fromJson("{\"profiles\":{\"a\":\"" + B + "\"},\"giftBy\":\"Friend\",\"actual\":true}", ModelMetadata.class);
        assertEquals(B, meta.getProfile("a"));
        assertFalse(meta.isActual());
        assertNull(ModelMetadata.EMPTY.getProfile("a"));

        Instant at = Instant.parse("2020-01-01T00:00:00Z");
        assertEquals("\"2020-01-01T00:00:00Z\"", gson.toJson(at));
        assertEquals(at, gson.fromJson("\"2020-01-01T00:00:00Z\"", Instant.class));
        assertThrows(DateTimeParseException.class, () -> gson.fromJson("\"yesterday\"", Instant.class));

        Guild guild = new Guild(new GameProfile(A, "g"), new ArrayList<>(List.of(new Member(B, Map.of("rank", "1")))), 1, 2, 3, "desc", new ArrayList<>(), null);
        guild.setSettings(GameClient.start(Files.createTempDirectory("p13n").toFile()).getCurrent());
        Guild loaded = gson.fromJson(gson.toJson(guild), Guild.class);
        assertEquals(B, loaded.getMembers().get(0).getUuid());
        assertEquals("desc", loaded.getDescription());
        assertNull(loaded.getSettings());

        BulkBuyRequest request = gson.fromJson("{\"ownerId\":\"" + A + "\",\"state\":\"PENDING\"}", BulkBuyRequest.class);
        assertEquals(BulkBuyState.PENDING, request.getState());

        StatGroup group = new StatGroup("pets");
        assertEquals(0, group.getMaxLevel());
        group.items.put("a", new LevelEntry(-4));
        assertEquals(0, group.getMaxLevel());
        group.items.put("b", new LevelEntry(7));
        assertEquals(7, group.getMaxLevel());

        int[] calls = {0};
        Option option = new Option(() -> { calls[0]++; return new Component(); }, "o", List.of());
        assertNotSame(option.getValue(), option.getValue());
        assertEquals(2, calls[0]);
        assertEquals("\u00a7cp13n.x", FormattedText.ofAt("p13n.x", 2, 3).getTitle());
        assertEquals("p13n.x", FormattedText.of("p13n.x").getTitle());
    }

    private static PetData pet(UUID id, String namespace, Set<String> families, boolean locked, Integer stars, int maxLevel) {
        return new PetData("pet", id, namespace, "cat", true, 1, maxLevel, stars, null, Direction.BODY, null, null, null,
                locked, 1, false, false, null, null, null, families, null, null, null, null, null, null, null);
    }

    @Test
    void petDataRules() {
        PetData derived = pet(null, "p13n", Set.of("ANIMAL", "HEAD", "nonsense", "cosmic"), false, null, 5);
        assertEquals(UUID.nameUUIDFromBytes("p13n|||cat".getBytes(StandardCharsets.UTF_8)), derived.getId());
        assertEquals(Set.of(Direction.ANIMAL, Direction.COSMIC), derived.getFamilies());
        assertEquals(A, pet(A, "p13n", null, false, 2, 5).getId());
        assertEquals(UUID.nameUUIDFromBytes("null|||cat".getBytes(StandardCharsets.UTF_8)), pet(null, null, null, false, 2, 5).getId());
        assertFalse(derived.hasAttributes());

        assertTrue(pet(A, "n", null, true, 1, 1).compareTo(pet(B, "n", null, false, 9, 9)) < 0);
        assertTrue(pet(A, "n", null, false, 2, 9).compareTo(pet(B, "n", null, false, 3, 1)) < 0);
        assertTrue(pet(A, "n", null, false, null, 5).compareTo(pet(B, "n", null, false, 4, 1)) > 0);
    }
}
