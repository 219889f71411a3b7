/*
 * A Bukkit plugin that adds a GUI editor for Citizens NPCs, with optional Sentinel settings. On
 * enable it registers itself as listener and command executor, and 40 ticks later it starts a
 * metrics chart that reports the NPC count. Sentinel text fields are edited in two steps: once a
 * player's UUID is put into one of the static pending maps with a SentinelTrait, that player's
 * next chat message is consumed here and applied on the main thread. Clicks in inventories held by
 * a GUI are passed to the holder's click method. The skin subcommand fetches textures from
 * MineSkin off the main thread, then writes them to the NPC on the main thread.
 */
package fr.selrirel.citizensgui;

import com.google.common.collect.Lists;
import com.google.common.io.Closeables;

import fr.selrirel.citizensgui.utils.GUI;
import fr.selrirel.citizensgui.utils.Metrics;
import fr.selrirel.citizensgui.utils.XMaterial;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.event.NPCRightClickEvent;
import net.citizensnpcs.api.event.SpawnReason;
import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.trait.Trait;
import net.citizensnpcs.api.trait.trait.MobType;
import net.citizensnpcs.editor.Editor;
import net.citizensnpcs.trait.MountTrait;
import net.citizensnpcs.util.NMS;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.mcmonkey.sentinel.SentinelTrait;
import org.mcmonkey.sentinel.targeting.SentinelTargetLabel;

public class Main extends JavaPlugin implements Listener{

	static boolean sentinel = false;
	
	/**
	 * Set in onEnable; the asynchronous and nested tasks below use it as the plugin that owns
	 * them.
	 */
	static JavaPlugin instance;
	
	/**
	 * Base URL of the MineSkin API, which the citizensgui.mineskin system property can replace;
	 * requests add /generate/url, /get/list/2 or /get/id/<id> to it.
	 */
	static String mineskin = System.getProperty("citizensgui.mineskin", "https://api.mineskin.org");
	
	/**
	 * Snapshot rebuilt by citizensList on every call.
	 */
	List<NPC> citizens;
	
	/**
	 * Pending chat prompts map a player's UUID to the SentinelTrait that their next chat message
	 * will edit; concurrent maps are used because the chat handler reads and removes entries on
	 * the async chat thread.
	 */
	public static ConcurrentHashMap<UUID, SentinelTrait> squad = new ConcurrentHashMap<>();
	public static ConcurrentHashMap<UUID, SentinelTrait> greetingtext = new ConcurrentHashMap<>();
	public static ConcurrentHashMap<UUID, SentinelTrait> alltargets = new ConcurrentHashMap<>();
	public static ConcurrentHashMap<UUID, SentinelTrait> allavoidtargets = new ConcurrentHashMap<>();
	public static ConcurrentHashMap<UUID, SentinelTrait> allignoretargets = new ConcurrentHashMap<>();

	/**
	 * Player UUID to an NPC waiting to be mounted with the next NPC that player right-clicks.
	 */
	public static HashMap<UUID, NPC> mount = new HashMap<UUID, NPC>();
	
	/**
	 * Keeps the NPC's type only for a fixed set and otherwise falls back to ZOMBIE, so SKELETON
	 * gives ZOMBIE and FOX gives FOX. Matching on the name string lets PIG_ZOMBIE and
	 * ZOMBIFIED_PIGLIN be listed together without referring to enum constants that a given
	 * server's EntityType may not have.
	 */
	static EntityType entitytypeVerif(NPC npc) {
		switch (npc.getTrait(MobType.class).getType().name()) {
		case "CAT":
		case "FOX":
		case "PANDA":
		case "DROWNED":
		case "PIG_ZOMBIE":
		case "ZOMBIFIED_PIGLIN":
			return npc.getTrait(MobType.class).getType();
		}
		return EntityType.ZOMBIE;
	}
	
