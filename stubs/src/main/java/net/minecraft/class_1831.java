// Host stand-in: an item made of a tool material; each use on a block or mob wears it by one.
package net.minecraft;

public class class_1831 extends class_1792 {
    private final float attackDamage;

    public class_1831(class_1832 material, float attackDamage, class_1792.class_1793 settings) {
        super(settings.method_7889(1));
        this.attackDamage = attackDamage + material.method_8028();
    }

    @Override
    public float attackDamage() {
        return 1.0F + attackDamage;
    }

    protected void wear(class_1799 stack) {
        stack.method_7974(stack.method_7919() + 1);
    }
}
