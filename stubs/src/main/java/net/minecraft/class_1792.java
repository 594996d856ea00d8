// Host stand-in: an item with the hooks the mod overrides (use, eat, mine, hit).
package net.minecraft;

public class class_1792 implements class_1935 {
    private final int maxCount;
    private final class_4174 food;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
        this.food = settings.food;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    public int method_7882() {
        return maxCount;
    }

    public boolean method_19263() {
        return food != null;
    }

    public boolean method_7886(class_1799 stack) {
        return false;
    }

    /** Food starts being eaten (consume); anything else passes. */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        return method_19263() ? class_1271.method_22428(stack) : class_1271.method_22430(stack);
    }

    /** Eating done: one food item is spent unless the player is in creative mode. */
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        if (method_19263() && !(user instanceof class_1657 p && p.method_31549().field_7477)) {
            stack.method_7934(1);
        }
        return stack;
    }

    public class_1839 method_7853(class_1799 stack) {
        return method_19263() ? class_1839.field_8950 : class_1839.field_8952;
    }

    public float method_7865(class_1799 stack, class_2680 state) {
        return 1.0F;
    }

    public boolean method_7879(class_1799 stack, class_1937 world, class_2680 state, class_2338 pos, class_1309 miner) {
        return false;
    }

    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        return false;
    }

    /** Damage dealt by a player's attack with this item in hand. */
    public float attackDamage() {
        return 1.0F;
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41178.getId(this);
        return id != null ? id.toString() : getClass().getSimpleName();
    }

    public static class class_1793 {
        int maxCount = 64;
        class_4174 food;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public class_1793 method_19265(class_4174 food) {
            this.food = food;
            return this;
        }
    }
}
