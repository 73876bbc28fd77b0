/*
 * Checks the wire and data types that the program sends or loads through Gson: short JSON field
 * names, equality, Instant strings, level maxima, title formatting, and the rules PetData keeps
 * for ids, families and ordering. The Gson instance registers InstantTypeAdapter, so Instant
 * values are written as ISO-8601 strings and parsed back.
 */
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;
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
        // Fields go out under the single-letter names a, b and c, and the JSON reads back to an
        // equal object with an equal hash.
        assertEquals(Set.of("a", "b", "c"), json.keySet());
        PacketBulkBuy read = gson.fromJson(json, PacketBulkBuy.class);
        assertEquals(buy, read);
        assertEquals(buy.hashCode(), read.hashCode());
        // The two-argument constructor builds a packet that differs from the three-argument one
        // above.
        assertNotEquals(buy, new PacketBulkBuy(A, C));
        // The JSON field b fills unitIds.
        assertEquals(List.of(B), gson.fromJson("{\"a\":\"" + A + "\",\"b\":[\"" + B + "\"]}", PacketUnitList.class).unitIds);
        assertEquals("hi", gson.fromJson(gson.toJson(new MemberRecord(A, B, 5, "hi")), MemberRecord.class).message);
        // The message goes out under d.
        assertTrue(gson.toJson(new MemberRecord(A, B, 5, "hi")).contains("\"d\":\"hi\""));

        Instant at = Instant.parse("2020-01-01T00:00:00Z");
        assertEquals("\"2020-01-01T00:00:00Z\"", gson.toJson(at));
        assertEquals(at, gson.fromJson("\"2020-01-01T00:00:00Z\"", Instant.class));
        // A string that is not ISO-8601 surfaces as DateTimeParseException itself, not wrapped by
        // Gson.
        assertThrows(DateTimeParseException.class, () -> gson.fromJson("\"yesterday\"", Instant.class));

        StatGroup group = new StatGroup("pets");
        // An empty group has max level 0, and a negative level does not bring it below 0.
        assertEquals(0, group.getMaxLevel());
        group.items.put("a", new LevelEntry(-4));
        assertEquals(0, group.getMaxLevel());
        group.items.put("b", new LevelEntry(7));
        assertEquals(7, group.getMaxLevel());
        // ofAt puts the section-sign red code before the key, while of leaves the key bare.
        assertEquals("\u00a7cp13n.x", FormattedText.ofAt("p13n.x", 2, 3).getTitle());
        assertEquals("p13n.x", FormattedText.of("p13n.x").getTitle());
    }

    /**
     * Builds PetData varying only the id, namespace, families, locked flag, stars and max level;
     * every other argument is fixed.
     */
    private static PetData pet(UUID id, String namespace, Set<String> families, boolean locked, Integer stars, int maxLevel) {
        return new PetData("pet", id, namespace, "cat", true, 1, maxLevel, stars, null, Direction.BODY, null, null, null,
                locked, 1, false, false, null, null, null, families, null, null, null, null, null, null, null);
    }

    @Test
    void petDataRules() {
        PetData derived = pet(null, "p13n", Set.of("ANIMAL", "HEAD", "nonsense", "cosmic"), false, null, 5);
        // With no id given, the id is a name-based UUID of the namespace, "|||" and "cat" in
        // UTF-8; a null namespace becomes the text null.
        assertEquals(UUID.nameUUIDFromBytes("p13n|||cat".getBytes(StandardCharsets.UTF_8)), derived.getId());
        // Of the four family names only ANIMAL and lower-case cosmic are kept, as ANIMAL and
        // COSMIC.
        assertEquals(Set.of(Direction.ANIMAL, Direction.COSMIC), derived.getFamilies());
        assertEquals(A, pet(A, "p13n", null, false, 2, 5).getId());
        assertEquals(UUID.nameUUIDFromBytes("null|||cat".getBytes(StandardCharsets.UTF_8)), pet(null, null, null, false, 2, 5).getId());
        assertFalse(derived.hasAttributes());

        // Ordering: a locked pet comes first whatever its stars or level; otherwise fewer stars
        // come first even with a higher max level; no stars sorts after four.
        assertTrue(pet(A, "n", null, true, 1, 1).compareTo(pet(B, "n", null, false, 9, 9)) < 0);
        assertTrue(pet(A, "n", null, false, 2, 9).compareTo(pet(B, "n", null, false, 3, 1)) < 0);
        assertTrue(pet(A, "n", null, false, null, 5).compareTo(pet(B, "n", null, false, 4, 1)) > 0);
    }
}