	/**
	 * Keeps the type for the listed types, and passes any other type to entitytypeVerif; CAT
	 * therefore still gives CAT, while SKELETON gives ZOMBIE.
	 */
	static EntityType entitytypeVerifbaby(NPC npc) {
		switch (npc.getTrait(MobType.class).getType()) {
		case STRAY:
		case HUSK:
		case LLAMA:
		case HORSE:
		case MULE:
		case DONKEY:
		case PIG:
		case SHEEP:
		case COW:
		case RABBIT:
		case CHICKEN:
		case VILLAGER:
		case WOLF:
		case OCELOT:
		case MUSHROOM_COW:
		case POLAR_BEAR:
		case ZOMBIE_VILLAGER:
		case ARMOR_STAND:
		case SKELETON_HORSE:
		case ZOMBIE_HORSE:
		case ZOMBIE:
			return npc.getTrait(MobType.class).getType();
		}
		return entitytypeVerif(npc);
	}
	
	/**
	 * Checks enum constants first, then names that may be absent from the running EntityType, then
	 * falls back to ZOMBIE: PLAYER gives PLAYER, DROWNED gives DROWNED through the second switch,
	 * and COW gives ZOMBIE.
	 */
	static EntityType entitytypeVerifequipment(NPC npc) {
		switch (npc.getTrait(MobType.class).getType()) {
		case STRAY:
		case HUSK:
		case ZOMBIE_VILLAGER:
		case ARMOR_STAND:
		case PLAYER:
		case WITHER_SKELETON:
		case SKELETON:
		case GIANT:
		case ZOMBIE:
			return npc.getTrait(MobType.class).getType();
		}
		switch (npc.getTrait(MobType.class).getType().name()) {
		case "DROWNED":
		case "PIG_ZOMBIE":
		case "ZOMBIFIED_PIGLIN":
			return npc.getTrait(MobType.class).getType();
		}
		return EntityType.ZOMBIE;
	}
	
	/**
	 * Reads the registry again on each call, so every metrics sample counts the NPCs that exist at
	 * that moment.
	 */
	public int citizensList() {
		citizens = Lists.newArrayList(CitizensAPI.getNPCRegistry().sorted());
		return citizens.size();
	}
	
	public void onEnable() {
		instance = this;
		getServer().getPluginManager().registerEvents(this, this);
		getCommand("citizensgui").setExecutor(this);
    		// The Metrics chart is created 40 ticks after enable rather than at once.
    		new BukkitRunnable() {
    			public void run() {
    				Metrics metrics = new Metrics(instance);
    		        metrics.addCustomChart(new Metrics.SingleLineChart("npcs", () -> {
    		        	return citizensList();
    		        }));
    			}
    		}.runTaskLater(this, 40);
	}
	
	@EventHandler
	public void onAsyncPlayerChatEvent(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		UUID id = p.getUniqueId();

		// The five checks are independent, so a UUID present in several maps has one message
		// applied to all of them. Removing the entry makes each prompt single-use. Trait fields
		// are written in runTask because this event arrives off the main thread, and cancelling
		// keeps the reply out of public chat.
		if (squad.containsKey(id)) {
			String s = e.getMessage();
			SentinelTrait sentinel = squad.remove(id);
			new BukkitRunnable() {
				public void run() {
					
			        sentinel.squad = s;
			        p.sendMessage(sentinel.getName() + "Squad set to: " + s);
				}
			}.runTask(this);
			
			e.setCancelled(true);
		}
		
		if (greetingtext.containsKey(id)) {
			String s = e.getMessage();
			SentinelTrait sentinel = greetingtext.remove(id);
			new BukkitRunnable() {
				public void run() {
					sentinel.greetingText = s;
			        p.sendMessage(sentinel.getName() + "GreetingText set to: " + s);
				}
			}.runTask(this);
			
			e.setCancelled(true);
		}
		
		if (alltargets.containsKey(id)) {
			String s = e.getMessage();
			SentinelTrait sentinel = alltargets.remove(id);
			new BukkitRunnable() {
				public void run() {
					
					SentinelTargetLabel label;
					// Invalid text only produces an error message; the list is left unchanged, but
					// the prompt is already consumed, so the player has to be prompted again.
					if(new SentinelTargetLabel(s).isValidTarget()) {
						label = new SentinelTargetLabel(s);
						label.addToList(sentinel.allTargets);
				        p.sendMessage(sentinel.getName() + "AllTargets set to: " + s);
					}else {
						p.sendMessage(ChatColor.DARK_RED + "Target isn't valid");
					}
				}
			}.runTask(this);
			
			e.setCancelled(true);
		}
		
		if (allavoidtargets.containsKey(id)) {
			String s = e.getMessage();
			SentinelTrait sentinel = allavoidtargets.remove(id);
			new BukkitRunnable() {
				public void run() {
					
					SentinelTargetLabel label;
					if(new SentinelTargetLabel(s).isValidTarget()) {
						label = new SentinelTargetLabel(s);
						label.addToList(sentinel.allAvoids);
						p.sendMessage(sentinel.getName() + "AllAvoids set to: " + s);
					}else {
						p.sendMessage(ChatColor.DARK_RED + "Target isn't valid");
					}
				}
			}.runTask(this);
			
			e.setCancelled(true);
		}
		
		if (allignoretargets.containsKey(id)) {
			String s = e.getMessage();
			SentinelTrait sentinel = allignoretargets.remove(id);
			new BukkitRunnable() {
				public void run() {

					SentinelTargetLabel label;
					if(new SentinelTargetLabel(s).isValidTarget()) {
						label = new SentinelTargetLabel(s);
						label.addToList(sentinel.allIgnores);
				        p.sendMessage(sentinel.getName() + "AllIgnores set to: " + s);
					}else {
						p.sendMessage(ChatColor.DARK_RED + "Target isn't valid");
					}
				}
			}.runTask(this);
			
			e.setCancelled(true);
		}
	}
	

