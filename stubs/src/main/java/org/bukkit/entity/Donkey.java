// Stand-in for Bukkit's Donkey: a ChestedHorse, so the carrying chest reaches it.

package org.bukkit.entity;

public interface Donkey extends ChestedHorse {
}
