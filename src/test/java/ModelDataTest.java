/*
 * Covers model data handling: Gson defaults on ModelJson, ModelCopier's copy of bone trees, part
 * registration in WorldContext, slot offsets, display transform baking, keyframe parsing and
 * cloning, and PoseBone transforms. The copy checks show degree rotations rewritten as radians,
 * cube ids numbered so a grandchild's cube precedes its parent's, and part textures renamed. A
 * second test feeds malformed input and expects the exception named in each assertion.
 */
import com.google.gson.Gson;
import org.junit.jupiter.api.Test;

import javax.vecmath.Vector3f;
import javax.vecmath.Vector4f;

import static org.junit.jupiter.api.Assertions.*;

class ModelDataTest {
    /**
     * Cube with equal edges and the given x origin; rotation is a comma-separated degree triple.
     */
    private static Cube cube(float x, float size, String rotation) {
        Cube c = new Cube();
        c.originX = x;
        c.sizeX = c.sizeY = c.sizeZ = size;
        c.rotation = rotation;
        return c;
    }

    @Test
    void modelIsReadCopiedAndBuilt() {
        ModelJson json = new Gson().fromJson("{\"Name\":\"cat\"}", ModelJson.class);
        // Fields absent from the JSON keep defaults: texture size 64,32, scale 1,1,1 and a
        // non-null geometry.
        assertEquals("64,32", json.textureSize);
        assertEquals("1,1,1", json.glScale);
        assertNotNull(json.geometry);

        ModelCopier copier = new ModelCopier();
        copier.model.allocateParts(2);
        BoneData root = copier.model.parts[0].part.rootBone;
        root.cubes = new Cube[]{cube(0, 1, "90,0,0"), cube(1, 1, "0,0,0")};
        BoneData child = root.addChild();
        child.cubes = new Cube[]{cube(2, 1, "0,0,0")};
        child.addChild().cubes = new Cube[]{cube(3, 1, "0,180,0")};
        copier.model.parts[1].part.rootBone.cubes = new Cube[]{cube(4, 1, "0,0,0")};
        copier.model.parts[0].part.texture = "other.png";

        ModelData copy = copier.copy().data;
        BoneData copiedRoot = copy.parts[0].part.rootBone;
        // 90 degrees becomes its float radian value written as text.
        assertEquals("1.5707964,0,0", copiedRoot.cubes[0].rotation);
        assertEquals(1, copiedRoot.cubes[1].id);
        // Expected ids: second root cube 1, grandchild's cube 2, child's cube 3, second part's
        // cube 4.
        assertEquals(3, copiedRoot.children[0].cubes[0].id);
        assertEquals(2, copiedRoot.children[0].children[0].cubes[0].id);
        assertEquals("0,3.1415927,0", copiedRoot.children[0].children[0].cubes[0].rotation);
        assertEquals(4, copy.parts[1].part.rootBone.cubes[0].id);
        // The part's other.png is expected as texture.png in the copy.
        assertEquals("texture.png", copy.parts[0].part.texture);

        WorldContext world = new WorldContext();
        EntityRegisterAction head = new EntityRegisterAction();
        head.args = new String[]{"o", "head"};
        // head goes through initialize then apply, body through reset then execute; both register
        // a named part and make it current.
        head.initialize();
        head.apply(world);
        world.getCurrentPart().addCube(cube(-3, 5, "0,0,0"));
        EntityRegisterAction body = new EntityRegisterAction();
        body.args = new String[]{"o", "body"};
        body.reset();
        body.execute(world);
        // Returning leaves body as the current part, with both parts registered.
        new ReturnOnlyAction().apply(world);
        assertEquals("body", world.getCurrentPart().getName());
        assertEquals(2, world.getParts().size());
        Vector3 bounds = world.getPartsByName().get("head").getBounds();
        assertEquals(new Vector3(3, 5, 5), bounds);
        // body was given no cube, so it has no bounds.
        assertNull(world.getCurrentPart().getBounds());

        SlotSet slots = new SlotSet("3//5", "1/2/3", "4").offset(10, 20, 30);
        assertEquals(12, slots.slots[0].first);
        assertEquals(29, slots.slots[0].second);
        assertEquals(24, slots.slots[0].third);
        assertEquals(31, slots.slots[1].second);
        assertEquals(19, slots.slots[2].third);

        BakedTransforms baked = new Gson().fromJson("{\"normal\":{\"translation\":[1,2,3]},\"gui\":{\"scale\":[2,2,2]}}",
                DisplayTransformSet.class).build();
        assertEquals(new Vector3(1, 2, 3), baked.normal.translation);
        // A scale left out of the normal transform comes out as (1,1,1) once built.
        assertEquals(new Vector3(1, 1, 1), baked.normal.scale);
        assertEquals(new Vector3(2, 2, 2), baked.gui.scale);

        // A four-element translate is accepted; the clone keeps three components and is unaffected
        // by later edits to the source.
        KeyframeTransform frame = new TransformGson().gson.fromJson("{\"scale\":[1,1,1],\"translate\":[0,1,2,9],\"rotate\":[0,0,90]}", KeyframeTransform.class);
        KeyframeTransform copied = (KeyframeTransform) frame.clone();
        frame.getTranslate().x = 5;
        assertEquals(new Vector3(0, 1, 2), copied.getTranslate());
        assertEquals(90, copied.getRotate().z);
        assertFalse(copied.isIgnoreSwapCamera());
    }

