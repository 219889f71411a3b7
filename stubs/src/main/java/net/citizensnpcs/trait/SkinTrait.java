package net.citizensnpcs.trait;

// Stand-in for Citizens' SkinTrait trait: its state and the members CitizensGUI calls.

import net.citizensnpcs.api.trait.Trait;

public class SkinTrait extends Trait {

	private String texture;

	public String getTexture() {
		return texture;
	}
}
