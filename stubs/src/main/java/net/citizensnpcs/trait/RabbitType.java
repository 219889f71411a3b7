// Stand-in for Citizens' RabbitType trait: its state and the members CitizensGUI calls.

package net.citizensnpcs.trait;

import net.citizensnpcs.api.trait.Trait;

import org.bukkit.entity.Rabbit;

public class RabbitType extends Trait {

	private Rabbit.Type type = Rabbit.Type.BROWN;

	public void setType(Rabbit.Type type) {
		this.type = type;
	}
}
