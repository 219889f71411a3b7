// Stand-in for Citizens' SkinLayers trait: which layers of a player skin show.

package net.citizensnpcs.trait;

import java.util.EnumSet;
import java.util.Set;

import net.citizensnpcs.api.trait.Trait;

public class SkinLayers extends Trait {

	private final Set<Layer> visible = EnumSet.allOf(Layer.class);

	public boolean isVisible(Layer layer) {
		return visible.contains(layer);
	}

	public void setVisible(Layer layer, boolean show) {
		if (show)
			visible.add(layer);
		else
			visible.remove(layer);
	}

	public enum Layer {
		CAPE, JACKET, LEFT_SLEEVE, RIGHT_SLEEVE, LEFT_PANTS, RIGHT_PANTS, HAT
	}
}
