// Stand-in for the server's skull meta: like it, its class holds the field "profile" that the plugin sets by reflection.

package org.bukkit.inventory.meta;

import com.mojang.authlib.GameProfile;

public class SkullMeta extends ItemMeta {

	private GameProfile profile;
	private String owner;

	public boolean setOwner(String owner) {
		this.owner = owner;
		return true;
	}
}
