// Part of the host stand-in: the game session the console drives. It loads the mod, starts the
// server with its worlds, one player in the overworld at 0 64 0 with a connected client, and
// offers the player's actions as methods (the console's verbs call them, and so do tests).
package host;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_433;
import net.minecraft.class_437;
import net.minecraft.class_5250;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

public final class Host {
    public final MinecraftServer server;
    public final class_3222 player;
    public final class_310 client;
    /** The player's permission level: 4, an operator (the owner of a single-player world with cheats); 0, a player who is not. */
    public int permissionLevel = 4;

    private Host(long seed) {
        ModLoader.loadMods();
        java.util.Objects.requireNonNull(net.minecraft.class_1802.field_8469, "vanilla items");
        server = new MinecraftServer(seed);
        server.start();
        class_3218 overworld = server.method_30002();
        player = new class_3222(server, overworld);
        player.method_5808(0.5, 64.0, 0.5, 0.0F, 0.0F);
        overworld.method_8649(player);
        server.method_3760().method_14571().add(player);
        client = new class_310(player);
    }

    /** A new session; the world seed (system property host.seed, default 1) fixes the worlds' random rolls. */
    public static Host start() {
        return new Host(Long.getLong("host.seed", 1L));
    }

    public class_3218 world() {
        return player.method_51469();
    }

    // --- time ---
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
            client.tick();
        }
    }

    // --- player actions ---
    /** Runs a command line (with or without the leading '/') as the player; a syntax error reaches the player as an error line. */
    public int command(String line) {
        class_2168 source = new class_2168(player, permissionLevel);
        try {
            return server.getCommandDispatcher().execute(line.startsWith("/") ? line.substring(1) : line, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
            return 0;
        }
    }

    public void sleep(class_2338 bed) {
        player.method_7269(bed);
    }

    /** The game's own wake-up call, as when the player leaves the bed. */
    public void leaveBed() {
        player.method_7358(false, true);
    }

    /** Uses the held item; food-like items are eaten to the end. */
    public void use() {
        class_1799 stack = player.method_6047();
        if (stack.method_7960()) {
            return;
        }
        class_1792 item = stack.method_7909();
        class_1271<class_1799> result = item.method_7836(world(), player, class_1268.field_5808);
        if (result.method_5467() == class_1271.Result.CONSUME && item.method_19263()) {
            // The hand takes what eating returns only when that is another stack (the eaten one
            // stays in place, so what the item put into the inventory is kept).
            class_1799 left = item.method_7861(result.method_5466(), world(), player);
            if (left != result.method_5466()) {
                hold(left);
            }
        }
    }

    /** Uses the held item on a block: UseBlockCallback first, then the block itself if that passed. */
    public class_1269 useOn(class_2338 pos) {
        class_3965 hit = new class_3965(new class_243(pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5), class_2350.field_11036, pos, false);
        class_1269 result = UseBlockCallback.EVENT.invoker().interact(player, world(), class_1268.field_5808, hit);
        if (result != class_1269.field_5811) {
            return result;
        }
        class_2680 state = world().method_8320(pos);
        return state.method_26204().method_9534(state, world(), pos, player, class_1268.field_5808, hit);
    }

    /** Breaks a block with the held item; returns the item's mining speed for it. */
    public float breakBlock(class_2338 pos) {
        class_3218 world = world();
        class_2680 state = world.method_8320(pos);
        class_1799 stack = player.method_6047();
        float speed = stack.method_7960() ? 1.0F : stack.method_7909().method_7865(stack, state);
        world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        if (!stack.method_7960()) {
            stack.method_7909().method_7879(stack, world, state, pos, player);
        }
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, player, pos, state, null);
        return speed;
    }

    /** Attacks an entity with the held item; a hit that lands counts on the item. */
    public boolean attack(class_1297 target) {
        class_1799 stack = player.method_6047();
        float damage = stack.method_7960() ? 1.0F : stack.method_7909().attackDamage();
        boolean hit = target.method_5643(player.method_48923().method_48802(player), damage);
        if (hit && !stack.method_7960() && target instanceof class_1309 living) {
            stack.method_7909().method_7873(stack, living, player);
        }
        return hit;
    }

    public void move(double dx, double dy, double dz) {
        player.method_5814(player.method_23317() + dx, player.method_23318() + dy, player.method_23321() + dz);
    }

    public void turn(float yaw, float pitch) {
        player.method_36456(yaw);
        player.method_36457(pitch);
    }

    public void hold(class_1799 stack) {
        player.method_31548().field_7547.set(player.method_31548().field_7545, stack);
    }

    public void setBlock(class_2338 pos, class_2680 state) {
        world().method_8652(pos, state, 3);
    }

    /** The entities of the player's world other than the player and the removed ones, nearest first. */
    public List<class_1297> entities() {
        List<class_1297> list = new ArrayList<>(world().entities());
        list.remove(player);
        list.removeIf(class_1297::method_31481);
        list.sort(Comparator.comparingDouble(player::method_5858));
        return list;
    }

    /** A group's entries: its own (for a registered group), then what modifiers add. */
    public List<class_1799> groupEntries(class_2960 id) {
        List<class_1799> stacks = new ArrayList<>();
        class_1761 group = class_7923.field_44687.get(id);
        if (group != null) {
            stacks.addAll(group.collectEntries());
        }
        ItemGroupEvents.modifyEntriesEvent(class_5321.method_29179(class_7924.field_44688, id)).invoker().modifyEntries(new FabricItemGroupEntries(stacks));
        return stacks;
    }

    /** Saves every entity of the player's world except the player, removes it and loads it back as a new entity. */
    public void saveAndReload() {
        class_3218 world = world();
        for (class_1297 e : entities()) {
            class_2487 nbt = e.saveNbt();
            class_1297 loaded = e.method_5864().method_5883(world);
            if (loaded != null) {
                e.method_31472();
                world.entities().remove(e);
                loaded.loadNbt(nbt);
                world.method_8649(loaded);
            }
        }
    }

    public class_310.Frame render() {
        return client.render(1.0F);
    }

    public void openScreen(String name) {
        client.method_1507(switch (name) {
            case "none" -> null;
            case "menu" -> new class_433(true);
            default -> new class_437(class_2561.method_43470(name));
        });
    }

    // --- what the player received ---
    /** The lines the player received since the last call, each "[kind] text". */
    public List<String> drainReceived() {
        List<String> lines = new ArrayList<>();
        for (class_3222.Received r : player.received) {
            lines.add("[" + r.kind() + "] " + render(r.text()));
        }
        player.received.clear();
        return lines;
    }

    /** A text as plain words; a part with a click command shows it as {click: command}. */
    public static String render(class_2561 text) {
        StringBuilder sb = new StringBuilder(((class_5250) text).content());
        class_2583 style = text.method_10866();
        if (style.method_10970() != null) {
            sb.append("{click: ").append(style.method_10970().method_10844()).append('}');
        }
        for (class_2561 sibling : text.method_10855()) {
            sb.append(render(sibling));
        }
        return sb.toString();
    }

    public static class_2248 block(String id) {
        class_2248 block = class_7923.field_41175.get(new class_2960(id));
        if (block == null) {
            throw new IllegalArgumentException("Unknown block " + id);
        }
        return block;
    }

    public static class_1792 item(String id) {
        class_1792 item = class_7923.field_41178.get(new class_2960(id));
        if (item == null) {
            throw new IllegalArgumentException("Unknown item " + id);
        }
        return item;
    }
}
