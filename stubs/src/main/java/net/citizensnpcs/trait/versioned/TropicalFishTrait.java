// Stand-in for Citizens' TropicalFishTrait trait: its state and the members CitizensGUI calls.

package net.citizensnpcs.trait.versioned;

import net.citizensnpcs.api.trait.Trait;

import org.bukkit.DyeColor;
import org.bukkit.entity.TropicalFish;

public class TropicalFishTrait extends Trait {

	private DyeColor bodyColor = DyeColor.WHITE;
	private TropicalFish.Pattern pattern = TropicalFish.Pattern.KOB;
	private DyeColor patternColor = DyeColor.WHITE;

	public DyeColor getBodyColor() {
		return bodyColor;
	}

	public void setBodyColor(DyeColor bodyColor) {
		this.bodyColor = bodyColor;
	}

	public TropicalFish.Pattern getPattern() {
		return pattern;
	}

	public void setPattern(TropicalFish.Pattern pattern) {
		this.pattern = pattern;
	}

	public DyeColor getPatternColor() {
		return patternColor;
	}

	public void setPatternColor(DyeColor patternColor) {
		this.patternColor = patternColor;
	}
}
