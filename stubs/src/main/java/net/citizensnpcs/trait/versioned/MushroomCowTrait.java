// Stand-in for Citizens' MushroomCowTrait trait: its state and the members CitizensGUI calls.

package net.citizensnpcs.trait.versioned;

import net.citizensnpcs.api.trait.Trait;

import org.bukkit.entity.MushroomCow;

public class MushroomCowTrait extends Trait {

	private MushroomCow.Variant variant = MushroomCow.Variant.RED;

	public MushroomCow.Variant getVariant() {
		return variant;
	}

	public void setVariant(MushroomCow.Variant variant) {
		this.variant = variant;
	}
}
