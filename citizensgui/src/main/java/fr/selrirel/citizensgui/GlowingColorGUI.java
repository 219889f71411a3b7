/*
 * Lists the ChatColor values that are colors, sorted by name, as light-gray dye items in a 27-slot
 * menu. Clicking one stores its name in the NPC's persistent data under "glowing-color" and
 * returns to CitizenGUI with the page it came from. The page field starts at 1, and setItems draws
 * the list from the index that page gives.
 */
package fr.selrirel.citizensgui;

import fr.selrirel.citizensgui.utils.GUI;
import fr.selrirel.citizensgui.utils.XMaterial;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.trait.Trait;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class GlowingColorGUI implements GUI {

    Inventory inv;

    Inventory previousInv;

    int page;

    int previousPage;

    /**
     * isColor drops formatting codes such as bold or reset, so only real colors are offered.
     */
    List<ChatColor> colors = Arrays.stream(ChatColor.values()).filter(ChatColor::isColor).collect(Collectors.toList());

    NPC npc;

    Trait trait;

    @Override
    public Inventory getInventory() { return this.inv; }

    public GlowingColorGUI(Player p, NPC npc, int previousPage, Trait trait, Inventory previousInv) {
        this.previousPage = previousPage;
        this.npc = npc;
        this.trait = trait;
        this.previousInv = previousInv;
        // Sorting by enum name fixes the order in which addItem fills the slots.
        colors.sort((colors1, colors2) -> colors1.name().compareTo(colors2.name()));
        this.inv = Bukkit.createInventory(this, 27, npc.getId() + "");
        this.page = 1;
        setItems();
        p.openInventory(this.inv);
    }

    public void setItems() {
        this.inv.clear();

        if(colors.size() > (page - 1)* 45) {
            // On page 1 the loop starts at index 0 and adds every color in turn, since the whole
            // filtered list fits in the menu.
            for (int i = (page - 1) * 45; i < colors.size(); i++) {
                Main.addItem(inv, XMaterial.LIGHT_GRAY_DYE.parseItem(), colors.get(i).name());
            }
        }
    }

    @Override
    public void click(Player p, int i, ItemStack item, ClickType click) {
        switch(i) {
            case 45:
                if(page != 1) {
                    page--;
                    setItems();
                }
                return;
            case 53:
                // The page test compares the list size with page*45, which is the same arithmetic
                // setItems uses to choose its starting index.
                if(colors.size() >= page*45) {
                    page++;
                    setItems();
                }
                return;
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
                return;
        }

        // The display name must be an exact ChatColor constant name for valueOf to resolve it.
        String s = item.getItemMeta().getDisplayName();

        ChatColor e = ChatColor.valueOf(s);

        // The color is stored as its name string in persistent NPC data, so the value is saved
        // with the NPC.
        npc.data().setPersistent("glowing-color", e.name());

        new CitizenGUI(p, npc, previousPage, trait, previousInv);
    }
}
