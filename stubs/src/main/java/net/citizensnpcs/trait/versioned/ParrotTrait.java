// Stand-in for Citizens' ParrotTrait trait: its state and the members CitizensGUI calls.

package net.citizensnpcs.trait.versioned;

import net.citizensnpcs.api.trait.Trait;

import org.bukkit.entity.Parrot;

public class ParrotTrait extends Trait {

	private Parrot.Variant variant = Parrot.Variant.RED;

	public Parrot.Variant getVariant() {
		return variant;
	}

	public void setVariant(Parrot.Variant variant) {
		this.variant = variant;
	}
}
