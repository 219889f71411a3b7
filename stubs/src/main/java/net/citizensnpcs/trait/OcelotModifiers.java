// Stand-in for Citizens' OcelotModifiers trait: its state and the members CitizensGUI calls.

package net.citizensnpcs.trait;

import net.citizensnpcs.api.trait.Trait;

import org.bukkit.entity.Ocelot;

public class OcelotModifiers extends Trait {

	private Ocelot.Type type = Ocelot.Type.WILD_OCELOT;
	private boolean sitting;

	public void setType(Ocelot.Type type) {
		this.type = type;
	}

	public void setSitting(boolean sitting) {
		this.sitting = sitting;
	}
}
