/*
 * Browses skins from the MineSkin service set in Main.mineskin, showing one page as player heads
 * in a 27-slot inventory, and lets a player get a skin's link or spawn an NPC wearing it.
 * loadSkins fetches the page's skin ids off the main thread. Then, still on that thread, setItems
 * draws a placeholder head for each id, and getInfo fetches each texture so that rewrite can swap
 * in a textured head. ids and page are the shared state: click changes page and reloads, or looks
 * a head's skin up again by the id kept in its display name.
 */
package fr.selrirel.citizensgui;

import com.google.common.io.Closeables;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;
import com.mojang.authlib.properties.PropertyMap;

import fr.selrirel.citizensgui.utils.GUI;
import fr.selrirel.citizensgui.utils.Reflections;
import fr.selrirel.citizensgui.utils.XMaterial;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.npc.NPC;

import org.bukkit.Bukkit;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class SkinListRenderGUI implements GUI {

	Inventory inv;

	@Override
	public Inventory getInventory() {
		return inv;
	}

	Inventory previousInv;
	int page;

	public SkinListRenderGUI(Player p) {
		this.inv = Bukkit.createInventory(this, 27, "Skins");
		this.page = 1;
		loadSkins();
		p.openInventory(inv);
	}

	/**
	 * Skin ids of the page last loaded, in the order the server sent them; index i is drawn in
	 * slot i.
	 */
	List<Long> ids = new ArrayList<>();

	private void loadSkins() {
		new BukkitRunnable() {
			@Override
			public void run() {
				// one load at a time, of the page shown when it starts, so that two pages never mix
				synchronized (SkinListRenderGUI.this) {
					// Cleared before the request, so if the request fails, setItems is never
					// called and the inventory keeps its previous drawing while ids is empty.
					ids.clear();
					BufferedReader reader = null;
					try {
						// Create a URL for the desired page
						URL url = new URL(Main.mineskin + "/get/list/" + page);

						// Read all the text returned by the server
						URLConnection connection = url.openConnection();
						connection.setRequestProperty("User-Agent", "MyFancyUserAgent/1.0");
						reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
						JSONObject output = (JSONObject) new JSONParser().parse(reader);
						JSONArray data = (JSONArray) output.get("skins");

						for (Object t : data) {
							JSONObject job = (JSONObject) t;
							// json-simple parses whole numbers as Long, so this unboxes; a missing
							// or non-integer id throws and ends the page load in the catch below.
							long id = (long) job.get("id");

							ids.add(id);
						}

						// Runs inside the lock on the async thread, so the per-skin requests in
						// getInfo go one after another before the lock is released.
						setItems();
					} catch (Throwable t) {
						t.printStackTrace();
					} finally {
						Closeables.closeQuietly(reader);
					}
				}
			}
		}.runTaskAsynchronously(Main.instance);
	}

	/**
	 * The Last Page arrow is only drawn after page 1, which matches click ignoring slot 18 on page
	 * 1; both arrows show the page number and how many ids it holds.
	 */
	public void itemPage() {
		if (page > 1) {
			Main.createItem(inv, 18, XMaterial.PAPER.parseItem(), "Last Page", "§6Current Page: §a" + page,
					"§6Number of Entities can be selected: §a" + ids.size());
		}
		Main.createItem(inv, 26, XMaterial.PAPER.parseItem(), "Next Page", "§6Current Page: §a" + page,
				"§6Number of Entities can be selected: §a" + ids.size());

	}

	public void setItems() {
		inv.clear();

		// Blanks fill slots 18 to 25 first; itemPage then puts an arrow in 26 and, after page 1,
		// over the blank in 18.
		for (int i = 18; i < 26; i++) {
			inv.setItem(i, CitizensListGUI.blank);
		}
		for (int i = 0; i < ids.size(); i++) {
			// A Loading head holds the slot until getInfo replaces it; if that request fails, the
			// placeholder stays.
			Main.createItem(inv, i, XMaterial.PLAYER_HEAD.parseItem(), "§cLoading...");
			getInfo(ids.get(i), i);
		}
		itemPage();
	}

	private void getInfo(long id, int i) {

		BufferedReader reader = null;
		try {
			// Create a URL for the desired page
			URL url = new URL(Main.mineskin + "/get/id/" + id);

			// Read all the text returned by the server
			URLConnection connection = url.openConnection();
			connection.setRequestProperty("User-Agent", "MyFancyUserAgent/1.0");
			reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
			JSONObject output = (JSONObject) new JSONParser().parse(reader);
			JSONObject data = (JSONObject) output.get("data");
			String uuid = (String) data.get("uuid");
			JSONObject texture = (JSONObject) data.get("texture");
			String textureEncoded = (String) texture.get("value");
			String signature = (String) texture.get("signature");

			System.out.println(uuid);

			// The display name becomes the skin id, which click reads back to fetch the same skin.
			rewrite(i, id + "", textureEncoded, textureEncoded, signature);
		} catch (Throwable t) {
			t.printStackTrace();
		} finally {
			Closeables.closeQuietly(reader);
		}

	}

	private void rewrite(int i, String name, String texture, String... lore) {
		ItemStack is = getCustomSkull(texture);

		ItemMeta im = is.getItemMeta();
		im.setDisplayName(name);

		is.setItemMeta(im);

		inv.setItem(i, is);
	}

	private ItemStack getCustomSkull(String texture) {
		// A fresh random UUID and no name give a profile that carries only the textures property
		// set below.
		GameProfile profile = new GameProfile(UUID.randomUUID(), null);

		PropertyMap propertyMap = profile.getProperties();
		if (propertyMap == null) {
			throw new IllegalStateException("Profile doesn't contain a property map");
		}
		propertyMap.put("textures", new Property("textures", texture));

		ItemStack head = new ItemStack(XMaterial.PLAYER_HEAD.parseItem());

		ItemMeta headMeta = head.getItemMeta();
		Class<?> headMetaClass = headMeta.getClass();
		// Skull metadata keeps its owner profile in a field named profile, found by name through
		// Reflections.getField, so the texture reaches the head without a real player.
		Reflections.getField(headMetaClass, "profile", GameProfile.class).set(headMeta, profile);

		head.setItemMeta(headMeta);
		return head;
	}

	@Override
	public void click(Player p, int slot, ItemStack item, ClickType click) {
		switch (slot) {
		case 18:
			if (page != 1) {
				page--;
				loadSkins();
			}
			break;
		case 26:
			page++;
			loadSkins();
			break;
		case 19:
			break;
		case 20:
			break;
		case 21:
			break;
		case 22:
			break;
		case 23:
			break;
		case 24:
			break;
		case 25:
			break;
		default:
			String name = item.getItemMeta().getDisplayName();
			// the skin is looked up on another thread, so that a slow MineSkin does not hold the server, then used on the main thread
			new BukkitRunnable() {
				@Override
				public void run() {
					BufferedReader reader = null;
					try {
						// Create a URL for the desired page
						URL url = new URL(Main.mineskin + "/get/id/" + name);

						// Read all the text returned by the server
						URLConnection connection = url.openConnection();
						connection.setRequestProperty("User-Agent", "MyFancyUserAgent/1.0");
						reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
						JSONObject output = (JSONObject) new JSONParser().parse(reader);
						JSONObject data = (JSONObject) output.get("data");
						String uuid = (String) data.get("uuid");
						JSONObject texture = (JSONObject) data.get("texture");
						String textureEncoded = (String) texture.get("value");
						String signature = (String) texture.get("signature");
						String skinUrl = (String) texture.get("url");
						new BukkitRunnable() {
							@Override
							public void run() {
								// Only a plain left click, which sends the skin's URL, or a plain
								// right click, which spawns the NPC at the player, does anything;
								// shift and other clicks are ignored.
								switch (click) {
								case LEFT:
									p.sendMessage(skinUrl);
									break;
								case RIGHT:
									NPC npc = CitizensAPI.getNPCRegistry().createNPC(EntityType.PLAYER, "MineSkin.org");
									// The NPC gets the signed texture and its signature, plus the
									// skin's uuid as its skin name, lowercased for the cache key.
									npc.data().setPersistent("player-skin-textures", textureEncoded);
									npc.data().setPersistent("player-skin-signature", signature);
									npc.data().setPersistent("player-skin-name", uuid);
									npc.data().setPersistent("cached-skin-uuid-name", uuid.toLowerCase());
									npc.spawn(p.getLocation());
									break;
								default:
									break;
								}
							}
						}.runTask(Main.instance);
					} catch (Throwable t) {
						t.printStackTrace();
					} finally {
						Closeables.closeQuietly(reader);
					}
				}
			}.runTaskAsynchronously(Main.instance);
			break;
		}
	}

}
