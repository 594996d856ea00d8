/*
 * Drives a configurable hostile mob whose integer monsterId selects hitbox scale, flight and fall
 * handling, while three tracked values (mood, phase, rainbow) plus plain fields select its
 * behaviour each time method_5773 runs. method_5773 checks the states in a fixed order: rainbow
 * companion, paralysis stalker, the three scripted encounter modes, then the id-10 flight cycle, a
 * dream-dimension leash, an aura and a timed observe→attack→retreat phase cycle.
 * GroundMonsterPhaseGoal and ParalysisStalkGoal read the same phase and mode to steer ground
 * movement. Hits taken and dealt reset the phase, and many paths end in vanish, which removes the
 * entity. Mood, phase, id, stalker flag, rainbow and encounter mode are written to NBT and
 * restored.
 */
package com.peltarix.entity;

import com.peltarix.item.ModItems;
import com.peltarix.world.ModDimensions;

import java.util.EnumSet;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1376;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4048;
import net.minecraft.class_4050;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7;

public class BaseMonsterEntity extends class_1588 {

	/**
	 * Mood values form the range 0..2; setMood clamps any other input into it.
	 */
	public static final int MOOD_CALM = 0;
	public static final int MOOD_NEUTRAL = 1;
	public static final int MOOD_AGGRESSIVE = 2;

	/**
	 * Phase values 0..2, clamped by setPhase; method_5773 and GroundMonsterPhaseGoal treat each
	 * value as a distinct movement style.
	 */
	public static final int PHASE_OBSERVE = 0;
	public static final int PHASE_ATTACK = 1;
	public static final int PHASE_RETREAT = 2;

	/**
	 * Encounter modes are stored in a plain field and are not clamped, so an unknown value acts
	 * like ENCOUNTER_NORMAL wherever the code compares it.
	 */
	public static final int ENCOUNTER_NORMAL = 0;
	public static final int ENCOUNTER_DISTANT = 1;
	public static final int ENCOUNTER_BEHIND = 2;
	public static final int ENCOUNTER_AMBUSH = 3;

	/**
	 * MOOD, PHASE and RAINBOW live in the synced data store field_6011 rather than plain fields;
	 * method_5693 must register their defaults before any getter reads them.
	 */
	private static final class_2940<Integer> MOOD = class_2945.method_12791(BaseMonsterEntity.class,
			class_2943.field_13327);
	private static final class_2940<Integer> PHASE = class_2945.method_12791(BaseMonsterEntity.class,
			class_2943.field_13327);
	private static final class_2940<Boolean> RAINBOW = class_2945.method_12791(BaseMonsterEntity.class,
			class_2943.field_13323);

	/**
	 * Chooses the hitbox scale, no-gravity flight (10), the aura (6) and whether the ground phase
	 * goal is added.
	 */
	private int monsterId = 1;
	/**
	 * Counts down in method_5773 only while a player is within 64; when it reaches zero the phase
	 * advances and it is reloaded with a random span.
	 */
	private int phaseTimer = 100;
	/**
	 * Rises by one for each call in which the player looks at this entity and falls by one
	 * otherwise, never below zero; DISTANT mode vanishes above 16 and calm mood above 28.
	 */
	private int stareTicks = 0;

	/**
	 * Counts down to the next ambient scare; the first fires after 160 counted calls, later ones
	 * after 200 plus a random amount.
	 */
	private int hallucinationTimer = 160;
	private boolean paralysisStalker = false;

	private int encounterMode = ENCOUNTER_NORMAL;
	/**
	 * Counts calls spent in a non-normal encounter mode; setEncounterMode resets it, and each mode
	 * vanishes at its own limit (140, 170, 220).
	 */
	private int stalkerTimer = 0;

	/**
	 * The id is stored before applySpecializations runs so the id-dependent size and gravity take
	 * effect from the start.
	 */
	public BaseMonsterEntity(class_1299<? extends class_1588> entityType, class_1937 world, int monsterId) {
		super(entityType, world);
		this.monsterId = monsterId;

		this.field_6194 = 15;

		this.method_5941(class_7.field_7, -1.0F);
		this.method_5941(class_7.field_5, -1.0F);

		applySpecializations();
	}

	public boolean isParalysisStalker() {
		return paralysisStalker;
	}

