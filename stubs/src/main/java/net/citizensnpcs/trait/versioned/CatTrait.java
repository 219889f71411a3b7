// Stand-in for Citizens' CatTrait trait: its state and the members CitizensGUI calls.

package net.citizensnpcs.trait.versioned;

import net.citizensnpcs.api.trait.Trait;

import org.bukkit.DyeColor;
import org.bukkit.entity.Cat;

public class CatTrait extends Trait {

	private Cat.Type type = Cat.Type.TABBY;
	private DyeColor collarColor = DyeColor.RED;
	private boolean lyingDown;
	private boolean sitting;

	public void setType(Cat.Type type) {
		this.type = type;
	}

	public void setCollarColor(DyeColor collarColor) {
		this.collarColor = collarColor;
	}

	public boolean isLyingDown() {
		return lyingDown;
	}

	public void setLyingDown(boolean lyingDown) {
		this.lyingDown = lyingDown;
	}

	public void setSitting(boolean sitting) {
		this.sitting = sitting;
	}
}
