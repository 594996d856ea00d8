// Part of the host stand-in: the console (the README's start command). It starts a Host and reads
// lines from standard input until "quit" or EOF; after each line it prints what the player received
// and the sounds played in the player's world.
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import net.minecraft.class_1297;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

public final class Console {
    static final String HELP = String.join("\n",
            "/<command>            run a command as the player, e.g. /land help",
            "tick [n]              let n game ticks pass (default 1)",
            "sleep <x y z>         lie down in the bed at x y z",
            "wake                  leave the bed",
            "use                   use the held item",
            "useon <x y z>         use the held item on the block at x y z",
            "break <x y z>         break the block at x y z with the held item",
            "attack <n>            attack entity n of the list 'entities' shows",
            "move <dx dy dz>       move the player by an offset",
            "turn <yaw> <pitch>    turn the player",
            "sneak on|off          sneak or stand",
            "creative on|off       creative mode",
            "op on|off             make the player an operator (as at the start) or not",
            "hold <item> [count]   put a stack of an item id in the hand",
            "setblock <x y z> <id> set a block",
            "block <x y z>         show a block",
            "state                 show the player's state",
            "entities              list the entities of the player's world, nearest first",
            "group <id>            list an item group, e.g. the-land:monsters",
            "save                  save and reload the entities of the player's world",
            "render                render a frame of the client",
            "screen <name>         open a screen on the client: menu, none, or any other name",
            "help                  this list",
            "quit                  leave");

    public static void main(String[] args) throws Exception {
        if (System.getProperty("org.slf4j.simpleLogger.logFile") == null) {
            System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        }
        Host host = Host.start();
        System.out.println("The server is running; one player stands at 0 64 0 in the overworld. Type 'help' for the verbs.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.equals("quit")) {
                break;
            }
            System.out.println("> " + line);
            try {
                run(host, line);
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            host.drainReceived().forEach(System.out::println);
            host.world().sounds.forEach(s -> System.out.println("[sound] " + s));
            host.world().sounds.clear();
        }
    }

    static void run(Host host, String line) {
        if (line.startsWith("/")) {
            host.command(line);
            return;
        }
        String[] a = line.split("\\s+");
        class_3222 p = host.player;
        switch (a[0]) {
            case "tick" -> host.tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
            case "sleep" -> host.sleep(pos(a, 1));
            case "wake" -> host.leaveBed();
            case "use" -> host.use();
            case "useon" -> say("use on " + host.world().method_8320(pos(a, 1)) + ": " + host.useOn(pos(a, 1)));
            case "break" -> {
                class_2338 pos = pos(a, 1);
                String block = host.world().method_8320(pos).toString();
                say("broke " + block + " with mining speed " + host.breakBlock(pos));
            }
            case "attack" -> {
                class_1297 target = host.entities().get(Integer.parseInt(a[1]));
                say("attack " + target + ": " + (host.attack(target) ? "hit" : "no hit"));
            }
            case "move" -> host.move(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
            case "turn" -> host.turn(Float.parseFloat(a[1]), Float.parseFloat(a[2]));
            case "sneak" -> p.method_5660(a[1].equals("on"));
            case "creative" -> p.method_31549().field_7477 = a[1].equals("on");
            case "op" -> host.permissionLevel = a[1].equals("on") ? 4 : 0;
            case "hold" -> host.hold(new class_1799(Host.item(a[1]), a.length > 2 ? Integer.parseInt(a[2]) : 1));
            case "setblock" -> host.setBlock(pos(a, 1), Host.block(a[4]).method_9564());
            case "block" -> say(a[1] + " " + a[2] + " " + a[3] + ": " + host.world().method_8320(pos(a, 1)));
            case "state" -> state(host);
            case "entities" -> {
                List<class_1297> list = host.entities();
                for (int i = 0; i < list.size(); i++) {
                    say(i + ": " + describe(list.get(i)));
                }
            }
            case "group" -> {
                class_1761 group = class_7923.field_44687.get(new class_2960(a[1]));
                if (group != null) {
                    say(group.method_7737().getString() + ", icon " + group.method_7747());
                }
                host.groupEntries(new class_2960(a[1])).forEach(s -> say("  " + s));
            }
            case "save" -> {
                host.saveAndReload();
                say("saved and reloaded " + host.entities().size() + " entities");
            }
            case "render" -> render(host.render());
            case "screen" -> {
                host.openScreen(a[1]);
                say("screen: " + host.client.field_1755);
            }
            case "help" -> say(HELP);
            default -> say("unknown verb '" + a[0] + "' (type help)");
        }
    }

    private static class_2338 pos(String[] a, int from) {
        if (a.length < from + 3) {
            throw new IllegalArgumentException("expected x y z");
        }
        return new class_2338(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }

    private static void say(String s) {
        System.out.println(s);
    }

    /** An entity with what its own saved data says about it (for the mod's monsters: mood, phase, id...). */
    static String describe(class_1297 e) {
        String nbt = e.saveNbt().toString();
        return e + " " + nbt.substring(nbt.indexOf("Yaw"));
    }

    private static void state(Host host) {
        class_3222 p = host.player;
        say(String.format(Locale.ROOT, "world %s at %.2f %.2f %.2f yaw %.1f pitch %.1f", p.method_37908().method_27983().method_29177(),
                p.method_23317(), p.method_23318(), p.method_23321(), p.method_36454(), p.method_36455()));
        say(String.format(Locale.ROOT, "health %.1f%s%s%s", p.method_6032(), p.method_5715() ? ", sneaking" : "",
                p.method_31549().field_7477 ? ", creative" : "",
                p.method_6113() ? ", asleep in the bed at " + p.method_18398().get() + " (sleep timer " + p.sleepTimer() + ")" : ""));
        say("effects: " + p.effects().values());
        say("hand: " + p.method_6047());
        p.method_31548().field_7547.stream().filter(s -> !s.method_7960()).forEach(s -> say("  inventory: " + s));
        say("client: screen " + host.client.field_1755 + ", client sleep timer " + host.client.field_1724.sleepTimer());
    }

    private static void render(class_310.Frame frame) {
        say(String.format(Locale.ROOT, "camera yaw %.1f pitch %.1f", frame.cameraYaw(), frame.cameraPitch()));
        frame.entities().forEach((entity, vertices) -> {
            say("  " + entity + ": " + vertices.size() + " vertices");
            for (class_310.Vertex v : vertices) {
                say(String.format(Locale.ROOT, "    (%.2f, %.2f, %.2f) rgba %d,%d,%d,%d uv %.0f,%.0f %s",
                        v.pos().x, v.pos().y, v.pos().z, v.r(), v.g(), v.b(), v.a(), v.u(), v.v(), v.texture()));
            }
        });
        frame.hud().forEach(d -> say("  hud: " + d));
    }
}