    @Test
    void malformedInputFails() {
        ModelCopier copier = new ModelCopier();
        copier.model.allocateParts(1);
        // A two-value rotation makes copy fail with an array index error.
        copier.model.parts[0].part.rootBone.cubes = new Cube[]{cube(0, 1, "90,0")};
        assertThrows(ArrayIndexOutOfBoundsException.class, copier::copy);

        Throwable[] seen = new Throwable[1];
        // The handler receives the failure from initialize with one argument, even though
        // initialize also throws it; it is reset before the check.
        ErrorHandler.handler = t -> seen[0] = t;
        EntityRegisterAction action = new EntityRegisterAction();
        action.args = new String[]{"o"};
        assertThrows(ArrayIndexOutOfBoundsException.class, action::initialize);
        ErrorHandler.handler = null;
        assertInstanceOf(ArrayIndexOutOfBoundsException.class, seen[0]);

        Gson transforms = new TransformGson().gson;
        // A missing rotate fails parsing, while ignoreSwapCamera can be read as true.
        assertThrows(RuntimeException.class, () -> transforms.fromJson("{\"scale\":[1,1,1],\"translate\":[0,0,0]}", KeyframeTransform.class));
        assertTrue(transforms.fromJson("{\"scale\":[1,1,1],\"translate\":[0,0,0],\"rotate\":[0,0,0],\"ignoreSwapCamera\":true}", KeyframeTransform.class).ignoreSwapCamera);
        DisplayTransformSet noGui = new Gson().fromJson("{\"normal\":{}}", DisplayTransformSet.class);
        // Building without a gui transform throws NullPointerException.
        assertThrows(NullPointerException.class, noGui::build);
    }

    /**
     * Applies the part's pose to a homogeneous vector: w 0 transforms a direction, w 1 a point.
     */
    private static Vector4f apply(ModelDataPart part, float x, float y, float z, float w) {
        Vector4f v = new Vector4f(x, y, z, w);
        part.pose.transform(v);
        return v;
    }

    @Test
    void posedBonePointsAtItsParentJoint() {
        ModelDataPart parent = new ModelDataPart();
        // For both flip settings the local y axis must end up along -x; the origin stays at
        // (4,0,0) unflipped but moves to (0,0,0) when flipped.
        for (boolean flipped : new boolean[]{false, true}) {
            ModelDataPart part = new ModelDataPart();
            part.basePose.setTranslation(new Vector3f(4, 0, 0));
            part.pose.set(part.basePose);
            new PoseBone(parent, 1, flipped).computeTransform(part);
            assertTrue(apply(part, 0, 1, 0, 0).epsilonEquals(new Vector4f(-1, 0, 0, 0), 1e-5f));
            Vector4f origin = flipped ? new Vector4f(0, 0, 0, 1) : new Vector4f(4, 0, 0, 1);
            assertTrue(apply(part, 0, 0, 0, 1).epsilonEquals(origin, 1e-5f), flipped + " " + apply(part, 0, 0, 0, 1));
        }
        ModelDataPart root = new ModelDataPart();
        root.basePose.setTranslation(new Vector3f(4, 0, 0));
        // Index 0 with flipping is expected to put the root's origin at (0,0,0).
        new PoseBone(parent, 0, true).computeTransform(root);
        assertEquals(new Vector4f(0, 0, 0, 1), apply(root, 0, 0, 0, 1));
    }
}
