// Stand-in for Citizens' SkinTrait trait: its state and the members CitizensGUI calls.

package net.citizensnpcs.trait;

import net.citizensnpcs.api.trait.Trait;

public class SkinTrait extends Trait {

	private String texture;

	public String getTexture() {
		return texture;
	}
}
