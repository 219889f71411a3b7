// Stand-in for Citizens' VillagerProfession trait: its state and the members CitizensGUI calls.

package net.citizensnpcs.trait;

import net.citizensnpcs.api.trait.Trait;

import org.bukkit.entity.Villager;

public class VillagerProfession extends Trait {

	private Villager.Profession profession = Villager.Profession.FARMER;

	public void setProfession(Villager.Profession profession) {
		this.profession = profession;
	}
}
