// Stand-in for Sentinel's SentinelTrait: the public settings CitizensGUI reads and writes, and its three target lists.

package org.mcmonkey.sentinel;

import net.citizensnpcs.api.trait.Trait;

import org.bukkit.entity.LivingEntity;
import org.mcmonkey.sentinel.targeting.SentinelTargetList;

public class SentinelTrait extends Trait {

	public double health = 20, armor, damage, projectileRange, range, reach, speed, chaseRange, accuracy, greetRange;
	public double guardDistanceMinimum, guardSelectionRange;
	public int healRate, attackRate, attackRateRanged, greetRate, guardedNPC;
	public long respawnTime, enemyTargetTime;
	public String squad, greetingText;
	public SentinelTargetList allTargets = new SentinelTargetList(), allAvoids = new SentinelTargetList(), allIgnores = new SentinelTargetList();

	public String getName() {
		return "sentinel";
	}

	public LivingEntity getLivingEntity() {
		return (LivingEntity) npc.getEntity();
	}

	// The armor value that protects the entity: the configured one
	public double getArmor(LivingEntity entity) {
		return armor;
	}
}
