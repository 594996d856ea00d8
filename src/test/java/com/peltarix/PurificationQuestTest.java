/*
 * Follows the purification quest through /land commands and host hits. A Rainbow Sword hit turns a
 * monster rainbow and calm, progress counts distinct monster ids up to ten, and the tenth new id
 * sends the healing title. The chat lines the host records are compared word for word, so any
 * change to the message text breaks these tests.
 */
package com.peltarix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peltarix.entity.BaseMonsterEntity;
import com.peltarix.item.ModItems;

import host.Host;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;

import org.junit.jupiter.api.Test;

/** J16: the Rainbow Sword purifies the monsters it hits; ten distinct ids heal the mind. */
class PurificationQuestTest {

    @Test
    void tenPurifiedMonstersHealTheMind() {
        Host host = Host.start();
        host.command("/land tools");
        // While the player holds flesh essence, a hit leaves the monster not rainbow.
        host.hold(new class_1799(ModItems.FLESH_ESSENCE));
        BaseMonsterEntity plain = MonsterBehaviourTest.spawn(host, 1);
        plain.setMood(BaseMonsterEntity.MOOD_AGGRESSIVE);
        host.attack(plain);
        assertFalse(plain.isRainbow(), "only the sword purifies");

        host.hold(new class_1799(ModItems.RAINBOW_SWORD));
        // Drained so that only the messages from the ten sword hits below are collected.
        host.drainReceived();
        List<String> received = new ArrayList<>();
        for (int id = 1; id <= 10; id++) {
            BaseMonsterEntity monster = MonsterBehaviourTest.spawn(host, id);
            // Mood alternates 1, 0, 1, 0 over ids 1 to 10, so purification is exercised from both
            // moods.
            monster.setMood(id % 2);
            assertTrue(host.attack(monster));
            assertTrue(monster.isRainbow() && monster.getMood() == BaseMonsterEntity.MOOD_CALM);
            assertNull(monster.method_5968());
            received.addAll(host.drainReceived());
        }
        assertTrue(received.contains("[actionbar] ✦ Purified Monster 9! [9/10 Purified] ✦"));
        // These are the four lines before the last: the final actionbar, the title times, the
        // title and the subtitle; the very last line is the completion chat.
        assertEquals(List.of("[actionbar] ✦ Purified Monster 10! [10/10 Purified] ✦", "[title times] 10/80/20", "[title] ✦ MIND HEALED ✦",
                "[subtitle] Sleep paralysis cured. Sweet Rainbow Dreams await!"), received.subList(received.size() - 5, received.size() - 1));
        assertTrue(received.get(received.size() - 1).contains("THE MIND PURIFICATION IS COMPLETE!"));

        host.command("/land quest");
        assertTrue(host.drainReceived().contains("[chat] Progress: 10/10 Nightmare Entities Purified."));
        host.command("/land heal");
        host.command("/land quest");
        List<String> unhealed = host.drainReceived();
        assertEquals("[chat] Mind Healing toggled: UNHEALED", unhealed.get(0));
        // Toggling the heal off also drops progress back to 0/10.
        assertTrue(unhealed.contains("[chat] Progress: 0/10 Nightmare Entities Purified."));
        host.command("/land heal");
        assertEquals(List.of("[chat] Mind Healing toggled: HEALED"), host.drainReceived());
    }

    @Test
    void countsDistinctIds() {
        Host host = Host.start();
        host.command("/land tools");
        for (int id : new int[] {3, 7}) {
            // There is no hold call here; the 2/10 total checked below shows that these hits
            // purified ids 3 and 7.
            host.attack(MonsterBehaviourTest.spawn(host, id));
        }
        BaseMonsterEntity again = MonsterBehaviourTest.spawn(host, 3);
        again.setMood(BaseMonsterEntity.MOOD_AGGRESSIVE);
        host.drainReceived();
        assertTrue(host.attack(again));
        assertTrue(again.isRainbow());
        // Hitting id 3 again adds nothing to the count, but the monster still turns rainbow.
        assertEquals(List.of("[actionbar] ✦ Monster 3 is already purified. [2/10 Total] ✦"), host.drainReceived());
        assertFalse(host.attack(again), "a rainbow monster takes no hit");
        assertTrue(host.drainReceived().isEmpty());

        host.command("/land heal");
        BaseMonsterEntity afterHeal = MonsterBehaviourTest.spawn(host, 5);
        host.drainReceived();
        host.attack(afterHeal);
        // After the heal command the total reads 10/10, so a new id 5 counts as already purified
        // and no title follows.
        assertEquals(List.of("[actionbar] ✦ Monster 5 is already purified. [10/10 Total] ✦"), host.drainReceived(),
                "a mind healed by the command gets no second title");
    }
}
