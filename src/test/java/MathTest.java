/*
 * Checks small numeric helpers: Tween timing and its completion callback, Matrix3 rotation
 * products, Vector3d cross products and angles, animated texture offsets, grid layout and
 * struck-value formatting, and HashedKey equality under a custom hasher.
 */
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

class MathTest {
    private static void assertMatrix(Matrix3 expected, Matrix3 actual) {
        // Indices 0 to 8 visit every cell as get(i % 3, i / 3), each compared within 1e-9.
        for (int i = 0; i < 9; i++) assertEquals(expected.get(i % 3, i / 3), actual.get(i % 3, i / 3), 1e-9);
    }

    @Test
    void animationAndMathsCompute() throws Exception {
        int[] fired = {0};
        Tween tween = new Tween(Easing.LINEAR, 0.02);
        tween.reset();
        tween.onComplete = () -> fired[0]++;
        assertTrue(tween.interpolate(10, 30) < 30);
        // The 40 ms sleep is expected to outlast the 0.02 duration, so the value lands exactly on
        // 30 and onComplete fires once.
        Thread.sleep(40);
        assertEquals(30, tween.interpolate(10, 30));
        assertTrue(tween.isFinished());
        assertEquals(1, fired[0]);

        assertMatrix(Matrix3.rotationZ(Math.PI), Matrix3.rotationZ(Math.PI / 2).multiply(Matrix3.rotationZ(Math.PI / 2)));
        Matrix3 xy = Matrix3.rotationX(Math.PI / 2).multiply(Matrix3.rotationY(Math.PI / 2));
        // X then Y quarter turns put 1 at (0,1) and (2,0); swapping the order gives 1 at (1,0), so
        // multiply depends on operand order.
        assertEquals(1, xy.get(0, 1), 1e-9);
        assertEquals(1, xy.get(2, 0), 1e-9);
        assertEquals(1, Matrix3.rotationY(Math.PI / 2).multiply(Matrix3.rotationX(Math.PI / 2)).get(1, 0), 1e-9);

        Vector3d a = new Vector3d(2, 0, 0);
        // a is both receiver and operand: (2,0,0) x (0,3,0) = (0,0,6); normalized to (0,0,1), it
        // is a right angle from x and a straight angle from (0,0,-4).
        a.cross(a, new Vector3d(0, 3, 0));
        assertEquals(new Vector3d(0, 0, 6), a);
        a.normalize();
        assertEquals(Math.PI / 2, a.angle(new Vector3d(1, 0, 0)), 1e-9);
        assertEquals(Math.PI, a.angle(new Vector3d(0, 0, -4)), 1e-9);

        AnimatedTexture texture = new AnimatedTexture("fire", 16);
        assertEquals(16, texture.getTextureOffset(950));
        assertEquals(0, texture.getTextureOffset(800));

        List<String> tiles = new ArrayList<>();
        DisplayUtil.iterateGrid(5, 7, 4, 10, 2, 2, 20, 3, (col, row, left, top, index) -> tiles.add(index + "@" + left + "," + top));
        assertEquals(8, tiles.size());
        assertEquals("6@29,30", tiles.get(6));
        // Old value 5 is wrapped in §c§m and new value 10 in §a, each closed with §r.
        assertEquals("§c§m5§r §a10§r", DisplayUtil.formatStruckValue(5, 10));

        Set<HashedKey<String>> keys = new HashSet<>();
        KeyHasher<String> ignoreCase = new KeyHasher<>() {
            public int hash(String key) { return key.toLowerCase().hashCode(); }
            public boolean matches(String first, String second) { return first.equalsIgnoreCase(second); }
        };
        keys.add(new HashedKey<>(ignoreCase, "Cat"));
        // Keys differing only in case hash and match equal, so the set rejects the second; a
        // different word is added.
        assertFalse(keys.add(new HashedKey<>(ignoreCase, "cAT")));
        assertTrue(keys.add(new HashedKey<>(ignoreCase, "dog")));
    }

    @Test
    void cancelledTweenRestartsWithoutCallback() {
        int[] fired = {0};
        Tween tween = new Tween(Easing.LINEAR, 10);
        tween.onComplete = () -> fired[0]++;
        // Cancelling leaves the tween unfinished, and the next interpolate restarts near the start
        // value 10.
        tween.cancel();
        assertFalse(tween.isFinished());
        double value = tween.interpolate(10, 30);
        assertTrue(value >= 10 && value < 11, "restarted: " + value);
        Tween done = new Tween(Easing.LINEAR, 0);
        done.onComplete = () -> fired[0]++;
        // A zero-duration tween returns the start angle's x, 1; across both tweens onComplete
        // fires only once.
        assertEquals(1f, done.lerpAngles(new Angles(1, 2, 3), new Angles(7, 8, 9), false).x);
        done.interpolate(0, 1);
        assertEquals(1, fired[0]);
    }
}
