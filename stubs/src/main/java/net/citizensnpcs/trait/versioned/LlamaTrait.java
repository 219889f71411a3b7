// Stand-in for Citizens' LlamaTrait trait: its state and the members CitizensGUI calls.

package net.citizensnpcs.trait.versioned;

import net.citizensnpcs.api.trait.Trait;

import org.bukkit.entity.Llama;

public class LlamaTrait extends Trait {

	private Llama.Color color = Llama.Color.CREAMY;
	private int strength = 3;

	public Llama.Color getColor() {
		return color;
	}

	public void setColor(Llama.Color color) {
		this.color = color;
	}

	public int getStrength() {
		return strength;
	}

	public void setStrength(int strength) {
		this.strength = strength;
	}
}