	public void setParalysisStalker(boolean paralysisStalker) {
		this.paralysisStalker = paralysisStalker;
	}

	/**
	 * Must run again whenever monsterId changes, as method_5749 does after loading, so the hitbox
	 * matches the new id.
	 */
	public void applySpecializations() {
		this.method_18382(); // the hitbox takes this id's size from method_18377
		if (this.monsterId == 10) {
			this.method_5875(true); // no gravity
		}
	}

	@Override
	public class_4048 method_18377(class_4050 pose) {
		// Scale factors by id: 6 → 3.8, 2 → 0.7, 5 → 1.3, 10 → 2.0; every other id keeps the
		// unscaled result of super.
		if (monsterId == 6)
			return super.method_18377(pose).method_18383(3.8f);
		if (monsterId == 2)
			return super.method_18377(pose).method_18383(0.7f);
		if (monsterId == 5)
			return super.method_18377(pose).method_18383(1.3f);
		if (monsterId == 10)
			return super.method_18377(pose).method_18383(2.0f);

		return super.method_18377(pose);
	}

	@Override
	public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
		// The flying id 10 returns false here without calling super, so falls have no effect on
		// it.
		if (monsterId == 10)
			return false;
		return super.method_5747(fallDistance, damageMultiplier, damageSource);
	}

	@Override
	public void method_6078(class_1282 damageSource) {
		super.method_6078(damageSource);

		// Drops happen only when method_8608 is false; super runs first in every case.
		if (this.method_37908().method_8608())
			return;

		// Dream dimension: always drop Dream Shard
		if (ModDimensions.isDreamDimension(this.method_37908())) {
			this.method_5706(ModItems.DREAM_SHARD);
			return;
		}

		// Otherwise: only drop if killed by player
		if (damageSource != null && damageSource.method_5529() instanceof class_1657) {
			this.method_5706(ModItems.DREAM_SHARD);
		}
	}

	@Override
	protected void method_5693() {
		super.method_5693();
		// Every new entity starts calm, observing and not rainbow, until NBT or a setter changes
		// these.
		this.field_6011.method_12784(MOOD, MOOD_CALM);
		this.field_6011.method_12784(PHASE, PHASE_OBSERVE);
		this.field_6011.method_12784(RAINBOW, false);
	}

	// --- rainbow helpers ---
	public boolean isRainbow() {
		return this.field_6011.method_12789(RAINBOW);
	}

	/**
	 * Turning rainbow on clears the target and forces calm/observe; turning it off leaves mood and
	 * phase as they were.
	 */
	public void setRainbow(boolean rainbow) {
		this.field_6011.method_12778(RAINBOW, rainbow);
		if (rainbow) {
			this.method_5980(null);
			setMood(MOOD_CALM);
			setPhase(PHASE_OBSERVE);
		}
	}

	// --- monster id ---
	public int getMonsterId() {
		return this.monsterId;
	}

	// --- mood/phase ---
	public int getMood() {
		return this.field_6011.method_12789(MOOD);
	}

	public void setMood(int mood) {
		// Clamps to 0..2, e.g. setMood(5) stores 2 and setMood(-1) stores 0; setPhase below does
		// the same with phases.
		this.field_6011.method_12778(MOOD, Math.max(MOOD_CALM, Math.min(MOOD_AGGRESSIVE, mood)));
	}

	public int getPhase() {
		return this.field_6011.method_12789(PHASE);
	}

	public void setPhase(int phase) {
		this.field_6011.method_12778(PHASE, Math.max(PHASE_OBSERVE, Math.min(PHASE_RETREAT, phase)));
	}

	public int getEncounterMode() {
		return this.encounterMode;
	}

	/**
	 * Each call restarts stalkerTimer and stareTicks; DISTANT and BEHIND force calm/observe,
	 * AMBUSH forces aggressive/attack, and NORMAL leaves mood and phase untouched.
	 */
	public void setEncounterMode(int mode) {
		this.encounterMode = mode;
		this.stalkerTimer = 0;
		this.stareTicks = 0;

		if (mode == ENCOUNTER_DISTANT || mode == ENCOUNTER_BEHIND) {
			setMood(MOOD_CALM);
			setPhase(PHASE_OBSERVE);
		} else if (mode == ENCOUNTER_AMBUSH) {
			setMood(MOOD_AGGRESSIVE);
			setPhase(PHASE_ATTACK);
		}
	}

	public static class_5132.class_5133 createMonsterAttributes() {
		// Extends the class_1588 attribute builder with five values: 40, 0.3, 0.55, 6 and 64.
		return class_1588.method_26918().method_26868(class_5134.field_23716, 40.0)
				.method_26868(class_5134.field_23719, 0.3).method_26868(class_5134.field_23720, 0.55)
				.method_26868(class_5134.field_23721, 6.0).method_26868(class_5134.field_23717, 64.0);
	}

	@Override
	protected void method_5959() {
		// Lower numbers are registered with higher priority; ParalysisStalkGoal shares priority 0
		// with class_1347, and the ground phase goal is skipped for the flying id 10.
		this.field_6201.method_6277(0, new class_1347(this));
		this.field_6201.method_6277(0, new ParalysisStalkGoal(this));

		if (monsterId != 10)
			this.field_6201.method_6277(1, new GroundMonsterPhaseGoal(this));

		this.field_6201.method_6277(2, new class_1376(this));

		this.field_6185.method_6277(1, new class_1399(this));
		// The predicate stops this goal from picking a player while the entity is a paralysis
		// stalker or rainbow, so those states never acquire a target through it.
		this.field_6185.method_6277(2,
				new class_1400(this, class_1657.class, true, (living) -> !isParalysisStalker() && !isRainbow()));
	}

	// --- stalker helpers ---
	public void vanish() {
		// Rainbow entities ignore vanish, which also stops every stare, timer and hit path that
		// ends here from removing them.
		if (isRainbow())
			return;

		// Particles, sound and method_31472 run only when field_9236 is false, so a call with
		// field_9236 true does nothing.
		if (!this.method_37908().field_9236) {
			class_3218 world = (class_3218) this.method_37908();
			world.method_14199(class_2398.field_38002, this.method_23317(), this.method_23318() + 1.0,
					this.method_23321(), 20, 0.4, 0.6, 0.4, 0.05);
			world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
					class_3417.field_23060, class_3419.field_15251, 1.0f, 0.5f);
			this.method_31472();
		}
	}

	public boolean isPlayerLookingAtMe(class_1657 player) {
		class_243 look = player.method_5720().method_1029();
		// Direction from the player's eye to this entity's eye; the dot with the look vector must
		// exceed 0.45 and method_6057 must also pass before it counts as being looked at.
		class_243 toMonster = this.method_33571().method_1020(player.method_33571()).method_1029();
		double dot = look.method_1026(toMonster);
		return dot > 0.45 && player.method_6057(this);
	}

	public void teleportNear(class_1657 player, double dist, double angleOffset) {
		// Places the entity at distance dist along yaw+angleOffset; e.g. yaw 0, offset 180, dist 6
		// gives sin≈0 and cos=-1, so x stays at the player's x and z becomes the player's z minus
		// 6.
		double yawRad = Math.toRadians(player.method_36454() + angleOffset);
		double x = player.method_23317() - Math.sin(yawRad) * dist;
		double z = player.method_23321() + Math.cos(yawRad) * dist;
		double y = player.method_23318();

		// Yaw is set to the player's yaw plus 180.
		this.method_5808(x, y, z, player.method_36454() + 180.0f, 0.0f);

		if (!this.method_37908().field_9236) {
			class_3218 world = (class_3218) this.method_37908();
			world.method_14199(class_2398.field_11214, x, y + 1.0, z, 15, 0.3, 0.5, 0.3, 0.1);
			world.method_43128(null, x, y, z, class_3417.field_14879, class_3419.field_15251, 0.8f, 0.6f);
		}
	}

	@Override
	public void method_5773() {
		super.method_5773();
		// All behaviour below runs only when field_9236 is false.
		if (this.method_37908().field_9236)
			return;

		// Rainbow
		if (isRainbow()) {
			this.method_5980(null);

			class_3218 serverWorld = (class_3218) this.method_37908();

			if (this.field_6012 % 12 == 0) {
				serverWorld.method_14199(class_2398.field_11211,
						this.method_23317() + (this.field_5974.method_43058() - 0.5) * 0.8,
						this.method_23318() + 1.0 + this.field_5974.method_43058() * 0.6,
						this.method_23321() + (this.field_5974.method_43058() - 0.5) * 0.8, 2, 0.2, 0.2, 0.2, 0.05);
			}

			if (this.field_6012 % 30 == 0) {
				serverWorld.method_14199(class_2398.field_11201,
						this.method_23317() + (this.field_5974.method_43058() - 0.5) * 0.6,
						this.method_23318() + 1.2 + this.field_5974.method_43058() * 0.5,
						this.method_23321() + (this.field_5974.method_43058() - 0.5) * 0.6, 1, 0.1, 0.1, 0.1, 0.05);
			}

			class_1657 friend = this.method_37908().method_18460(this, 24.0);
			if (friend != null) {
				this.method_5988().method_6226(friend, 30.0F, 30.0F);

				// Following happens only between method_5858 values 16 and 400; at 16 or below
				// navigation stops, and at 400 or above the entity neither follows nor stops.
				double friendDistance = this.method_5858(friend);
				if (friendDistance > 16.0) {
					if (friendDistance < 400.0) {
						// Id 10 has no gravity, so it sets its velocity toward a point 2.5 above
						// the friend instead of using ground navigation.
						if (this.monsterId == 10) {
							class_243 targetPos = friend.method_19538().method_1031(0.0, 2.5, 0.0);
							class_243 move = targetPos.method_1020(this.method_19538()).method_1029().method_1021(0.35);
							this.method_18799(move);
						} else {
							this.method_5942().method_6335(friend, 0.45);
						}
					}
				} else if (friendDistance <= 16.0) {
					this.method_5942().method_6340();
				}
			}
			return;
		}

		// Paralysis stalker: idle stare
		if (paralysisStalker) {
			if (this.field_6012 % 45 == 0 && this.method_18798().method_37268() > 0.0001) {
				this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
						class_3417.field_15053, class_3419.field_15251, 0.7f, 0.8f);
			}
			return;
		}

		// Encounter modes
		if (encounterMode == ENCOUNTER_DISTANT) {
			this.stalkerTimer++;
			class_1657 p = this.method_37908().method_18460(this, 64.0);
			if (p != null) {
				this.method_5988().method_6226(p, 30.0F, 30.0F);

				if (isPlayerLookingAtMe(p)) {
					this.stareTicks++;
					if (this.stareTicks > 16) {
						vanish();
						return;
					}
				} else {
					this.stareTicks = Math.max(0, this.stareTicks - 1);
				}

				if (this.method_5858(p) < 144.0) {
					vanish();
					return;
				}
			}

			if (this.stalkerTimer >= 140) {
				vanish();
				return;
			}
			return;
		}

		// BEHIND vanishes with a sound as soon as the player within 32 looks at it, or after 170
		// counted calls; it does no attacking here.
		if (encounterMode == ENCOUNTER_BEHIND) {
			this.stalkerTimer++;
			class_1657 p = this.method_37908().method_18460(this, 32.0);
			if (p != null) {
				this.method_5988().method_6226(p, 30.0F, 30.0F);
				if (isPlayerLookingAtMe(p)) {
					// method_8608 is checked again here, but this branch is only reached when
					// field_9236 was false.
					if (!this.method_37908().method_8608()) {
						this.method_37908().method_43128(null, this.method_23317(), this.method_23318(),
								this.method_23321(), class_3417.field_14713, class_3419.field_15251, 0.9f, 1.4f);
					}
					vanish();
					return;
				}
			}

			if (this.stalkerTimer >= 170) {
				vanish();
				return;
			}
			return;
		}

		// Unlike the other two modes, AMBUSH falls through to the normal logic below until its
		// 220-call limit.
		if (encounterMode == ENCOUNTER_AMBUSH) {
			this.stalkerTimer++;
			if (this.stalkerTimer >= 220) {
				vanish();
				return;
			}
		}

		// This single lookup within 64 feeds the id-10 flight, leash, aura, phase timer, scares
		// and stare check below.
		class_1657 player = this.method_37908().method_18460(this, 64.0);

		// Monster 10: Fly / Attack(swoop) / Retreat(climb)
		if (monsterId == 10) {
			// No-gravity is set again on each call so id 10 stays airborne even if something else
			// cleared it.
			this.method_5875(true);

			if (player != null) {
				this.method_5988().method_6226(player, 40.0F, 40.0F);

				class_243 targetEye = player.method_33571();
				class_243 delta = targetEye.method_1020(this.method_19538());
				double dist = delta.method_1033();

				int phase = getPhase();

				if (phase == PHASE_OBSERVE) {
					// Observe circles a point 10 blocks from the player at angle field_6012*0.045
					// and 8.5 above them, bobbing by 1.5; velocity is 70% old plus 30% of a
					// 0.32-length step toward it, which smooths direction changes.
					double angle = this.field_6012 * 0.045;
					double radius = 10.0;

					double hoverX = player.method_23317() + Math.cos(angle) * radius;
					double hoverY = player.method_23318() + 8.5 + Math.sin(this.field_6012 * 0.08) * 1.5;
					double hoverZ = player.method_23321() + Math.sin(angle) * radius;

					class_243 targetVec = new class_243(hoverX, hoverY, hoverZ).method_1020(this.method_19538());
					class_243 vel = targetVec.method_1029().method_1021(0.32);

					this.method_18799(this.method_18798().method_1021(0.7).method_1019(vel.method_1021(0.3)));
				} else if (phase == PHASE_ATTACK) {
					// Attack blends 65% of current velocity with 35% of a 0.48-length step toward
					// the player's eye; within 2.4 it strikes and switches itself to retreat.
					class_243 diveVel = delta.method_1029().method_1021(0.48);
					this.method_18799(this.method_18798().method_1021(0.65).method_1019(diveVel.method_1021(0.35)));
					if (dist < 2.4) {
						// With a player target method_6121 ends by calling vanish, so this strike
						// removes a non-rainbow id 10 as well.
						this.method_6121(player);
						this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
								class_3417.field_14729, class_3419.field_15251, 1.4f, 0.7f);
						setPhase(PHASE_RETREAT);
						this.phaseTimer = 60 + this.field_5974.method_43048(30);
					}
				} else if (phase == PHASE_RETREAT) {
					// Retreat steers away from the player horizontally with a strong upward
					// component (7) and returns to observe once more than 10 above the player's y.
					class_243 climbVec = new class_243(-delta.field_1352, 7.0, -delta.field_1350).method_1029().method_1021(0.42);
					this.method_18799(this.method_18798().method_1021(0.7).method_1019(climbVec.method_1021(0.3)));

					if (this.method_23318() > player.method_23318() + 10.0) {
						setPhase(PHASE_OBSERVE);
						this.phaseTimer = 80 + this.field_5974.method_43048(40);
					}
				}
			} else {
				// With no player nearby, horizontal velocity is kept and vertical velocity follows
				// a small sine, so id 10 hovers instead of falling.
				class_243 vel = this.method_18798();
				this.method_18800(vel.field_1352, Math.sin(this.field_6012 * 0.1) * 0.02, vel.field_1350);
			}
		}

		// Dream dimension leash
		if (ModDimensions.isDreamDimension(this.method_37908()) && monsterId != 10 && this.method_23318() < 55.0) {
			if (player != null) {
				double offsetAngle = this.method_6051().method_43058() * Math.PI * 2.0;
				double tx = player.method_23317() + Math.cos(offsetAngle) * 4.0;
				double tz = player.method_23321() + Math.sin(offsetAngle) * 4.0;

				this.method_5808(tx, player.method_23318(), tz, this.method_36454(), 0.0f);
				this.method_18800(0, 0, 0);
				this.field_6017 = 0.0f;
			} else {
				this.method_31472();
			}
			return;
		}

		// Corruption aura
		if (monsterId == 6 && this.field_6012 % 24 == 0 && this.method_18798().method_37268() > 0.0005) {
			this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
					class_3417.field_15233, class_3419.field_15251, 2.5f, 0.4f);
			this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
					class_3417.field_38068, class_3419.field_15251, 1.2f, 0.5f);

			if (player != null && this.method_5739(player) < 18.0) {
				player.method_6092(new class_1293(class_1294.field_5909, 30, 0, false, false));
			}
		}

		// Without a player, the phase timer, scares and stare check below all pause.
		if (player == null)
			return;

		// Phase timer
		if (--this.phaseTimer <= 0) {
			int currentPhase = getPhase();
			if (currentPhase == PHASE_OBSERVE) {
				setPhase(PHASE_ATTACK);
				this.phaseTimer = 110 + this.field_5974.method_43048(60);

				if (monsterId == 10) {
					this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
							class_3417.field_15238, class_3419.field_15251, 1.4f, 0.6f);
				} else {
					this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
							class_3417.field_14713, class_3419.field_15251, 0.8f, 0.7f);
				}
			} else if (currentPhase == PHASE_ATTACK) {
				setPhase(PHASE_RETREAT);
				this.phaseTimer = 70 + this.field_5974.method_43048(40);
			} else {
				setPhase(PHASE_OBSERVE);
				this.phaseTimer = 90 + this.field_5974.method_43048(50);
			}
		}

		// Hallucinations
		if (--this.hallucinationTimer <= 0) {
			this.hallucinationTimer = 200 + this.field_5974.method_43048(200);
			playAmbientScare(player);
		}

		// Calm monsters vanish when stared at too long
		if (getMood() == MOOD_CALM) {
			if (isPlayerLookingAtMe(player)) {
				this.stareTicks++;
				if (this.stareTicks > 28) {
					vanish();
				}
			} else {
				this.stareTicks = Math.max(0, this.stareTicks - 1);
			}
		}
	}

	private void playAmbientScare(class_1657 player) {
		// Picks one of four sounds; the default shares case 3.
		int choice = this.field_5974.method_43048(4);
		switch (choice) {
			case 0:
				player.method_5783(class_3417.field_38068, 1.0f, 0.6f);
				break;
			case 1:
				player.method_5783(class_3417.field_14823, 0.6f, 0.4f);
				break;
			case 2:
				player.method_5783(class_3417.field_14541, 0.6f, 0.5f);
				break;
			case 3:
			default:
				player.method_5783(class_3417.field_14564.comp_349(), 0.8f, 0.7f);
				break;
		}
	}

	@Override
	public boolean method_5643(class_1282 source, float amount) {
		// Checked in this order: paralysis stalkers and rainbow entities reject all damage,
		// non-normal encounters and calm mood vanish and report true without super, and only the
		// rest reach super.
		if (paralysisStalker)
			return false;

		if (isRainbow()) {
			if (!this.method_37908().field_9236) {
				((class_3218) this.method_37908()).method_14199(class_2398.field_11201, this.method_23317(),
						this.method_23318() + 1.2, this.method_23321(), 4, 0.3, 0.3, 0.3, 0.05);
				this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
						class_3417.field_14627, class_3419.field_15254, 0.8f, 1.4f);
			}
			return false;
		}

		if (encounterMode != ENCOUNTER_NORMAL) {
			vanish();
			return true;
		}

		if (getMood() == MOOD_CALM) {
			vanish();
			return true;
		}

		// A player hit forces retreat for 60 calls and, for ids other than 10, gives a 45% chance
		// to reappear 6 blocks behind the attacker.
		if (source.method_5529() instanceof class_1657 p) {
			setPhase(PHASE_RETREAT);
			this.phaseTimer = 60;
			if (monsterId != 10 && this.field_5974.method_43057() < 0.45f) {
				teleportNear(p, 6.0, 180.0);
			}
		}

		return super.method_5643(source, amount);
	}

	@Override
	public boolean method_6121(class_1297 target) {
		// Paralysis stalkers and rainbow entities never attack through this method.
		if (paralysisStalker || isRainbow())
			return false;

		if (target instanceof class_1657 player) {
			this.method_6104(class_1268.field_5808);

			float curHealth = player.method_6032();

			// Damage is capped so the call never asks for more than health minus 3: health 10
			// deals 2.5, health 4 deals 1.0, health 3 or below deals none.
			if (curHealth > 3.0f) {
				float safeDamage = Math.min(2.5f, curHealth - 3.0f);
				player.method_5643(this.method_48923().method_48812(this), safeDamage);
			}

			player.method_6005(0.4f, this.method_23317() - player.method_23317(),
					this.method_23321() - player.method_23321());
			player.method_37222(new class_1293(class_1294.field_5909, 40, 1), this);
			player.method_37222(new class_1293(class_1294.field_5916, 60, 0), this);

			this.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
					class_3417.field_38068, class_3419.field_15251, 1.2f, 0.7f);

			// Every player hit ends the encounter by vanishing, so the returned true is reported
			// for an entity that is being removed.
			this.vanish();
			return true;
		} else {
			// Non-player targets take the normal super attack; only if it lands do they get the
			// effects, and the entity retreats for 70 calls.
			boolean hit = super.method_6121(target);
			if (hit && target instanceof class_1309 living) {
				this.method_6104(class_1268.field_5808);
				living.method_37222(new class_1293(class_1294.field_5909, 40, 1), this);
				living.method_37222(new class_1293(class_1294.field_5916, 50, 0), this);
				setPhase(PHASE_RETREAT);
				this.phaseTimer = 70;
			}
			return hit;
		}
	}

	@Override
	public void method_5652(class_2487 nbt) {
		super.method_5652(nbt);
		// phaseTimer, stareTicks, stalkerTimer and hallucinationTimer are not saved, so they
		// restart from their field values after a load.
		nbt.method_10569("Mood", getMood());
		nbt.method_10569("Phase", getPhase());
		nbt.method_10569("MonsterId", this.monsterId);
		nbt.method_10556("ParalysisStalker", paralysisStalker);
		nbt.method_10556("Rainbow", isRainbow());
		nbt.method_10569("EncounterMode", encounterMode);
	}

	@Override
	public void method_5749(class_2487 nbt) {
		// Order matters: Rainbow and EncounterMode are applied after Mood and Phase, so they can
		// overwrite them; e.g. a saved Mood 2 with EncounterMode 1 loads as mood 0.
		super.method_5749(nbt);
		if (nbt.method_10545("Mood"))
			setMood(nbt.method_10550("Mood"));
		if (nbt.method_10545("Phase"))
			setPhase(nbt.method_10550("Phase"));
		if (nbt.method_10545("MonsterId")) {
			this.monsterId = nbt.method_10550("MonsterId");
			// applySpecializations sizes the hitbox for the loaded id and turns no-gravity on for
			// id 10 only. Loading a different id does not turn no-gravity off.
			applySpecializations();
		}
		if (nbt.method_10545("ParalysisStalker"))
			paralysisStalker = nbt.method_10577("ParalysisStalker");
		// setRainbow(true) also clears the target and forces calm/observe.
		if (nbt.method_10545("Rainbow"))
			setRainbow(nbt.method_10577("Rainbow"));
		// setEncounterMode also resets stalkerTimer and stareTicks, so a reloaded encounter gets
		// its full time again.
		if (nbt.method_10545("EncounterMode"))
			setEncounterMode(nbt.method_10550("EncounterMode"));
	}

	/**
	 * Moves non-flying monsters on the ground according to phase, or trails the player in BEHIND
	 * mode; method_6264 caches the player that method_6268 then uses.
	 */
	public static class GroundMonsterPhaseGoal extends class_1352 {
		private final BaseMonsterEntity monster;
		private class_1657 player;

		public GroundMonsterPhaseGoal(BaseMonsterEntity monster) {
			this.monster = monster;
			this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
		}

		@Override
		public boolean method_6264() {
			// Id 10, paralysis stalkers and DISTANT encounters are excluded; DISTANT and BEHIND
			// are otherwise handled in method_5773.
			if (monster.getMonsterId() == 10)
				return false;
			if (monster.isParalysisStalker())
				return false;
			if (monster.getEncounterMode() == ENCOUNTER_DISTANT)
				return false;

			this.player = monster.method_37908().method_18460(monster, 64.0);
			return this.player != null;
		}

		@Override
		public void method_6268() {
			if (this.player == null)
				return;

			monster.method_5988().method_6226(player, 30.0F, 30.0F);

			// BEHIND only trails the player, approaching at 0.45 beyond distance 6 and stopping
			// within it, and skips the phase logic.
			if (monster.getEncounterMode() == ENCOUNTER_BEHIND) {
				double dist = monster.method_5739(player);
				if (dist > 6.0)
					monster.method_5942().method_6335(player, 0.45);
				else
					monster.method_5942().method_6340();
				return;
			}

			int phase = monster.getPhase();

			if (phase == PHASE_OBSERVE) {
				double dist = monster.method_5739(player);
				// Observe keeps a band: chase above 22, back away below 10, stand still in
				// between.
				if (dist > 22.0) {
					monster.method_5942().method_6335(player, 0.75);
				} else if (dist < 10.0) {
					// The away point mirrors the player through the entity, e.g. entity x 5,
					// player x 2 gives a target x of 8.
					double awayX = monster.method_23317() + (monster.method_23317() - player.method_23317());
					double awayZ = monster.method_23321() + (monster.method_23321() - player.method_23321());
					monster.method_5942().method_6337(awayX, monster.method_23318(), awayZ, 0.8);
				} else {
					monster.method_5942().method_6340();
				}
			} else if (phase == PHASE_ATTACK) {
				monster.method_5942().method_6335(player, 1.35);

				double dist = monster.method_5739(player);
				// Between 16 and 45, on every 60th field_6012 with a 40% roll, the entity jumps 7
				// blocks behind the player, offset 25 degrees to either side, facing them.
				if (dist > 16.0 && dist < 45.0 && monster.field_6012 % 60 == 0 && monster.method_6051().method_43057() < 0.4f) {
					double yawRad = Math.toRadians(player.method_36454() + (monster.method_6051().method_43056() ? 25 : -25));
					double px = player.method_23317() - Math.sin(yawRad) * 7.0;
					double pz = player.method_23321() + Math.cos(yawRad) * 7.0;
					monster.method_5808(px, player.method_23318(), pz, player.method_36454() + 180.0f, 0.0f);
					monster.method_37908().method_43128(null, px, player.method_23318(), pz, class_3417.field_14879, class_3419.field_15251, 0.8f, 0.6f);
				}

				// A hit only lands inside 2.2; against a player it ends in vanish.
				if (dist < 2.2) {
					monster.method_6121(player);
				}
			} else if (phase == PHASE_RETREAT) {
				double dist = monster.method_5739(player);
				// Retreat flees with the same mirror point at 0.95 until the distance reaches 14,
				// then stops.
				if (dist < 14.0) {
					double awayX = monster.method_23317() + (monster.method_23317() - player.method_23317());
					double awayZ = monster.method_23321() + (monster.method_23321() - player.method_23321());
					monster.method_5942().method_6337(awayX, monster.method_23318(), awayZ, 0.95);
				} else {
					monster.method_5942().method_6340();
				}
			}
		}
	}

	/**
	 * Moves a paralysis stalker around the nearest player within 16 in alternating stare pauses
	 * and short walks; stareTime and wanderCooldown persist between calls of method_6268.
	 */
	public static class ParalysisStalkGoal extends class_1352 {
		private final BaseMonsterEntity monster;
		private class_1657 target;
		private int stareTime = 0;
		private int wanderCooldown = 0;

		public ParalysisStalkGoal(BaseMonsterEntity monster) {
			this.monster = monster;
			this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
		}

		@Override
		public boolean method_6264() {
			if (!monster.isParalysisStalker())
				return false;
			// Only paralysis stalkers run this goal, and only while a player is within 16.
			this.target = monster.method_37908().method_18460(monster, 16.0);
			return this.target != null;
		}

		@Override
		public void method_6268() {
			if (target == null)
				return;

			monster.method_5988().method_6226(target, 40.0F, 40.0F);

			// While stareTime is positive it counts down and holds navigation still, so the wander
			// cooldown pauses during a stare.
			if (stareTime > 0) {
				stareTime--;
				monster.method_5942().method_6340();
				return;
			}

			// Each expiry reloads the cooldown to 60+rand 60, then a 45% roll starts a stare of
			// 50+rand 70; otherwise the entity walks.
			if (--wanderCooldown <= 0) {
				wanderCooldown = 60 + monster.method_6051().method_43048(60);
				if (monster.method_6051().method_43057() < 0.45f) {
					stareTime = 50 + monster.method_6051().method_43048(70);
					monster.method_5942().method_6340();
					return;
				}

				double angle = monster.method_6051().method_43058() * Math.PI * 2.0;
				// The walk target lies on a ring around the player with radius 1.8 plus twice
				// method_43058, reached at speed 0.4.
				double dist = 1.8 + monster.method_6051().method_43058() * 2.0;
				double px = target.method_23317() + Math.cos(angle) * dist;
				double pz = target.method_23321() + Math.sin(angle) * dist;
				monster.method_5942().method_6337(px, target.method_23318(), pz, 0.4);
			}
		}
	}
}