	/**
	 * Returns false for non-players and for players without citizensgui.*. Every other path
	 * returns true, except the edit and skin branches when no NPC is selected.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
		if(!(sender instanceof Player)) {
			return false;
		}else {
			Player p = (Player) sender;
			
			switch(cmd.getName().toLowerCase()) {
			case "citizensgui":
			case "npcgui":
				if(!p.hasPermission("citizensgui.*")) {
					return false;
				}else {
					switch(args.length) {
					// With no arguments, the NPC list opens at page 1.
					case 0:
						new CitizensListGUI(p, 1);
						break;
					default:
						switch(args[0].toLowerCase()) {
						// Prints to the console the names of spawned NPCs whose names contain a
						// lowercase "t".
						case "test":
							List<NPC> npcs = Lists.newArrayList(CitizensAPI.getNPCRegistry().iterator());
							npcs.stream().filter(npc -> npc.getName().contains("t") && npc.isSpawned()).forEach(npc -> {
								System.out.println(npc.getName());
							});
							break;
						case "edit":
							// Uses the NPC currently selected through Citizens; with none
							// selected, the command stops here.
							NPC npc = CitizensAPI.getDefaultNPCSelector().getSelected(p);
							if (npc == null) {
							    p.sendMessage(ChatColor.RED + "You must have a NPC selected to do this command.");
							    return false;
							}
							new CitizenGUI(p, npc, 1, null, null);
							break;
						case "trait":
							if(args.length >= 2) {
								p.sendMessage(args[1]);
								try {
									// The argument must be a fully qualified class name with a
									// public no-arg constructor; the new instance is cast to Trait
									// and passed to the list GUI.
									new CitizensListGUI(p, 1, (Trait) Class.forName(args[1]).newInstance());
								} catch (InstantiationException | IllegalAccessException | ClassNotFoundException e) {
									e.printStackTrace();
									p.sendMessage(ChatColor.RED + "This trait can't be found.");
								}
							}

							break;
						case "skin":
							// Without a URL argument, the skin subcommand does nothing.
							if(args.length >= 2) {
								NPC npc1 = CitizensAPI.getDefaultNPCSelector().getSelected(p);
								if (npc1 == null) {
								    p.sendMessage(ChatColor.RED + "You must have a NPC selected to do this command.");
								    return false;
								}
								p.sendMessage(args[1]);
								String url = args[1];
								// Generates the skin from the given URL on MineSkin, then applies it on the main thread
								new BukkitRunnable() {
									public void run() {
										DataOutputStream out = null;
								        BufferedReader reader = null;
										try {
									        // Sends a form-encoded POST with a 1 second connect
									        // timeout and a 30 second read timeout, because
									        // generation can take a while. The response is read as
									        // data.uuid plus data.texture.value and
									        // data.texture.signature.
									        URL target = new URL(mineskin + "/generate/url");
									        HttpURLConnection con = (HttpURLConnection) target.openConnection();
									        con.setRequestMethod("POST");
									        con.setDoOutput(true);
									        con.setConnectTimeout(1000);
									        con.setReadTimeout(30000);
									        out = new DataOutputStream(con.getOutputStream());
									        out.writeBytes("url=" + URLEncoder.encode(url, "UTF-8"));
									        out.close();
									        reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
									        JSONObject output = (JSONObject) new JSONParser().parse(reader);
									        JSONObject data = (JSONObject) output.get("data");
									        String uuid = (String) data.get("uuid");
									        JSONObject texture = (JSONObject) data.get("texture");
									        String textureEncoded = (String) texture.get("value");
									        String signature = (String) texture.get("signature");
									        
									        con.disconnect();
								    		
								    		// NPC data is written on the main thread, and the NPC
								    		// is despawned and respawned at its stored location so
								    		// the new skin becomes visible.
								    		new BukkitRunnable() {
												public void run() {
													npc1.data().setPersistent("player-skin-textures", textureEncoded);
													npc1.data().setPersistent("player-skin-signature", signature);
													npc1.data().setPersistent("player-skin-name", uuid);
													npc1.data().setPersistent("cached-skin-uuid-name", uuid.toLowerCase());
													npc1.despawn();
													npc1.spawn(npc1.getStoredLocation(), SpawnReason.RESPAWN);
												}
								    		}.runTask(instance);
										} catch (Throwable t) {
											// Any failure, including a missing JSON field or an
											// HTTP error status, ends here, and the NPC stays as
											// it was.
											t.printStackTrace();
											p.sendMessage(ChatColor.RED + "The skin couldn't be generated from this URL.");
										} finally {
											// The output stream was closed right after writing;
											// the reader is closed here even when parsing fails.
											Closeables.closeQuietly(reader);
										}
									}
								}.runTaskAsynchronously(instance);
							}
							break;
						case "mineskin":
							// The GUI always opens. Only the presence of a second argument decides
							// whether the list is fetched, and the page requested is always 2.
							new SkinListRenderGUI(p);

							if(args.length >= 2) {
								// Fetches a page of the MineSkin skin list, then looks up each skin by its id
								new BukkitRunnable() {
									public void run() {
										BufferedReader reader = null;
										try {
									        URL url = new URL(mineskin + "/get/list/2");
									        URLConnection connection = url.openConnection();
									        connection.setRequestProperty("User-Agent", "MyFancyUserAgent/1.0");

									        reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
									        JSONObject output = (JSONObject) new JSONParser().parse(reader);
									        JSONArray skins = (JSONArray) output.get("skins");
									        for (Object skin : skins) {
									        	JSONObject job = (JSONObject) skin;
									        	// json-simple parses JSON integers as Long, hence
									        	// the cast; each id starts its own asynchronous
									        	// lookup, so the lookups can finish in any order.
									        	long id = (Long) job.get("id");
									        	System.out.println(id);
									        	new BukkitRunnable() {
									        		public void run() {
									        			BufferedReader skinReader = null;
									        			try {
									        				URL skinUrl = new URL(mineskin + "/get/id/" + id);
									        				URLConnection skinConnection = skinUrl.openConnection();
									        				skinConnection.setRequestProperty("User-Agent", "MyFancyUserAgent/1.0");
									        				skinReader = new BufferedReader(new InputStreamReader(skinConnection.getInputStream()));
									        				JSONObject skinOutput = (JSONObject) new JSONParser().parse(skinReader);
									        				JSONObject data = (JSONObject) skinOutput.get("data");
									        				String uuid = (String) data.get("uuid");
									        				System.out.println(uuid);
									        			} catch (Throwable t) {
									        				t.printStackTrace();
									        			} finally {
									        				Closeables.closeQuietly(skinReader);
									        			}
									        		}
									        	}.runTaskAsynchronously(instance);
									        }
									    } catch (Throwable t) {
									        t.printStackTrace();
									    } finally {
									        Closeables.closeQuietly(reader);
									    }
									}
								}.runTaskAsynchronously(instance);
							}
							break;
						}
					}
				}
			break;
			}
		}
		return true;
	}
	
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = false)
	public void onInventoryClick(InventoryClickEvent e) {
		// Clicks outside any inventory give null here and are ignored.
		Inventory clickedInv = e.getClickedInventory();
		if (clickedInv == null) {
			return;
		}
	    // Clicks in an inventory of the same type as the bottom (player) inventory are left alone,
	    // so players can still move their own items.
	    if (clickedInv.getType().equals(e.getView().getBottomInventory().getType())) {
	      return;
	    }
		InventoryHolder holder = e.getInventory().getHolder();
		
		// Only clicks on a non-empty slot of a GUI-held inventory are cancelled and forwarded,
		// with the raw slot and click type; clicks on empty slots are neither cancelled nor
		// forwarded.
		if(e.getCurrentItem() != null && !e.getCurrentItem().getType().equals(Material.AIR)) {
			if(holder != null && holder instanceof GUI) {
				e.setCancelled(true);
				((GUI) holder).click((Player) e.getWhoClicked(), e.getSlot(), e.getCurrentItem(), e.getClick());
			}
			return;
		}
	}
	
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = false)

	public void onNPCClick(NPCRightClickEvent e) {
		Player p = e.getClicker();
		// A player with permission who shift-right-clicks an NPC gets it selected through the npc
		// sel command and then the editor opened on it, unless a Citizens editor is already active
		// for that player.
		if(p.hasPermission("citizensgui.*")) {
			if(Editor.hasEditor(p)) return;
			if(p.isSneaking()) {
				NPC npc = e.getNPC();
				
				p.performCommand("npc sel " + npc.getId());
				new CitizenGUI(p, npc, 1, null, null);
			}
		}
		// This step does not depend on permission. It joins the clicked NPC's entity with the
		// stored NPC's entity, lets MountTrait check the result, and clears the entry so it
		// happens once.
		if(mount.containsKey(p.getUniqueId())) {
			NMS.mount(e.getNPC().getEntity(), mount.get(p.getUniqueId()).getEntity());
			mount.get(p.getUniqueId()).getTrait(MountTrait.class).checkMount(e.getNPC().getEntity());
			mount.remove(p.getUniqueId());
		}
		
	}
	
	
	/**
	 * Slots 45 and 53 are the first and last slots of the sixth row of a 54-slot inventory. A
	 * previous-page item appears only after page 1, while the next-page item is always shown.
	 */
	public static void itemPage(Inventory inv, int page) {
		if(page > 1)
			createItem(inv, 45, XMaterial.PAPER.parseItem(), "Last Page", "Current Page: " + page);
		
		createItem(inv, 53, XMaterial.PAPER.parseItem(), "Next Page", "Current Page: " + page);
	}
	
	
	/**
	 * Copies the given stack, uses a dead bush if the copy throws, hides every item flag, places
	 * the item in the given slot and returns it.
	 */
	public static ItemStack createItem(Inventory inv, int slot, ItemStack mat, String name, String... lore) {
		ItemStack is = null;
		try {
			is = new ItemStack(mat);
		}catch(Exception e) {
			is = new ItemStack(XMaterial.DEAD_BUSH.parseItem());
		}
		
		ItemMeta im = is.getItemMeta();
		
		im.setDisplayName(name);
		im.setLore(Arrays.asList(lore));
		im.addItemFlags(ItemFlag.values());
		
		is.setItemMeta(im);
		inv.setItem(slot, is);
		return is;
	}
	
	/**
	 * Same as createItem, except that the item goes into the first free slot through addItem.
	 */
	public static ItemStack addItem(Inventory inv, ItemStack mat, String name, String... lore) {
		ItemStack is = null;
		try {
			is = new ItemStack(mat);
		}catch(Exception e) {
			is = new ItemStack(XMaterial.DEAD_BUSH.parseItem());
		}
		
		ItemMeta im = is.getItemMeta();
		
		im.setDisplayName(name);
		im.setLore(Arrays.asList(lore));
		im.addItemFlags(ItemFlag.values());
		
		is.setItemMeta(im);
		inv.addItem(is);
		return is;
	}
	
	
	/**
	 * True only when a plugin with this name is loaded and enabled.
	 */
	static boolean testCompatibility(String pluginName) {
		if(!Bukkit.getPluginManager().isPluginEnabled(pluginName))
			return false;

		return true;
	}
}
