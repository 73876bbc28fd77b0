/**
 * Holds three slots, either parsed from slash-separated index strings or made by shifting another
 * set with offset.
 */
public final class SlotSet {
    public final Slot[] slots = new Slot[3];

    public SlotSet(String eyes, String left, String right) {
        slots[0] = parseSlot(eyes);
        slots[1] = parseSlot(left);
        slots[2] = parseSlot(right);
    }

    /**
     * Leaves all three slots null; offset fills them in right after.
     */
    public SlotSet() {

    }

    /**
     * Parses a slash-separated triple of 1-based indices into a 0-based slot; the middle part may be empty.
     */
    private Slot parseSlot(String inpSlot) {
        Slot slot = new Slot();
        String[] arr = inpSlot.split("/");
        int len = arr.length;
        // For example, "3/1/2" gives first 2, second 0 and third 1, while "3//2" leaves second at
        // the value a new Slot starts with.
        slot.first = Integer.parseInt(arr[0]) - 1;
        if(len > 1) {
            String s = arr[1];
            if(!s.isEmpty()) {
                slot.second = Integer.parseInt(s) - 1;
            }
            if(len > 2) {
                slot.third = Integer.parseInt(arr[2]) - 1;
            }
        }
        return slot;
    }

    public SlotSet offset(int x, int y, int z) {
        SlotSet slotSet = new SlotSet();
        // Reads every slot of this set, so calling offset on a set built with the empty
        // constructor throws NullPointerException.
        for (int i = 0; i < slotSet.slots.length; i++) {
            Slot slot = slots[i];
            // The y shift goes to third and the z shift to second, so offset(1, 2, 3) turns (0, 0,
            // 0) into (1, 3, 2).
            slotSet.slots[i] = new Slot(slot.first + x, slot.second + z, slot.third + y);
        }
        return slotSet;
    }
}
